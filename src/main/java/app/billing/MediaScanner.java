/*
 * Runs a single media scan of filePath through one shared MediaScannerConnection and hands the
 * resulting Uri to the bitmap manager's scan job. All state is static, so the file path, the
 * connection and the callback are shared by every caller. init must run before the connection is
 * connected, and filePath must be set before the connection comes up.
 */
package app.billing;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanner {
    public static MediaScannerConnection mediaScannerConnection;
    public static MediaScanner.Callback callback;
    /**
     * This path is read when the connection comes up, so it must be assigned before connecting.
     */
    public static String filePath;
    public static final MediaScanner instance = new MediaScanner();
    public static final MediaScannerConnection.MediaScannerConnectionClient mediaScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
        @Override
        public void onMediaScannerConnected() {
            // Passing a null MIME type lets the scanner work out the type from the file itself.
            mediaScannerConnection.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // The connection is disconnected before the result is delivered. The same connection
            // object is reused for later scans.
            mediaScannerConnection.disconnect();
            // The callback is always the bitmap manager's scan callback; hand the scanned Uri to its result function.
            ((BitmapManagerImpl.MediaScanJob.ScanCallback) callback).job.onResult.invoke(uri);
        }
    };

    public final void init(Context context, MediaScanner.Callback callback) {
        // The connection is created only once, so only the Context from the first init call is
        // kept. Later calls replace only the callback.
        if (mediaScannerConnection == null) {
            mediaScannerConnection = new MediaScannerConnection(context, mediaScannerConnectionClient);
        }
        MediaScanner.callback = callback;
    }

    /**
     * Callback has no members. Callers tell onScanCompleted where to deliver the result by the
     * concrete type they pass in.
     */
    public interface Callback {
    }
}
