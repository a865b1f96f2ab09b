package app.core.util

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.permission.Permission
import app.core.permission.PermissionRequestFragment
import java.util.Locale

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int) = dp.dpToPx()

fun <T> T?.requireNotNull(): T = requireNotNull(this)

fun Context.getColorFromAttr(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** The fragment is added and its view still exists. */
fun Fragment.isAlive() = isAdded && !isDetached && view != null

fun Fragment.showProgress(title: String, message: String): ProgressDialog =
    ProgressDialog.show(requireContext(), title, message, true)

/** Calls [callback] with true when every permission is granted, asking the user for the missing ones. */
fun Fragment.withPermissions(vararg permissions: Permission, callback: (Boolean) -> Unit) {
    val missing = permissions.map { it.value }
        .filter { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) return callback(true)
    val request = PermissionRequestFragment()
    request.arguments = bundleOf(PermissionRequestFragment.PERMISSIONS to missing.toTypedArray())
    request.callback = callback
    childFragmentManager.beginTransaction().add(request, null).commitAllowingStateLoss()
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The value at [progress] percent of the range. */
fun ClosedFloatingPointRange<Float>.fromProgress(progress: Int) = start + (endInclusive - start) * progress / 100f

/** A tool name as the analytics events carry it. */
fun String.toAnalyticsName() = lowercase(Locale.US)
