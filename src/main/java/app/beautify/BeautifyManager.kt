/*
 * Builds per-face masks and edit parameters from facial landmarks on RenderScript, then reshapes
 * or recolors the photo inside those areas with BeautyScript kernels. Each build method resets the
 * working state, creates a fresh script, merges one blurred region mask per face into a full-size
 * mask set on the script, and leaves the source in inputAllocation, a copy in outputAllocation and
 * a mutable resultBitmap. Each build returns the list type that one apply method takes, and that
 * apply method must run after it. Apply methods run a kernel per face over a box clamped to the
 * bitmap and copy outputAllocation into resultBitmap.
 */
package app.beautify

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.Float2
import android.renderscript.RenderScript
import android.renderscript.Script
import android.renderscript.ScriptIntrinsicBlur
import android.renderscript.ScriptIntrinsicResize
import android.renderscript.Short4
import android.renderscript.Type
import app.common.base.BrowsCommand
import app.common.base.ContrastCommand
import app.common.base.EyesCommand
import app.common.base.EyesEdit
import app.common.base.FaceCommand
import app.common.base.FaceContourEdit
import app.common.base.FaceLandmarks2
import app.common.base.FaceRectEdit
import app.common.base.FaceRectSelection
import app.common.base.LipsCommand
import app.common.base.LocationPairEdit
import app.common.base.NoseCommand
import app.common.base.SingleLocationEdit
import app.landmarks.LandmarkOption
import app.landmarks.LandmarksProviderImpl
import com.norrebex.gradient.photo.api.landmarks.domain.Face
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import kotlin.math.acos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import ui.ids2.BeautyScript

/**
 * context is used only to create the RenderScript context. landmarksProvider must actually be a
 * LandmarksProviderImpl, because beautify and detectFaces cast it and throw ClassCastException
 * otherwise.
 */
