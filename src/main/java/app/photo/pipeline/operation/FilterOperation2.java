/*
 * Applies one ImageFilter to the input bitmap on the GPU and stores the result as output. A new
 * GPUImage is made for each run and released after. The call completes without suspending.
 */
package app.photo.pipeline.operation;

import android.content.Context;
import android.graphics.Bitmap;

import app.editor.filter.FilterFactory;
import app.editor.filter.FilterInstances;

import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class FilterOperation2 extends BitmapOperation {

    public final Context context;
    public final ImageFilter imageFilter;
    public final FilterFactory mapper;

    public FilterOperation2(Context context, ImageFilter imageFilter) {
        super();
        this.context = context;
        this.imageFilter = imageFilter;
        // The mapper turns the domain ImageFilter into the filter GPUImage runs, using the shared
        // FilterInstances.instance.
        mapper = new FilterFactory(FilterInstances.instance);
    }

    @Override
    public Object execute(Continuation<? super Unit> continuation) {
        GPUImage imageProcessor = new GPUImage(context);

        Bitmap inputBitmap = input;
        // With no input, nothing runs and output is left as it was.
        if (inputBitmap != null) {
            // A FilterGroup gets the source bitmap before the filter is built, and it is set back
            // to null after the run so no bitmap stays attached between runs.
            if (imageFilter instanceof ImageFilter.FilterGroup) {
                ((ImageFilter.FilterGroup) imageFilter).setSourceBitmap(inputBitmap);
            }
            imageProcessor.setFilter(mapper.create(imageFilter));
            Bitmap bitmap = imageProcessor.getBitmapWithFilterApplied(inputBitmap, false);
            // If GPUImage returns null, the unfiltered input passes through as output.
            setOutput(bitmap != null ? bitmap : inputBitmap);
            imageProcessor.deleteImage();

            if (imageFilter instanceof ImageFilter.FilterGroup) {
                ((ImageFilter.FilterGroup) imageFilter).setSourceBitmap(null);
            }
        }
        return Unit.INSTANCE;
    }
}
