/*
 * Carries an array of share requests to a route. Unlike DataRouteCommand, it replaces by default,
 * and its target fragment field is transient.
 */
package app.billing.commands

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.norrebex.gradient.photo.android.core.domain.ShareRequest

class ShareRouteCommand(
    val requests: Array<ShareRequest>,
    val bundle: Bundle = bundleOf(),
    val replace: Boolean = true,
    @Transient val targetFragment: Fragment? = null
) : ScreenArgs
