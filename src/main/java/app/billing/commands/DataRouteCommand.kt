/*
 * Carries a data container to a route with arguments. By default it has an empty bundle, no
 * replace and no target fragment.
 */
package app.billing.commands

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.norrebex.gradient.photo.android.core.domain.DataContainer

class DataRouteCommand(
        val data: DataContainer,
        val bundle: Bundle = bundleOf(),
        val replace: Boolean = false,
        val targetFragment: Fragment? = null



) : ScreenArgs
