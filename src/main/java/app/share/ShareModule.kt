/*
 * Gives the share screen its services. Most getters read the current AppDependencies through the
 * supplied function on every access, so they follow whatever App.appDependencies holds at that
 * moment. bitmapCache is created once per module and shared, while the bitmap store, tracer,
 * trackers and router are built anew on each read. The module is also its own TrackingProvider,
 * answering from the event tracker.
 */
package app.share

import app.billing.AppDependencies
import app.billing.BitmapManagerImpl
import app.billing.PerformanceTraceFactory
import app.billing.commands.LruBitmapCache
import app.share.events.TrackingScreenTracker
import com.belmevio.photo.editor.App
import com.google.firebase.perf.FirebasePerformance

/** The share screen's services, taken from App.appDependencies. */
class ShareModule(private val dependencies: () -> AppDependencies) : TrackingProvider {

    /** The images handed to the share screen, by key; the editor stores them here before opening it. */
    val bitmapCache by lazy { LruBitmapCache() }

    /**
     * Returns the module itself, so a caller asking for a component gets these same getters.
     */
    fun component() = this

    val context get() = dependencies().context
    val dispatchersProvider get() = dependencies().dispatchers
    val bitmapStore get() = BitmapManagerImpl(context)
    val subscriptionsManager get() = dependencies().subscriptionsManager
    val preferencesManager get() = dependencies().preferencesManager
    val performanceTracer get() = PerformanceTraceFactory(FirebasePerformance.getInstance())
    /**
     * Hands this module to the factory as its TrackingProvider, so the tracker is built from
     * screenTracker and analyticsTracker below.
     */
    val analyticsTracker get() = TrackingDecoratorFactory(this).invoke() as TrackingScreenTracker
    val shareRouter get() = ShareNavigatorFactory.INSTANCE.invoke() as ShareNavigatorImpl

    override fun screenTracker() = dependencies().eventTracker
    override fun analyticsTracker() = dependencies().eventTracker.analyticsTracker

    companion object {
        val instance = ShareModule { App.appDependencies }
    }
}
