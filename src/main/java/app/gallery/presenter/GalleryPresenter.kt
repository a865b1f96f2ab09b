package app.gallery.presenter

import android.content.Context
import android.text.Html
import android.text.Spanned
import app.analytics.events.EventTrackerAdapter
import app.billing.ProjectRepository
import app.billing.commands.Destination
import app.billing.commands.ExportDataCommand
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.core.services.isNotificationPending
import app.core.services.notificationCount
import app.editor.screen.onDeleteProjects
import app.gallery.model.GalleryItemModel
import app.gallery.model.GalleryMode
import app.gallery.model.GalleryRouterImpl
import app.gallery.view.GalleryView
import app.photo.render.filter.ImageFilter2
import app.share.ui.WhatsNewContent
import app.share.ui.WhatsNewDialog
import app.share.ui.WhatsNewPreferences
import app.share.ui.changelog
import com.belmevio.photo.editor.App
import com.norrebex.gradient.photo.android.core.domain.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import moxy.MvpPresenter

/**
 * The gallery: the saved projects as a grid, a select mode for deleting them, and the way to a
 * new photo (the editor chooser on the first time, the picker after).
 */
class GalleryPresenter(
    private val context: Context,
    private val projectManager: ProjectRepository,
    private val resourceProvider: ResourceProvider,
    val analytics: EventTrackerAdapter,
    val preferences: PreferencesManager,
    val projects: Destination,
    val galleryRouter: GalleryRouterImpl,
    private val projectStore: ImageFilter2,
    val dispatchers: FeatureMarker = App.appDependencies.dispatchers
) : MvpPresenter<GalleryView>(), CoroutineScope by MainScope() {

    var editorMode = GalleryMode.NORMAL
    var items: List<GalleryItemModel> = emptyList()
    val view: GalleryView get() = viewState

    /** Each view, also one back from the editor over the back stack, gets the projects as they are now. */
    override fun attachView(view: GalleryView) {
        if (editorMode == GalleryMode.NORMAL) {
            switchToNormalMode()
            viewState.updateProjectList(items, editorMode, false)
        }
        // The gift game's banner, as the share screen shows it: photos saved so far, of five.
        if (preferences.isNotificationPending()) viewState.showGameStatus(true, preferences.notificationCount())
        super.attachView(view)
    }

    override fun onFirstViewAttach() {
        val showOnbo = projectManager.getProjects().firstOrNull()?.isDemo == true &&
            !preferences.getBoolean(DEMO_ONBO_SHOWN, false)
        view.updateProjectList(items, editorMode, showOnbo)
        preferences.saveBoolean("is_gallery_shown", true)
        showWhatsNew()
    }

    /** After an update, the changelogs since the version stored last, once: the running one is stored. */
    private fun showWhatsNew() {
        val current = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        val text = WhatsNewContent(WhatsNewPreferences(preferences, current), changelog(context.resources)).buildMessage()
        preferences.saveInt("last_version", current)
        if (text.isNotEmpty()) galleryRouter.navigate(ExportDataCommand(WhatsNewDialog.Message(Html.toHtml(text as Spanned))))
    }

    /** Reloads the projects, none selected. */
    fun switchToNormalMode() {
        items = projectManager.getProjects().map { GalleryItemModel(it.headerInfo.id, it.headerInfo.avatarPath) }
    }

    fun onItemClick(item: GalleryItemModel) {
        if (editorMode == GalleryMode.EDIT) {
            item.isChecked = !item.isChecked
            view.updateCounter(items.count { it.isChecked })
        } else {
            projects.getProject(item.id)?.let { galleryRouter.openPreview(it) }
        }
    }

    fun onSwitchToAddMode(item: GalleryItemModel) {
        editorMode = GalleryMode.EDIT
        item.isChecked = true
        view.enterActionMode()
        view.updateCounter(items.count { it.isChecked })
    }

    fun onCloseActionModeClick() {
        editorMode = GalleryMode.NORMAL
        switchToNormalMode()
        view.exitActionMode()
        view.updateProjectList(items, editorMode, false)
    }

    /** Deletes the selected projects and goes back to the normal mode. */
    fun deleteProjects() = onDeleteProjects(this)

    fun onOpenGalleryClick() {
        view.finishPulse()
        if (preferences.getBoolean("choose_editor_key", false)) {
            view.openGallery()
        } else {
            view.openEditorChooser(true, Project.Type.BEAUTY)
        }
    }

    fun openFirstItem() {
        items.firstOrNull()?.let { onItemClick(it) }
    }

    fun onOnboardingShown() = preferences.saveBoolean(DEMO_ONBO_SHOWN, true)

    fun onOnboardingClosed() = view.startPulse()

    /** Once the user has reached the support chat, its tooltip is no longer offered. */
    fun startSupportChat(userId: String) = preferences.saveBoolean("tool_tip_support_btn", true)

    companion object {
        const val DEMO_ONBO_SHOWN = "gallery_demo_onbo_shown"
    }
}
