/*
 * Darkens the whole screen and cuts a clear hole over a given rectangle, so that one project
 * stands out with a pulsing outline, a caption, a close button and a gesture image.
 * `setAnchorRect` builds all of these children. It places each one by pinning it to the parent's
 * top or start and using margins taken from the rectangle. The pulse loops: when the animator set
 * ends, a restart is posted one second later. The close button and detaching from the window both
 * remove that listener and pause the set. Each call to `setAnchorRect` adds a new set of children
 * with the same fixed ids, 100 to 104.
 */
package app.gallery.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.core.util.dpToPx
import app.gallery.R.drawable as PhotoResources
import app.registry2.StringResources

class GalleryDefaultProjectOnboView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Invoked when the close button is tapped, after the pulse has been stopped; the view does not
     * remove itself.
     */
    var onCloseListener: (() -> Unit)? = null
    /**
     * Only the first pulse outline forwards taps here; the second outline has no click listener.
     */
    var onAnchorClick: (() -> Unit)? = null
    /**
     * Stays null until `setAnchorRect` runs, so the safe calls in close and detach do nothing
     * before then.
     */
    private var animSet: AnimatorSet? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        // 153 of 255 gives a black scrim at about 60 percent opacity.
        alpha = 153
    }

    /**
     * The CLEAR mode erases whatever lies under the shape, so the color and alpha set here have no
     * effect; it cuts the hole in the scrim.
     */
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        alpha = 0
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Read both as the cleared area in `onDraw` and as top and start margins, so it must be in
     * this layout's own coordinates.
     */
    private val anchorRect = Rect()
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // ViewGroups skip `onDraw` by default; without this call the scrim and the hole would
        // never be painted.
        setWillNotDraw(false)
    }

    /**
     * Adds a view the size of the rectangle, offset by its left and top margins, so that it sits
     * exactly over the hole. Cloning first keeps the constraints of the children that were added
     * earlier.
     */
    private fun getPulseView(anchorRect: Rect, id: Int): View {
        val anchor = View(context)
        val layoutParams = LayoutParams(anchorRect.width(), anchorRect.height()).apply {
            setMargins(anchorRect.left, anchorRect.top, 0, 0)
        }
        anchor.layoutParams = layoutParams
        anchor.background = ContextCompat.getDrawable(context, PhotoResources.rectangle_with_rounded_border)
        anchor.id = id
        addView(anchor)
        val constraintSet = ConstraintSet().apply {
            clone(this@GalleryDefaultProjectOnboView)
            connect(anchor.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(anchor.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            applyTo(this@GalleryDefaultProjectOnboView)
        }
        return anchor
    }


    /** The anchor grows by a fifth and fades out over a second, after [delay] ms. */
    private fun pulseAnimator(view: View, delay: Long): Animator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f),
        PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
    ).apply {
        duration = 1000
        startDelay = delay
    }

    fun setAnchorRect(rect: Rect) {
        this.anchorRect.set(rect)
        // Two outlines share the same bounds, and their staggered pulses read as a double ripple.
        val anchor = getPulseView(this.anchorRect, 100)
        val secondAnchor = getPulseView(this.anchorRect, 101)

        anchor.setOnClickListener { onAnchorClick?.invoke() }

        // The second pulse starts 200 ms later, so one pass lasts 1200 ms; with the 1000 ms pause
        // posted below, the cycle repeats every 2200 ms.
        animSet = AnimatorSet().apply {
            playTogether(
                pulseAnimator(anchor, 0),
                pulseAnimator(secondAnchor, 200)
            )
        }
        animSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                handler.postDelayed({ animSet?.start() }, 1000)
            }
        })

        val description = TextView(context).apply {
            // A width of 0 with both start and end connected fills the space between the margins;
            // the height matches the anchor, so the vertically centered text lines up with it.
            layoutParams = LayoutParams(0, anchorRect.height()).apply {
                // The start margin is the anchor's right edge, for example left 40 plus width 200
                // gives 240, so the caption begins beside the hole.
                setMargins(this@GalleryDefaultProjectOnboView.anchorRect.left + this@GalleryDefaultProjectOnboView.anchorRect.width(), this@GalleryDefaultProjectOnboView.anchorRect.top, dpToPx(16), 0)
            }
            text = resources.getString(StringResources.demo_project_text)
            setPadding(dpToPx(32), 0, dpToPx(16), 0)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            gravity = Gravity.CENTER_VERTICAL
        }
        description.id = 102
        addView(description)
        var constraintSet = ConstraintSet().apply {
            clone(this@GalleryDefaultProjectOnboView)
            connect(description.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(description.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(description.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            applyTo(this@GalleryDefaultProjectOnboView)
        }

        val close = ImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(48), dpToPx(48)).apply {
                // A 48dp touch target, pinned to the top-end corner 36dp below the top.
                setMargins(dpToPx(16), dpToPx(36), dpToPx(16), dpToPx(16))
            }
            setImageDrawable(ContextCompat.getDrawable(context, PhotoResources.ic_close_cross))
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        close.id = 103
        close.setOnClickListener {
            // Removing the listeners first stops any later end callback from posting another
            // restart.
            animSet?.removeAllListeners()
            animSet?.pause()
            onCloseListener?.invoke()
        }
        addView(close)
        constraintSet = ConstraintSet().apply {
            clone(this@GalleryDefaultProjectOnboView)
            connect(close.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(close.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            applyTo(this@GalleryDefaultProjectOnboView)
        }

        val gesture = ImageView(context).apply {
            layoutParams = LayoutParams(dpToPx(32), dpToPx(12)).apply {
                // Places the gesture image 8dp inside the anchor's top-left corner.
                setMargins(this@GalleryDefaultProjectOnboView.anchorRect.left + dpToPx(8), this@GalleryDefaultProjectOnboView.anchorRect.top + dpToPx(8), dpToPx(8), dpToPx(8))
            }
            setImageDrawable(ContextCompat.getDrawable(context, PhotoResources.demo))
        }

        gesture.id = 104
        addView(gesture)
        constraintSet = ConstraintSet().apply {
            clone(this@GalleryDefaultProjectOnboView)
            connect(gesture.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(gesture.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            applyTo(this@GalleryDefaultProjectOnboView)
        }

        // Start the pulse once the view has been laid out
        if (!this.isLaidOut || this.isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    animSet?.start()
                }
            })
        } else {
            animSet?.start()
        }
    }

    /**
     * Stops the pulse loop in the same way as the close button.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animSet?.removeAllListeners()
        animSet?.pause()
    }

    override fun onDraw(canvas: Canvas?) {
        // Children are drawn after `onDraw`, so the outlines and the caption appear on top of the
        // scrim.
        super.onDraw(canvas)
        canvas?.drawPaint(paint)
        // This must follow the scrim, so that the clear rectangle erases it rather than being
        // painted over.
        canvas?.drawRect(anchorRect, rectPaint)
    }
}
