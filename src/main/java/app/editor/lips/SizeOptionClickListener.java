/*
 * Size-option click handler: the option icons are reset first, then the clicked icon gets
 * colorAccent, then the feature's onSizeSelected runs.
 */
package app.editor.lips;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;

public final class SizeOptionClickListener implements View.OnClickListener {

    public final LipsFeatureView view;

    public SizeOptionClickListener(LipsFeatureView lipsFeatureView) {
        this.view = lipsFeatureView;
    }

    @Override
    public final void onClick(View view) {
        this.view.resetOptionIcons();
        ((ImageView) view.findViewById(ViewIds.icon)).getDrawable().setTint(g.k.a.e.e.s.f.b(this.view.context, ColorRes.colorAccent));
        this.view.lipsFeature.onSizeSelected();
    }
}
