package app.brush;

import android.opengl.GLES20;

/**
 * The brush's history on the GPU, written from BrushRenderer's calls: a ring of capacity off-screen
 * buffers of the surface's size, each a framebuffer with a colour texture and a depth renderbuffer.
 * Strokes draw into the buffer at currentIndex. A new step copies it into the next buffer
 * (getReadIndex) and moves there (BrushRenderer.setBrushMode); count is the steps that can be
 * undone, redoCount the steps undone since the last new step. Every call runs on the GL thread.
 */
public final class BackBufferManager {
    public final int capacity;
    public final int[] framebuffers;
    public final int[] renderbuffers;
    public final int[] textures;
    public int currentIndex;
    public int count;
    public int redoCount;

    public BackBufferManager(int capacity, int width, int height) {
        this.capacity = capacity;
        framebuffers = new int[capacity];
        renderbuffers = new int[capacity];
        textures = new int[capacity];
        GLES20.glGenFramebuffers(capacity, framebuffers, 0);
        GLES20.glGenRenderbuffers(capacity, renderbuffers, 0);
        GLES20.glGenTextures(capacity, textures, 0);
        for (int i = 0; i < capacity; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbuffers[i]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                    textures[i], 0);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                    GLES20.GL_RENDERBUFFER, renderbuffers[i]);
            // Each buffer starts transparent: no stroke yet.
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** The texture of the drawing as it stands now. */
    public int getTextureId() {
        return textures[currentIndex];
    }

    /** The buffer the next step starts in. */
    public int getReadIndex() {
        return (currentIndex + 1) % capacity;
    }

    /** Back to the step before; with no step to undo nothing changes. */
    public boolean undo() {
        if (count == 0) return false;
        currentIndex = (currentIndex - 1 + capacity) % capacity;
        count--;
        redoCount++;
        return true;
    }

    /** Forward to a step undone; with none nothing changes. */
    public boolean redo() {
        if (redoCount == 0) return false;
        currentIndex = (currentIndex + 1) % capacity;
        count++;
        redoCount--;
        return true;
    }
}
