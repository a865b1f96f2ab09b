/*
 * Shows a photo with face boxes, lets the user pick one face, and sends the outcome back to the
 * target fragment. The fragment acts as the presenter's view: the presenter drives it through
 * showBitmap, showProgress/hideProgress, allowNextButton, requestReadWritePermissions and the
 * routeBack methods. In the other direction, clicks and face selections go to the presenter. The
 * lateinit presenter must be assigned before the view is created, because listeners set in
 * onViewCreated call it. The "bundle" argument read in onCreate is returned unchanged in both
 * result intents.
 */
package app.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.dalroria.R
import app.dalroria.launch.DalroRiaPresenter
import app.navigation.DalroRiaComponent
import app.navigation.FragmentRouter as DalroRiaRouter
import app.core.permission.Permission
import app.ui.core.model.BackgroundImageManager
import app.ui.core.view.BaseFragment
import app.ui.core.view.FaceSelectorListener
import app.core.util.isAlive
import app.core.util.withPermissions
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.button.MaterialButton
import com.norrebex.gradient.photo.android.core.domain.DataContainer
import com.norrebex.gradient.photo.ui.core.view.FaceSelectorView
import kotlin.math.min

class DalroRiaFragment : BaseFragment(), EditorView, View.OnClickListener {

    companion object {

        /**
         * Both storage permissions are requested together by requestReadWritePermissions.
         */
        private val permissions = arrayOf(
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE
        )

        // Fits the face selector over the area the bitmap occupies inside the photo view
        private fun setupFaceSelector(
            fragment: DalroRiaFragment,
            bitmap: Bitmap,
            bboxes: Array<RectF>
        ) {
            // The horizontal and vertical scale that would stretch the bitmap to the photo view's
            // width and height.
            val scaleW = fragment.requireView().findViewById<ImageView>(R.id.photo).width.toFloat() / bitmap.width
            val scaleH = fragment.requireView().findViewById<ImageView>(R.id.photo).height.toFloat() / bitmap.height
            // The smaller scale keeps the whole bitmap inside the view; e.g. a 1000x800 view and a
            // 2000x1000 bitmap give scaleW 0.5 and scaleH 0.8, so scale is 0.5.
            val scale = min(scaleW, scaleH)
            val width = scale * bitmap.width
            val height = scale * bitmap.height
            // Half the unused space on each axis centres the bitmap; continuing the example, the
            // fitted size is 1000x500, so startX is 0 and startY is (800-500)/2 = 150.
            val startX = (fragment.requireView().findViewById<ImageView>(R.id.photo).width - width) / 2
            val startY = (fragment.requireView().findViewById<ImageView>(R.id.photo).height - height) / 2
            // Right and bottom mirror the insets, so the example gives Rect(0, 150, 1000, 650),
            // which is the centred bitmap area.
            val rect = Rect(
                startX.toInt(),
                startY.toInt(),
                (fragment.requireView().findViewById<ImageView>(R.id.photo).width - startX).toInt(),
                (fragment.requireView().findViewById<ImageView>(R.id.photo).height - startY).toInt()
            )
            val params = (fragment.requireView().findViewById<FaceSelectorView>(R.id.faceSelector).layoutParams as ConstraintLayout.LayoutParams)
            // Left and top insets are reused as right and bottom margins, so the selector is inset
            // equally on both sides and covers only the fitted bitmap.
            params.setMargins(rect.left, rect.top, rect.left, rect.top)
            fragment.requireView().findViewById<FaceSelectorView>(R.id.faceSelector).layoutParams = params
            // Boxes are handed over after the margins change, and requestLayout asks for the new
            // size to be measured.
            fragment.requireView().findViewById<FaceSelectorView>(R.id.faceSelector).setupBoxes(bboxes)
            fragment.requireView().findViewById<FaceSelectorView>(R.id.faceSelector).requestLayout()
        }
    }

    /**
     * These fields read the component when the fragment is constructed; the two lazy ones read it
     * only on first use.
     */
    private val bitmapManager = DalroRiaComponent.get().bitmapManager
    private val landmarksModel = DalroRiaComponent.get().landmarksModel
    private val shareAnalyticsManager by lazy { DalroRiaComponent.get().shareAnalyticsManager }
    private val router: DalroRiaRouter by lazy { DalroRiaComponent.get().router }
    private val dispatchersProvider = DalroRiaComponent.get().dispatchersProvider

    /**
     * The parent fragment is checked before the activity; if neither implements
     * BackgroundImageManager this is null and the reset in onViewCreated is skipped.
     */
    private val backgroundImageManager: BackgroundImageManager? by lazy {
        parentFragment as? BackgroundImageManager ?: activity as? BackgroundImageManager
    }

