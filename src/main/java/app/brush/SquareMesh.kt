package app.brush

internal class SquareMesh {
    companion object {
        /** The companion under the name the Java renderers read, and its corners under theirs. */
        @JvmField val COMPANION = this

        fun getVertexCoords() = vertices

        /**
         * Quad corners in clip space at z = 0, in the order top-left, bottom-left, bottom-right,
         * top-right.
         */
        val vertices =
            floatArrayOf(
                -1f, 1f, 0.0f,
                -1f, -1f, 0.0f,
                1f, -1f, 0.0f,
                1f, 1f, 0.0f)

        /**
         * Left corners sample u = 1, so the texture is mirrored horizontally.
         */
        val textureCoords =
            floatArrayOf(
                1f, 1f,
                1f, 0f,
                0f, 0f,
                0f, 1f)

        val drawOrder =
            shortArrayOf(0, 1, 2, 0, 2, 3)
    }
}
