package app.brush

internal class TexturedSquareMesh {
    companion object {
        /** The companion under the name the Java renderers read, and its corners under theirs. */
        @JvmField val COMPANION = this

        fun getVertexCoords() = vertices

        /**
         * These are the same corners as the other square mesh.
         */
        val vertices =
            floatArrayOf(
                -1f, 1f, 0.0f,
                -1f, -1f, 0.0f,
                1f, -1f, 0.0f,
                1f, 1f, 0.0f)

        val textureCoords =
            floatArrayOf(
                1f, 1f,
                1f, 0f,
                0f, 0f,
                0f, 1f)

        /**
         * Two triangles, 0-1-2 and 0-2-3, cover the quad.
         */
        val drawOrder =
            shortArrayOf(0, 1, 2, 0, 2, 3)
    }
}
