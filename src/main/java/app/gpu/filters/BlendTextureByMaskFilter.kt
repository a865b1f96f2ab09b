/*
 * Blends a texture bitmap onto the filter's input image using one of seven shader blend modes. It
 * then mixes the result back over the input by the texture's alpha, a global alpha and a mask's
 * alpha. Texture and mask are weakly held bitmaps passed to the multi-input base as extra textures
 * once initialized. Alpha and blend mode are uniforms: onInit finds their locations, and the
 * setters or onInitialized write their values. Because the setters write to the stored locations,
 * they rely on onInit having run.
 */
package app.gpu.filters

import android.graphics.Bitmap
import android.opengl.GLES20
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import java.lang.ref.WeakReference

class BlendTextureByMaskFilter(private var texture: WeakReference<Bitmap>, private var mask: WeakReference<Bitmap>) : GPUImageMultiInputFilter(
		BlendFilterVertexShader, BlendFragmentShader, "texture", "mask") {

	/** uniform alpha */
	private var alphaLocation = 0
	/**
	 * A default of 0.5 applies the blended texture at half strength.
	 */
	private var alpha = 0.5f

	/** uniform blend mode */
	private var blendModeLocation = 0
	/**
	 * Sent to the shader as its ordinal on each initialization.
	 */
	private var blendMode: BlendMode = BlendMode.NORMAL

	override fun onInit() {
		super.onInit()
		alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
		// Both lookups need the linked program, so they follow super.onInit().
		blendModeLocation = GLES20.glGetUniformLocation(program, "blendMode")
	}

	override fun onInitialized() {
		alpha = alpha
		setFloat(alphaLocation, alpha)
		// Re-sends the stored mode, so a mode chosen before initialization reaches the shader.
		setBlendMode(blendMode)
		texture.get()?.also {
			texture = texture
			if (isInitialized)
				setInputBitmap(1, texture)
		}
		// The mask is bound only if its bitmap has not been collected. Otherwise slot 2 stays
		// unset.
		mask.get()?.also {
			mask = mask
			if (isInitialized)
				setInputBitmap(2, mask)
		}
	}

	/**
	 * Scales the final mix weight. At 0 the input passes through unchanged; at 1 only the texture
	 * and mask alphas limit the blend.
	 */
	fun setAlpha(alpha: Float) {
		this.alpha = alpha
		setFloat(alphaLocation, this.alpha)
	}

	/**
	 * The shader picks a branch by this ordinal, so the enum order must match the shader's
	 * numbering: 0 Normal, 1 Add, 2 Lighten, 3 Darken, 4 Multiply, 5 Overlay, 6 Screen.
	 */
	fun setBlendMode(blendMode: BlendMode) {
		this.blendMode = blendMode
		setInteger(blendModeLocation, this.blendMode.ordinal)
	}

	companion object {
		/**
		 * For each pixel, applyBlendMode combines the input (base) and the texture (blend), and
		 * mix weights that result by textureColor.a * alpha * maskColor.a. For example, Normal
		 * with alpha 0.5 and an opaque texture and mask gives half input and half texture. Overlay
		 * with base 0.25 and blend 0.6 gives 2*0.25*0.6 = 0.3. The mask is sampled at the input's
		 * coordinate, and the texture at the second coordinate.
		 */
		const val BlendFragmentShader =
			"" +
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
					"    return blend;\n" +
					"  }else\n" +
					"  // Add\n" +
					"  if( mode == 1 ){\n" +
					"    return min(base+blend,vec4(1.0));\n" +
					"  }else\n" +
					"  // Lighten\n" +
					"  if( mode == 2 ){\n" +
					"    return vec4(blendLighten(base.r,blend.r),blendLighten(base.g,blend.g),blendLighten(base.b,blend.b),blend.a);\n" +
					"  }else\n" +
					"  // Darken\n" +
					"  if( mode == 3 ){\n" +
					"    return vec4(blendDarken(base.r,blend.r),blendDarken(base.g,blend.g),blendDarken(base.b,blend.b),blend.a);\n" +
					"  }else\n" +
					"  // Multiply\n" +
					"  if( mode == 4 ){\n" +
					"    return vec4(base.rgb*blend.rgb, blend.a);\n" +
					"  }else\n" +
					"  // Overlay\n" +
					"  if( mode == 5 ){\n" +
					"    return vec4(blendOverlay(base.r,blend.r),blendOverlay(base.g,blend.g),blendOverlay(base.b,blend.b),blend.a);\n" +
					"  }else\n" +
					"  // Screen\n" +
					"  if( mode == 6 ){\n" +
					"    return vec4(blendScreen(base.r,blend.r),blendScreen(base.g,blend.g),blendScreen(base.b,blend.b),blend.a);\n" +
					"  }\n" +
					"}\n" +
					"\n" +
					"void main()\n" +
					"{\n" +
					"  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
					"  lowp vec4 textureColor = texture2D(texture, textureCoordinate2);\n" +
					"  lowp vec4 maskColor = texture2D(mask, textureCoordinate);\n" +
					"\n" +
					"  gl_FragColor = mix(color.rgba, applyBlendMode(blendMode, color.rgba, textureColor.rgba), textureColor.a * alpha * maskColor.a);\n" +
					"}"

		/**
		 * Copies both attribute coordinates into varyings unchanged for the fragment shader.
		 */
		const val BlendFilterVertexShader = "" +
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
	}
}
