/*
 * Provides the face-selection and slider setup shared by beauty tools. setupDalroRia turns each
 * detected face's landmarks into a center and size, both as fractions of the image, and registers
 * them on the face selector control. It then routes taps on that control back to the caller's
 * callback, and chooseFace highlights one face on the same control. setupSlider sets up the shared
 * slider panel from the tool's first parameter and forwards each change to its callback.
 */
package app.editor.feature.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.SizeF
import android.view.View
import android.widget.TextView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.res.string.ViewIds
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.frontend.DalroRiaControlView
import editor.view.EditorView

abstract class BeautyFeatureView(context: Context, editorView: EditorView, toolTitle: String, toolIcon: Int) : FeatureView(context, editorView, toolTitle, toolIcon), Callbacks {

  override fun setupDalroRia(
    image: Bitmap,
    faces: List<List<FaceLandmarks>>,
    callback: (index: Int) -> Unit)
  {
    faces.forEach {
      // Fallbacks used when landmarks are missing: the center of the image and a box covering the
      // whole image.
      var faceCenter : PointF =  PointF(0.5f, 0.5f)
      var faceSize  : SizeF =  SizeF(1f, 1f)

      // Dividing by the bitmap size turns pixels into fractions, so a nose at (300, 400) in a
      // 600x800 image gives (0.5, 0.5).
      it.filterIsInstance<FaceLandmarks.NoseLandmark>().firstOrNull()?.center?.let { nose->
        faceCenter =  PointF(nose.x / image.width, nose.y / image.height)
      }

      val chin = it.filterIsInstance<FaceLandmarks.ChinLandmark>().firstOrNull()
      val forehead = it.filterIsInstance<FaceLandmarks.Forehead>().firstOrNull()
      // The size is replaced only when both landmarks exist, but only the chin's faceRect supplies
      // the numbers.
      if (chin != null  && forehead != null) {
        val faceHeight = chin.faceRect.height()

        val faceWidth = chin.faceRect.width()
        // The box is widened by 25% and heightened by 35% beyond the landmark rectangle.
        faceSize =  SizeF((faceWidth / image.width) * 1.25f, (faceHeight / image.height) * 1.35f)

      }

      // The bounds depend only on the image, so each pass of the loop sets the same rectangle.
      val imageBounds=calcImageBounds(image)

      // Each face is added in list order, so its position in faces is the index the selector
      // reports later.
      view.findViewById<DalroRiaControlView>(ViewIds.faceSelector).apply {
        setImageRect(imageBounds)
        addFacePoint(faceCenter)
        addFace(faceCenter, faceSize)
      }

    }

    // The listener is registered once, after all faces are added, and passes the selector's index
    // through unchanged.
    view.findViewById<DalroRiaControlView>(ViewIds.faceSelector).setOnFaceSelectedListener { index ->
      callback(index)
    }
  }

  /**
   * Sets the highlighted face, then invalidates the control so it is redrawn.
   */
  override fun chooseFace(index:Int){
    view.findViewById<DalroRiaControlView>(ViewIds.faceSelector).setActiveFaceIndex(index)
    view.findViewById<DalroRiaControlView>(ViewIds.faceSelector).invalidate()
  }

  /**
   * The cast fails for any model that is not a FilterToolModel, and only params[0] is read, which
   * must be an AdjustableFilterParam.
   */
  fun setupSlider(toolModel: ToolModel, callback: (progress: Int, fromUser: Boolean) -> Unit) {
    (toolModel as FilterToolModel).let { filterTool ->
      val param = filterTool.params[0] as AdjustableFilterParam
      view.findViewById<View>(ViewIds.resizeSlider).apply {
        findViewById<SimpleSliderView>(ViewIds.multiSlider).setMin(param.min)
        findViewById<SimpleSliderView>(ViewIds.multiSlider).setMax(param.max)
        findViewById<SimpleSliderView>(ViewIds.multiSlider).setValue(param.default)
        findViewById<TextView>(ViewIds.multiSliderToolName).text = param.title
        findViewById<TextView>(ViewIds.multiSliderToolValue).text = param.default.toString()
        findViewById<SimpleSliderView>(ViewIds.multiSlider).setOnProgressChangeListener { sliderView, progress, value,isStopped ->
          val toolName = if (value > 0) "+$value" else value.toString()
          view.findViewById<View>(ViewIds.resizeSlider).apply {
            findViewById<TextView>(ViewIds.multiSliderToolName).apply {
              text = param.title
            }
            view.findViewById<View>(ViewIds.resizeSlider).findViewById<TextView>(ViewIds.multiSliderToolValue).apply {
              text = toolName
            }
          }
          // Passes the raw progress and the slider's stop flag.
          callback(progress, isStopped)
        }
      }
    }
  }

}
