/*
 * Shows a finished image with share buttons and passes user input to a SharePresenter, which calls
 * back through the ShareView methods. Through those methods it shows the bitmap, status text and a
 * progress counter out of five, and launches share intents for Instagram, Twitter or a generic
 * chooser. Dependencies are read from ShareModule's component when the fragment is built, while
 * the analytics tracker, router and parent callback are resolved lazily. Arguments carry the share
 * requests and an extra bundle, and that bundle is echoed back in the result intent sent to the
 * target fragment. The presenter property must be assigned before any view callback, back press or
 * view teardown, since each of these dereferences it.
 */
package app.share.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.norrebex.gradient.photo.android.core.domain.ShareRequest
import com.norrebex.gradient.photo.photoeditor.frontend.ProgressCircleView
import app.billing.commands.ResourceProvider
import app.core.util.withPermissions
import app.core.permission.Permission
import app.share.ShareNavigatorImpl as ActivityResultRouter
import app.share.R
import app.share.ShareModule
import app.share.presenter.SharePresenter
import app.share.ui.CancelAction
import app.share.ui.Callback
import app.share.ui.ClearAction
import app.share.ui.DismissAction
import app.share.ui.ShareIntents
import app.ui.core.view.BaseFragment

internal class ShareFragment : BaseFragment(), ShareView, View.OnClickListener {

