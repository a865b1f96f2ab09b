/*
 * Drives the editor's filters panel: a horizontal list of filters whose taps go to feature, and a
 * slider that re-applies the chosen filter on each progress change. Opening resets the editor and
 * shows the tool panel through ShowCallback. Closing fades view out, then HideCallback detaches
 * the slider, resets the editor and hides the tool panel. After that, RemoveViewCallback removes
 * view from parentView and runs the caller's callback. view and parentView are never assigned here
 * and must be non-null before any method touches the panel.
 */
package app.editor.filters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CoroutineUtils;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.res.string.ViewIds;
import editor.view.EditorView;
import app.editor.view.adapters.BackgroundModel;
import app.editor.filters.FilterItem;
import app.editor.view.adapters.FiltersAdapter;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.editor.view.SnappingLinearLayoutManager;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FiltersFeatureView implements FiltersView, FiltersAdapter.OnFilterSelectedListener {

    public final FiltersFeature feature;
    public final Context context;
    public final EditorView editorView;
    /**
     * Container that view is removed from once the closing fade and the tool-panel hide have
     * finished.
     */
    public ViewGroup parentView;
    /**
     * Root of the panel; every widget lookup in this class goes through it.
     */
    public ConstraintLayout view;

    public void applyImageFilter(
            @NotNull FilterItem filterItem,
            @NotNull ImageFilter.AdjustableFilter.ImageLookup imageFilter,
            int progress
    ) {
        // The filter goes to feature first; the slider wired below only re-applies it with new
        // progress.
        feature.setImageFilter(imageFilter, EmptyBitmapHandler.INSTANCE);

        SimpleSliderView slider = view.findViewById(ViewIds.sliderFilter)
                .findViewById(ViewIds.multiSlider);
        TextView sliderName = view.findViewById(ViewIds.sliderFilter)
                .findViewById(ViewIds.multiSliderToolName);
        TextView sliderValue = view.findViewById(ViewIds.sliderFilter)
                .findViewById(ViewIds.multiSliderToolValue);

        sliderName.setText(filterItem.getTitle());
        slider.setProgress(progress, false);
        // Positive values get a plus sign: 25 shows "+25", while 0 and -10 show "0" and "-10".
        sliderValue.setText(progress > 0 ? "+" + progress : String.valueOf(progress));

        // Replaces any earlier listener, so only the latest filter item receives progress changes;
        // HideCallback clears it on close.
        slider.setOnProgressChangeListener(new SimpleSliderView.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(@NotNull SimpleSliderView sliderView,
                    int sliderProgress, int displayValue, boolean isStopped) {
                // The container background is fully opaque (0xFF) once the slider stops, and fully
                // transparent while it moves.
                view.findViewById(ViewIds.fxSliderContainer)
                        .getBackground()
                        .setAlpha(isStopped ? 0xFF : 0);

                // The filter gets the raw sliderProgress, while the label below shows
                // displayValue.
                feature.applyImageFilter(filterItem, imageFilter, sliderProgress);

                sliderValue.setText(
                        displayValue > 0 ? "+" + displayValue : String.valueOf(displayValue));
            }
        });
    }

    public void updateFilters(
            @NotNull List<? extends FilterItem> filters,
            @Nullable FilterItem selectedItem,
            boolean scrollToSelected) {
        RecyclerView recyclerView = view.findViewById(ViewIds.fxContainer)
                .findViewById(ViewIds.fxRecyclerFilters);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Before setupFilters has run there is no FiltersAdapter, so the items stay unchanged, but
        // the scroll below can still happen.
        FiltersAdapter filterAdapter = adapter instanceof FiltersAdapter ? (FiltersAdapter) adapter : null;
        if (filterAdapter != null) {
            // Clearing and refilling works because setupFilters gave the adapter its own mutable
            // copy of the list.
            filterAdapter.items.clear();
            filterAdapter.items.addAll(filters);
            filterAdapter.notifyDataSetChanged();
        }

        if (selectedItem != null && selectedItem instanceof BackgroundModel) {
            if (scrollToSelected) {
                // first filter with the same id as the selected one, or null
                FilterItem selectedFilter = null;
                for (FilterItem filter : filters) {
                    // Matches by id, not identity, so a new item for the same filter is still
                    // found.
                    if (filter.getId() == selectedItem.getId()) {
                        selectedFilter = filter;
                        break;
                    }
                }
                // With ids [3, 7, 9] and a selected id of 7 this gives 1. With no match it looks
                // up null, which gives -1 unless the list holds a null, and nothing scrolls.
                int position = CollectionsKt.indexOf(filters, selectedFilter);
                if (position >= 0) {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        }
    }

    public FiltersFeatureView(@NotNull FiltersFeature feature, @NotNull Context context, @NotNull EditorView editorView) {
        this.feature = feature;
        this.context = context;
        this.editorView = editorView;
    }

    // Fades the view in or out over 500 ms, then runs the callback.
    public final void showView(final View view, final boolean in, final Function0<Unit> callback) {
        // The nullable ternaries below reduce to in ? 0 : 1 for the start alpha and in ? 1 : 0 for
        // the end, so in=true animates alpha from 0 to 1.
        final Float endVisible = 1.0f;
        final Float startVisible = 0.0f;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        // The same view and flag serve as start and end, so the listener forces alpha to the
        // fade's start value as it begins and to its end value after it finishes.
        animatorSet.addListener(new AlphaAnimatorListener(view, in, callback, view, in));

        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha",
                (in ? startVisible : null) != null ? (in ? startVisible : null) : 1.0f,
                (in ? endVisible : null) != null ? (in ? endVisible : null) : 0.0f));
        animatorSet.start();
    }

    /** The inflater's fade of the panel: in or out, with nothing after it (as LayoutChangeListener fades it in). */
    public final void fadeView(View view, boolean in) {
        showView(view, in, EmptyCallback.INSTANCE);
    }

    @Override
    public void open(@NotNull Function0<Unit> callback) {
        // Editor state is reset first; ShowCallback then goes to editorView.runOnCancel, which
        // decides when the tool panel appears.
        CoroutineUtils.resetState$default(editorView, null, 1, null);
        editorView.runOnCancel(new ShowCallback(this, callback));
    }

    public void apply(@NotNull Function0<Unit> callback) {
        // Applying only closes, since filter changes already reached feature through the slider
        // listener.
        close(callback);
    }

    @Override
    public void onFilterSelected(@NotNull FilterItem filter) {
        // FiltersAdapter calls this on a tap, and the choice is forwarded to feature unchanged.
        feature.onFilterSelected(filter);
    }

    public void setupFilters(@NotNull List<? extends FilterItem> filters) {
        // Orientation 0 is horizontal, and the list is not reversed.
        SnappingLinearLayoutManager lm = new SnappingLinearLayoutManager(context, 0, false);
        RecyclerView recyclerView = view.findViewById(ViewIds.fxContainer).findViewById(ViewIds.fxRecyclerFilters);
        // The adapter gets a mutable copy, so updateFilters can clear and refill it without
        // touching the caller's list.
        recyclerView.setAdapter(new FiltersAdapter(CollectionsKt.toMutableList(filters), this));
        recyclerView.setLayoutManager(lm);
        // Runs the RecyclerView's layout animation on its next layout pass.
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void close(@NotNull Function0<Unit> callback) {
        ConstraintLayout layout = view;

        // Cleanup runs in HideCallback only after the fade-out ends, so the panel stays attached
        // while it fades.
        fadeOut(layout, callback);
    }

    private void fadeOut(ConstraintLayout layout, Function0<Unit> callback) {
        showView(layout, false, new HideCallback(this, callback));
    }

    // Runs after the fade-out: detaches the slider and hides the tool panel.
    static final class HideCallback extends Lambda implements Function0 {
        final FiltersFeatureView panel;
        final Function0<Unit> callback;

        HideCallback(FiltersFeatureView panel, Function0<Unit> callback) {
            super(0);
            this.panel = panel;
            this.callback = callback;
        }

        @Override
        public Object invoke() {
            // Dropping the slider listener first stops later slider events from reaching feature
            // once the panel is closing.
            View sliderFilter = panel.view.findViewById(ViewIds.sliderFilter);
            ((SimpleSliderView) sliderFilter.findViewById(ViewIds.multiSlider)).setOnProgressChangeListener((SimpleSliderView.OnProgressChangeListener) null);
            panel.editorView.resetTool();
            CoroutineUtils.resetOverlay$default(panel.editorView, null, 1, null);
            CoroutineUtils.resetControls$default(panel.editorView, null, 1, null);
            // Hides the tool panel; RemoveViewCallback then detaches view and runs the caller's
            // callback last.
            CoroutineUtils.showToolPanel$default(panel.editorView, false, null, null, new RemoveViewCallback(this), 6, null);
            return Unit.INSTANCE;
        }
    }

    // Shows the tool panel with the filters icon and label.
    static final class ShowCallback extends Lambda implements Function0 {
        final FiltersFeatureView panel;
        final Function0<Unit> callback;

        ShowCallback(FiltersFeatureView panel, Function0<Unit> callback) {
            super(0);
            this.panel = panel;
            this.callback = callback;
        }

        @Override
        public Object invoke() {
            // The caller's callback is not run here; it travels inside FiltersToolInflater.
            panel.editorView.showToolPanel(true, Integer.valueOf(DrawableRes.ic_filters),
                    panel.context.getString(StringIds.label_tool_filters), new FiltersToolInflater(panel, callback));
            return Unit.INSTANCE;
        }
    }

}
