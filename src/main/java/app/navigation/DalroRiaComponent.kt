/*
 * Serves the face chooser's objects from the app-wide dependencies. They are read through a lambda
 * on every property access, so App.appDependencies is only read on first use.
 */
package app.navigation

import app.billing.AppDependencies
import app.billing.BitmapManagerImpl
import app.billing.PerformanceTraceFactory
import app.share.ShareModule
import com.belmevio.photo.editor.App
import com.google.firebase.perf.FirebasePerformance
import com.google.mlkit.vision.face.FaceDetection
import firebase.landmarks.FirebaseLandmarksModel

/** The face chooser's services, taken from App.appDependencies. */
class DalroRiaComponent(private val dependencies: () -> AppDependencies) {

    /**
     * A getter, not a stored value: each read builds a new BitmapManagerImpl.
     */
    val bitmapManager get() = BitmapManagerImpl(dependencies().context)
    val dispatchersProvider get() = dependencies().dispatchers
    val router get() = dependencies().mainRouter.value
    val shareAnalyticsManager get() = ShareModule.instance.analyticsTracker
    /**
     * Built once on first access, with two separate default ML Kit face detector clients.
     */
    val landmarksModel by lazy {
        FirebaseLandmarksModel(
            bitmapManager, FaceDetection.getClient(), FaceDetection.getClient(),
            PerformanceTraceFactory(FirebasePerformance.getInstance()), dispatchersProvider
        )
    }

    companion object {
        private val instance = DalroRiaComponent { App.appDependencies }

        fun get() = instance
    }
}
