/*
 * Moxy view contract for the editor screen. ViewStateProxy implements it by turning each call into
 * a command before forwarding it, and both route-back calls carry a DataContainer.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import moxy.MvpView;

public interface EditorView extends MvpView {
    void allowNextButton();

    void hideProgress();

    void requestReadWritePermissions();

    void routeBackCancel(DataContainer dataContainer);

    void routeBackSuccess(DataContainer dataContainer);

    void showBitmap(Bitmap bitmap, RectF[] rectFArr);

    void showProgress();
}
