/*
 * Runs a callback once, when the RecyclerView it is attached to comes to rest, and then removes
 * itself.
 */
package editor.view;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnScrollIdleListener
extends RecyclerView.OnScrollListener {
    public final Function0<Unit> onIdle;

    public OnScrollIdleListener(Function0<Unit> onIdle) {
        this.onIdle = onIdle;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the dragging and settling states return without
        // calling onIdle.
        if (newState != 0) return;
        this.onIdle.invoke();
        // Detaching right after the call means onIdle runs at most once for each registration.
        recyclerView.removeOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
    }
}
