package app.billing.commands

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Hands a result back to the fragment that asked for it, as onActivityResult.
 */
class FragmentResultArgs(
    @Transient val targetFragment: Fragment,
    val requestCode: Int,
    val resultCode: Int,
    @Transient val data: Intent?
) : ScreenArgs
