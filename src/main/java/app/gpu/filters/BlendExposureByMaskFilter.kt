/*
 * Blends the input image with a second bitmap using one of seven blend modes, then fades the
 * result toward opaque white wherever the mask is transparent. onInit looks up the alpha and
 * blendMode uniforms. onInitialized then resends the stored alpha and mode, and passes each bitmap
 * whose weak reference is still set to the superclass as inputs 1 and 2. The fragment shader picks
 * its branch from the mode's ordinal.
 */
package app.gpu.filters

import android.graphics.Bitmap
import android.opengl.GLES20
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import java.lang.ref.WeakReference

/**
 * Both bitmaps are held only weakly, so one that is reclaimed before onInitialized is never bound.
 */
class BlendExposureByMaskFilter(
    texture: WeakReference<Bitmap>,
    mask: WeakReference<Bitmap>
) : GPUImageMultiInputFilter(
    VERTEX_SHADER, FRAGMENT_SHADER,
    "texture", "mask"
) {

    /**
     * These stay 0 until onInit fills them from the program.
     */
    private var alphaLocation: Int = 0
    private var blendModeLocation: Int = 0

    private var texture: WeakReference<Bitmap> = texture

    private var mask: WeakReference<Bitmap> = mask

    /**
     * Each assignment, including the self-assignment in onInitialized, forwards the value to the
     * alpha uniform location.
     */
    var alpha: Float = 0.5f
        set(value) {
            field = value
            setFloat(alphaLocation, field)
        }

    /**
     * Kept so onInitialized can resend a mode chosen before the uniform locations were known.
     */
    private var blendMode: BlendMode = BlendMode.NORMAL

    override fun onInit() {
        // super.onInit() runs first because the lookups below read the program it prepares.
        super.onInit()
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
        blendModeLocation = GLES20.glGetUniformLocation(program, "blendMode")
    }

    override fun onInitialized() {
        // The self-assignment re-runs the setter, so the stored alpha is written now that
        // alphaLocation is valid; setBlendMode does the same for the mode.
        alpha = alpha
        setBlendMode(blendMode)
        // A bitmap is bound only while its weak reference still holds one; a cleared reference
        // leaves that input unset.
        texture.let { textureRef ->
            textureRef.get()?.let {
                texture = textureRef
                if (isInitialized) {
                    // Index 1 carries the blend bitmap and index 2 below carries the mask.
                    setInputBitmap(1, texture)
                }
            }
        }
        mask.let { maskRef ->
            maskRef.get()?.let {
                mask = maskRef
                if (isInitialized) {
                    setInputBitmap(2, mask)
                }
            }
        }
    }

    /**
     * The shader compares the ordinal against 0 through 6, so the order of BlendMode's constants
     * decides the branch; for example, ordinal 4 selects Multiply.
     */
    fun setBlendMode(mode: BlendMode) {
        blendMode = mode
        setInteger(blendModeLocation, blendMode.ordinal)
    }

    companion object {
        /**
         * Passes both coordinate sets through unchanged; only the blend bitmap is sampled with the
         * second set.
         */
        private const val VERTEX_SHADER = "" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "attribute vec4 inputTextureCoordinate2;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinate2;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                "}"
        /**
         * The input is the blend base and the bitmap is the blend layer. Normal and the
         * per-channel modes keep the larger of the two alphas, while Add clamps all four
         * components. Overlay with base 0.25 and blend 0.5 gives 2*0.25*0.5 = 0.25, and with base
         * 0.75 gives 1-2*0.25*0.5 = 0.75. The mask is read at the input's coordinates, and its
         * alpha mixes from white: a mask alpha of 0.5 and a blended channel of 0.2 give 0.6.
         */
        private const val FRAGMENT_SHADER = "" +
                "precision highp float;\n" +
                "\n" +
                "\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "varying highp vec2 textureCoordinate2;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "uniform sampler2D texture;\n" +
                "uniform sampler2D mask;\n" +
                "\n" +
                "uniform float alpha;\n" +
                "uniform int blendMode;\n" +
                "\n" +
                "float blendAdd(float base, float blend) {\n" +
                "  return min(base+blend,1.0);\n" +
                "}\n" +
                "\n" +
                "float blendLighten(float base, float blend) {\n" +
                "  return max(blend,base);\n" +
                "}\n" +
                "float blendDarken(float base, float blend) {\n" +
                "  return min(blend,base);\n" +
                "}\n" +
                "\n" +
                "float blendOverlay(float base, float blend) {\n" +
                "  return base<0.5?(2.0*base*blend):(1.0-2.0*(1.0-base)*(1.0-blend));\n" +
                "}\n" +
                "\n" +
                "float blendScreen(float base, float blend) {\n" +
                "  return 1.0-((1.0-base)*(1.0-blend));\n" +
                "}\n" +
                "\n" +
                "vec4 applyBlendMode(int mode, vec4 base, vec4 blend){\n" +
                "  // Normal\n" +
                "  if( mode == 0 ){\n" +
                "    return vec4(blend.rgb, max(base.a, blend.a));\n" +
                "  }else\n" +
                "  // Add\n" +
                "  if( mode == 1 ){\n" +
                "    return min(base+blend,vec4(1.0));\n" +
                "  }else\n" +
                "  // Lighten\n" +
                "  if( mode == 2 ){\n" +
                "    return vec4(blendLighten(base.r,blend.r),blendLighten(base.g,blend.g),blendLighten(base.b,blend.b),max(base.a, blend.a));\n" +
                "  }else\n" +
                "  // Darken\n" +
                "  if( mode == 3 ){\n" +
                "    return vec4(blendDarken(base.r,blend.r),blendDarken(base.g,blend.g),blendDarken(base.b,blend.b),max(base.a, blend.a));\n" +
                "  }else\n" +
                "  // Multiply\n" +
                "  if( mode == 4 ){\n" +
                "    return vec4(base.rgb*blend.rgb, max(base.a, blend.a));\n" +
                "  }else\n" +
                "  // Overlay\n" +
                "  if( mode == 5 ){\n" +
                "    return vec4(blendOverlay(base.r,blend.r),blendOverlay(base.g,blend.g),blendOverlay(base.b,blend.b),max(base.a, blend.a));\n" +
                "  }else\n" +
                "  // Screen\n" +
                "  if( mode == 6 ){\n" +
                "    return vec4(blendScreen(base.r,blend.r),blendScreen(base.g,blend.g),blendScreen(base.b,blend.b),max(base.a, blend.a));\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "  lowp vec4 textureColor = texture2D(texture, textureCoordinate2);\n" +
                "  lowp vec4 maskColor = texture2D(mask, textureCoordinate);\n" +
                "\n" +
                "  gl_FragColor = mix(vec4(1.0), applyBlendMode(blendMode, color.rgba, textureColor.rgba), maskColor.a);\n" +
                "}"
    }
}
