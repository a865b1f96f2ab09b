/*
 * Draws a textured square that composites one texture over another in a single pass. The
 * constructor builds vertex, texture-coordinate and index buffers from TexturedSquareMesh and
 * creates a program whose fragment stage mixes two samplers by the front texture's alpha. draw
 * then binds the two textures to units 0 and 1 and issues one indexed triangle draw. Both steps
 * make GLES20 calls and need a current GL context.
 */
package app.brush;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class BlendTextureRenderer {

  /**
   * Three floats per vertex; the constructor replaces the x values with its argument.
   */
  public final FloatBuffer vertexBuffer;
  public final FloatBuffer texCoordBuffer;
  public ShortBuffer drawOrderBuffer;
  public final int program;
  /**
   * These attribute and uniform locations are looked up again on every draw and stored here.
   */
  public int positionHandle;
  public int mvpMatrixHandle;

  public int textureHandle;
  public int texCoordHandle;

  public BlendTextureRenderer(float yFlip) {
    // With an argument of 0.5, the x coordinates become -0.5, -0.5, 0.5, 0.5, while y and z come
    // from the mesh unchanged.
    this.vertexBuffer =
        GlShaderUtils.INSTANCE.toFloatBuffer(buildFlipMatrix(TexturedSquareMesh.COMPANION.getVertexCoords(), yFlip));
    this.texCoordBuffer = GlShaderUtils.INSTANCE.toFloatBuffer(TexturedSquareMesh.COMPANION.getTextureCoords());

    short[] textureDrawOrderCoords = TexturedSquareMesh.COMPANION.getDrawOrder();
    // Two bytes per short, in direct native-order memory that GLES20 can read from a Java buffer.
    final ByteBuffer dlb = ByteBuffer.allocateDirect(
        textureDrawOrderCoords.length * 2);
    dlb.order(ByteOrder.nativeOrder());
    ShortBuffer textureDrawOrderBuffer = dlb.asShortBuffer();
    // put leaves the position at the end, so it is rewound to 0 on the next line; otherwise GL
    // would read past the indices.
    textureDrawOrderBuffer.put(textureDrawOrderCoords);
    ((Buffer) textureDrawOrderBuffer).position(0);
    this.drawOrderBuffer = textureDrawOrderBuffer;

    this.program = GLES20.glCreateProgram();
    GlShaderUtils.INSTANCE.compileAndLink(program,
        "uniform mat4 uMVPMatrix;attribute vec2 a_TexCoordinate;attribute vec4 vPosition;varying vec2 v_TexCoordinate;void main() {  gl_Position = uMVPMatrix * vPosition;  v_TexCoordinate = a_TexCoordinate;}",
        "precision mediump float;uniform sampler2D u_Texture;uniform sampler2D backTex;varying vec2 v_TexCoordinate;void main() {   vec4 c = texture2D(u_Texture, v_TexCoordinate);   vec4 b = texture2D(backTex, v_TexCoordinate);  gl_FragColor = vec4(c.rgb * c.a, c.a) + vec4(b.rgb * (1.0 - c.a), 1.0 - c.a);}");
  }

  /**
   * Takes a 16-float column-major MVP matrix and two texture names, drawing the first over the
   * second. The output is c.rgb*c.a + b.rgb*(1-c.a) with alpha always 1; for a front alpha of 0.25
   * the result is 25% front and 75% back.
   */
  public final void draw(float[] mvpMatrix, int textureId, int backTextureId) {
    GLES20.glUseProgram(program);
    positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
    int glError = GLES20.glGetError();
    if (glError != 0) {
      throw new RuntimeException("glGetAttribLocation: glError " + glError);
    }
    GLES20.glEnableVertexAttribArray(positionHandle);
    // A stride of 12 is three 4-byte floats per vertex.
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

    int backTexHandle = GLES20.glGetUniformLocation(program, "backTex");
    this.textureHandle = GLES20.glGetUniformLocation(program, "u_Texture");
    this.texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
    GLES20.glEnableVertexAttribArray(texCoordHandle);
    GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
        2 * 4, texCoordBuffer);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    GLES20.glUniform1i(textureHandle, 0);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, backTextureId);
    GLES20.glUniform1i(backTexHandle, 1);

    int textureIndexCount = TexturedSquareMesh.COMPANION.getDrawOrder().length;
    GLES20.glDrawElements(GLES20.GL_TRIANGLES, textureIndexCount,
        GLES20.GL_UNSIGNED_SHORT, drawOrderBuffer);
    GLES20.glDisableVertexAttribArray(positionHandle);
    GLES20.glDisableVertexAttribArray(texCoordHandle);
  }

  // Sets the x coordinates of the four vertices: the first two to -extent, the last two to extent.
  public final float[] buildFlipMatrix(float[] workingFlatMatrix,
      float extent) {
    float[] flat = workingFlatMatrix.clone();
    flat[0] = -1.0f * extent;
    flat[3] = flat[0];
    flat[6] = extent * 1.0f;
    flat[9] = flat[6];
    return flat;
  }
}
