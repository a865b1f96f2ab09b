/*
 * Adjusts the colors of each pixel on the GPU with one shader pass that applies, in order,
 * vibrance, saturation, hue rotation, tint and warmth to the sampled texture color. Values can be
 * set at any time: each setter stores the raw value and, once the filter is initialized, converts
 * it to shader units and uploads it as a uniform. onInit must run before any upload, because it
 * looks up the uniform locations in the linked program. onInitialized then replays all five stored
 * values, so values set earlier still reach the shader.
 */
package app.gpu.filters

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlin.math.PI

/**
 * Constructor arguments are raw user values, not shader units. The default temperature of 5000
 * converts to a shader weight of 0, so every default leaves the color unchanged.
 */
class ColorAdjustFilter(vibrance: Float = 0.0f, saturation: Float = 0.0f, hue: Float = 0.0f, temp: Float = 5000.0f, tint: Float = 0.0f)
    : GPUImageFilter(vertex, fragment) {

    companion object {
        /**
         * Passes the vertex position through unchanged and hands the 2D texture coordinate to the
         * fragment shader.
         */
        private val vertex = """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
             
            varying vec2 textureCoordinate;
             
            void main()
            {
                gl_Position = position;
                textureCoordinate = inputTextureCoordinate.xy;
            }
        """.trimIndent()

        /**
         * The fragment shader reads the pixel, then applies vibrance, saturation, hue and
         * temperature/tint in that order. Finally it mixes the result back toward the original
         * color by the pixel's alpha, so fully transparent pixels keep their original RGB. The
         * alpha itself always passes through unchanged.
         */
        private val fragment = """
            precision highp float;

            varying highp vec2 textureCoordinate;

            uniform sampler2D inputImageTexture;
            uniform float saturation;
            uniform float vibrance;
            uniform float temp;
            uniform float tint;
            uniform float hueAdjust;

            const highp vec4 kRGBToYPrime = vec4 (0.299, 0.587, 0.114, 0.0);
            const highp vec4 kRGBToI = vec4 (0.595716, -0.274453, -0.321263, 0.0);
            const highp vec4 kRGBToQ = vec4 (0.211456, -0.522591, 0.31135, 0.0);

            const highp vec4 kYIQToR = vec4 (1.0, 0.9563, 0.6210, 0.0);
            const highp vec4 kYIQToG = vec4 (1.0, -0.2721, -0.6474, 0.0);
            const highp vec4 kYIQToB = vec4 (1.0, -1.1070, 1.7046, 0.0);

            const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);

            vec3 temperature(vec3 color, float temp, float tint) {
                vec4 c = vec4(color, 1.0);    // Convert to YIQ
                highp vec4 yiq = vec4 (dot (c, kRGBToYPrime), dot (c, kRGBToI), dot (c, kRGBToQ), 0.0);
                // Adjust tint
                yiq.b = clamp(yiq.b + tint*0.5226*0.1, -0.5226, 0.5226);
                // Back to RGB
                c.r = dot (yiq, kYIQToR);
                c.g = dot (yiq, kYIQToG);
                c.b = dot (yiq, kYIQToB);
                // Adjust temperature
                highp vec3 processed = vec3(
                    (c.r < 0.5 ? (2.0 * c.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - c.r) * (1.0 - warmFilter.r))),
                    (c.g < 0.5 ? (2.0 * c.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - c.g) * (1.0 - warmFilter.g))), 
                    (c.b < 0.5 ? (2.0 * c.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - c.b) * (1.0 - warmFilter.b))));

                return mix(c.rgb, processed, temp);
            }

            vec3 hueShift(in vec3 color, in float shift)
            {
                vec4 c = vec4(color, 1.0);
                // Convert to YIQ
                highp float YPrime = dot (c, kRGBToYPrime);
                highp float I = dot (c, kRGBToI);
                highp float Q = dot (c, kRGBToQ);

                // Calculate the hue and chroma
                highp float hue = atan (Q, I);
                highp float chroma = sqrt (I * I + Q * Q);

                // Make the user's adjustments
                hue += (-shift);

                // Convert back to YIQ
                Q = chroma * sin (hue);
                I = chroma * cos (hue);

                // Convert back to RGB
                highp vec4 yIQ = vec4 (YPrime, I, Q, 0.0);
                c.r = dot (yIQ, kYIQToR);
                c.g = dot (yIQ, kYIQToG);
                c.b = dot (yIQ, kYIQToB);
                return c.rgb;
            }
            void main() {
                vec4 col = texture2D(inputImageTexture, textureCoordinate.xy);

                vec3 color = col.rgb;

                float luminance = color.r*0.299 + color.g*0.587 + color.b*0.114;
                float mn = min(min(color.r, color.g), color.b);
                float mx = max(max(color.r, color.g), color.b);
                float sat = (1.0-(mx - mn)) * (1.0-mx) * luminance * 5.0;
                vec3 lightness = vec3((mn + mx)/2.0);

                // vibrance
                color = mix(color, mix(color, lightness, -vibrance), sat);

                // negative vibrance
                color = mix(color, lightness, (1.0-lightness)*(1.0-vibrance)/2.0*abs(vibrance));

                // saturation
                color = mix(color, vec3(luminance), -saturation);
                // hue
                color = hueShift(color, hueAdjust);

                // temperature
                color = temperature(color, temp, tint);

              gl_FragColor = vec4(mix(col.rgb, color, col.a), col.a);

            }
        """.trimIndent()
    }

    /**
     * Uniform handles stay 0 until onInit fills them. GL returns -1 for any uniform name the
     * linked program does not contain.
     */
    private var vibranceLocation = 0
    private var saturationLocation = 0
    private var hueLocation = 0
    private var tempLocation = 0
    private var tintLocation = 0

    /**
     * Raw values are kept so onInitialized can convert and upload them again after the program is
     * built.
     */
    private var vibrance = vibrance
    private var saturation = saturation
    private var hue = hue
    private var temp = temp
    private var tint = tint

    fun setHue(hue: Float) {
        this.hue = hue
        // degrees to radians
        val radians = (this.hue % 360) * PI.toFloat() / 180
        if (isInitialized) setFloat(hueLocation, radians)
    }

    fun setSaturation(saturation: Float) {
        this.saturation = saturation
        if (isInitialized) setFloat(saturationLocation, this.saturation)
    }

    fun setTemperature(temp: Float) {
        this.temp = temp
        if (isInitialized) {
            // 5000 is neutral; values below and above it are scaled differently
            val v = ((this.temp - 5000.0) * if (this.temp < 5000) 0.0004 else 0.00006).toFloat()
            setFloat(tempLocation, v)
        }
    }

    fun setTint(tint: Float) {
        this.tint = tint
        if (isInitialized) {
            // Example: 50 gives 0.5, and the shader then adds 0.5 × 0.5226 × 0.1 ≈ 0.026 to the Q
            // channel, clamped to ±0.5226.
            val v = (this.tint / 100.0).toFloat()
            setFloat(tintLocation, v)
        }
    }

    fun setVibrance(vibrance: Float) {
        this.vibrance = vibrance
        if (isInitialized) setFloat(vibranceLocation, vibrance)
    }

    override fun onInit() {
        // super.onInit compiles and links the program. The location lookups below depend on the
        // program it creates, so they must come after it.
        super.onInit()
        vibranceLocation = GLES20.glGetUniformLocation(program, "vibrance")
        saturationLocation = GLES20.glGetUniformLocation(program, "saturation")
        hueLocation = GLES20.glGetUniformLocation(program, "hueAdjust")
        tempLocation = GLES20.glGetUniformLocation(program, "temp")
        tintLocation = GLES20.glGetUniformLocation(program, "tint")
    }

    override fun onInitialized() {
        // Pushes each stored value through its setter, which converts it and uploads it now that
        // isInitialized is true.
        setVibrance(vibrance)
        setSaturation(saturation)
        setHue(hue)
        setTemperature(temp)
        setTint(tint)
    }
}