    companion object {
        /**
         * The requests are stored as a Serializable under "image_requests" and the extra bundle
         * under "bundle". onCreate and providePresenter read these same keys, so renaming one side
         * breaks the other.
         */
        fun newInstance(requests: Array<ShareRequest>, bundle: Bundle): ShareFragment {
            val fragment = ShareFragment()

            fragment.arguments = bundleOf().apply {
                putSerializable("image_requests", requests)
                putBundle("bundle", bundle)
            }
            return fragment
        }

        /**
         * Both storage permissions are requested together in requestReadWritePermissions.
         */
        private val storagePermissions = arrayOf(
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * These initializers run during construction, so ShareModule.instance must be ready before any
     * ShareFragment is created, including when the system re-creates it.
     */
    private val appContext = ShareModule.instance.component().context
    private val dispatchersProvider = ShareModule.instance.component().dispatchersProvider
    private val bitmapCache = ShareModule.instance.component().bitmapCache
    private val bitmapManager = ShareModule.instance.component().bitmapStore
    private val subscriptionsManager = ShareModule.instance.component().subscriptionsManager
    private val preferencesManager = ShareModule.instance.component().preferencesManager
    private val performanceTracer = ShareModule.instance.component().performanceTracer
    /**
     * Deferred until first read, which happens in trackScreenView or providePresenter.
     */
    private val shareAnalyticsManagerDelegate = lazy { ShareModule.instance.component().analyticsTracker }
    private val shareRouterDelegate = lazy { ShareModule.instance.component().shareRouter }
    /**
     * The parent fragment is preferred and the host activity is the fallback. If neither
     * implements Callback this is null, and the onResult call in onViewCreated is skipped.
     */
    private val parentListener = lazy { parentFragment as? Callback ?: activity as? Callback }
    /**
     * Starts empty so routeBackSuccess always has a non-null bundle extra, even when the arguments
     * lack one.
     */
    private var bundle: Bundle = bundleOf()
    private var requests: Array<ShareRequest>? = null
    lateinit var presenter: SharePresenter

    override fun trackScreenView() {
        shareAnalyticsManagerDelegate.value.deliver(requireActivity(), "Share Screen")
    }

    /**
     * The request array comes from the arguments first, with the requests field as fallback. The
     * as? cast yields null instead of throwing when the stored value is not an
     * Array<ShareRequest>.
     */
    fun providePresenter() = SharePresenter(
        appContext,
        dispatchersProvider,
        ResourceProvider(appContext),
        bitmapManager,
        bitmapCache,
        preferencesManager,
        shareAnalyticsManagerDelegate.value,
        performanceTracer,
        subscriptionsManager,
        shareRouterDelegate.value,
        (arguments?.getSerializable("image_requests") ?: requests) as? Array<ShareRequest>
    )

    override fun shareInstagram(savedPictureUri: Uri) {
        ShareIntents.instance.shareToInstagram(requireContext(), savedPictureUri, ClearAction.instance)
    }

    /**
     * Does nothing without a target fragment. Otherwise the router is cast to ShareNavigatorImpl,
     * which throws ClassCastException if the component supplies a different implementation.
     */
    override fun routeBackSuccess(photoUrl: String?) {
        targetFragment?.let {
            val intent = Intent().apply {
                putExtra("image_uri", photoUrl)
                putExtra("bundle", bundle)
            }

            (shareRouterDelegate.value as ActivityResultRouter).forwardActivityResult(it, targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    override fun shareMore(savedPictureUri: Uri) {
        ShareIntents.instance.shareImage(requireContext(), savedPictureUri, CancelAction.instance)
    }

    /**
     * The parent callback is notified first, then all five buttons share this fragment as their
     * listener and are dispatched by id in onClick.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentListener.value?.onResult()
        requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener(this)
        requireView().findViewById<View>(R.id.shareInstagramBtn).setOnClickListener(this)
        requireView().findViewById<View>(R.id.shareTwitterBtn).setOnClickListener(this)
        requireView().findViewById<View>(R.id.shareMoreBtn).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.returnToGalleryButton).setOnClickListener(this)
    }

    override fun shareTwitter(savedPictureUri: Uri) {
        ShareIntents.instance.shareToTwitter(requireContext(), savedPictureUri, DismissAction.instance)
    }

    /**
     * The photo view is hidden while its bitmap is swapped and ends VISIBLE whatever its earlier
     * state.
     */
    override fun showBitmap(bitmap: Bitmap) {
        requireView().findViewById<ImageView>(R.id.photo).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.photo).setImageBitmap(bitmap)
        requireView().findViewById<ImageView>(R.id.photo).visibility = View.VISIBLE
    }

    override fun updateStatus(text: String, isIconVisible: Boolean) {
        requireView().findViewById<ImageView>(R.id.statusIcon).visibility =
            if (isIconVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.statusText).text = text
    }

    /**
     * count is progress toward five. For example, count 2 puts 3 into the game_text format and
     * shows "2/5". The ring colours are set again on every call, and refresh runs last so it
     * redraws with all of them applied.
     */
    override fun showGameStatus(isVisible: Boolean, count: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.gameView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.gameText).text =
            getString(R.string.game_text, 5 - count)
        requireView().findViewById<ProgressCircleView>(R.id.gameProgress).setCurrentCount(count)
        requireView().findViewById<ProgressCircleView>(R.id.gameProgress).setMainColor(Color.WHITE)
        requireView().findViewById<ProgressCircleView>(R.id.gameProgress).setSubColor(Color.parseColor("#151472"))
        requireView().findViewById<ProgressCircleView>(R.id.gameProgress).setInnerColor(
            Color.parseColor(
                "#514eff"
            )
        )
        requireView().findViewById<TextView>(R.id.gameStatusText).text = "$count/5"
        requireView().findViewById<ProgressCircleView>(R.id.gameProgress).refresh()
    }

    override fun requestReadWritePermissions() {
        // On denial, PresenterStartTask is posted only when the system says a rationale should be
        // shown for write storage; otherwise nothing further happens. The post is skipped if the
        // view is already gone.
        withPermissions(*storagePermissions) { isGranted ->
            if (isGranted) {
                presenter.onPermissionsGranted()
            } else {
                if (shouldShowRequestPermissionRationale(Permission.WRITE_EXTERNAL_STORAGE.value)) {
                    view?.post(PresenterStartTask(this))
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 118 reopens the photo picker; the result code and data are not
        // checked.
        if (requestCode == 118) {
            presenter.openPhotoPicker()
        }
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun onClick(view: View) {
        when (view.id) {
            R.id.backBtn -> presenter.onBackPressed()
            R.id.shareInstagramBtn -> presenter.shareInstagram()
            R.id.shareTwitterBtn -> presenter.shareTwitter()
            R.id.shareMoreBtn -> presenter.shareMore()
            R.id.returnToGalleryButton -> presenter.openGallery()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle from the arguments replaces the empty default when present.
        bundle = arguments?.getBundle("bundle") ?: bundle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root the inflated view is returned unattached, and the layout_ attributes on
        // the layout's root element are not applied against the container.
        return inflater.inflate(R.layout.fragment_share, null)
    }

    override fun onDestroyView() {
        // The presenter is told before super tears the view down.
        presenter.onDestroyView()
        super.onDestroyView()
    }
}
