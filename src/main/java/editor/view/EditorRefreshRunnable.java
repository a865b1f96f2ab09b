/*
 * Records that gallery access was denied, then records a cancelled photo-card selection under the
 * name of the presenter's current feature when one is set, and finally asks the presenter's view
 * to hide its empty state. The gallery event is sent on every run, but the cancellation event is
 * sent only when currentFeature is not null.
 */
package editor.view;

import app.editor.model.EditorFeatures;
import app.photoeditor.analytics.EditorAnalyticsTracker;
import app.photoeditor.analytics.GalleryAccessDeniedEvent;
import app.photoeditor.analytics.PhotoCardSelectionCancelledEvent;
import app.editor.presenter.EditorPresenter;

public final class EditorRefreshRunnable
implements Runnable {
    public final EditorHost host;

    @Override
    public final void run() {
        EditorPresenter editorPresenter = this.host.this$0.getPresenter();
        editorPresenter.analytics.trackEvent(GalleryAccessDeniedEvent.INSTANCE);
        EditorFeatures editorFeatures = editorPresenter.currentFeature;
        if (editorFeatures != null) {
            EditorAnalyticsTracker editorAnalyticsTracker = editorPresenter.analytics;
            kotlin.jvm.internal.Intrinsics.checkNotNull(editorFeatures);
            String featureName = editorFeatures.name();
            editorAnalyticsTracker.trackEvent(new PhotoCardSelectionCancelledEvent(featureName));
        }
        ((EditorView)editorPresenter.view).hideEmptyState();
    }

    public EditorRefreshRunnable(EditorHost editorHost) {
        this.host = editorHost;
    }
}
