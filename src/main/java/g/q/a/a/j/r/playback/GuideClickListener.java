/*
 * Click handler that records a face-guide-closed analytics event through the fragment's tracker
 * and then asks the same fragment to close its guide.
 */
package g.q.a.a.j.r.playback;

import android.view.View;

import app.photoeditor.analytics.EditorAnalyticsTracker;
import app.photoeditor.analytics.FaceGuideClosedEvent;

public final class GuideClickListener implements View.OnClickListener {
    public final GuideFragment fragment;

    public GuideClickListener(GuideFragment guideFragment) {
        this.fragment = guideFragment;
    }

    @Override
    public final void onClick(View view) {
        ((EditorAnalyticsTracker) this.fragment.analyticsTracker.getValue()).trackEvent(FaceGuideClosedEvent.INSTANCE);
        this.fragment.closeGuide();
    }
}