class BeautifyManager(
    private val context: Context,
    private val landmarksProvider: LandmarkOption
) {

    /**
     * Created on the first read of rs. The rsScript initializer below reads rs, so in practice the
     * RenderScript context exists as soon as the manager is constructed.
     */
    private val rsLazy: Lazy<RenderScript> = lazy { RenderScript.create(context) }

    private val rs get() = rsLazy.value

    /**
     * Nullable because destroyWorkingState clears it. While it is null, every apply method skips
     * its work and returns resultBitmap unchanged. Each build method replaces it with a fresh
     * instance.
     */
    private var rsScript: BeautyScript? = BeautyScript(rs)

    /**
     * After a build, inputAllocation holds the untouched source image and outputAllocation starts
     * as a copy of it. Apply methods read the first face from inputAllocation and write into
     * outputAllocation. During a build, both are reused as scratch buffers for each region mask.
     */
    private var inputAllocation: Allocation? = null
    private var outputAllocation: Allocation? = null

    /**
     * Mutable copy of the bitmap given to the last build. Its width and height clamp every launch
     * box, and apply methods copy outputAllocation into it, so its size has to match the
     * allocations.
     */
    var resultBitmap: Bitmap? = null

    /**
     * Set only by buildEyesMasks(bitmap, landmarks) and buildBrowMasks, to the merged ALPHA_8 base
     * mask. The other builds leave it as it was.
     */
    var maskBitmap: Bitmap? = null

    /**
     * Holds the allocation made by setGuidedMask. release only clears this reference.
     */
    var guidedMaskAlloc: Allocation? = null

    private val faceLandmarks = mutableListOf<FaceLandmarks>()
    private val faceLandmarksOriginal = mutableListOf<FaceLandmarks>()

    /**
     * Runs forEachContrastBrows once per face, inside that face's rect, on the FaceRectEdit list
     * that buildBrowMasks returns. commands are matched by index, so commands needs at least as
     * many entries as points or commands[index] throws. Every face reads from inputAllocation, so
     * each face starts from the source image rather than from the faces before it. resultBitmap!!
     * throws if no build has run.
     */
    fun contrast(points: List<FaceRectEdit>, commands: List<ContrastCommand>): Bitmap? {
        rsScript?.let { script ->
            points.forEachIndexed { index, param ->
                val command = commands[index]
                // The factor is 1 + contrast/100: a contrast of 30 gives 1.3, 0 gives 1 and -100
                // gives 0.
                script.setContrast(1.0f + command.contrast / 100f)

                when (index) {
                    // The launch box is the face rect truncated to Int and clamped to the bitmap.
                    // A left of -12.7 becomes 0, and a right of 1100.4 on a 1080-wide bitmap
                    // becomes 1079. Script.LaunchOptions rejects an end that is not greater than
                    // its start, so a rect lying entirely outside the bitmap makes this call
                    // throw.
                    0 -> script.forEachContrastBrows(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(
                                max(0, param.faceRect.left.toInt()),
                                min(resultBitmap!!.width - 1, param.faceRect.right.toInt())
                            )
                            .setY(
                                max(0, param.faceRect.top.toInt()),
                                min(resultBitmap!!.height - 1, param.faceRect.bottom.toInt())
                            )
                    )

                    else -> script.forEachContrastBrows(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(
                                max(0, param.faceRect.left.toInt()),
                                min(resultBitmap!!.width - 1, param.faceRect.right.toInt())
                            )
                            .setY(
                                max(0, param.faceRect.top.toInt()),
                                min(resultBitmap!!.height - 1, param.faceRect.bottom.toInt())
                            )
                    )
                }
            }

            // Pixels outside every face rect keep whatever outputAllocation already held: either
            // the source copy made by the build or the output of an earlier apply call.
            outputAllocation?.copyTo(resultBitmap)
        }
        return resultBitmap
    }

    /**
     * Same flow as contrast, but with forEachContrastEyes on the FaceRectSelection list from
     * buildEyesMasks(bitmap, landmarks).
     */
    fun contrastFace(points: List<FaceRectSelection>, commands: List<ContrastCommand>): Bitmap? {
        rsScript?.let { script ->
            points.forEachIndexed { index, param ->
                val command = commands[index]
                // Unlike contrast, the factor has no offset of 1: a contrast of 30 gives 0.3 and 0
                // gives 0.
                script.setContrast(command.contrast / 100f)

                when (index) {
                    0 -> script.forEachContrastEyes(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(
                                max(0, param.faceRect.left.toInt()),
                                min(resultBitmap!!.width - 1, param.faceRect.right.toInt())
                            )
                            .setY(
                                max(0, param.faceRect.top.toInt()),
                                min(resultBitmap!!.height - 1, param.faceRect.bottom.toInt())
                            )
                    )

                    else -> script.forEachContrastEyes(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(
                                max(0, param.faceRect.left.toInt()),
                                min(resultBitmap!!.width - 1, param.faceRect.right.toInt())
                            )
                            .setY(
                                max(0, param.faceRect.top.toInt()),
                                min(resultBitmap!!.height - 1, param.faceRect.bottom.toInt())
                            )
                    )
                }
            }

            outputAllocation?.copyTo(resultBitmap)
        }
        return resultBitmap
    }

    /**
     * Detects landmarks for one face, either on the source bitmap or, when isTest is true, on a
     * bicubic-resized copy whose shorter side is 1536 pixels. In both cases a BitmapPointScaler
     * built from the unresized source is passed to the provider along with the bitmap and the
     * face. The resize runs synchronously before the suspending provider call.
     */
    suspend fun beautify(bmpSource: Bitmap, face: Face , isTest : Boolean = false): List<FaceLandmarks> {
        faceLandmarks.clear()
        faceLandmarksOriginal.clear()
        val bitmapPointScaler = BitmapPointScaler(bmpSource)
        // Target length for the shorter side when isTest is set.
        val resizeScale = 1536
        val resizedBitmap = if (isTest) {
            // 较短的一边缩放到 1536
            val baseRatio = bmpSource.width.toFloat() / bmpSource.height.toFloat()
            // A baseRatio below 1 means portrait, so the width becomes 1536: 3000x4000 gives a
            // proportion of 1.333 and a target of 1536x2048. Otherwise the height becomes 1536:
            // 4000x3000 gives 2048x1536, and a square takes the else branch and becomes 1536x1536.
            // Smaller images are scaled up, and toInt truncates the longer side.
            val (targetWidth, targetHeight) = if (baseRatio < 1) {
                val proportion = bmpSource.height.toFloat() / bmpSource.width
                Pair(resizeScale, (resizeScale * proportion).toInt())
            } else {
                val proportion = bmpSource.width.toFloat() / bmpSource.height
                Pair((resizeScale * proportion).toInt(), resizeScale)
            }

            val script = ScriptIntrinsicResize.create(rs)
            val inputAlloc = Allocation.createFromBitmap(rs, bmpSource)
            val outputAlloc = Allocation.createTyped(
                rs, Type.createXY(rs, inputAlloc.element, targetWidth, targetHeight)
            )

            // Uses the source config so that the output allocation's element, taken from
            // inputAlloc, matches the bitmap it is copied into.
            val resizedBmp =
                Bitmap.createBitmap(targetWidth, targetHeight, bmpSource.config)

            script.setInput(inputAlloc)
            script.forEach_bicubic(outputAlloc)
            outputAlloc.copyTo(resizedBmp)

            // The resize allocations and script are local and destroyed here. They never touch the
            // working inputAllocation or outputAllocation.
            inputAlloc.destroy()
            outputAlloc.destroy()
            script.destroy()

            resizedBmp
        } else {
            bmpSource
        }
        // A LandmarkOption that is not a LandmarksProviderImpl throws ClassCastException here. The
        // cast of the scaler succeeds only if BitmapPointScaler implements a one-argument function
        // type, and its parameter types are not checked at runtime.
        return (landmarksProvider as LandmarksProviderImpl).detectFaceLandmarksByBbox(resizedBitmap, face, true , bitmapPointScaler as (PointF) -> PointF)
    }

    suspend fun detectFaces(bitmap: Bitmap): Array<Face> {
        // Delegates face detection to the provider, with the same cast as beautify.
        return (landmarksProvider as LandmarksProviderImpl).detectFaces(bitmap)
    }

    /**
     * 以 faceCenter 为中心缩放点，纵向比例比横向多 0.2
     */
    private fun PointF.scaleLandmark(
        faceCenter: PointF,
        scale: Float
    ): PointF {
        // For example, with center (100,100), point (110,120) and scale 0.9, the vector (10,20)
        // becomes (9,22), giving (109,122). The shape narrows horizontally but stretches by 1.1
        // vertically. With scale 1, the outline keeps its width and grows to 1.2 times its height.
        val vector = PointF(
            this.x - faceCenter.x,
            this.y - faceCenter.y
        )
        val horizontalScale = scale
        val verticalScale = scale + 0.2f
        vector.x *= horizontalScale
        vector.y *= verticalScale
        return PointF(
            faceCenter.x + vector.x,
            faceCenter.y + vector.y
        )
    }

    /**
     * Builds the contrast mask for the eyes. Per face, both eye outlines are filled at 0.9
     * horizontally and 1.1 vertically, blurred at radius 25, and merged into a base mask with
     * forEachMergeContrastMask. Returns each face's chin faceRect for contrastFace and leaves the
     * merged mask in maskBitmap. Every list must contain left eye, right eye and chin landmarks.
     * An empty landmarks list still resets the working state and returns an empty list.
     */
    fun buildEyesMasks(
        bitmap: Bitmap,
        landmarks: List<List<FaceLandmarks>>
    ): MutableList<FaceRectSelection> {
        val originalMasks = mutableListOf<FaceRectSelection>()

        // 初始化RenderScript相关资源
        destroyWorkingState()
        // destroyWorkingState has just nulled rsScript, so a new script is created here. The !! on
        // the next line cannot fail because the property was assigned here.
        rsScript = BeautyScript(rs)
        val localRsScript = rsScript!!

        // 创建基础掩码位图
        val baseMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        // createBitmap starts every pixel at 0, so this base mask begins empty. Usage flag 1 is
        // Allocation.USAGE_SCRIPT.
        val baseMaskAlloc = Allocation.createFromBitmap(rs, baseMask, Allocation.MipmapControl.MIPMAP_NONE, 1)

        landmarks.forEach { landmarkList ->
            // 创建当前处理区域的掩码
            val regionMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)

            // 提取各个特征点
            val leftEyePoints = landmarkList.first {
                // first() throws NoSuchElementException when the face has no landmark of this
                // kind. The cast then narrows the result to the concrete subtype.
                it is FaceLandmarks.LeftEyeLandmark
            } as FaceLandmarks.LeftEyeLandmark

            val rightEyePoints = landmarkList.first {
                it is FaceLandmarks.RightEyeLandmark
            } as FaceLandmarks.RightEyeLandmark

            val chinPoints = landmarkList.first { it is FaceLandmarks.ChinLandmark } as FaceLandmarks.ChinLandmark

            val maskCanvas = Canvas(regionMask)
            val path = Path()
            // On an ALPHA_8 target only the paint's alpha is stored, so white at alpha 255 writes
            // 255 into every covered pixel.
            val paint = Paint()
            paint.color = Color.WHITE
            paint.alpha = 255
            paint.style = Paint.Style.FILL_AND_STROKE

            // 绘制左眼区域
            val leftStart = leftEyePoints.points[0].scaleLandmark(leftEyePoints.center, 0.9f)
            // The path starts at the scaled first point, visits every point including the first
            // one again, and then closes back on it, so the polygon follows the outline in list
            // order.
            path.moveTo(leftStart.x, leftStart.y)

            leftEyePoints.points.forEach {
                val scaled = it.scaleLandmark(leftEyePoints.center, 0.9f)
                path.lineTo(scaled.x, scaled.y)
            }
            path.lineTo(leftStart.x, leftStart.y)
            // The left eye is drawn before path.reset, so it is committed to the mask before the
            // right eye's path starts.
            maskCanvas.drawPath(path, paint)

            // 绘制右眼区域
            path.reset()
            val rightStart = rightEyePoints.points[0].scaleLandmark(rightEyePoints.center, 0.9f)
            path.moveTo(rightStart.x, rightStart.y)

            rightEyePoints.points.forEach {
                val scaled = it.scaleLandmark(rightEyePoints.center, 0.9f)
                path.lineTo(scaled.x, scaled.y)
            }
            path.lineTo(rightStart.x, rightStart.y)
            maskCanvas.drawPath(path, paint)
            path.reset()

            // 应用模糊效果
            inputAllocation = Allocation.createFromBitmap(
                rs, regionMask,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            // The output gets the region mask's type, so the blurred result can be copied straight
            // back into regionMask.
            outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)
            val blurEffect = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            blurEffect.setRadius(25f)
            blurEffect.setInput(inputAllocation)
            blurEffect.forEach(outputAllocation)

            blurEffect.destroy()
            // The blur result is copied back, so regionMask holds the softened eye area before it
            // is wrapped again for the merge.
            outputAllocation?.copyTo(regionMask)

            // 清理资源
            inputAllocation?.destroy()
            outputAllocation?.destroy()

            // 合并到基础掩码
            val regionMaskAlloc = Allocation.createFromBitmap(rs, regionMask, Allocation.MipmapControl.MIPMAP_NONE, 1)
            // The script's mask is pointed at baseMaskAlloc before the merge kernel runs.
            // regionMaskAlloc is the input and baseMaskAlloc the output, so all faces accumulate
            // in one allocation.
            localRsScript.setMaskAllocation(baseMaskAlloc)
            localRsScript.forEachMergeContrastMask(regionMaskAlloc, baseMaskAlloc)
            regionMaskAlloc.destroy()

            // 记录当前区域参数
            originalMasks.add(
                FaceRectSelection(
                    chinPoints.faceRect
                )
            )
        }

        // 处理完整图像
        inputAllocation = Allocation.createFromBitmap(
            rs, bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )
        // From here on, inputAllocation holds the full source image and outputAllocation a copy of
        // it. Apply methods overwrite only their launch boxes in the copy.
        outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)
        outputAllocation?.copyFrom(inputAllocation)

        // Copies the merged mask back into the bitmap, so maskBitmap shows the same data as the
        // mask allocation. baseMaskAlloc is not destroyed here and stays set as the script's mask.
        baseMaskAlloc?.copyTo(baseMask)
        localRsScript.setSourceAllocation(inputAllocation)

        // 保存处理结果
        maskBitmap = baseMask
        // The mutable copy is what the apply methods later write through outputAllocation.copyTo.
        resultBitmap = bitmap.copy(bitmap.config, true)

        return originalMasks
    }


    /**
     * Builds the face-contour mask and its parameters for applyEyesParams from the chin, nose,
     * lips and forehead landmarks. Per face, the region mask combines three parts: the chin
     * outline pushed out by 1.4 around the lips center, two quadrilaterals reaching down to the
     * chin ends, and an ellipse drawn by forEachDrawEllipse around the lips. It then gets three
     * blur passes and is merged with forEachMergeMask. maskBitmap is not touched.
     */
    fun buildFaceMasks(
        bitmap: Bitmap,
        landmarks: List<List<FaceLandmarks>>
    ): MutableList<FaceContourEdit> {
        val results = mutableListOf<FaceContourEdit>()
        destroyWorkingState()
        rsScript = BeautyScript(rs)
        val localRsScript = rsScript!!
        val baseMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        // eraseColor on an ALPHA_8 bitmap stores only the color's alpha, so Color.BLACK sets every
        // pixel to 255, not 0.
        baseMask.eraseColor(Color.BLACK)
        val baseMaskAlloc = Allocation.createFromBitmap(rs, baseMask, Allocation.MipmapControl.MIPMAP_NONE, 1)

        landmarks.forEach { landmarkList ->
            val regionMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)

            // first() throws NoSuchElementException if any of these four landmark kinds is missing
            // from a face's list.
            val chinPoints = landmarkList.first { it is FaceLandmarks.ChinLandmark } as FaceLandmarks.ChinLandmark
            val nosePoints = landmarkList.first { it is FaceLandmarks.NoseLandmark } as FaceLandmarks.NoseLandmark
            val lipsPoints = landmarkList.first { it is FaceLandmarks.LipsLandmark } as FaceLandmarks.LipsLandmark
            val foreheadPoints = landmarkList.first { it is FaceLandmarks.Forehead } as FaceLandmarks.Forehead


            val centerNose = nosePoints.center
            val centerLip = lipsPoints.center

            // Drops the first and last chin points. Because chin index 21 is read below, the chin
            // list needs at least 22 points.
            val chinPointsList = chinPoints.points.subList(1, chinPoints.points.size - 1)

            var canvas = Canvas(regionMask)
            val path = Path()
            val newPaint = Paint(Paint.ANTI_ALIAS_FLAG)

            newPaint.color = Color.BLACK
            newPaint.alpha = 255
            newPaint.style = Paint.Style.FILL_AND_STROKE

            // Scaling by 1.4 around the lips center (1.6 vertically) pushes the chin outline
            // outward, so the filled area extends past the landmark outline.
            var firstPoint = chinPointsList[0].scaleLandmark(centerLip, 1.4f)
            path.moveTo(firstPoint.x, firstPoint.y)


            chinPointsList.forEach { point ->
                val scaledPoint = point.scaleLandmark(centerLip, 1.4f)
                path.lineTo(scaledPoint.x, scaledPoint.y)
            }
            path.lineTo(firstPoint.x, firstPoint.y)

            // Fills the chin outline at 255 on a region mask that starts at 0.
            canvas.drawPath(path, newPaint)

            inputAllocation = Allocation.createFromBitmap(
                rs, regionMask,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )

            // Created from the input's type, so the smoothed result has the same layout as
            // regionMask.
            outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

            // forEachSmoothMask reads the freshly drawn outline from inputAllocation and writes
            // outputAllocation. That result is copied back over regionMask before more shapes are
            // drawn on top of it.
            localRsScript.forEachSmoothMask(inputAllocation, outputAllocation)

            outputAllocation?.copyTo(regionMask)

            canvas = Canvas(regionMask)
            path.reset()
            // Both points come from lipsPoints, at indices 0 and 10. The quadrilateral runs from
            // them to the two ends of the scaled chin outline and back.
            val noseLeftPoint = lipsPoints.points[0]
            val noseRightPoint = lipsPoints.points[10]
            val chinLastPoint = chinPointsList[chinPointsList.size - 1].scaleLandmark(centerLip, 1.4f)
            path.moveTo(noseLeftPoint.x, noseLeftPoint.y)
            path.lineTo(chinLastPoint.x, chinLastPoint.y)
            path.lineTo(firstPoint.x, firstPoint.y)

            path.lineTo(noseRightPoint.x, noseRightPoint.y)

            path.lineTo(noseLeftPoint.x, noseLeftPoint.y)
            // 设置颜色和透明度
            newPaint.color = Color.BLACK
            // At alpha 125, this quadrilateral brings uncovered pixels to about half strength.
            // Pixels already at 255 stay at 255 under source-over drawing.
            newPaint.alpha = 125
            // 绘制填充区域
            canvas.drawPath(path, newPaint)
            // 绘制鼻翼区域
            val noseLeft = nosePoints.points[2]
            // Nose points 2 and 4 form the top edge of a second quadrilateral to the same chin
            // ends, drawn fully opaque. The nose landmark needs at least 5 points.
            val noseRight = nosePoints.points[4]
            path.reset()
            path.moveTo(noseLeft.x, noseLeft.y)
            path.lineTo(chinLastPoint.x, chinLastPoint.y)
            path.lineTo(firstPoint.x, firstPoint.y)

            path.lineTo(noseRight.x, noseRight.y)

            path.lineTo(noseLeft.x, noseLeft.y)
            // 设置透明度
            newPaint.alpha = 255
            // 绘制填充区域
            canvas.drawPath(path, newPaint)

            // Measures the angle of the line from chin[11] to lips[5] against the vertical. The
            // helper point shares chin[11].x and lips[5].y, so its distance is the vertical gap.
            // Example: chin (500,800) and lips (520,700) give chinToLip 101.98 and a ratio of
            // 100/101.98 = 0.981, so angle ≈ 0.197 rad. It is negated to -0.197 because the chin's
            // x is left of the lips' x. Coincident points give 0/0 and a NaN angle.
            val chinToLip = chinPoints.points[11].distanceTo(lipsPoints.points[5])
            var angle = acos(
                PointF(chinPoints.points[11].x, lipsPoints.points[5].y).distanceTo(chinPoints.points[11]) / chinToLip
            )
            if(chinPoints.points[11].x < lipsPoints.points[5].x ){
                angle = -angle
            }

            // If chin[4] is less than half as far from lips[5] as chin[18] is, the side width is
            // measured to chin[21]; otherwise it is measured to chin[1]. For example, 60/140 =
            // 0.43 selects chin[21].
            val chinBottomDistance = chinPoints.points[18].distanceTo(lipsPoints.points[5])
            val chinSideDistance = chinPoints.points[4].distanceTo(lipsPoints.points[5])
            val sideDistance = centerNose.distanceTo(
                if ((chinSideDistance / chinBottomDistance < 0.5f)) {
                    chinPoints.points[21]
                } else {
                    chinPoints.points[1]
                }
            )
            val chinDistance = centerNose.distanceTo(chinPoints.points[11])

            // Recreates inputAllocation from regionMask, which now carries the smoothed outline
            // plus both quadrilaterals. The outputAllocation from before is reused as the ellipse
            // target.
            inputAllocation?.destroy()
            inputAllocation = Allocation.createFromBitmap(rs, regionMask,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT)
            // minAxis is the forehead half-width, from its center to its first point. It goes into
            // the result enlarged by 1.1.
            val minAxis = foreheadPoints.center.distanceTo(foreheadPoints.points[0])
            localRsScript.setEllipseColor(Short4(0, 0, 0, 255))
            localRsScript.setEllipseCenter(Float2(lipsPoints.center.x, lipsPoints.center.y))
            val width = lipsPoints.size.toFloat()
            localRsScript.setEllipseAngle(-angle)
            // The ellipse size comes from the lips size: a size of 170 gives (100, 42.5). The
            // angle used here is the negative of the stored one, and the ellipse is drawn from
            // inputAllocation into outputAllocation.
            localRsScript.setEllipseSize(Float2(width / 1.7f, lipsPoints.size.toFloat() / 4f))
            localRsScript.forEachDrawEllipse(inputAllocation, outputAllocation)

            // Radius 25 is the upper limit here, so the three passes act together like one wider
            // blur.
            val blurEffect = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
            blurEffect.setRadius(25f)
            // The blur runs three times, alternating between the two allocations and ending in
            // inputAllocation.
            blurEffect.setInput(outputAllocation)
            blurEffect.forEach(inputAllocation)
            blurEffect.setInput(inputAllocation)
            blurEffect.forEach(outputAllocation)
            blurEffect.setInput(outputAllocation)
            blurEffect.forEach(inputAllocation)
            blurEffect.destroy()
            // The last pass writes to inputAllocation, so that is the allocation copied back.
            inputAllocation?.copyTo(regionMask)

            inputAllocation?.destroy()
            outputAllocation?.destroy()


            // 合并到基础掩码
            val regionMaskAlloc = Allocation.createFromBitmap(rs, regionMask, Allocation.MipmapControl.MIPMAP_NONE, 1)
            localRsScript.setMaskAllocation(baseMaskAlloc)
            localRsScript.forEachMergeMask(regionMaskAlloc, baseMaskAlloc)
            regionMaskAlloc.destroy()

            // These values are passed by position, and applyEyesParams reads them back through the
            // properties, so their order decides which kernel setting each value reaches.
            // chinDistance and chinToLip are enlarged by 1.4 and 1.3. The forehead center is moved
            // away from the nose top by 1.1 horizontally and 1.3 vertically.
            results.add(
                FaceContourEdit(
                    sideDistance,
                    chinDistance * 1.4f,
                    0f,
                    0f,
                    centerNose.toFloat(),
                    nosePoints.center.toFloat(),
                    lipsPoints.points[5].toFloat(),
                    chinToLip,
                    chinToLip * 1.3f,
                    angle,
                    foreheadPoints.center.scaleLandmark(nosePoints.top, 1.1f).toFloat(),
                    minAxis * 1.1f,
                    foreheadPoints.center.distanceTo(nosePoints.top) * 0.8f
                )
            )
        }

        inputAllocation = Allocation.createFromBitmap(
            rs, bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )

        outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)
        outputAllocation?.copyFrom(inputAllocation)

        localRsScript.setSourceAllocation(inputAllocation)

        resultBitmap = bitmap.copy(bitmap.config, true)

        return results
    }

    /**
     * Per face, draws a white ellipse over the nose rotated by π/2, blurs it at radius 11, smooths
     * it, and merges it into a mask that starts at 255. Only the nose landmark is required. Every
     * size in the returned FaceLandmarks2 comes from the length between the nose center and top,
     * and the list feeds applyNoseParams.
     */
    fun buildNoseMasks(bitmap: Bitmap, landmarks: List<List<FaceLandmarks>>): MutableList<FaceLandmarks2> {
        val result = mutableListOf<FaceLandmarks2>()
        destroyWorkingState()
        rsScript = BeautyScript(rs)
        val localRsScript = rsScript!!
        val zeroMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        zeroMask.eraseColor(Color.BLACK)
        // Starts at 255, because eraseColor(Color.BLACK) writes alpha 255 into ALPHA_8.
        val zeroMaskAlloc = Allocation.createFromBitmap(rs, zeroMask, Allocation.MipmapControl.MIPMAP_NONE, 1)
        landmarks.forEach { list ->
            val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)

            val pointsNose = list.first { it is FaceLandmarks.NoseLandmark } as FaceLandmarks.NoseLandmark

            // For example, a center of (400,600) and a top of (400,520) give nose = 80. The nested
            // averages below equal (7·center + top)/8, so with these points the ellipse center is
            // (400, 590).
            val nose = pointsNose.center.distanceTo(pointsNose.top)
            // 从鼻子中心向鼻梁顶部偏移 1/8
            val center = Float2(
                (((pointsNose.center.x + pointsNose.top.x) / 2f + pointsNose.center.x) / 2f +
                        pointsNose.center.x) / 2f,
                (((pointsNose.center.y + pointsNose.top.y) / 2f + pointsNose.center.y) / 2f +
                        pointsNose.center.y) / 2f
            )

            // The fresh mask is all 0 here. The ellipse is drawn from it into outputAllocation.
            inputAllocation = Allocation.createFromBitmap(rs, mask)

            // With nose = 80, the ellipse size is (72, 61.5).
            val size = Float2(nose * 0.9f, nose / 1.3f)

            localRsScript.setEllipseCenter(center)
            localRsScript.setEllipseSize(size)

            localRsScript.setEllipseColor(Short4(255, 255, 255, 255))
            // The same π/2 angle is also stored in the result.
            localRsScript.setEllipseAngle((Math.PI / 2f).toFloat())

            outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

            localRsScript.forEachDrawEllipse(inputAllocation, outputAllocation)


            // This blur reads the ellipse from outputAllocation and writes inputAllocation.
            val blurEffect = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
            blurEffect.setRadius(11f)
            blurEffect.setInput(outputAllocation)
            blurEffect.forEach(inputAllocation)
            blurEffect.destroy()

            // Smoothing runs on the blurred ellipse, back into outputAllocation.
            localRsScript.forEachSmoothMask(inputAllocation, outputAllocation)

            outputAllocation?.copyTo(mask)

            inputAllocation?.destroy()
            outputAllocation?.destroy()

            // The merge reads a fresh allocation over the finished mask, because both scratch
            // allocations were just destroyed.
            val maskAlloc = Allocation.createFromBitmap(rs, mask)

            localRsScript.setMaskAllocation(zeroMaskAlloc)

            // Merges into zeroMaskAlloc, which eraseColor(Color.BLACK) filled with 255.
            localRsScript.forEachMergeMask(maskAlloc, zeroMaskAlloc)
            maskAlloc.destroy()

            // With nose = 80, the values are 60, 50, 32, 32, 0 and 0, then the shifted center and
            // the nose center, then π/2, 0, 0, 60, 40, 24 and 50. applyNoseParams reads them back
            // through the properties, so their order matters.
            result.add(
                FaceLandmarks2(
                    nose * 0.75f,
                    nose / 1.6f,
                    nose * 0.4f,
                    nose * 0.4f,
                    0f,
                    0f,
                    center,
                    pointsNose.center.toFloat(),
                    (Math.PI / 2f).toFloat(),
                    0f,
                    0f,
                    nose * 0.75f,
                    nose * 0.5f,
                    nose * 0.3f,
                    nose / 1.6f
                )
            )
        }
        inputAllocation = Allocation.createFromBitmap(
            rs, bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )

        outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

        outputAllocation?.copyFrom(inputAllocation)

        localRsScript.setSourceAllocation(inputAllocation)

        resultBitmap = bitmap.copy(bitmap.config, true)

        return result
    }



    /**
     * Per face, builds a graded mask around the mouth from three rings and fills the inner lip
     * area. forEachApplyMask limits it with a second mask built from the chin outline and a
     * nose-to-chin quadrilateral; the result is blurred and merged into a mask that starts at 255.
     * It also measures the mouth width, the distance from lips point 5 to 33, and the mouth tilt
     * for applyLipsParams. The lips landmark needs at least 38 points and the nose at least 5.
     */
    fun buildLipsMasks(
        bitmap: Bitmap,
        landmarks: List<List<FaceLandmarks>>
    ): MutableList<SingleLocationEdit> {
        val result = mutableListOf<SingleLocationEdit>()
        destroyWorkingState()
        rsScript = BeautyScript(rs)
        val localRsScript = rsScript!!
        val zeroMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        zeroMask.eraseColor(Color.BLACK)
        val zeroMaskAlloc = Allocation.createFromBitmap(rs, zeroMask, Allocation.MipmapControl.MIPMAP_NONE, 1)

        landmarks.forEach { list ->
            val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
            // mask gets the lips rings; mask2 gets the chin-based limiting shape.
            val mask2 = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)

            val pointsLips = list.first { it is FaceLandmarks.LipsLandmark } as FaceLandmarks.LipsLandmark
            val pointsChin = list.first { it is FaceLandmarks.ChinLandmark } as FaceLandmarks.ChinLandmark
            val pointsNose = list.first { it is FaceLandmarks.NoseLandmark } as FaceLandmarks.NoseLandmark
            // The outer contour is points 0 to 10 followed by 29 to 37, 20 points in all; points
            // 11 to 28 are the inner contour. lipCenterPoint is the plain average of the 20 outer
            // points, summed as Double and then narrowed to Float.
            val lipPoints = pointsLips.points.subList(0, 11) + pointsLips.points.subList(29, 38)
            val lipInnerPoints = pointsLips.points.subList(11, 29)
            val lipCenterPoint = PointF(
                lipPoints.sumOf { it.x.toDouble() }.toFloat() / lipPoints.size,
                lipPoints.sumOf { it.y.toDouble() }.toFloat() / lipPoints.size
            )
            // The chin outline without its first and last points. Its first and last entries
            // anchor the nose-to-chin quadrilateral.
            val chinPointsList = pointsChin.points.subList(1, pointsChin.points.size - 1)

            var canvas = Canvas(mask)
            val path = Path()
            val newPaint = Paint(Paint.ANTI_ALIAS_FLAG)

            newPaint.color = Color.BLACK
            newPaint.alpha = 255
            newPaint.style = Paint.Style.FILL_AND_STROKE

            // Three rings at 1.2, 1.5 and 1.7 (vertical 1.4, 1.7 and 1.9) are drawn in that order
            // at alpha 255, 125 and 70. With source-over drawing, the inside of the smallest ring
            // stays at 255. The band out to 1.5 ends near 161, since 70 lands on top of 125. The
            // outermost band is 70.
            var firstPoint = lipPoints[0].scaleLandmark(lipCenterPoint, 1.2f)
            path.moveTo(firstPoint.x, firstPoint.y)


            lipPoints.forEach { point ->
                val scaledPoint = point.scaleLandmark(lipCenterPoint, 1.2f)
                path.lineTo(scaledPoint.x, scaledPoint.y)
            }
            path.lineTo(firstPoint.x, firstPoint.y)

            canvas.drawPath(path, newPaint)
            path.reset()

            firstPoint = lipPoints[0].scaleLandmark(lipCenterPoint, 1.5f)
            path.moveTo(firstPoint.x, firstPoint.y)

            lipPoints.forEach { point ->
                val scaledPoint = point.scaleLandmark(lipCenterPoint, 1.5f)
                path.lineTo(scaledPoint.x, scaledPoint.y)
            }
            path.lineTo(firstPoint.x, firstPoint.y)
            newPaint.alpha = 125

            canvas.drawPath(path, newPaint)
            path.reset()

            firstPoint = lipPoints[0].scaleLandmark(lipCenterPoint, 1.7f)
            path.moveTo(firstPoint.x, firstPoint.y)

            lipPoints.forEach { point ->
                val scaledPoint = point.scaleLandmark(lipCenterPoint, 1.7f)
                path.lineTo(scaledPoint.x, scaledPoint.y)
            }
            path.lineTo(firstPoint.x, firstPoint.y)
            newPaint.alpha = 70

            canvas.drawPath(path, newPaint)

            inputAllocation =
                Allocation.createFromBitmap(rs, mask, Allocation.MipmapControl.MIPMAP_NONE, 1)

            // outputAllocation shares mask's type, while inputAllocation holds the rings for
            // forEachSmoothMask.
            outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

            // Smoothing runs before the inner lip polygon is drawn, so the inner area gets a
            // hard-edged 255 fill on top of the softened rings.
            localRsScript.forEachSmoothMask(inputAllocation, outputAllocation)

            outputAllocation?.copyTo(mask)

            canvas = Canvas(mask)
            path.reset()
            path.moveTo(lipInnerPoints[0].x, lipInnerPoints[0].y)
            lipInnerPoints.forEach { point ->
                path.lineTo(point.x, point.y)
            }
            path.lineTo(lipInnerPoints[0].x, lipInnerPoints[0].y)
            newPaint.alpha = 255
            canvas.drawPath(path, newPaint)

            path.reset()
            // mask2 starts at 0 and gets the chin outline, shrunk to 0.7 horizontally and 0.9
            // vertically around the lips-landmark center.
            canvas = Canvas(mask2)
            newPaint.alpha = 255
            firstPoint = chinPointsList[0].scaleLandmark(pointsLips.center, 0.7f)
            path.moveTo(firstPoint.x, firstPoint.y)


            chinPointsList.forEach { point ->
                val scaledPoint = point.scaleLandmark(pointsLips.center, 0.7f)
                path.lineTo(scaledPoint.x, scaledPoint.y)
            }
            path.lineTo(firstPoint.x, firstPoint.y)

            canvas.drawPath(path, newPaint)

            // Refreshes inputAllocation with mask, which now includes the inner lip fill drawn
            // after smoothing.
            inputAllocation?.copyFrom(mask)

            var maskAlloc = Allocation.createFromBitmap(rs, mask2,
                Allocation.MipmapControl.MIPMAP_NONE, 1)

            // maskAlloc is both the input and the output of this smoothing pass.
            localRsScript.forEachSmoothMask(maskAlloc, maskAlloc)
            maskAlloc.copyTo(mask2)
            // 绘制鼻翼到下巴的区域
            path.reset()
            val noseLeftPoint = pointsNose.points[2]
            val noseRightPoint = pointsNose.points[4]
            // The quadrilateral joins nose points 2 and 4 to the ends of the 0.7-scaled chin
            // outline. It is drawn on mask2 after the smoothed copy was read back, so it keeps
            // hard edges.
            val chinLastPoint = chinPointsList[chinPointsList.size - 1].scaleLandmark(pointsLips.center, 0.7f)
            // 移动到鼻翼左侧点
            path.moveTo(noseLeftPoint.x, noseLeftPoint.y)
            path.lineTo(chinLastPoint.x, chinLastPoint.y)
            path.lineTo(firstPoint.x, firstPoint.y)

            path.lineTo(noseRightPoint.x, noseRightPoint.y)

            path.lineTo(noseLeftPoint.x, noseLeftPoint.y)
            // 设置透明度
            newPaint.alpha = 255
            // 绘制填充区域
            canvas.drawPath(path, newPaint)

            // mask2 becomes the script's mask for forEachApplyMask, which reads the lips mask from
            // inputAllocation and writes outputAllocation. The result is copied back into
            // inputAllocation for the blur.
            maskAlloc.copyFrom(mask2)
            localRsScript.setMaskAllocation(maskAlloc)

            localRsScript.forEachApplyMask(inputAllocation, outputAllocation)

            inputAllocation?.copyFrom(outputAllocation)

            val left = pointsLips.points[0]
            val rotationCenter =
                PointF((left.x + pointsLips.points[10].x) / 2f, (left.y + pointsLips.points[10].y) / 2f)
            // Measures the tilt of the line from lips point 0 to point 10. rawRatio is the
            // horizontal half-span divided by half the mouth width, which is the tilt's cosine.
            // Example: (400,700) and (500,720) give a width of 101.98 and a ratio of 50/50.99 =
            // 0.981, so tilt ≈ 0.197 rad. It is made negative below because point 0 has the
            // smaller y. Coincident points give 0/0 and NaN.
            val scaleX = left.distanceTo(pointsLips.points[10])
            val rawRatio = PointF(
                left.x,
                rotationCenter.y
            ).distanceTo(rotationCenter).div(scaleX / 2f)
            val tiltAngle = acos(rawRatio)

            // A radius 25 blur from inputAllocation into outputAllocation; its result replaces
            // mask.
            val blurEffect = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
            blurEffect.setRadius(25f)
            blurEffect.setInput(inputAllocation)
            blurEffect.forEach(outputAllocation)
            blurEffect.destroy()
            outputAllocation?.copyTo(mask)

            inputAllocation?.destroy()
            outputAllocation?.destroy()

            // maskAlloc still wraps mask2 here. It is destroyed and rebuilt from the final lips
            // mask, so the merge reads the blurred result.
            maskAlloc.destroy()
            maskAlloc = Allocation.createFromBitmap(rs, mask, Allocation.MipmapControl.MIPMAP_NONE, 1)

            localRsScript.setMaskAllocation(zeroMaskAlloc)

            localRsScript.forEachMergeMask(maskAlloc, zeroMaskAlloc)
            maskAlloc.destroy()

            val location = pointsLips.points[5].distanceTo(pointsLips.points[33])

            // Passed by position. The three width entries are scaleX / 1.5 (a width of 102 gives
            // 68), each paired with the point 5 to 33 distance, followed by four zeros, the signed
            // tilt and the outer-lip average.
            result.add(
                SingleLocationEdit(
                    scaleX / 1.5f,
                    location,
                    scaleX / 1.5f,
                    location,
                    scaleX / 1.5f,
                    location,
                    0f,
                    0f,
                    0f,
                    0f,
                    if (left.y < pointsLips.points[10].y){
                        -tiltAngle
                    }else {
                        tiltAngle
                    },
                    lipCenterPoint.toFloat(),
                )
            )
        }
        inputAllocation = Allocation.createFromBitmap(
            rs, bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )

        outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

        outputAllocation?.copyFrom(inputAllocation)

        localRsScript.setSourceAllocation(inputAllocation)

        resultBitmap = bitmap.copy(bitmap.config, true)

        return result
    }

    /**
     * Builds the contrast mask for the eyebrows. Per face, both brow outlines are filled at scale
     * 1 (1.2 vertically), blurred at radius 25, and merged with forEachMergeContrastMask into a
     * base mask that starts at 0 and ends up in maskBitmap. Returns each face's chin faceRect for
     * contrast. Every list needs left brow, right brow and chin landmarks.
     */
    fun buildBrowMasks(bitmap: Bitmap, landmarks: List<List<FaceLandmarks>>): MutableList<FaceRectEdit> {
        val results = mutableListOf<FaceRectEdit>()
        destroyWorkingState()
        rsScript = BeautyScript(rs)
        val localRsScript = rsScript!!
        val baseMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        val baseMaskAlloc = Allocation.createFromBitmap(rs, baseMask, Allocation.MipmapControl.MIPMAP_NONE, 1)

        landmarks.forEach { landmarkList ->
            val regionMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)

            val leftBrowPoints = landmarkList.first { it is FaceLandmarks.LeftBrow } as FaceLandmarks.LeftBrow
            val rightBrowPoints = landmarkList.first { it is FaceLandmarks.RightBrow } as FaceLandmarks.RightBrow
            val chinPoints = landmarkList.first { it is FaceLandmarks.ChinLandmark } as FaceLandmarks.ChinLandmark

            // 合并眉毛轮廓点
            val leftBrowContour = leftBrowPoints.bottomPoints + leftBrowPoints.topPoints.reversed()
            // bottomPoints followed by the reversed topPoints walks along one edge and back along
            // the other, so each path closes into an outline instead of crossing itself.
            val rightBrowContour = rightBrowPoints.bottomPoints + rightBrowPoints.topPoints.reversed()

            var canvas = Canvas(regionMask)
            val path = Path()
            val paint = Paint()
            paint.color = Color.WHITE
            paint.alpha = 255
            paint.style = Paint.Style.FILL_AND_STROKE

            // 绘制左眉毛区域
            val leftStart = leftBrowContour[0].scaleLandmark(leftBrowPoints.center, 1f)
            path.moveTo(leftStart.x, leftStart.y)

            leftBrowContour.forEach { point ->
                val scaled = point.scaleLandmark(leftBrowPoints.center, 1f)
                path.lineTo(scaled.x, scaled.y)
            }
            path.lineTo(leftStart.x, leftStart.y)

            canvas.drawPath(path, paint)

            // 绘制右眉毛区域
            path.reset()
            val rightStart = rightBrowContour[0].scaleLandmark(rightBrowPoints.center, 1f)
            path.moveTo(rightStart.x, rightStart.y)

            rightBrowContour.forEach { point ->
                val scaled = point.scaleLandmark(rightBrowPoints.center, 1f)
                path.lineTo(scaled.x, scaled.y)
            }
            path.lineTo(rightStart.x, rightStart.y)

            canvas.drawPath(path, paint)

            inputAllocation =
                Allocation.createFromBitmap(rs, regionMask, Allocation.MipmapControl.MIPMAP_NONE, 1)

            outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

            val blurEffect = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
            blurEffect.setRadius(25f)
            blurEffect.setInput(inputAllocation)
            blurEffect.forEach(outputAllocation)
            blurEffect.destroy()
            outputAllocation?.copyTo(regionMask)

            inputAllocation?.destroy()
            outputAllocation?.destroy()

            val regionMaskAlloc =
                Allocation.createFromBitmap(rs, regionMask, Allocation.MipmapControl.MIPMAP_NONE, 1)

            localRsScript.setMaskAllocation(baseMaskAlloc)

            localRsScript.forEachMergeContrastMask(regionMaskAlloc, baseMaskAlloc)
            regionMaskAlloc.destroy()

            // 添加到结果列表
            results.add(
                FaceRectEdit(
                    chinPoints.faceRect
                )
            )
        }

        inputAllocation = Allocation.createFromBitmap(
            rs, bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )

        outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

        outputAllocation?.copyFrom(inputAllocation)

        // Copies the merged brow mask back into baseMask, which then becomes maskBitmap.
        baseMaskAlloc?.copyTo(baseMask)

        localRsScript.setSourceAllocation(inputAllocation)

        maskBitmap = baseMask
        // 准备结果Bitmap
        resultBitmap = bitmap.copy(bitmap.config, true)

        return results
    }

    /**
     * Builds the eye-shape mask for applyFaceParams. Per face, white ellipses are drawn at both
     * eye centers, blurred at radius 11, smoothed, and merged with forEachMergeMask into a mask
     * that starts at 255. The ellipse size is (size, size/1.5); when test is true the width is
     * also divided by 1.5, so a size of 60 gives (60, 40) or (40, 40). The returned sizes do not
     * apply this test division.
     */
    fun buildEyesMasks(
        test: Boolean,
        bitmap: Bitmap,
        landmarks: List<List<FaceLandmarks>>
    ): MutableList<LocationPairEdit> {
        val originalMasks = mutableListOf<LocationPairEdit>()

        // 初始化RenderScript相关资源
        destroyWorkingState()
        rsScript = BeautyScript(rs)
        val localRsScript = rsScript!!

        // 创建基础掩码位图
        val baseMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        baseMask.eraseColor(Color.BLACK)
        // Starts at 255, because eraseColor(Color.BLACK) writes alpha 255 into ALPHA_8.
        val baseMaskAlloc = Allocation.createFromBitmap(rs, baseMask, Allocation.MipmapControl.MIPMAP_NONE, 1)

        landmarks.forEach { landmarkList ->
            // 创建当前处理区域的掩码
            val regionMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)

            // 提取各个特征点，眉毛必须存在
            val leftEyePoints = landmarkList.first { it is FaceLandmarks.LeftEyeLandmark } as FaceLandmarks.LeftEyeLandmark
            val rightEyePoints = landmarkList.first { it is FaceLandmarks.RightEyeLandmark } as FaceLandmarks.RightEyeLandmark
            landmarkList.first { it is FaceLandmarks.LeftBrow }
            landmarkList.first { it is FaceLandmarks.RightBrow }

            // 设置左眼绘制参数
            localRsScript.setEllipseCenter(leftEyePoints.center.toFloat())
            var leftEyeWidth = leftEyePoints.size
            if (test) {
                leftEyeWidth /= 1.5f
            }
            localRsScript.setEllipseSize(Float2(leftEyeWidth, leftEyePoints.size / 1.5f))
            localRsScript.setEllipseColor(Short4(255, 255, 255, 255))
            localRsScript.setEllipseAngle(0f)

            // regionMask is all 0, so inputAllocation is blank when the left ellipse is drawn from
            // it into outputAllocation.
            inputAllocation = Allocation.createFromBitmap(rs, regionMask)
            outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

            // 绘制左眼
            localRsScript.forEachDrawEllipse(inputAllocation, outputAllocation)

            // 设置右眼绘制参数
            localRsScript.setEllipseCenter(rightEyePoints.center.toFloat())
            // The right ellipse is later drawn in place on outputAllocation, so both eyes end up
            // in one buffer.
            var rightEyeWidth = rightEyePoints.size
            if (test) {
                rightEyeWidth /= 1.5f
            }
            localRsScript.setEllipseSize(Float2(rightEyeWidth, rightEyePoints.size / 1.5f))
            localRsScript.setEllipseColor(Short4(255, 255, 255, 255))
            localRsScript.setEllipseAngle(0f)

            // 绘制右眼
            localRsScript.forEachDrawEllipse(outputAllocation, outputAllocation)

            // 应用模糊效果
            val blurEffect = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
            // The blur goes from outputAllocation back into inputAllocation, and smoothing then
            // writes the final region into outputAllocation.
            blurEffect.setRadius(11f)
            blurEffect.setInput(outputAllocation)
            blurEffect.forEach(inputAllocation)
            blurEffect.destroy()

            localRsScript.forEachSmoothMask(inputAllocation, outputAllocation)

            outputAllocation?.copyTo(regionMask)

            inputAllocation?.destroy()
            outputAllocation?.destroy()

            val regionMaskAlloc = Allocation.createFromBitmap(rs, regionMask)

            localRsScript.setMaskAllocation(baseMaskAlloc)
            localRsScript.forEachMergeMask(regionMaskAlloc, baseMaskAlloc)
            regionMaskAlloc.destroy()

            // 记录当前区域参数
            originalMasks.add(
                LocationPairEdit(
                    leftEyePoints.size,
                    leftEyePoints.size / 1.5f,
                    leftEyePoints.center.toFloat(),
                    rightEyePoints.center.toFloat()
                )
            )
        }

        // 处理完整图像
        inputAllocation = Allocation.createFromBitmap(
            rs, bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )
        outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)
        outputAllocation?.copyFrom(inputAllocation)

        localRsScript.setSourceAllocation(inputAllocation)

        // 保存处理结果
        resultBitmap = bitmap.copy(bitmap.config, true)

        return originalMasks
    }

    /**
     * Builds the brow-shape mask for applyBrowsParams. Per face, white ellipses are drawn at each
     * brow center and smoothed. Black ellipses are then drawn over each eye on top, all in
     * outputAllocation, before a radius 25 blur. The result is merged with forEachMergeMask into a
     * mask that starts at 255. Returns brow box sizes scaled by 0.7, 0.5 and 1.1, plus the brow
     * centers.
     */
    fun buildBrowShapeMasks(
        bitmap: Bitmap,
        landmarks: List<List<FaceLandmarks>>
    ): MutableList<EyesEdit> {
        // 直接存储原始参数
        val originalMasks = mutableListOf<EyesEdit>()

        // 初始化RenderScript相关资源
        destroyWorkingState()
        rsScript = BeautyScript(rs)
        val localRsScript = rsScript!!

        // 创建基础掩码位图
        val baseMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        baseMask.eraseColor(Color.BLACK)
        val baseMaskAlloc = Allocation.createFromBitmap(rs, baseMask, Allocation.MipmapControl.MIPMAP_NONE, 1)

        landmarks.forEach { landmarkList ->
            // 创建当前处理区域的掩码
            val regionMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)

            // 提取各个特征点
            val leftBrowPoints = landmarkList.first { it is FaceLandmarks.LeftBrow } as FaceLandmarks.LeftBrow
            val rightBrowPoints = landmarkList.first { it is FaceLandmarks.RightBrow } as FaceLandmarks.RightBrow
            val leftEyePoints = landmarkList.first { it is FaceLandmarks.LeftEyeLandmark } as FaceLandmarks.LeftEyeLandmark
            val rightEyePoints = landmarkList.first { it is FaceLandmarks.RightEyeLandmark } as FaceLandmarks.RightEyeLandmark

            inputAllocation = Allocation.createFromBitmap(rs, regionMask)
            outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)

            // Brow box sizes come from rectF. For example, a width of 120 and a height of 30 give
            // a left ellipse of (108, 30) and the result entries 84, 33, 60 and 33.
            val leftBrowWidth = leftBrowPoints.rectF.width()
            val leftBrowHeight = leftBrowPoints.rectF.height()
            val rightBrowWidth = rightBrowPoints.rectF.width()
            val rightBrowHeight = rightBrowPoints.rectF.height()

            // 设置左眉毛绘制参数
            localRsScript.setEllipseCenter(leftBrowPoints.center.toFloat())
            localRsScript.setEllipseSize(Float2(leftBrowWidth * 0.9f, leftBrowHeight))
            localRsScript.setEllipseColor(Short4(255, 255, 255, 255))
            localRsScript.setEllipseAngle(leftBrowPoints.angle)
            // The left brow's width and height are also set as radii. They stay in the script and
            // are not updated for the right brow.
            localRsScript.setRadiusX(leftBrowWidth)
            localRsScript.setRadiusY(leftBrowHeight)

            // 绘制左眉毛
            localRsScript.forEachDrawEllipse(inputAllocation, outputAllocation)

            // 设置右眉毛绘制参数
            localRsScript.setEllipseCenter(rightBrowPoints.center.toFloat())
            localRsScript.setEllipseSize(Float2(rightBrowWidth * 0.9f, rightBrowHeight))
            // The color stays white from the left brow; only the center, size and angle change
            // before the in-place right-brow draw.
            localRsScript.setEllipseAngle(rightBrowPoints.angle)

            // 绘制右眉毛
            localRsScript.forEachDrawEllipse(outputAllocation, outputAllocation)

            // 应用模糊效果
            val blurEffect = ScriptIntrinsicBlur.create(rs, Element.U8(rs))

            // Smoothing runs in place after both brows and before the eye ellipses, so the eye
            // shapes are drawn over the smoothed brows.
            localRsScript.forEachSmoothMask(outputAllocation, outputAllocation)

            // 设置左眼绘制参数
            localRsScript.setEllipseCenter(leftEyePoints.center.toFloat())
            localRsScript.setEllipseSize(Float2(leftEyePoints.size, leftEyePoints.height * 1.3f))
            // The eyes use color (0,0,0,255), and each eye takes its own brow's angle.
            localRsScript.setEllipseColor(Short4(0, 0, 0, 255))
            localRsScript.setEllipseAngle(leftBrowPoints.angle)

            // 绘制左眼
            localRsScript.forEachDrawEllipse(outputAllocation, outputAllocation)

            // 设置右眼绘制参数
            localRsScript.setEllipseCenter(rightEyePoints.center.toFloat())
            localRsScript.setEllipseSize(Float2(rightEyePoints.size, rightEyePoints.height * 1.3f))
            localRsScript.setEllipseColor(Short4(0, 0, 0, 255))
            localRsScript.setEllipseAngle(rightBrowPoints.angle)

            // 绘制右眼
            localRsScript.forEachDrawEllipse(outputAllocation, outputAllocation)

            // 应用模糊效果
            blurEffect.setRadius(25f)
            // The blur moves the brows-and-eyes drawing from outputAllocation into
            // inputAllocation, which then holds the finished region mask.
            blurEffect.setInput(outputAllocation)
            blurEffect.forEach(inputAllocation)
            blurEffect.destroy()

            inputAllocation?.copyTo(regionMask)

            inputAllocation?.destroy()
            outputAllocation?.destroy()
            inputAllocation = Allocation.createFromBitmap(rs, bitmap)
            // 准备结果Allocation
            val regionMaskAlloc = Allocation.createFromBitmap(rs, regionMask)

            localRsScript.setMaskAllocation(baseMaskAlloc)
            localRsScript.forEachMergeMask(regionMaskAlloc, baseMaskAlloc)
            regionMaskAlloc.destroy()
            inputAllocation?.destroy()

            // 记录当前区域参数
            originalMasks.add(
                EyesEdit(
                    leftBrowPoints.rectF.width() * 0.7f,
                    leftBrowPoints.rectF.height() * 1.1f,
                    rightBrowPoints.rectF.width() * 0.7f,
                    rightBrowPoints.rectF.height() * 1.1f,
                    leftBrowPoints.rectF.width() * 0.5f,
                    leftBrowPoints.rectF.height() * 1.1f,
                    rightBrowPoints.rectF.width() * 0.5f,
                    rightBrowPoints.rectF.height() * 1.1f,
                    0f,
                    0f,
                    leftBrowPoints.center.toFloat(),
                    rightBrowPoints.center.toFloat(),
                    0f,
                    0f
                )
            )
        }

        // 处理完整图像
        inputAllocation = Allocation.createFromBitmap(
            rs, bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )
        outputAllocation = Allocation.createTyped(rs, inputAllocation!!.type)
        outputAllocation?.copyFrom(inputAllocation)

        localRsScript.setSourceAllocation(inputAllocation)

        // 保存处理结果
        resultBitmap = bitmap.copy(bitmap.config, true)

        return originalMasks
    }


    /**
     * Runs forEachNose once per face, using parameters from buildNoseMasks and sliders from
     * commands matched by index. The first face reads inputAllocation, the source image, and
     * writes outputAllocation. Later faces read and write outputAllocation, so their changes
     * stack, while the first face's box is redone from the source on every call.
     */
    fun applyNoseParams(points: List<FaceLandmarks2>, commands: List<NoseCommand>): Bitmap? {
        rsScript?.let { script ->
            points.forEachIndexed { index, param ->
                // 参数从 [0,100] 映射到以 50 为中心的系数
                val command = commands[index]
                // Each 0 to 100 slider maps linearly around 50: a size of 100 gives 0.5 and 0
                // gives -0.5. tip reaches ±0.4, width ±0.3 and narrowly ±1. raise is not
                // normalized: (raise - 50) * 0.4 spans -20 to 20.
                val scaledResize = (command.size - 50f) / 50f * 0.5f
                val scaledThick = (command.tip - 50f) / 50f * 0.4f
                val scaledWidth = (command.width - 50f) / 50f * 0.3f
                val scaledMove = (command.narrowly - 50f) / 50f
                script.setRotation(0f)

                // Script globals persist between kernel launches, so each face sets all of them
                // before its own forEachNose.
                script.setScale(scaledResize)
                script.setTipScale(scaledThick)
                script.setShiftY((command.raise - 50f)* 0.4f)
                script.setNoseWidthScale(scaledWidth)
                script.setNarrowScale(scaledMove)

                script.setRadiusX(param.bridgeWidth)
                script.setRadiusY(param.width)
                script.setThirdRadiusX(param.narrowly)
                script.setThirdRadiusY(param.raise)
                script.setOffsetX(param.tipY)
                script.setOffsetY(param.widthOffset)

                // location and locationForm are the two points whose span defines the launch box
                // below.
                script.setCenter(param.location)
                script.setSecondCenter(param.locationForm)

                script.setShiftX(param.sizeRatio)
                script.setFifthRadiusX(param.tipRatio)
                script.setFifthRadiusY(param.size)
                script.setFourthRadiusX(param.raiseRatio)
                script.setFourthRadiusY(param.index)

                // The launch box spans location and locationForm. It is padded horizontally by the
                // larger of bridgeWidth and tipRatio and vertically by the larger of width and
                // size, then clamped to resultBitmap. For example, x from 380 to 400 with a
                // padding of 60 gives 320 to 460.
                val minX = min(param.location.x, param.locationForm.x)
                val maxX = max(param.location.x, param.locationForm.x)
                val minY = min(param.location.y, param.locationForm.y)
                val maxY = max(param.location.y, param.locationForm.y)
                val padding = max(param.bridgeWidth, param.tipRatio)
                val padding2 = max(param.width, param.size)

                when (index) {
                    // The first face reads the untouched source. Reading outputAllocation here
                    // instead would stack this call on top of the previous call's result.
                    0 -> script.forEachNose(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (minX - padding).toInt()), min(resultBitmap!!.width - 1, (maxX + padding).toInt()))
                            .setY(max(0, (minY - padding2).toInt()), min(resultBitmap!!.height - 1, (maxY +  padding2).toInt()))
                    )
                    else -> script.forEachNose(
                        outputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (minX - padding).toInt()), min(resultBitmap!!.width - 1, (maxX + padding).toInt()))
                            .setY(max(0, (minY - padding2).toInt()), min(resultBitmap!!.height - 1, (maxY +  padding2).toInt()))
                    )
                }
            }
            outputAllocation?.copyTo(resultBitmap)
        }

        return resultBitmap
    }

    /**
     * Same per-face flow as applyNoseParams, but with forEachLips on the SingleLocationEdit list
     * from buildLipsMasks. size and width map to ±0.5 and height to ±0.7; a height of 85 gives
     * 0.49.
     */
    fun applyLipsParams(points: List<SingleLocationEdit>, commands: List<LipsCommand>): Bitmap? {
        rsScript?.let { script ->
            points.forEachIndexed { index, param ->
                // 参数从 [0,100] 映射到以 50 为中心的系数
                val command = commands[index]
                val resize = (command.size - 50f) / 50 * 0.5f
                val width = (command.width - 50f) / 50 * 0.5f
                val height = (command.height - 50f) / 50 * 0.7f

                script.setScale(resize)
                script.setWidthScale(width)
                script.setHeightScale(height)

                script.setRadiusX(param.browTilt)
                script.setRadiusY(param.browHeight)

                script.setFifthRadiusX(param.browWidth)
                script.setFifthRadiusY(param.noseWidth)
                script.setThirdRadiusX(param.noseHeight)
                script.setThirdRadiusY(param.lipWidth)
                script.setOffsetX(param.lipHeight)
                script.setOffsetY(param.chinHeight)

                script.setShiftX(param.eyeWidth)
                script.setShiftY(param.eyeHeight)

                script.setRotation(param.jawWidth)

                // The center must be set before the launch box is computed, because the box reads
                // script.center.
                script.setCenter(param.location)


                // The launch bounds come from script.center and script.extentX/extentY as the
                // script reports them. As in the other apply methods, they are clamped to the
                // bitmap here.
                when (index) {
                    0 -> script.forEachLips(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (script.center.x - script.extentX).toInt()), min(resultBitmap!!.width - 1, (script.center.x + script.extentX).toInt()))
                            .setY(max(0, (script.center.y - script.extentY).toInt()), min(resultBitmap!!.height - 1, (script.center.y + script.extentY).toInt()))
                    )
                    else -> script.forEachLips(
                        outputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (script.center.x - script.extentX).toInt()), min(resultBitmap!!.width - 1, (script.center.x + script.extentX).toInt()))
                            .setY(max(0, (script.center.y - script.extentY).toInt()), min(resultBitmap!!.height - 1, (script.center.y + script.extentY).toInt()))
                    )
                }
            }
            outputAllocation?.copyTo(resultBitmap)
        }

        return resultBitmap
    }

    /**
     * Runs forEachBrows twice per face: first for the left brow inside a box clamped to the
     * bitmap, then for the right brow over the whole allocation with the tilt mirrored. Settings
     * that are not reset between the two passes, such as scale, offsetX and shape, carry over.
     * Only the first face's left pass reads inputAllocation; every other pass works in place on
     * outputAllocation.
     */
    fun applyBrowsParams(points: List<EyesEdit>, commands: List<BrowsCommand>): Bitmap? {
        rsScript?.let { script ->
            points.forEachIndexed { index, param ->
                // 参数从 [0,100] 映射到以 50 为中心的系数
                val command = commands[index]
                val thick = (command.thick - 50f) / 50f * 0.6f
                // raise and lift become offsets, not ratios, each spanning -10 to 10. The left
                // brow shifts by their sum and the right brow by their difference, so raise 60 and
                // lift 70 give 2 + 4 = 6 and 2 - 4 = -2.
                val raiseNew = (command.raise - 50f) * 0.2f
                val raiseNew2 = (command.lift - 50f) * 0.2f
                val shape = (command.shape - 50f) * 0.3f
                val scale = 3f
                // tilt becomes degrees divided by 3, then radians: a tilt of 80 gives 10°, about
                // 0.1745 rad, and 20 gives -0.1745. shape spans -15 to 15.
                val arc = ((command.tilt - 50f) / scale) * Math.PI / 180f
                script.setRotation(0f)

                // thick drives setScale and, negated, setOffsetX: a thick slider of 75 gives 0.3
                // and -0.3.
                script.setScale(thick)
                script.setOffsetX(-thick)
                script.setShiftY(raiseNew + raiseNew2)
                script.setShape(shape)

                script.setThirdRadiusX(param.leftEyeTilt)
                script.setThirdRadiusY(param.leftEyeOffset)
                script.setRadiusX(param.leftEyeWidth)
                script.setRadiusY(param.leftEyeHeight)
                script.setTilt(arc.toFloat())
                script.setCenter(param.locationLeft)

                // The box covers both brow centers, padded by the larger brow width and height,
                // but only the left pass uses it.
                val minX = min(param.locationLeft.x, param.locationRight.x)
                val maxX = max(param.locationLeft.x, param.locationRight.x)
                val minY = min(param.locationLeft.y, param.locationRight.y)
                val maxY = max(param.locationLeft.y, param.locationRight.y)
                val padding = max(param.leftEyeWidth, param.rightEyeWidth)
                val padding2 = max(param.leftEyeHeight, param.rightEyeHeight)


                when (index) {
                    0 -> script.forEachBrows(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (minX - padding).toInt()), min(resultBitmap!!.width - 1, (maxX + padding).toInt()))
                            .setY(max(0, (minY - padding2).toInt()), min(resultBitmap!!.height - 1, (maxY +  padding2).toInt()))
                    )
                    else -> script.forEachBrows(
                        outputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (minX - padding).toInt()), min(resultBitmap!!.width - 1, (maxX + padding).toInt()))
                            .setY(max(0, (minY - padding2).toInt()), min(resultBitmap!!.height - 1, (maxY +  padding2).toInt()))
                    )
                }

                script.setThirdRadiusX(param.rightEyeTilt)
                script.setThirdRadiusY(param.rightEyeOffset)
                script.setRadiusX(param.rightEyeWidth)

                script.setRadiusY(param.rightEyeHeight)
                script.setTilt((-arc).toFloat())
                script.setShiftY(raiseNew - raiseNew2)
                script.setCenter(param.locationRight)

                // Null LaunchOptions runs the kernel over every cell of outputAllocation.
                script.forEachBrows(outputAllocation, outputAllocation, null)
            }
            outputAllocation?.copyTo(resultBitmap)
        }

        return resultBitmap
    }

    /**
     * Runs forEachEyes per face with both eye centers set at once, using the LocationPairEdit list
     * from buildEyesMasks(test, …). width, resize and height map to ±0.4, and tilt becomes
     * degrees/3 in radians as in applyBrowsParams. translateX and translateY become offsets from
     * -10 to 10; a translateX of 75 gives 5.
     */
    fun applyFaceParams(points: List<LocationPairEdit>, commands: List<EyesCommand>): Bitmap? {

        rsScript?.let { script ->
            points.forEachIndexed { index, param ->
                // 参数从 [0,100] 映射到以 50 为中心的系数
                val command = commands[index]
                val scale1 = (command.width - 50f) / 50f * 0.4f
                val scale2 = (command.resize - 50f) / 50f * 0.4f
                val scale3 = (command.height - 50f) / 50f * 0.4f
                val scale4f = 3f
                val arc = ((command.tilt - 50f) / scale4f) * Math.PI / 180f
                val scale5 = (command.translateX - 50f) * 0.2f
                val scale6 = (command.translateY - 50f) * 0.2f
                script.setRotation(0f)

                script.setScale(scale2)
                script.setWidthScale(scale1)
                script.setHeightScale(scale3)

                // Set explicitly to 0, because script globals persist and values left by earlier
                // calls on this script would otherwise still apply.
                script.setOffsetX(0f)
                script.setOffsetY(0f)
                script.setTilt(arc.toFloat())

                script.setShiftX(scale5)
                script.setShiftY(scale6)

                // leftWidth and rightWidth also serve as the horizontal and vertical box padding
                // below.
                script.setRadiusX(param.leftWidth)
                script.setRadiusY(param.rightWidth)

                script.setLeftCenter(param.locationLeft)
                script.setRightCenter(param.locationRight)

                val minX = min(param.locationLeft.x, param.locationRight.x)
                val maxX = max(param.locationLeft.x, param.locationRight.x)
                val minY = min(param.locationLeft.y, param.locationRight.y)
                val maxY = max(param.locationLeft.y, param.locationRight.y)
                val padding = param.leftWidth
                val padding2 = param.rightWidth


                when (index) {
                    0 -> script.forEachEyes(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (minX - padding).toInt()), min(resultBitmap!!.width - 1, (maxX + padding).toInt()))
                            .setY(max(0, (minY - padding2).toInt()), min(resultBitmap!!.height - 1, (maxY +  padding2).toInt()))
                    )
                    else -> script.forEachEyes(
                        outputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (minX - padding).toInt()), min(resultBitmap!!.width - 1, (maxX + padding).toInt()))
                            .setY(max(0, (minY - padding2).toInt()), min(resultBitmap!!.height - 1, (maxY +  padding2).toInt()))
                    )
                }

            }
            outputAllocation?.copyTo(resultBitmap)
        }

        return resultBitmap
    }

    /**
     * Runs forEachFace per face, using the FaceContourEdit list from buildFaceMasks. thin maps to
     * ±0.3 and width and chin to ±0.4, while the forehead shift is the raw slider minus 50. The
     * box spans location and the forehead point. It is padded horizontally by the larger of scaleX
     * and chinTilt, and vertically by the larger of scaleY and foreheadTilt.
     */
    fun applyEyesParams(points: List<FaceContourEdit>, commands: List<FaceCommand>): Bitmap? {
        rsScript?.let { script ->
            points.forEachIndexed { index, param ->
                // 参数从 [0,100] 映射到以 50 为中心的系数
                val command = commands[index]
                val width = (command.thin - 50f) / 50f * 0.3f
                val width2 = (command.width - 50f) / 50f * 0.4f
                val size = (command.chin - 50f) / 50f * 0.4f
                val height = (command.forehead)
                script.setRadiusX(param.scaleX)
                script.setRadiusY(param.scaleY)

                script.setOffsetX(param.offsetX)
                script.setOffsetY(param.offsetY)

                script.setCenter(param.location)

                script.setWidthLocation(param.locationFaceWidth)

                script.setChinLocation(param.locationFaceChin)

                script.setThirdRadiusX(param.faceWidth)
                script.setThirdRadiusY(param.faceHeight)
                script.setRotation(param.chinHeight)
                script.setForeheadLocation(param.locationFaceForehead)

                script.setSecondRadiusX(param.chinTilt)
                script.setSecondRadiusY(param.foreheadTilt)
                script.setScale(width)
                script.setWidthScale(width2)
                script.setHeightScale(size)
                script.setForeheadShift(command.forehead - 50)

                val minX = min(param.location.x, param.locationFaceForehead.x)
                val maxX = max(param.location.x, param.locationFaceForehead.x)
                val minY = min(param.location.y, param.locationFaceForehead.y)
                val maxY = max(param.location.y, param.locationFaceForehead.y)
                val padding = max(param.scaleX, param.chinTilt)
                val padding2 = max(param.scaleY, param.foreheadTilt)


                when (index) {
                    // As in applyNoseParams, the first face reads from the source and later faces
                    // work in place.
                    0 -> script.forEachFace(
                        inputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (minX - padding).toInt()), min(resultBitmap!!.width - 1, (maxX + padding).toInt()))
                            .setY(max(0, (minY - padding2).toInt()), min(resultBitmap!!.height - 1, (maxY +  padding2).toInt()))
                    )
                    else -> script.forEachFace(
                        outputAllocation,
                        outputAllocation,
                        Script.LaunchOptions()
                            .setX(max(0, (minX - padding).toInt()), min(resultBitmap!!.width - 1, (maxX + padding).toInt()))
                            .setY(max(0, (minY - padding2).toInt()), min(resultBitmap!!.height - 1, (maxY +  padding2).toInt()))
                    )
                }
            }

            outputAllocation?.copyTo(resultBitmap)
        }

        return resultBitmap
    }

    /**
     * Resizes a bitmap bicubically to any target size through ScriptIntrinsicResize. The local
     * allocations shadow the working fields, so the manager's state is left as it was.
     */
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val script = ScriptIntrinsicResize.create(rs)
        val inputAllocation =
            Allocation.createFromBitmap(rs, bitmap)
        // Type.createXY with the input element produces an output of the requested size in the
        // same pixel format.
        val outputAllocation = Allocation.createTyped(rs, Type.createXY( rs, inputAllocation.element, width, height))
        val resizedBitmap = Bitmap.createBitmap(width, height, bitmap.config)
        script.setInput(inputAllocation)
        script.forEach_bicubic(outputAllocation)
        outputAllocation.copyTo(resizedBitmap)
        // 清理资源
        inputAllocation.destroy()
        outputAllocation.destroy()
        script.destroy()
        return resizedBitmap
    }


    private fun PointF.toFloat(): Float2 = Float2(this.x, this.y)

    /**
     * Euclidean distance via hypot, used for every length and angle measure in the build methods.
     */
    private fun PointF.distanceTo(other: PointF): Float = hypot(this.x - other.x, this.y - other.y)

    /**
     * Destroys and nulls the working allocations and the script. Until a build runs again, apply
     * methods do nothing and just return resultBitmap. The mask allocation set on the script,
     * resultBitmap and maskBitmap are not touched here.
     */
    private fun destroyWorkingState() {
        inputAllocation?.destroy()
        outputAllocation?.destroy()
        rsScript?.destroy()
        inputAllocation = null
        outputAllocation = null
        rsScript = null
    }

    /**
     * The script's mask allocation is read before destroyWorkingState nulls rsScript, because
     * afterwards nothing here refers to it. Clearing resultBitmap makes later apply calls return
     * null.
     */
    fun release() {
        rsScript?.maskAllocation?.destroy()
        destroyWorkingState()
        guidedMaskAlloc= null
        maskBitmap = null
        resultBitmap = null
    }

    /**
     * Returns new landmark groups in which every point, size, center and rect is multiplied by
     * scaleFactor, keeping the group and item order. Brow angles are copied unchanged, since
     * uniform scaling keeps angles. For example, a factor of 0.5 turns a center of (800,600) into
     * (400,300) and a size of 120 into 60.
     */
    fun resizeLandmarks(landmarks: List<List<FaceLandmarks>>, scaleFactor: Float): List<List<FaceLandmarks>> {
        // This cast requires FloatPointScaler to implement a one-argument function type. Point
        // lists go through it, while centers and rects are multiplied directly below.
        val scalePointer = FloatPointScaler(scaleFactor) as (PointF) -> PointF

        return buildList {
            landmarks.forEach{landmarkGroup ->
                add(buildList<FaceLandmarks> {
                    landmarkGroup.forEach{item ->
                        add(
                            when(item){
                                is FaceLandmarks.LeftEyeLandmark ->
                                    FaceLandmarks.LeftEyeLandmark(
                                        points = item.points.map {
                                            scalePointer(it)
                                        },
                                        center = PointF(
                                            item.center.x * scaleFactor,
                                            item.center.y * scaleFactor
                                        ),
                                        size = item.size * scaleFactor,
                                        height = item.height * scaleFactor
                                    )

                                is FaceLandmarks.RightEyeLandmark -> FaceLandmarks.RightEyeLandmark(
                                    points = item.points.map {
                                        scalePointer(it)
                                    },
                                    center = PointF(
                                        item.center.x * scaleFactor,
                                        item.center.y * scaleFactor
                                    ),
                                    size = item.size * scaleFactor,
                                    height = item.height * scaleFactor
                                )
                                is FaceLandmarks.LipsLandmark ->
                                    FaceLandmarks.LipsLandmark(
                                        points = item.points.map {
                                            scalePointer(it)
                                        },
                                        center = PointF(
                                            item.center.x * scaleFactor,
                                            item.center.y * scaleFactor
                                        ),
                                        size = item.size * scaleFactor
                                    )

                                is FaceLandmarks.ChinLandmark ->
                                    FaceLandmarks.ChinLandmark(
                                        points = item.points.map {
                                            scalePointer(it)
                                        },
                                        center = PointF(
                                            item.center.x * scaleFactor,
                                            item.center.y * scaleFactor
                                        ),
                                        centerLeft = PointF(
                                            item.centerLeft.x * scaleFactor,
                                            item.centerLeft.y * scaleFactor
                                        ),
                                        centerRight = PointF(
                                            item.centerRight.x * scaleFactor,
                                            item.centerRight.y * scaleFactor
                                        ),
                                        faceRect = RectF(
                                            item.faceRect.left * scaleFactor,
                                            item.faceRect.top * scaleFactor,
                                            item.faceRect.right * scaleFactor,
                                            item.faceRect.bottom * scaleFactor
                                        )
                                    )
                                is FaceLandmarks.NoseLandmark ->
                                    FaceLandmarks.NoseLandmark(
                                        points = item.points.map {
                                            scalePointer(it)
                                        },
                                        center = PointF(
                                            item.center.x * scaleFactor,
                                            item.center.y * scaleFactor
                                        ),
                                        top = PointF(
                                            item.top.x * scaleFactor,
                                            item.top.y * scaleFactor
                                        )
                                    )
                                is FaceLandmarks.Forehead ->
                                    FaceLandmarks.Forehead(
                                        points = item.points.map {
                                            scalePointer(it)
                                        },
                                        center = PointF(
                                            item.center.x * scaleFactor,
                                            item.center.y * scaleFactor
                                        ),
                                        centerLeft = PointF(
                                            item.centerLeft.x * scaleFactor,
                                            item.centerLeft.y * scaleFactor
                                        ),
                                        centerRight = PointF(
                                            item.centerRight.x * scaleFactor,
                                            item.centerRight.y * scaleFactor
                                        )
                                    )
                                is FaceLandmarks.LeftBrow ->
                                    FaceLandmarks.LeftBrow(
                                        topPoints = item.topPoints.map {
                                            scalePointer(it)
                                        },
                                        bottomPoints = item.bottomPoints.map {
                                            scalePointer(it)
                                        },
                                        center = PointF(
                                            item.center.x * scaleFactor,
                                            item.center.y * scaleFactor
                                        ),
                                        rectF = RectF(
                                            item.rectF.left * scaleFactor,
                                            item.rectF.top * scaleFactor,
                                            item.rectF.right * scaleFactor,
                                            item.rectF.bottom * scaleFactor
                                        ),
                                        angle = item.angle
                                    )

                                is FaceLandmarks.RightBrow ->
                                    FaceLandmarks.RightBrow(
                                        topPoints = item.topPoints.map {
                                            scalePointer(it)
                                        },
                                        bottomPoints = item.bottomPoints.map {
                                            scalePointer(it)
                                        },
                                        center = PointF(
                                            item.center.x * scaleFactor,
                                            item.center.y * scaleFactor
                                        ),
                                        rectF = RectF(
                                            item.rectF.left * scaleFactor,
                                            item.rectF.top * scaleFactor,
                                            item.rectF.right * scaleFactor,
                                            item.rectF.bottom * scaleFactor
                                        ),
                                        angle = item.angle
                                    )
                            }
                        )
                    }
                })
            }
        }
    }

    /**
     * Wraps the bitmap in a new allocation and makes it the script's mask, replacing the one the
     * last build set. With no script, for example after release, the allocation is only stored in
     * guidedMaskAlloc, and the next build's new script does not receive it.
     */
    fun setGuidedMask(guidedMask: Bitmap) {
        guidedMaskAlloc = Allocation.createFromBitmap(rs, guidedMask, Allocation.MipmapControl.MIPMAP_NONE, 1)
        rsScript?.setMaskAllocation(guidedMaskAlloc)
    }
}
