/*
 * Renders the input image as if seen through shattered glass around a center point. The fragment
 * shader splits the image into angular sectors around center and tilts a surface normal per sector
 * by noise scaled by stretch. It then samples the input at the reflected coordinate. Each of the
 * three uniforms has a property whose setter pushes the value to the GPU only after
 * initialization. onInit finds the uniform locations, and onInitialized reassigns every property
 * so that values set earlier get uploaded.
 */
package app.gpu.filters

import android.graphics.PointF
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class BrokenGlassFilter : GPUImageFilter(BrokenGlassVertex, BrokenGlassFragment) {

	private var centerLocation: Int = 0
	/**
	 * The center of the effect in normalized coordinates. The
	 * default value is (0.5, 0.5).
	 */
	var center = PointF(0.5f, 0.5f)
		set(value) {
			field = value
			// Before initialization the point is only stored. onInitialized later runs this setter
			// again to upload it.
			if (isInitialized)
				setPoint(centerLocation, field)
		}

	/**
	 * Controls the number of angular shards, with 0.0 as the default.
	 */
	var angle = 0.0f
		set(value) {
			field = value
			if (isInitialized)
				setFloat(angleLocation, field)
		}
	private var angleLocation: Int = 0

	/**
	 * Strength of the per-shard normal offset, with 0.0 as the default.
	 */
	var stretch = 0.0f
		set(value) {
			field = value
			if (isInitialized)
				setFloat(stretchLocation, field)
		}
	private var stretchLocation: Int = 0

	/**
	 * The locations depend on the program that super.onInit() builds, so the lookups must follow
	 * that call.
	 */
	override fun onInit() {
		super.onInit()

		centerLocation = GLES20.glGetUniformLocation(program, "center")
		angleLocation = GLES20.glGetUniformLocation(program, "angle")
		stretchLocation = GLES20.glGetUniformLocation(program, "stretch")
	}

	override fun onInitialized() {
		// Self-assignment runs the custom setters, which now see isInitialized and upload the
		// stored values.
		center = center

		angle = angle

		stretch = stretch
	}

	companion object {
		/**
		 * The sector count is floor(360/(angle+1)), so angle 0 gives 360 sectors and angle 9 gives
		 * 36. With stretch 0 the normal is (0,0,1), and reflecting (uv,-0.2) yields (uv,0.2), so
		 * each pixel samples its own coordinate and the image is unchanged. Alpha is always copied
		 * from the input pixel.
		 */
		const val BrokenGlassFragment =
				"precision highp float;float PI = 3.14159265359;varying vec2 textureCoordinate;uniform sampler2D inputImageTexture;uniform vec2 center;uniform float angle;uniform float stretch;const float cellJitter = 0.65;\nconst float angularSegs = 15.;\n\n\nfloat remap(float x) { return x * 0.5 + 0.5; }\n\nfloat atan01(vec2 p) {\n    return atan(p.y, p.x)/6.28318530718 + 0.5;\n}\n\nfloat rand(float n){return fract(sin(n) * 43758.5453123);}\nfloat noise(float p){\n    float fl = floor(p);\n    float fc = fract(p);\n    return mix(rand(fl), rand(fl + 1.0), fc);\n}\n\nvec3 image(vec2 fragCoord) {\n    vec2 uvCenter = center;\n    vec2 uv = fragCoord.xy - uvCenter;\n    float r = length(uv);\n    \n    vec2 cyl = vec2(max(0.5,pow(r, 0.1)),\n                    atan01(uv));\n    \n    float pi2 = 360.0;    vec2 freq = vec2(12., floor(pi2 / (angle + 1.0)));\n    \n    vec2 cpid = floor(cyl*freq);\n    cpid = mod(cpid, floor(pi2 / (angle + 1.0)));\n\n    uv += uvCenter;    vec3 W = vec3(uv, -0.2);\n    vec3 V = vec3(0.) - W;\n    vec3 normOffset = vec3(noise(cpid.y*7.), noise(cpid.y*13.), noise(27.*cpid.y)) * stretch;\n    vec3 N = normalize(vec3(0., 0., 1.) + 0.1*normOffset);\n    vec3 env = texture2D(inputImageTexture, reflect(-V, N).xy).rgb;\n    return env;\n}\nvoid main() {   gl_FragColor = vec4(image(textureCoordinate), texture2D(inputImageTexture, textureCoordinate).a);}"

		/**
		 * Passes the single texture coordinate through to the fragment shader.
		 */
		const val BrokenGlassVertex =
			"attribute vec4 position;\n" +
					"attribute vec4 inputTextureCoordinate;\n" +
					" \n" +
					"varying vec2 textureCoordinate;\n" +
					" \n" +
					"void main()\n" +
					"{\n" +
					"    gl_Position = position;\n" +
					"    textureCoordinate = inputTextureCoordinate.xy;\n" +
					"}"
	}
}
