/*
 * Asks once for the permissions passed in the fragment's arguments. It then tells callback whether
 * every one was granted and removes itself.
 */
package app.core.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

/** A headless fragment that asks for permissions once and hands the answer to [callback]. */
class PermissionRequestFragment : Fragment() {

    var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // A restored instance skips the request, so a recreation does not ask twice. The request
        // code is always 1.
        if (savedInstanceState == null) requestPermissions(requireArguments().getStringArray(PERMISSIONS)!!, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result counts as denied.
        callback?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val PERMISSIONS = "permissions"
    }
}
