package app.support.loader

import android.content.Context
import android.util.Log

/** Loads the app's native libraries; one that is absent is logged and left unloaded. */
class NativeLoader {

    fun loadLibrary(context: Context, name: String) {
        try {
            System.loadLibrary(name)
        } catch (e: UnsatisfiedLinkError) {
            Log.w("NativeLoader", "$name not loaded", e)
        }
    }

    companion object {
        val instance = NativeLoader()
    }
}
