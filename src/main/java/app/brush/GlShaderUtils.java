/*
 * OpenGL ES helpers: native-order float buffers for vertex data, and linking a shader program from
 * vertex and fragment sources. linkProgram compiles both shaders, attaches them to the program id
 * the caller passes, links, then detaches and deletes the shader objects. A GL context must be
 * current for every call except the buffer helpers.
 */
package app.brush;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class GlShaderUtils {
    public static final GlShaderUtils INSTANCE = new GlShaderUtils();

    /**
     * Four bytes per float, so 8 floats need 32 bytes. Direct memory in native byte order is the
     * layout GL reads vertex arrays from.
     */
    public final FloatBuffer createFloatBuffer(int i) {
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(i * 4);
        Intrinsics.checkNotNullExpressionValue(allocateDirect, "ByteBuffer.allocateDirect(size * 4)");
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer asFloatBuffer = allocateDirect.asFloatBuffer();
        Intrinsics.checkNotNullExpressionValue(asFloatBuffer, "bb.asFloatBuffer()");
        return asFloatBuffer;
    }

    /**
     * 35633 is GL_VERTEX_SHADER and 35632 is GL_FRAGMENT_SHADER. Nothing is returned or thrown,
     * and only the link log's length decides whether the log is fetched.
     */
    public static void linkProgram(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "vertexShader");
        Intrinsics.checkNotNullParameter(str2, "fragmentShader");
        Intrinsics.checkNotNullParameter(str, "shader");
        int glCreateShader = GLES20.glCreateShader(35633);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        Intrinsics.checkNotNullParameter(str2, "shader");
        int glCreateShader2 = GLES20.glCreateShader(35632);
        GLES20.glShaderSource(glCreateShader2, str2);
        GLES20.glCompileShader(glCreateShader2);
        GLES20.glAttachShader(i, glCreateShader);
        GLES20.glAttachShader(i, glCreateShader2);
        GLES20.glLinkProgram(i);
        // Detaching and deleting right after the link is allowed, because the linked program keeps
        // its own executable.
        GLES20.glDetachShader(i, glCreateShader);
        GLES20.glDetachShader(i, glCreateShader2);
        GLES20.glDeleteShader(glCreateShader);
        GLES20.glDeleteShader(glCreateShader2);
        IntBuffer allocate = IntBuffer.allocate(1);
        IntBuffer allocate2 = IntBuffer.allocate(1);
        GLES20.glGetProgramiv(i, 35714, allocate);
        GLES20.glGetProgramiv(i, 35716, allocate2);
        if (allocate2.get(0) > 0) {
            // the info log is fetched but not used
            GLES20.glGetProgramInfoLog(i);
        }
    }

    /** The name the texture renderers use for linkProgram. */
    public final void compileAndLink(int program, String vertexShader, String fragmentShader) {
        linkProgram(program, vertexShader, fragmentShader);
    }

    public final FloatBuffer toFloatBuffer(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "content");
        FloatBuffer createFloatBuffer = createFloatBuffer(fArr.length);
        createFloatBuffer.put(fArr);
        ((Buffer) createFloatBuffer).position(0);
        return createFloatBuffer;
    }
}
