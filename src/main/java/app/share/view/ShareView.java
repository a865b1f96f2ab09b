/*
 * Moxy view contract for the share screen: sharing a Uri to several targets, routing back, asking
 * for read/write permissions and showing a bitmap and status values.
 */
package app.share.view;

import android.graphics.Bitmap;
import android.net.Uri;

import moxy.MvpView;

public interface ShareView extends MvpView {

    void shareInstagram(Uri uri);

    void routeBackSuccess(String str);

    void shareMore(Uri uri);

    void requestReadWritePermissions();

    void showBitmap(Bitmap bitmap);

    void shareTwitter(Uri uri);

    void showGameStatus(boolean z, int i);

    void updateStatus(String str, boolean z);
}
