/*
 * Draws a bitmap over the input image, placed by position, scale and rotation, and blends it in
 * one of seven shader modes, weighted by a global alpha and by a mask bitmap's alpha. The setters
 * store values in fields and upload them as uniforms only once the filter is initialized;
 * onInitialized replays every stored value, and onOutputSizeChanged rebuilds the aspect-dependent
 * orthographic matrix and the transform. setTransform turns the placement into a matrix that the
 * vertex shader applies to the second texture coordinate, so the overlay moves by sampling
 * elsewhere rather than by moving geometry. The mask is sampled at the untransformed coordinate
 * and stays fixed to the output.
 */
package app.gpu.filters

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.Matrix
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import java.lang.ref.WeakReference
import kotlin.math.cos
import kotlin.math.sin

/**
 * Constructor values are kept in fields and pushed to the GPU in onInitialized; the mask is held
 * only weakly, the texture strongly.
 */
class TextureBlendWithMaskFilter(
    private var texture: Bitmap? = null,
    private var mask: WeakReference<Bitmap?> = WeakReference(null),
    private var xPosition: Float = 0f,
    private var yPosition: Float = 0f,
    private var scale: Float = 1f,
    private var rotate: Float = 0f,
    private var blendMode: BlendMode = BlendMode.NORMAL,
    private var alpha: Float = 1f
) : GPUImageMultiInputFilter(vertexShader, fragmentShader, "texture", "mask") {

    companion object {
        /**
         * Overlay samples outside the 0..1 range come back as transparent black, so nothing
         * repeats past the placed bitmap's edges. The final colour mixes input and blended result
         * by overlay alpha × alpha × mask alpha; e.g. 1 × 0.5 × 0.5 gives a quarter of the blend.
         * Modes 0 to 6 are Normal, Add, Lighten, Darken, Multiply, Overlay and Screen, and a fully
         * transparent input pixel always takes the Normal branch.
         */
        private const val fragmentShader = "precision highp float;\n\n\nvarying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\n\nuniform sampler2D texture;\nuniform sampler2D mask;\n\nuniform float alpha;\nuniform int blendMode;\n\nfloat blendAdd(float base, float blend) {\n  return min(base+blend,1.0);\n}\n\nfloat blendLighten(float base, float blend) {\n  return max(blend,base);\n}\nfloat blendDarken(float base, float blend) {\n  return min(blend,base);\n}\n\nfloat blendOverlay(float base, float blend) {\n  return base<0.5?(2.0*base*blend):(1.0-2.0*(1.0-base)*(1.0-blend));\n}\n\nfloat blendScreen(float base, float blend) {\n  return 1.0-((1.0-base)*(1.0-blend));\n}\n\nvec4 applyBlendMode(int mode, vec4 base, vec4 blend){\n  // Normal\n  if( mode == 0 || base.a == 0.0){\n    return vec4(blend.rgb, max(base.a, blend.a));\n  }else\n  // Add\n  if( mode == 1 ){\n    return min(base+blend,vec4(1.0));\n  }else\n  // Lighten\n  if( mode == 2 ){\n    return vec4(blendLighten(base.r,blend.r),blendLighten(base.g,blend.g),blendLighten(base.b,blend.b),max(base.a, blend.a));\n  }else\n  // Darken\n  if( mode == 3 ){\n    return vec4(blendDarken(base.r,blend.r),blendDarken(base.g,blend.g),blendDarken(base.b,blend.b),max(base.a, blend.a));\n  }else\n  // Multiply\n  if( mode == 4 ){\n    return vec4(base.rgb*blend.rgb, max(base.a, blend.a));\n  }else\n  // Overlay\n  if( mode == 5 ){\n    return vec4(blendOverlay(base.r,blend.r),blendOverlay(base.g,blend.g),blendOverlay(base.b,blend.b),max(base.a, blend.a));\n  }else\n  // Screen\n  if( mode == 6 ){\n    return vec4(blendScreen(base.r,blend.r),blendScreen(base.g,blend.g),blendScreen(base.b,blend.b),max(base.a, blend.a));\n  }\n}\n\nvoid main()\n{\n  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n  lowp vec4 textureColor = (textureCoordinate2.x < 0.0 || textureCoordinate2.y < 0.0 || textureCoordinate2.x > 1.0 || textureCoordinate2.y > 1.0)        ? vec4(0.0)        : texture2D(texture, textureCoordinate2.xy);\n  lowp vec4 maskColor = texture2D(mask, textureCoordinate);\n  \n  gl_FragColor = mix(color.rgba, applyBlendMode(blendMode, color.rgba, textureColor.rgba), textureColor.a * alpha * maskColor.a);\n}"
        /**
         * Only the second coordinate is transformed: the orthographic matrix is applied first,
         * then transformMatrix, and the result decides where the overlay is sampled.
         */
        private const val vertexShader = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n\nuniform mat4 transformMatrix;\nuniform mat4 orthographicMatrix;\n\nvoid main()\n{\n  gl_Position = position;\n  textureCoordinate = inputTextureCoordinate.xy;\n\n  vec4 tc = vec4(inputTextureCoordinate2.xy, 1.0, 1.0);\n  vec4 transformedPosition = transformMatrix * orthographicMatrix * tc ;\n  textureCoordinate2 = transformedPosition.xy;\n}"
    }
    /**
     * Uniform locations, valid only after onInit has run against the compiled program.
     */
    private var alphaLocation: Int = 0
    private var orthographicMatrixUniform: Int = 0
    private var transformMatrixUniform: Int = 0
    private var blendModeLocation: Int = 0

    /**
     * Starts as identity in x and y (z flipped); onOutputSizeChanged widens the y range to
     * ±height/width, e.g. a 1000×2000 output gives a y scale of 0.5.
     */
    private val orthographicMatrix = FloatArray(16).apply {
        Matrix.orthoM(this, 0, -1f, 1f, -1f, 1f, -1f, 1f)
    }
    /**
     * The first component is always 1; the second is output height over width and divides the y
     * translation in setTransform.
     */
    private var aspectRatioViewport: Pair<Float, Float> = Pair(1f, 1f)

    override fun onInit() {
        super.onInit()
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
        orthographicMatrixUniform = GLES20.glGetUniformLocation(program, "orthographicMatrix")
        transformMatrixUniform = GLES20.glGetUniformLocation(program, "transformMatrix")
        blendModeLocation = GLES20.glGetUniformLocation(program, "blendMode")
    }

    /**
     * Replays every stored value through its setter, each of which only uploads when isInitialized
     * holds. If the weakly held mask has been collected, get() yields null and setMask ignores it.
     */
    override fun onInitialized() {
        aspectRatioViewport = Pair(1f, outputHeight.toFloat() / outputWidth)
        setAlpha(alpha)
        setBlendMode(blendMode)
        setTexture(texture, false)
        setMask(mask.get())
        setUniformMatrix4f(orthographicMatrixUniform, orthographicMatrix)
        setTransform(xPosition, yPosition, scale, rotate)
    }

    /**
     * The orthographic range, the aspect pair and the transform all depend on the output size, so
     * all three are rebuilt here, aspect before transform because setTransform reads
     * aspectRatioViewport.
     */
    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        Matrix.orthoM(
            orthographicMatrix,
            0,
            -1f,
            1f,
            -1 * height.toFloat() / width.toFloat(),
            1f * height.toFloat() / width.toFloat(),
            -1f,
            1f
        )
        setUniformMatrix4f(orthographicMatrixUniform, orthographicMatrix)
        aspectRatioViewport = Pair(1f, height.toFloat() / width.toFloat())
        setTransform(xPosition, yPosition, scale, rotate)
    }

    /**
     * Stores the texture position, scale and rotation (in degrees) and, once initialized,
     * uploads the resulting transform matrix.
     */
    fun setTransform(x: Float, y: Float, scale: Float, rotate: Float) {
        this.xPosition = x
        this.yPosition = y
        this.scale = scale
        this.rotate = rotate

        // A missing texture counts as 0×0.
        val sourceWidth = texture?.width?.toFloat() ?: 0f
        val sourceHeight = texture?.height?.toFloat() ?: 0f

        // The angle is negated for rotating the corner offset, while rotateMatrix below uses the
        // original degrees.
        val rotateRad = -rotate / 180f * Math.PI

        val cosRad = cos(rotateRad).toFloat()
        val sinRad = sin(rotateRad).toFloat()

        // dX, dY is the centre of the scaled texture and deltaX, deltaY the offset from that
        // centre back to its top-left corner; e.g. a 200×100 texture at scale 2 with x=10, y=20
        // gives centre (210, 120) and offset (-200, -100).
        val dX = (sourceWidth * scale / 2f + x)
        val dY = (sourceHeight * scale / 2f + y)
        val deltaX = x - dX
        val deltaY = y - dY
        val matrixScaleX = 1f / scale
        val matrixScaleY = 1f / scale

        // Translates by the negated top-left corner after rotating it about the centre, in
        // output-size units. At zero rotation this reduces to -x/outputWidth and
        // -y/outputHeight/(height/width); for a 1000×2000 output with x=10, y=20 that is -0.01 and
        // -0.02.
        val translateMatrix = FloatArray(16).apply{
            Matrix.setIdentityM(this, 0)
            Matrix.translateM(this,
                0,
                -(deltaX * cosRad - deltaY * sinRad + dX - x + x) / outputWidth.toFloat() / aspectRatioViewport.first,
                -(deltaY * cosRad + deltaX * sinRad + dY - y + y) / outputHeight.toFloat() / aspectRatioViewport.second,
                0f
            )
        }

        val rotateMatrix = FloatArray(16).apply{
            Matrix.setIdentityM(this, 0)
            Matrix.setRotateM(this, 0, rotate, 0f, 0f, 1f)
        }

        // Scales x by width/height and y by height/width, e.g. 0.5 and 2 for a 1000×2000 output.
        val orthographicMatrixCorrection = FloatArray(16).apply{
            Matrix.setIdentityM(this, 0)
            Matrix.scaleM(
                this,
                0,
                outputWidth.toFloat() / outputHeight.toFloat(),
                outputHeight.toFloat() / outputWidth.toFloat(),
                1f
            )
        }

        // The first scale reduces to outputHeight/sourceWidth in x and outputHeight/sourceHeight
        // in y; the second divides both by scale. For a 2000-high output, a 200×100 texture and
        // scale 2 this gives 5 and 10.
        val textureToOutputMapping = FloatArray(16).apply{
            Matrix.setIdentityM(this, 0)
            Matrix.scaleM(this,
                0,
                outputHeight.toFloat() / sourceHeight * (1f / (sourceWidth / sourceHeight)),
                1f / (sourceHeight / outputHeight.toFloat()),
                1f
            )
            Matrix.scaleM(this,
                0,
                matrixScaleX,
                matrixScaleY,
                1f
            )
        }

        // The product is mapping × rotation × correction × translation, so on a coordinate the
        // translation acts first. The intermediate buffer keeps each multiplyMM result apart from
        // its inputs, which Android's Matrix.multiplyMM requires.
        val intermediateMatrix = FloatArray(16)
        val matrix = FloatArray(16).apply{
            Matrix.setIdentityM(this, 0)
            Matrix.multiplyMM(this, 0, textureToOutputMapping, 0, rotateMatrix, 0)
            Matrix.multiplyMM(intermediateMatrix, 0, this, 0, orthographicMatrixCorrection, 0)
            Matrix.multiplyMM(this, 0, intermediateMatrix, 0, translateMatrix, 0)
        }

        // Before initialization the matrix is not uploaded; onInitialized recomputes it from the
        // stored fields.
        if (isInitialized){
            setUniformMatrix4f(transformMatrixUniform, matrix)
        }
    }

    /**
     * Scales the blend weight: 0 leaves the input untouched, 1 applies the full masked blend.
     */
    fun setAlpha(alpha: Float){
        this.alpha = alpha
        if (isInitialized){
            setFloat(alphaLocation, this.alpha)
        }
    }

    /**
     * A null mask is ignored and the previous one kept. Only a weak reference is stored, so the
     * caller must keep the bitmap alive; index 2 is the slot used for the mask.
     */
    fun setMask(newMask: Bitmap?){
        if (newMask != null){
            this.mask = WeakReference(newMask)
            if (isInitialized){
                setInputBitmap(2, WeakReference(newMask))
            }
        }
    }

    /**
     * A null texture is ignored. The bitmap is held strongly because setTransform reads its size;
     * recycleOld is forwarded to setInputBitmap, index 1 being the slot used for the overlay.
     */
    fun setTexture(newTexture: Bitmap?, recycleOld: Boolean = false){
        if (newTexture != null){
            this.texture = newTexture
            if (isInitialized){
                setInputBitmap(1, WeakReference(texture), recycleOld)
            }
        }
    }

    /**
     * Sends the enum's ordinal, so BlendMode's declaration order must match the shader's 0 to 6
     * numbering.
     */
    fun setBlendMode(newBlendMode: BlendMode){
        this.blendMode = newBlendMode
        if (isInitialized){
            setInteger(blendModeLocation, blendMode.ordinal)
        }
    }

}
