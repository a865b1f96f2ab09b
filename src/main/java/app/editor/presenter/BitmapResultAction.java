/*
 * Receives an e.m_2 result wrapping a Bitmap and passes the value to the presenter's current
 * feature through photoPicked. It returns Unit.INSTANCE in every case. When e.m_2.d does not
 * accept the value, or when no feature is current, nothing else happens.
 */
package app.editor.presenter;

import android.graphics.Bitmap;
import app.editor.feature.base.FeatureBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BitmapResultAction
extends Lambda<Unit> implements Function1<e.m_2<? extends Bitmap>, Unit> {
    public final EditorPresenter presenter;

    public BitmapResultAction(EditorPresenter editorPresenter) {
        super(1);
        this.presenter = editorPresenter;
    }

    @Override
    public Unit invoke(e.m_2<? extends Bitmap> result) {
        Object value = result.a();
        if (e.m_2.d(value)) {
            FeatureBase feature = presenter.getCurrentFeature();
            if (feature != null) {
                g.k.a.e.e.s.f.h(value);
                feature.photoPicked((Bitmap) value);
            }
        }
        return Unit.INSTANCE;
    }
}
