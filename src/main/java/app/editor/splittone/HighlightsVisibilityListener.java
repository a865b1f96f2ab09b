/*
 * Shows or hides the highlights controls from a single Boolean argument. When it is true, the
 * container background alpha goes to 0 of 255 and the highlights and balance views go to alpha 0.
 * When it is false, all three go back to full opacity. The shadow view is left as it is.
 */
package app.editor.splittone;

import android.view.View;
import android.widget.LinearLayout;

import app.res.string.ViewIds;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HighlightsVisibilityListener extends Lambda implements Function1 {
    public final SplitToneFeatureView featureView;

    public HighlightsVisibilityListener(SplitToneFeatureView featureView) {
        super(1);
        this.featureView = featureView;
    }

    @Override
    public Object invoke(Object hideValue) {
        // The argument must be a Boolean; null fails on unboxing and any other type fails the
        // cast.
        boolean hide = ((Boolean) hideValue).booleanValue();
        LinearLayout container = (LinearLayout) this.featureView.getView().findViewById(ViewIds.splitToneContainer);
        Intrinsics.checkNotNullExpressionValue(container, "view.splitToneContainer");
        container.getBackground().setAlpha(hide ? 0 : 255);
        View highlights = this.featureView.getView().findViewById(ViewIds.splitToneHighlights);
        Intrinsics.checkNotNullExpressionValue(highlights, "view.splitToneHighlights");
        // Starts hidden and is raised to 1 only when hide is false, so the balance view follows
        // the same rule as the highlights view.
        float balanceAlpha = 0.0F;
        highlights.setAlpha(hide ? 0.0F : 1.0F);
        View balance = this.featureView.getView().findViewById(ViewIds.splitToneBalance);
        Intrinsics.checkNotNullExpressionValue(balance, "view.splitToneBalance");
        if (!hide) {
            balanceAlpha = 1.0F;
        }
        balance.setAlpha(balanceAlpha);
        return Unit.INSTANCE;
    }
}
