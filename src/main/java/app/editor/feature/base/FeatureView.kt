/*
 * Base for an editor tool panel that inflates a layout into a container the editor supplies, fades
 * it in, and later fades it out and removes it from that container. Every entry and exit name
 * reaches fadeIn or fadeOut through the opening and closing flags, so an override of one name can
 * call its partner without looping. show(zoomView, bitmap, bounds) zooms the image towards a rect
 * and needs the panel to be laid out first.
 */
package app.editor.feature.base

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import app.res.string.ViewIds
import editor.view.EditorView
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView
import g.k.a.e.e.s.f
import kotlin.math.min

abstract class FeatureView(
    @JvmField val context: Context,
    protected val editorView: EditorView,
    protected val toolTitle: String,
    protected val toolIcon: Int
) : AnimatedHost {

    /**
     * This is the container the panel was added to. fadeIn sets it and fadeOut removes the panel
     * from it, so reading it before any fadeIn throws.
     */
    protected lateinit var parentView: ViewGroup
    /**
     * The JVM getter is renamed so it does not clash with getView() below.
     */
    @get:JvmName("getLayoutView")
    lateinit var view: ConstraintLayout

    /** The panel's layout, under the name the tool views call. */
    fun getView(): ConstraintLayout = view
    /**
     * When true, fadeOut hides the editor toolbar and fadeIn resets the face once the panel is
     * laid out.
     */
    open val shouldHideEditorView: Boolean = true

    abstract val layoutId: Int
    abstract val toolContainerId: Int
    abstract val horizontalMargin: Int

    /**
     * Fades the view's alpha over 500 ms in the given direction. It forces the start alpha when
     * the animation starts, and the end alpha just before endAction runs.
     */
    protected fun showView(view: View, isVisible: Boolean, endAction: () -> Unit = {}) {
        val animatorSet = AnimatorSet().apply {
            duration = 500
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", *if (isVisible) {
                    floatArrayOf(0F, 1F)
                } else {
                    floatArrayOf(1F, 0F)
                })
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                    // NO OP
                }

                override fun onAnimationEnd(animator: Animator) {
                    view.alpha = if (isVisible) 1F else 0F
                    endAction.invoke()
                }

                override fun onAnimationCancel(animator: Animator) {
                    // NO OP
                }

                override fun onAnimationStart(animator: Animator) {
                    view.alpha = if (isVisible) 0F else 1F
                }

            })
        }

        animatorSet.start()
    }

    /**
     * Returns where a bitmap fit-centred in the original image view lands, in that view's
     * coordinates. A 1000x800 view and a 2000x1000 bitmap give a scale of min(0.5, 0.8) = 0.5, a
     * 1000x500 image, and Rect(0, 150, 1000, 650).
     */
    fun calcImageBounds(bitmap: Bitmap): Rect {
        val originalImageView = view.findViewById<ImageView>(ViewIds.originalView)

        val scale = min(
            originalImageView.width.toFloat() / bitmap.width,
            originalImageView.height.toFloat() / bitmap.height
        )

        val bitmapWidth = bitmap.width * scale
        val bitmapHeight = bitmap.height * scale

        val left = (originalImageView.width - bitmapWidth) / 2F
        val top = (originalImageView.height - bitmapHeight) / 2F

        val right = originalImageView.width - left
        val bottom = originalImageView.height - top

        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /**
     * Overwrites the caller's bounds with fractions of the bitmap size, then maps them into the
     * fitted image rect. A bitmap width of 2000 and bounds.left of 500 give 0.25; an image rect at
     * left 0 with width 1000 then puts the face rect's left at 250.
     */
    fun show(zoomView: ZoomView, bitmap: Bitmap, bounds: RectF) {
        val fitToParentRect = calcImageBounds(bitmap)

        // convert rect to 0 - 1 based
        bounds.set(
            RectF(
                bounds.left / bitmap.width, bounds.top / bitmap.height,
                bounds.right / bitmap.width, bounds.bottom / bitmap.height
            ))

        // 0 - 1 based face rect to pixels inside the image bounds
        val faceRect = RectF(
            fitToParentRect.left + bounds.left * fitToParentRect.width(),
            fitToParentRect.top + bounds.top * fitToParentRect.height(),
            fitToParentRect.left + bounds.right * fitToParentRect.width(),
            fitToParentRect.top + bounds.bottom * fitToParentRect.height()
        )

        // With CENTER, the matrix scale is the largest that keeps the whole face rect inside the
        // image rect.
        val fitMatrix = Matrix().apply {
            // face rect to full bounds rect
            setRectToRect(
                faceRect,
                RectF(fitToParentRect),
                Matrix.ScaleToFit.CENTER
            )


        }

        val resultMatrix = FloatArray(9).apply {
            fitMatrix.getValues(this)
        }

        val target = zoomView.ZoomTarget(view.findViewById<FrameLayout>(ViewIds.originalViewContainer))

        // A 200x200 face rect in a 1000x500 image rect gives a CENTER scale of min(5, 2.5) = 2.5,
        // so the animation runs from 1 to 1.25.
        val animator = ValueAnimator.ofFloat(1F, resultMatrix[Matrix.MSCALE_X] / 2)
        animator.duration = 200
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(BoundsAnimatorUpdateListener(target, fitToParentRect, faceRect))
        animator.start()
    }

    /** show(zoomView, bitmap, bounds) under the name the tool panels call. */
    fun zoomTo(zoomView: ZoomView, bitmap: Bitmap, bounds: RectF) = show(zoomView, bitmap, bounds)

    /**
     * Hides the toolbar if asked and fades the panel out. Only the callback given to the last f.a
     * call removes the panel from parentView and runs endAction.
     */
    private fun fadeOut(endAction: () -> Unit) {
        if (shouldHideEditorView) {
            editorView.hideToolbar()
        }
        showView(view, false) {
            editorView.showRetry()

            f.c(editorView)

            f.b(editorView)

            f.a(editorView, false) {
                parentView.removeView(view)
                endAction.invoke()
            }
        }
    }

    /**
     * The panel is built inside the showHint callback, which hands over the container to add it
     * to. endAction waits until the new panel has been laid out.
     */
    private fun fadeIn(endAction: () -> Unit) {
        f.a(editorView)

        editorView.runOnCancel {
            editorView.showHint(true, toolIcon, toolTitle) { view ->
                // A rebuilt editor view gets the panel from the replay of this command and again
                // from that of the bar's hiding, which ends in it: the panel made is moved there,
                // its open step (endAction) not run again.
                if (this::view.isInitialized && this.view.parent != null) {
                    if (this.view.parent !== view) {
                        parentView.removeView(this.view)
                        this.parentView = view
                        view.addView(this.view)
                    }
                    return@showHint
                }

                this.parentView = view

                // The layout is inflated without a root, so its size comes only from the layout
                // params set next. Alpha 0 keeps it hidden until the fade-in.
                this.view = LayoutInflater.from(context).inflate(layoutId, null) as ConstraintLayout
                this.view.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    f.e(horizontalMargin)
                )
                this.view.alpha = 0F
                view.addView(this.view)

                val constraintSet = ConstraintSet()
                // The container must be a ConstraintLayout, or this cast throws.
                constraintSet.clone(view as ConstraintLayout)

                // The tool container's height follows its constraints, running from the top of
                // guidelineNavigation down to the top of currentToolGuideline.
                constraintSet.constrainHeight(toolContainerId, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.connect(toolContainerId, ConstraintSet.BOTTOM, ViewIds.currentToolGuideline, ConstraintSet.TOP)
                constraintSet.connect(toolContainerId, ConstraintSet.TOP, ViewIds.guidelineNavigation, ConstraintSet.TOP)

                constraintSet.applyTo(view)

                // Runs at once if the panel is already laid out, otherwise after its next layout.
                // This way the sizes read after endAction, as in calcImageBounds, are real.
                this.view.doOnLayout {
                    endAction.invoke()

                    if (shouldHideEditorView) {
                        editorView.resetFace()
                    }
                    showView(this.view, true)
                    editorView.clearSelection()
                }
            }
        }
    }

    // A feature brings its panel in by hide or open and takes it away by show, close or apply. The
    // first name called runs the panel's own override of the other, once; the base of whichever
    // runs inside it then does the work: inflate and fade in (fadeIn above), or fade out and
    // remove (fadeOut above).
    private var opening = false
    private var closing = false

    /**
     * When hide is called first, opening is false, so entering sets it and calls open, which may
     * be overridden. The base open, or this hide if the override calls back, then sees opening set
     * and runs fadeIn.
     */
    override fun hide(endAction: () -> Unit): Unit = if (opening) fadeIn(endAction) else entering { open(endAction) }

    /**
     * Leaving follows the same scheme with closing: a first show calls close, a first close, apply
     * or postAction calls show, and the nested base call runs fadeOut.
     */
    override fun show(endAction: () -> Unit): Unit = if (closing) fadeOut(endAction) else leaving { close(endAction) }

    /** hide and show with nothing to run after, as the tools call them. */
    fun hide() = hide {}

    fun show() = show {}

    open fun open(callback: () -> Unit): Unit = if (opening) fadeIn(callback) else entering { hide(callback) }

    open fun close(callback: () -> Unit): Unit = if (closing) fadeOut(callback) else leaving { show(callback) }

    open fun apply(callback: () -> Unit): Unit = if (closing) fadeOut(callback) else leaving { show(callback) }

    open fun postAction(callback: () -> Unit): Unit = if (closing) fadeOut(callback) else leaving { show(callback) }

    /**
     * The flag holds only while step runs, and finally clears it even if step throws. The next
     * call of any of these names therefore starts again from the top.
     */
    private fun entering(step: () -> Unit) {
        opening = true
        try { step() } finally { opening = false }
    }

    private fun leaving(step: () -> Unit) {
        closing = true
        try { step() } finally { closing = false }
    }

}
