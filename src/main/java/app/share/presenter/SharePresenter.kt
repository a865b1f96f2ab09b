/*
 * Drives the share screen. On first attach it checks that every requested image is still in the
 * bitmap cache, shows the one with the lowest order and asks the view for storage permissions;
 * otherwise it routes back to main. After permissions are granted, a background coroutine saves
 * the cached bitmaps to the gallery in order and evicts each one from the cache. It then reports
 * success on the main context and posts a delayed subscription check. The inProgress flag is set
 * before saving and cleared after it, which blocks repeat saves and the share actions in between.
 */
package app.share.presenter

import android.content.Context
import android.net.Uri
import android.os.Handler
import app.billing.commands.LruBitmapCache as BitmapCache
import app.billing.commands.Marker as BitmapManager
import app.billing.commands.BitmapSaveParams
import app.billing.commands.ResourceProvider as ResourceManager
import app.billing.commands.CommandTag as SubscriptionsManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.billing.PerformanceTraceFactory as PerformanceTracer
import app.core.services.PreferencesManager
import app.core.services.isNotificationPending
import app.core.services.notificationCount
import app.resources2.StringResources
import app.share.ShareNavigator as ShareRouter
import app.share.events.BackToGalleryEvent
import app.share.events.NotificationShownEvent
import app.share.events.SaveToRollEvent
import app.share.events.TrackingScreenTracker as ShareAnalyticsManager
import app.share.events.ShareCustomEvent
import app.share.events.ShareInstagramEvent
import app.share.events.ShareTwitterEvent
import app.share.view.ShareView
import com.norrebex.gradient.photo.android.core.domain.ShareRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import moxy.MvpPresenter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

class SharePresenter(
    appContext: Context,
    private val dispatchersProvider: DispatchersProvider,
    private val resourceManager: ResourceManager,
    private val bitmapManager: BitmapManager,
    private val bitmapCache: BitmapCache,
    @JvmField val preferencesManager: PreferencesManager,
    private val analyticsManager: ShareAnalyticsManager,
    performanceTracer: PerformanceTracer,
    @JvmField val subscriptionsManager: SubscriptionsManager,
    @JvmField val router: ShareRouter,
    private val requests: Array<ShareRequest>? = null
)
    :
    MvpPresenter<ShareView>(),
    CoroutineScope {

    /**
     * The getter builds the context anew on each access, so every launch call gets its own
     * SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + SupervisorJob()

    /**
     * Stays null until a save returns a Uri. The share actions do nothing while it is null, and
     * onBackPressed then passes null.
     */
    private var imageUri: Uri? = null
    private var inProgress: Boolean = false
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter.
     */
    private val handler = Handler()

    override fun onFirstViewAttach() {
        requests?.takeIf { it.isNotEmpty() }?.let {
            // Every key must still load. With three requests and one bitmap evicted, the screen
            // returns to main instead.
            if (it.all { bitmapCache.loadBitmap(it.imageKey) != null }) {

                // For orders 2, 0 and 1, the bitmap with order 0 is shown as the preview.
                it.minBy { it.order }?.imageKey?.let {
                    bitmapCache.loadBitmap(it)?.let {
                        viewState.showBitmap(it)
                    }
                }

                viewState.requestReadWritePermissions()
            } else {
                router.backToMain()
            }
        } ?: let {
            // A null or empty request array also leads back to main.
            router.backToMain()
        }
    }

    fun onPermissionsDenied() {
        viewState.updateStatus(resourceManager.getString(StringResources.label_share_status_deny), false)
    }

    fun onPermissionsGranted() {
        // A second permission grant arriving while a save runs is ignored.
        if (inProgress) {
            return
        }

        inProgress = true

        viewState.updateStatus(resourceManager.getString(StringResources.label_share_status_saving), false)

        // When a notification is pending, it is tracked and shown with the stored notification
        // count.
        if (preferencesManager.isNotificationPending()) {
            analyticsManager.trackEvent(
                NotificationShownEvent(preferencesManager.notificationCount())
            )
            viewState.showGameStatus(true, preferencesManager.notificationCount())
        }

        launch {
            requests?.let { requests ->
                imageUri = null
                // Requests are handled in ascending order. Only the first save that produces a
                // non-null Uri is kept. Once imageUri is set, later bitmaps are skipped but still
                // evicted.
                requests.sortedBy { it.order }.forEach { request ->
                    bitmapCache.loadBitmap(request.imageKey)?.let { bitmap ->
                        if (imageUri == null) {
                            // Suspends until saveBitmap invokes its callback, and resumes with
                            // that Uri or null.
                            imageUri = suspendCancellableCoroutine<Uri?> { continuation ->
                                bitmapManager.saveBitmap(
                                    bitmap,
                                    request.filename,
                                    BitmapSaveParams.Gallery,
                                    { continuation.resume(it) }
                                )
                            }
                        }

                        // Stores null under the key whether or not this bitmap was saved.
                        bitmapCache.storeBitmap(request.imageKey, null)
                    }
                }

                // The view and inProgress are touched only on the main context.
                launchOnUi {
                    analyticsManager.trackEvent(SaveToRollEvent.INSTANCE)
                    viewState.updateStatus(resourceManager.getString(StringResources.label_share_status_ok), true)
                    inProgress = false
                    // The subscription check runs 700 ms after the success status; onDestroyView drops
                    // this callback if the view is gone by then.
                    handler.postDelayed(SubscriptionCheckTask(this@SharePresenter), 700)
                }
            }
        }
    }

    private fun launchOnUi(block: () -> Unit) {
        launch(dispatchersProvider.mainContext) {
            block()
        }
    }

    /**
     * Ignored while saving or when no Uri exists. shareTwitter and shareMore follow the same rule.
     */
    fun shareInstagram() {
        if (inProgress) {
            return
        }

        imageUri?.let {
            analyticsManager.trackEvent(ShareInstagramEvent.INSTANCE)
            viewState.shareInstagram(it)
        }
    }

    fun shareTwitter() {
        if (inProgress) {
            return
        }

        imageUri?.let {
            analyticsManager.trackEvent(ShareTwitterEvent.INSTANCE)
            viewState.shareTwitter(it)
        }
    }

    fun shareMore() {
        if (inProgress) {
            return
        }

        imageUri?.let {
            analyticsManager.trackEvent(ShareCustomEvent.INSTANCE)
            viewState.shareMore(it)
        }
    }

    fun openGallery() {
        analyticsManager.trackEvent(BackToGalleryEvent.INSTANCE)
        router.backToGallery()
    }

    fun openPhotoPicker() {
        router.openPhotoPicker()
    }

    fun onBackPressed(): Boolean {
        // Hands the saved Uri string, or null, to the view. Returning true marks the back press as
        // handled.
        viewState.routeBackSuccess(imageUri?.toString())
        return true
    }

    fun onDestroyView() {
        // Removes every pending callback, including the queued subscription check.
        handler.removeCallbacksAndMessages(null)
    }

}
