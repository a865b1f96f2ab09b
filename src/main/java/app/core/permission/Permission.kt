package app.core.permission

import android.Manifest

/** Runtime permissions the screens ask for. */
enum class Permission(val value: String) {
    CAMERA(Manifest.permission.CAMERA),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
