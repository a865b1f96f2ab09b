package app.gallery.model

import android.content.Intent
import androidx.fragment.app.Fragment
import app.billing.commands.DataRouteCommand
import app.billing.commands.DefaultCommand
import app.billing.commands.PickerRouteCommand
import app.billing.commands.ScreenArgs
import app.core.services.CommandBus
import app.gallery.CommandNavigator
import com.norrebex.gradient.photo.android.core.domain.DataContainer

/** The gallery's way out: every move is a command on [navigator]. */
class GalleryRouterImpl(val navigator: CommandBus) {

    /** The photo picker; it answers [fragment] under request code 998 with a "data" DataContainer. */
    fun openGallery(fragment: Fragment) =
        navigator.dispatch(PickerRouteCommand(PickerRouteCommand.ScreenAfter.PHOTO_EDITOR, fragment))

    /** The editor for a picked photo or a saved project. */
    fun openPreview(data: DataContainer) = navigator.dispatch(DataRouteCommand(data))

    fun navigate(command: ScreenArgs) = navigator.dispatch(command)

    /** Back to the screen that opened the gallery, handing it [data] when it is the target. */
    fun closeWithResult(fragment: Fragment, data: Intent) = fragment.targetFragment?.let {
        CommandNavigator(navigator).sendActivityResult(it, fragment.targetRequestCode, -1, data)
    } ?: navigator.dispatch(DefaultCommand.INSTANCE)
}
