/*
 * Keeps an undo/redo history as three parts in order: past items in historyStack with the oldest
 * first, an optional active item, and future items in redoStack with the next redo first. add
 * pushes a new item and discards the redo side, undo moves one item from the end of history toward
 * redo, and redo moves one back. Iteration walks all three parts in that order.
 */
package app.photo.storage;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class HistoryStack<T> implements Iterable<T>, KMappedMarker {

    /**
     * The current item between history and redo. It may be null, and then undo and redo pass items
     * straight between the two stacks.
     */
    public T activeItem;

    public final LinkedList<T> historyStack = new LinkedList<>();

    public final LinkedList<T> redoStack = new LinkedList<>();

    /**
     * Bit 2 of mask marks asActive as omitted, so it falls back to false.
     */
    public static List add$default(HistoryStack historyStack, Object obj, boolean z, int mask) {
        if ((mask & 2) != 0) {
            z = false;
        }
        return historyStack.add(obj, z);
    }

    public final int getCountRedoes() {
        return this.redoStack.size();
    }

    /**
     * Counts only the history stack and leaves out the active item, so a stack that holds just an
     * active item reports zero undoes.
     */
    public final int getCountUndoes() {
        return this.historyStack.size();
    }

    /**
     * With asActive, only the active item is replaced, both stacks stay untouched and an empty list is
     * returned. Otherwise any active item moves to history and the new item becomes active. With
     * no active item, the new item goes straight to history and active stays null. Either way the
     * redo items are cleared and returned to the caller.
     */
    public final List<T> add(T historyItem, boolean asActive) {
        if (asActive) {
            this.activeItem = historyItem;
            return EmptyList.INSTANCE;
        }
        T active = this.activeItem;
        if (active != null) {
            this.historyStack.addLast(active);
            this.activeItem = (T) historyItem;
        } else {
            this.activeItem = null;
            this.historyStack.addLast(historyItem);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.redoStack);
        this.redoStack.clear();
        return arrayList;
    }

    /**
     * Takes the first redo item. When it was the last one, or when an item is active, any active
     * item joins the end of history and the taken item becomes active. When more redo items remain
     * and nothing is active, the item goes to history and active stays null. Example: history
     * empty, active A, redo [B]: A moves to history and B is returned as active.
     */
    public final T redo() {
        if (this.redoStack.isEmpty()) {
            return null;
        }
        T item = this.redoStack.removeFirst();
        if (this.redoStack.isEmpty()) {
            T active = this.activeItem;
            if (active != null) {
                this.historyStack.addLast(active);
            }
        } else {
            T active = this.activeItem;
            if (active == null) {
                this.historyStack.addLast(item);
                return item;
            }
            this.historyStack.addLast(active);
        }
        return this.activeItem = item;
    }

    /**
     * Takes the last history item. When history is now empty, or when an item is active, any
     * active item goes to the front of redo and the taken item becomes active. Otherwise the item
     * goes to the front of redo and active stays null. Example: history [A,B], nothing active:
     * undo returns B and redo becomes [B]; a second undo returns A and makes it active.
     */
    public final T undo() {
        if (this.historyStack.isEmpty()) {
            return null;
        }
        T item = this.historyStack.removeLast();
        if (this.historyStack.isEmpty()) {
            T active = this.activeItem;
            if (active != null) {
                this.redoStack.addFirst(active);
            }
        } else {
            T active = this.activeItem;
            if (active != null) {
                this.redoStack.addFirst(active);
            } else {
                this.redoStack.addFirst(item);
                return item;
            }
        }
        return this.activeItem = item;
    }

    @Override
    public Iterator<T> iterator() {
        return new HistoryIterator();
    }

    // walks the history, then the active item if any, then the redo stack
    public final class HistoryIterator implements Iterator<T>, KMappedMarker {
        /**
         * Index of the last item returned; it is -1 before the first call to next.
         */
        public int index = -1;

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean hasNext() {
            // The last valid index is history size plus redo size, plus one when an item is
            // active, minus one.
            int activeCount = HistoryStack.this.activeItem != null ? 1 : 0;
            return this.index < HistoryStack.this.redoStack.size() + HistoryStack.this.historyStack.size() - 1 + activeCount;
        }

        @Override
        public T next() {
            this.index++;
            if (this.index < HistoryStack.this.historyStack.size()) {
                return HistoryStack.this.historyStack.get(this.index);
            }
            // The slot right after history belongs to the active item only when one exists;
            // otherwise that index already falls on the first redo item.
            if (this.index == HistoryStack.this.historyStack.size()) {
                T active = HistoryStack.this.activeItem;
                if (active != null) {
                    return active;
                }
            }
            int activeCount = HistoryStack.this.activeItem != null ? 1 : 0;
            int size = HistoryStack.this.historyStack.size();
            if (this.index > HistoryStack.this.redoStack.size() + size - 1 + activeCount) {
                StringBuilder message = new StringBuilder("Index = ");
                message.append(this.index);
                throw new IndexOutOfBoundsException(message.toString());
            }
            // Example: history [A], active B, redo [C]: index 2 maps to redo index 2 - 1 - 1 = 0,
            // which is C.
            return HistoryStack.this.redoStack.get(this.index - HistoryStack.this.historyStack.size() - activeCount);
        }
    }
}
