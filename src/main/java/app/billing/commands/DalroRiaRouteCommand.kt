package app.billing.commands

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norrebex.gradient.photo.android.core.domain.DataContainer

/** Opens the face chooser (DalroRiaFragment) on data; its result goes to targetFragment. */
class DalroRiaRouteCommand(
    val data: DataContainer,
    val bundle: Bundle,
    @Transient val targetFragment: Fragment?
) : ScreenArgs
