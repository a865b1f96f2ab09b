/*
 * Stand-in for EasyImage (not served): only the camera path the gallery uses. The photo is taken
 * into a new MediaStore entry (so it lands in the public gallery) and handed back as a cache copy.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class EasyImage {
    public static final int REQUEST_TAKE_PHOTO = 34964;

    public interface Callbacks {
        void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

        void onImagePickerError(Throwable error, MediaSource source);

        void onCanceled(MediaSource source);
    }

    private final Context context;
    private Uri cameraUri;

    private EasyImage(Context context) {
        this.context = context;
    }

    public void openCameraForImage(Fragment fragment) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_TAKE_PHOTO || cameraUri == null) return;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(MediaSource.CAMERA_IMAGE);
            return;
        }
        File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(cameraUri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            callbacks.onMediaFilesPicked(new MediaFile[]{new MediaFile(cameraUri, file)}, MediaSource.CAMERA_IMAGE);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, MediaSource.CAMERA_IMAGE);
        }
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChooserTitle(String title) {
            return this;
        }

        /**
         * Ignored: this stub has no chooser and opens only the camera.
         */
        public Builder setChooserType(ChooserType type) {
            return this;
        }

        /**
         * Ignored: openCameraForImage always inserts a MediaStore entry, so the photo reaches the
         * public gallery even with false. In the library, only true copies taken photos there.
         */
        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            return this;
        }

        public Builder allowMultiple(boolean allow) {
            return this;
        }

        public EasyImage build() {
            return new EasyImage(context);
        }
    }
}
