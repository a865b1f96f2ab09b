/*
 * Composites the filter's input image over a second bitmap, weighted by a mask bitmap's alpha.
 * Both bitmaps are held through weak references and are handed to the multi-input base as extra
 * textures once the program is ready. A single alpha uniform then scales the mask weight in the
 * fragment shader.
 */
package app.gpu.filters

import android.graphics.Bitmap
import android.opengl.GLES20
import java.lang.ref.WeakReference

class BlendSourceByMaskFilter(private var source: WeakReference<Bitmap>, private var mask: WeakReference<Bitmap>) : GPUImageMultiInputFilter(
	BlendSourceFilterVertexShader, BlendSourceFragmentShader, "source1", "mask1") {

	/** uniform alpha */
	private var alphaLocation = 0
	/**
	 * Fixed at 1.0 because the class has no setter, so the mask alone decides the weight. It is
	 * written to the uniform on each initialization.
	 */
	private var alpha = 1.0f

	override fun onInit() {
		super.onInit()
		// The lookup needs a linked program, so it must come after super.onInit().
		alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
	}

	override fun onInitialized() {
		alpha = alpha
		setFloat(alphaLocation, alpha)

		// A bitmap is bound only while its weak reference still holds one. A collected bitmap
		// leaves that input slot unset.
		source.get()?.also {
			source = source
			if (isInitialized)
				setInputBitmap(1, source)
		}

		mask.get()?.also {
			mask = mask
			if (isInitialized)
				setInputBitmap(2, mask)
		}
	}

	companion object {
		/**
		 * The weight is color.a * alpha * maskColor.a, and mix returns source at 0 and input at 1.
		 * With an opaque input, a mask alpha of 0.25 gives 75% source and 25% input. Source and
		 * mask are both read at the second coordinate.
		 */
		const val BlendSourceFragmentShader = "" +
				"precision highp float;\n" +
				"\n" +
				"\n" +
				"varying highp vec2 textureCoordinate;\n" +
				"varying highp vec2 textureCoordinate2;\n" +
				"\n" +
				"uniform sampler2D inputImageTexture;\n" +
				"\n" +
				"uniform sampler2D source1;\n" +
				"uniform sampler2D mask1;\n" +
				"\n" +
				"uniform float alpha;\n" +
				"\n" +
				"void main()\n" +
				"{\n" +
				"  vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"  vec4 sourceColor = texture2D(source1, textureCoordinate2);\n" +
				"  vec4 maskColor = texture2D(mask1, textureCoordinate2);\n" +
				"\n" +
				"  gl_FragColor = mix(sourceColor.rgba, color.rgba, color.a * alpha * maskColor.a);\n" +
				"}"

		/**
		 * Passes both texture coordinates through unchanged, so the extra inputs can map
		 * differently from the main image.
		 */
		const val BlendSourceFilterVertexShader = "" +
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
