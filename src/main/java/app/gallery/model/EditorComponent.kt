/*
 * Builds the gallery screen's services on demand from one AppDependencies, and get() takes the
 * app-wide one. Each factory call creates a new object, so repeated calls give separate
 * repositories, routers and managers rather than shared ones.
 */
package app.gallery.model

import app.billing.AppDependencies
import app.billing.AppHost
import app.billing.AppInfoProvider
import app.billing.ProjectRepository
import app.core.services.ServiceMarker
import app.editor.model.ToolTipsManager
import app.photo.render.filter.ProjectStore
import com.belmevio.photo.editor.App

/** The gallery screen's services, taken from App.appDependencies. */
class EditorComponent(private val dependencies: AppDependencies) {

    fun appConfigProvider(): ServiceMarker = AppInfoProvider(AppHost(dependencies))

    fun galleryAnalyticsManager() = dependencies.eventTracker

    fun galleryRouter() = GalleryRouterImpl(dependencies.mainRouter.value.router)

    /** The app user id, which the support chat knows the user by. */
    fun id() = dependencies.appUserId

    /**
     * destination() returns this same construction, so the gallery's project list and its
     * single-project lookup go through two separate ProjectRepository instances over the same
     * context, parser and preferences.
     */
    fun projectManager() = ProjectRepository(dependencies.context, dependencies.jsonParser, dependencies.preferencesManager)

    fun preferencesManager() = dependencies.preferencesManager

    fun destination() = projectManager()

    fun toolTipsManager() = ToolTipsManager(dependencies.context, dependencies.preferencesManager, dependencies.eventTracker.analyticsTracker)

    fun imageFilter() = ProjectStore(dependencies.context, dependencies.jsonParser, dependencies.preferencesManager)

    companion object {
        fun get() = EditorComponent(App.appDependencies)
    }
}
