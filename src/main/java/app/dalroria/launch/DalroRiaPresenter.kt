/*
 * Drives the face chooser. The view first asks for read/write permission. Once it is granted,
 * onPermissionsGranted loads the photo, detects faces and shows their boxes, and the view then
 * reports the picked index and Next or Back. Results go back through routeBackSuccess with a
 * FaceContainer, or through routeBackCancel with the incoming container.
 */
package app.dalroria.launch

import android.graphics.Bitmap
import android.graphics.RectF
import app.billing.commands.Marker as BitmapManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.EditorView
import com.norrebex.gradient.photo.android.core.domain.DataContainer
import com.norrebex.gradient.photo.android.core.domain.FaceContainer
import com.norrebex.gradient.photo.android.core.domain.PhotoSupport
import com.norrebex.gradient.photo.android.core.model.loadBitmapSync
import com.norrebex.gradient.photo.api.landmarks.LandmarksModel
import com.norrebex.gradient.photo.api.landmarks.domain.Face
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import moxy.MvpPresenter
import kotlin.coroutines.resume

/**
 * The face chooser: finds the faces on the photo in [dataContainer] and hands back the photo with
 * the face the user picked (Next), or the photo as it came (Back).
 */
class DalroRiaPresenter(
    private val bitmapManager: BitmapManager,
    private val landmarksModel: LandmarksModel,
    dispatchersProvider: DispatchersProvider,
    private val dataContainer: DataContainer?
) : MvpPresenter<EditorView>(), CoroutineScope {

    /**
     * Under the SupervisorJob, one failed launch does not cancel the scope. onDestroy's cancel()
     * ends every coroutine still running.
     */
    override val coroutineContext = dispatchersProvider.mainContext + SupervisorJob()

    private var faces = emptyArray<Face>()
    private var selected = 0

    override fun onFirstViewAttach() = viewState.requestReadWritePermissions()

    fun onPermissionsGranted() {
        // The container must be a PhotoSupport; a null or any other type makes this cast throw.
        val photo = dataContainer as PhotoSupport
        viewState.showProgress()
        launch {
            val bitmap = bitmapManager.loadBitmapSync(photo.photoUrl, Bitmap.Config.ARGB_8888)
                ?: return@launch viewState.routeBackCancel(dataContainer)
            // Suspends until the detector calls back. The isActive check keeps a late callback
            // from resuming a continuation that is already cancelled or resumed.
            faces = suspendCancellableCoroutine { cont ->
                landmarksModel.detectFaces(bitmap, false) { if (cont.isActive) cont.resume(it) }
            }
            viewState.hideProgress()
            // The selector lies over the photo, so it takes the boxes in fractions of its size.
            viewState.showBitmap(bitmap, faces.map {
                RectF(it.left / bitmap.width, it.top / bitmap.height, it.right / bitmap.width, it.bottom / bitmap.height)
            }.toTypedArray())
            // Next is enabled only when at least one face was found, so onNextClicked has an
            // element at index selected, which starts at 0.
            if (faces.isNotEmpty()) viewState.allowNextButton()
        }
    }

    fun onFaceSelected(index: Int) {
        // The index is stored as the selector gives it; it is not checked against faces here.
        selected = index
    }

    fun onNextClicked() {
        val photo = dataContainer as PhotoSupport
        viewState.routeBackSuccess(FaceContainer(photo.photoUrl, photo.fromCamera, faces[selected]))
    }

    fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled.
        viewState.routeBackCancel(dataContainer)
        return true
    }

    override fun onDestroy() = cancel()
}
