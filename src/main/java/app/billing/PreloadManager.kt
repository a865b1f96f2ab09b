/*
 * Preloads the landmarks model in the background and measures the GPU's largest texture size.
 * preloadAll runs in a coroutine launched from this class's own scope, and the loader finishes
 * before the model session starts. prepareGLMaxTextureSize builds a throwaway offscreen EGL setup
 * and reads GL_MAX_TEXTURE_SIZE while that context is current. It then tears everything down and
 * stores the result in Sentinels.unsetValue.
 */
package app.billing

import android.content.Context
import android.opengl.GLES10
import app.billing.commands.Sentinels
import app.core.services.FeatureMarker as DispatchersProvider
import app.landmarks.LandmarksModel
import app.landmarks.LandmarksModelLoader
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PreloadManager(
  private val context: Context,
  private val dispatchersProvider: DispatchersProvider,
  private val landmarksModelLoader: LandmarksModelLoader,
  private val landmarksModel: LandmarksModel
) : CoroutineScope {

  /**
   * Each read joins the provider's default context with a new Job, so coroutines launched here do
   * not share one parent Job.
   */
  override val coroutineContext: CoroutineContext
    get() = dispatchersProvider.defaultContext + Job()

  fun preloadAll() = launch {
    // Both calls run in order in one coroutine, so loading completes before the session starts.
    landmarksModelLoader.load()
    landmarksModel.startSession()
  }

  fun prepareGLMaxTextureSize() {
    val egl = EGLContext.getEGL() as EGL10
    val display =
      egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
    val version = IntArray(2)
    egl.eglInitialize(display, version)
    val EGLConfigAttributes =
      intArrayOf(
        EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
        EGL10.EGL_LEVEL, 0, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE
    )
    val configsNum = intArrayOf(0)
    val eglConfig = arrayOfNulls<EGLConfig>(1)
    egl.eglChooseConfig(
        display,
        EGLConfigAttributes, eglConfig, 1, configsNum
    )
    // No matching config: the measured value is not stored
    val isCreate = configsNum[0] == 0
    // With no config only the display has been initialized, so terminating it is the only cleanup
    // needed.
    if (isCreate) {
      egl.eglTerminate(display)
      return
    }
    val config = eglConfig[0]!!
    val eglPbufferSurface = egl.eglCreatePbufferSurface(
      display,
      config,
      intArrayOf(
        EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64,
        EGL10.EGL_NONE
      )
    )
    val eglContext = egl.eglCreateContext(
        display, config,
        EGL10.EGL_NO_CONTEXT,
        intArrayOf(
          // EGL_CONTEXT_CLIENT_VERSION
          12440, 1, EGL10.EGL_NONE
      )
    )
    // glGetIntegerv reads from the context that is current on the calling thread, so the 64x64
    // pbuffer context has to be bound first.
    egl.eglMakeCurrent(
        display, eglPbufferSurface,
        eglPbufferSurface, eglContext
    )
    val max = IntArray(1)
    GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, max, 0)
    // The context is unbound before the surface and context are destroyed.
    egl.eglMakeCurrent(
        display, EGL10.EGL_NO_SURFACE,
        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT
    )
    egl.eglDestroySurface(display, eglPbufferSurface)
    egl.eglDestroyContext(display, eglContext)
    egl.eglTerminate(display)
    if (!isCreate) {
      Sentinels.unsetValue = max[0]
    }
  }
}