    /**
     * Starts empty and stays empty when the arguments carry no "bundle" entry.
     */
    private var bundle = bundleOf()

    lateinit var presenter: DalroRiaPresenter

    override fun trackScreenView() {
        shareAnalyticsManager.deliver(requireActivity(), "Face Chooser")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default only when the arguments hold a "bundle" entry.
        bundle = arguments?.getBundle("bundle") ?: bundle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_face_chooser, null)
    }

    fun providePresenter(): DalroRiaPresenter {
        // Yields null when the "data" argument is missing or is not a DataContainer.
        val dataContainer = arguments?.getSerializable("data") as? DataContainer
        // Builds a new presenter on each call but does not assign it to presenter.
        return DalroRiaPresenter(
            bitmapManager = bitmapManager,
            landmarksModel = landmarksModel,
            dispatchersProvider = dispatchersProvider,
            dataContainer = dataContainer
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background is reset every time the view is recreated.
        backgroundImageManager?.resetBackgroundImage()
        requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.nextButton).setOnClickListener(this)
        requireView().findViewById<FaceSelectorView>(R.id.faceSelector).setFaceSelectorListener(object : FaceSelectorListener {
            // The selector's index is passed straight to the presenter.
            override fun onFaceSelected(index: Int) = presenter.onFaceSelected(index)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showBitmap(bitmap: Bitmap, bboxes: Array<RectF>) {
        val layout = requireView().findViewById<ConstraintLayout>(R.id.dalroRiaRoot)
        // The photo view's width and height are only reliable after layout, and setupFaceSelector
        // depends on them.
        if (ViewCompat.isLaidOut(layout) && !layout.isLayoutRequested()) {
            requireView().findViewById<ImageView>(R.id.photo).setImageBitmap(bitmap)
            setupFaceSelector(this, bitmap, bboxes)
        } else {
            // If layout is still pending, the bitmap and boxes are applied on the next layout
            // change instead.
            layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it runs only on the first layout
                    // change.
                    v.removeOnLayoutChangeListener(this)
                    requireView().findViewById<ImageView>(R.id.photo).setImageBitmap(bitmap)
                    setupFaceSelector(this@DalroRiaFragment, bitmap, bboxes)
                }
            })
        }
    }

    override fun routeBackSuccess(data: DataContainer?) {
        // Nothing is delivered when no target fragment is set.
        targetFragment?.let {
            val intent = Intent()
            intent.putExtra("data", data)
            intent.putExtra("bundle", bundle)
            // Carries RESULT_OK; routeBackCancel builds the same intent with RESULT_CANCELED.
            router.routeForResult(it, targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    override fun routeBackCancel(data: DataContainer?) {
        targetFragment?.let {
            val intent = Intent()
            intent.putExtra("data", data)
            intent.putExtra("bundle", bundle)
            router.routeForResult(it, targetRequestCode, Activity.RESULT_CANCELED, intent)
        }
    }

    override fun requestReadWritePermissions() {
        withPermissions(*permissions, callback = {
            if (it) {
                presenter.onPermissionsGranted()
            } else if (isAlive()) {
                view?.post(TaskRunnable(this))
            }
        })
    }

    override fun showProgress() {
        // Hides the text, the button, its background and the share container, and shows the
        // looping progress animation.
        requireView().findViewById<TextView>(R.id.text).visibility = View.GONE

        requireView().findViewById<View>(R.id.buttonBackground).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.nextButton).visibility = View.GONE

        requireView().findViewById<LottieAnimationView>(R.id.progressView).let {
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
            it.visibility = View.VISIBLE
        }
        requireView().findViewById<ConstraintLayout>(R.id.shareContainer).visibility = View.GONE
    }

    override fun hideProgress() {
        // Shows the text, button and share container again and hides the progress animation.
        requireView().findViewById<TextView>(R.id.text).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.buttonBackground).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.nextButton).visibility = View.VISIBLE

        requireView().findViewById<LottieAnimationView>(R.id.progressView).let {
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
            it.visibility = View.GONE
        }
        requireView().findViewById<LottieAnimationView>(R.id.progressView).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shareContainer).visibility = View.VISIBLE
    }

    override fun allowNextButton() {
        // Only this method enables the button; this class never disables it.
        requireView().findViewById<MaterialButton>(R.id.nextButton).isEnabled = true
    }

    override fun onBackPressed(): Boolean {
        // Returns the presenter's answer on whether the back press was handled.
        return presenter.onBackPressed()
    }

    /**
     * The back button and the next button are routed to the presenter; other views do nothing
     * here.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.backBtn -> presenter.onBackPressed()
            R.id.nextButton -> {
                presenter.onNextClicked()
            }
        }
    }
}
