/*
 * Holds one touch sample's position, velocity, size and pressure, and derives a clamped tilt on
 * each axis from the velocity.
 */
package app.brush

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TouchData(
    @JvmField var position: Point2D,
    @JvmField var velocity: Point2D,
    @JvmField var size: Float,
    @JvmField var pressure: Float
) {
    @JvmField var normalizedSize = size

    constructor(
        x: Float,
        y: Float,
        velocityX: Float,
        velocityY: Float,
        size: Float,
        pressure: Float
    ) : this(Point2D(x, y), Point2D(velocityX, velocityY), size, pressure)

    /**
     * Velocity is scaled by 0.3 and clamped to [-0.5, 0.5], so a velocity of 2 gives 0.5 rather
     * than 0.6.
     */
    val tiltX: Float
        get() = max(
            -MAX_TILT,
            min(
                velocity.coordX * TILT_SCALE,
                MAX_TILT
            )
        )

    val tiltY: Float
        get() = max(
            -MAX_TILT,
            min(
                velocity.coordY * TILT_SCALE,
                MAX_TILT
            )
        )

    init {
        // A size of zero falls back to 1
        this.size = if (abs(size) < 0.001f) 1f else size
        // normalizedSize's initializer ran earlier with the raw size, so it is re-synced here.
        // Near zero means below 0.001 in absolute value.
        normalizedSize = this.size
    }

    companion object {
        private const val TILT_SCALE = 0.3f
        private const val MAX_TILT = 0.5f
    }
}
