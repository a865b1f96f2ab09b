/*
 * Draws a square with a single texture, copying each sampled texel straight to the output. The
 * constructor builds position, texture-coordinate and index buffers from SquareMesh and creates
 * the shader program. draw binds them with the given MVP matrix and texture on unit 0, issues one
 * indexed triangle draw, then disables both attributes. Both steps make GLES20 calls and need a
 * current GL context.
 */
package app.brush;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class TextureRenderer {

  /**
   * Three floats per vertex; the x values come from the constructor's argument, not from the mesh.
   */
  public final FloatBuffer vertexBuffer;
  public final FloatBuffer texCoordBuffer;
  public ShortBuffer drawOrderBuffer;
  public final int program;
  /**
   * Refreshed from the program on every draw.
   */
  public int positionHandle;
  public int mvpMatrixHandle;

  public int textureHandle;
  public int texCoordHandle;

  public TextureRenderer(float yFlip) {
    // For an argument of 1.0, the x coordinates become -1, -1, 1, 1.
    this.vertexBuffer =
        GlShaderUtils.INSTANCE.toFloatBuffer(buildFlipMatrix(SquareMesh.COMPANION.getVertexCoords(),
            yFlip));
    this.texCoordBuffer = GlShaderUtils.INSTANCE.toFloatBuffer(SquareMesh.COMPANION.getTextureCoords());

    short[] textureDrawOrderCoords = SquareMesh.COMPANION.getDrawOrder();
    final ByteBuffer dlb = ByteBuffer.allocateDirect(
        textureDrawOrderCoords.length * 2);
    dlb.order(ByteOrder.nativeOrder());
    ShortBuffer textureDrawOrderBuffer = dlb.asShortBuffer();
    // The position is rewound after put so that glDrawElements reads the indices starting from the
    // first one.
    textureDrawOrderBuffer.put(textureDrawOrderCoords);
    ((Buffer) textureDrawOrderBuffer).position(0);
    this.drawOrderBuffer = textureDrawOrderBuffer;

    this.program = GLES20.glCreateProgram();
    GlShaderUtils.INSTANCE.compileAndLink(program,
        "uniform mat4 uMVPMatrix;attribute vec2 a_TexCoordinate;attribute vec4 vPosition;varying vec2 v_TexCoordinate;void main() {  gl_Position = uMVPMatrix * vPosition;  v_TexCoordinate = a_TexCoordinate;}",
        "precision mediump float;uniform sampler2D u_Texture;varying vec2 v_TexCoordinate;void main() {   vec4 c = texture2D(u_Texture, v_TexCoordinate);  gl_FragColor = c;}");
  }

  /**
   * mvpMatrix is read as 16 floats from offset 0. A GL error reported after the position lookup,
   * the matrix lookup or the matrix upload throws a RuntimeException carrying the error code.
   */
  public final void draw(float[] mvpMatrix, int textureId) {
    GLES20.glUseProgram(program);
    positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
    int glError = GLES20.glGetError();
    if (glError != 0) {
      throw new RuntimeException("glGetAttribLocation: glError " + glError);
    }
    GLES20.glEnableVertexAttribArray(positionHandle);
    GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false,
        3 * 4, vertexBuffer);

    mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
    glError = GLES20.glGetError();
    if (glError != 0) {
      throw new RuntimeException("glGetUniformLocation: glError " + glError);
    }
    GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
    glError = GLES20.glGetError();
    if (glError != 0) {
      throw new RuntimeException("glUniformMatrix4fv: glError " + glError);
    }

    this.textureHandle = GLES20.glGetUniformLocation(program, "u_Texture");
    this.texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
    GLES20.glEnableVertexAttribArray(texCoordHandle);
    // A stride of 8 is two 4-byte floats per texture coordinate.
    GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
        2 * 4, texCoordBuffer);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    GLES20.glUniform1i(textureHandle, 0);

    // The count is read from the mesh again and matches the index buffer filled in the
    // constructor.
    int textureIndexCount = SquareMesh.COMPANION.getDrawOrder().length;
    GLES20.glDrawElements(GLES20.GL_TRIANGLES, textureIndexCount,
        GLES20.GL_UNSIGNED_SHORT, drawOrderBuffer);
    GLES20.glDisableVertexAttribArray(positionHandle);
    GLES20.glDisableVertexAttribArray(texCoordHandle);
  }

  // Sets the x coordinates of the four vertices: the first two to -extent, the last two to extent.
  public final float[] buildFlipMatrix(float[] workingFlatMatrix,
      float extent) {
    // Cloned so the mesh's own array stays unchanged.
    float[] flat = workingFlatMatrix.clone();
    flat[0] = -1.0f * extent;
    flat[3] = flat[0];
    flat[6] = extent * 1.0f;
    flat[9] = flat[6];
    return flat;
  }
}
