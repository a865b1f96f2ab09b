/*
 * Draws touch strokes into off-screen OpenGL back buffers and composites them over a source photo
 * texture on screen. The GL thread calls onSurfaceCreated first (brushes and touch queue), then
 * onSurfaceChanged (projection, back buffers, one-time photo upload), then onDrawFrame, which
 * feeds queued touches to the current brush and empties the queue. normalizeTouches converts view
 * pixels to GL coordinates before queueing them. setBrushMode copies the drawing into another back
 * buffer slot before switching brush, and captureBitmap reads the drawn result back. Fields
 * reached before those callbacks set them throw an uninitialized-property exception.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import app.brush.arrow.ArrowBrush;
import app.brush.arrow.CircleBrush;
import app.brush.arrow.CurveListener;
import app.brush.arrow.EraserBrush;
import app.brush.arrow.LightBrush;
import app.brush.arrow.MarkerBrush;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class BrushRenderer implements GLSurfaceView.Renderer {
    public ArrowBrush arrowBrush;
    public float aspectRatio;
    public BlendTextureRenderer backBufferSquare;
    public TextureRenderer backBufferSquareFinal;
    public BackBufferManager backBufferManager;
    public boolean bitmapUploaded;
    public CircleBrush brush;
    /**
     * Base stroke strength: setBrushMode hands it to the brush unchanged, while onDrawFrame
     * shrinks it for fast touches.
     */
    public float brushSize = 0.04f;
    public Function1<? super Integer, Unit> brushSizeListener;
    /**
     * Only width and height are read, by captureBitmap. The default empty rect gives a zero-size
     * bitmap there, which Bitmap.createBitmap rejects, so setCropBounds must be called first.
     */
    public Rect cropBounds = new Rect();
    /**
     * The brush onDrawFrame feeds points to. Its type also picks the blend mode and whether
     * strokeTime moves.
     */
    public CurveListener currentBrush;
    public EraserBrush eraserBrush;
    /**
     * Reset to identity for every point, so modelViewProjectionMatrix always ends up equal to
     * projection times view.
     */
    public final float[] modelMatrix = new float[16];
    public final float[] modelViewMatrix = new float[16];
    public final float[] modelViewProjectionMatrix = new float[16];
    public final float[] orthoMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public MarkerBrush markerBrush;
    public LightBrush lightBrush;
    public final float[] scratchMatrix1 = new float[16];
    public final float[] scratchMatrix2 = new float[16];
    public final float[] scratchMatrix3 = new float[16];
    public final float[] scratchMatrix4 = new float[16];
    public final float[] scratchMatrix5 = new float[16];
    public Bitmap sourceBitmap;
    public int sourceTexture;
    /**
     * One-slot array that glGenTextures writes the photo texture id into; the initial 1 is
     * overwritten.
     */
    public int[] textureIds = {1};
    /**
     * Time value passed with each point to the brush. Only LightBrush points change it, lowering
     * it by touchScale per point.
     */
    public float strokeTime;
    public float touchScale = 0.001f;
    /**
     * The last point drawn is kept across frames, so the firstTouch branch of onDrawFrame can
     * re-add it even when no new points were queued this frame.
     */
    public TouchData lastTouchData;
    /**
     * Queue of normalized touches, filled by normalizeTouches and drained by onDrawFrame. It is
     * created in onSurfaceCreated, and normalizeTouches ignores touches that arrive before then.
     */
    public TouchCurveBuilder touchDataManager;
    public final float[] viewMatrix = new float[16];
    public int viewHeight;
    public final float[] viewProjectionMatrix = new float[16];
    public int viewWidth;

    /**
     * Rewrites each TouchData's position in place, from view pixels to the GL space set in
     * onSurfaceChanged (x in [-aspectRatio, aspectRatio], y in [-1, 1]), then queues every touch.
     * It does nothing until onSurfaceCreated has created touchDataManager.
     */
    public final void normalizeTouches(List<TouchData> list) {
        Intrinsics.checkNotNullParameter(list, "touchDataList");
        if (this.touchDataManager != null) {
            ArrayList arrayList = new ArrayList(g.k.a.e.e.s.f.a((Iterable) list, 10));
            for (TouchData touchData : list) {
                Point2D point2D = touchData.position;
                Intrinsics.checkNotNull(point2D);
                float f3 = point2D.coordX;
                float f4 = this.aspectRatio;
                // Both axes are negated. y is negated because view pixels grow downward, and x to
                // match the camera at z = -1 looking toward the origin, which mirrors x. Example:
                // a 1000x2000 view (aspect 0.5) and touch (250, 500) give x = -((0.25*2-1)*0.5) =
                // 0.25 and y = -(0.25*2-1) = 0.5.
                touchData.position = new Point2D(-((((f3 / ((float) this.viewWidth)) * 2.0f) - 1.0f) * f4), -((point2D.coordY / ((float) this.viewHeight)) * 2.0f - 1.0f));
                arrayList.add(Unit.INSTANCE);
            }
            // All positions are converted before any is queued, so the builder only receives
            // normalized points.
            for (TouchData touchData2 : list) {
                TouchCurveBuilder touchCurveBuilder = this.touchDataManager;
                if (touchCurveBuilder != null) {
                    touchCurveBuilder.addTouch(touchData2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("touchDataManager");
                    throw null;
                }
            }
        }
    }

    /**
     * Each frame draws the points queued since the last frame into the back buffer at
     * currentIndex. It then composites that buffer over the photo on the default framebuffer and
     * empties the queue. onSurfaceChanged must have run first, or the backBufferManager check
     * throws.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        BackBufferManager backBufferManager2 = this.backBufferManager;
        if (backBufferManager2 != null) {
            // Strokes accumulate in the current slot's off-screen framebuffer (36160 is
            // GL_FRAMEBUFFER) rather than on screen, so they persist between frames.
            GLES20.glBindFramebuffer(36160, backBufferManager2.framebuffers[backBufferManager2.currentIndex]);
            BackBufferManager backBufferManager3 = this.backBufferManager;
            if (backBufferManager3 != null) {
                GLES20.glBindRenderbuffer(36161, backBufferManager3.renderbuffers[backBufferManager3.currentIndex]);
                GLES20.glEnable(3042);
                // The eraser uses GL_ONE, GL_ZERO, so its fragment replaces the stored colour and
                // alpha outright. Other brushes mix colour by source alpha and set alpha to As*As
                // + Ad*Ad; for example, 0.5 over 1.0 gives 1.25, which is clamped to 1.
                if (this.currentBrush instanceof EraserBrush) {
                    GLES20.glBlendFunc(1, 0);
                    GLES20.glBlendEquation(32774);
                } else {
                    GLES20.glBlendFuncSeparate(770, 771, 770, 772);
                    GLES20.glBlendEquationSeparate(32774, 32774);
                }
                // Depth testing and depth writes are on only while drawing into the back buffer;
                // they are switched off again before compositing.
                GLES20.glEnable(2929);
                GLES20.glDepthMask(true);
                TouchCurveBuilder touchCurveBuilder = this.touchDataManager;
                if (touchCurveBuilder != null) {
                    for (TouchData touchData : touchCurveBuilder.points) {
                        this.lastTouchData = touchData;
                        Point2D velocity = touchData.velocity;
                        Intrinsics.checkNotNull(velocity);
                        float f = velocity.coordX * velocity.coordX;
                        float f2 = velocity.coordY;
                        // Speed is the length of the touch velocity; for example, velocity (3, 4)
                        // gives 5.
                        float sqrt = (float) Math.sqrt((double) ((f2 * velocity.coordY) + f));
                        CurveListener curveListener = this.currentBrush;
                        if (curveListener != null) {
                            Intrinsics.checkNotNullExpressionValue(touchData, "td");
                            curveListener.addPoint(touchData, this.strokeTime);
                        }
                        // strokeTime moves only for LightBrush, by -touchScale per point (0.001 by
                        // default), so 100 points lower it by 0.1. This method never resets it
                        // between strokes or frames.
                        if (this.currentBrush instanceof LightBrush) {
                            this.strokeTime -= this.touchScale;
                        }
                        CurveListener curveListener2 = this.currentBrush;
                        if (curveListener2 != null) {
                            curveListener2.reset();
                        }
                        // Fast touches thin the stroke: strength = brushSize * (1 - speed/50).
                        // With brushSize 0.04 and speed 5 this gives 0.036, and at speed 50 it
                        // reaches 0. At speed 1 or less, the strength keeps whatever value was set
                        // last.
                        if (((double) sqrt) > 1.0d) {
                            CurveListener curveListener3 = this.currentBrush;
                            if (curveListener3 != null) {
                                float f3 = this.brushSize;
                                curveListener3.setStrength(f3 - ((f3 * sqrt) / 50.0f));
                            }
                        }
                        // With an identity model matrix, the MVP is just projection times view; it
                        // is recomputed for each point before setControlPoints.
                        Matrix.setIdentityM(this.modelMatrix, 0);
                        Matrix.setIdentityM(this.scratchMatrix1, 0);
                        Matrix.setIdentityM(this.scratchMatrix2, 0);
                        Matrix.setIdentityM(this.scratchMatrix3, 0);
                        Matrix.setIdentityM(this.scratchMatrix4, 0);
                        Matrix.setIdentityM(this.scratchMatrix5, 0);
                        Matrix.multiplyMM(this.modelViewMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
                        Matrix.multiplyMM(this.modelViewProjectionMatrix, 0, this.projectionMatrix, 0, this.modelViewMatrix, 0);
                        CurveListener curveListener4 = this.currentBrush;
                        if (curveListener4 != null) {
                            curveListener4.setControlPoints(this.modelViewProjectionMatrix);
                        }
                    }
                    // The firstTouch branch re-adds the last drawn point, sets curve values and
                    // calls apply. That point may come from an earlier frame if nothing was queued
                    // in this one, and if no point has ever been drawn the branch does nothing.
                    TouchCurveBuilder touchCurveBuilder2 = this.touchDataManager;
                    if (touchCurveBuilder2 != null) {
                        if (touchCurveBuilder2.firstTouch) {
                            TouchData touchData2 = this.lastTouchData;
                            if (touchData2 != null) {
                                CurveListener curveListener5 = this.currentBrush;
                                if (curveListener5 != null) {
                                    curveListener5.addPoint(touchData2, this.strokeTime);
                                }
                                CurveListener curveListener6 = this.currentBrush;
                                if (curveListener6 != null) {
                                    curveListener6.setCurveValues(this.modelViewProjectionMatrix);
                                }
                                CurveListener curveListener7 = this.currentBrush;
                                if (curveListener7 != null) {
                                    curveListener7.apply();
                                }
                            }
                        }
                        // Framebuffer 0 is the window surface. Blending and depth testing are off,
                        // so the composite below overwrites the cleared screen instead of mixing
                        // with it.
                        GLES20.glBindFramebuffer(36160, 0);
                        GLES20.glBindRenderbuffer(36161, 0);
                        GLES20.glDisable(3042);
                        GLES20.glDisable(2929);
                        // 16640 clears both the colour and depth buffers.
                        GLES20.glClear(16640);
                        BlendTextureRenderer blendTextureRenderer = this.backBufferSquare;
                        if (blendTextureRenderer != null) {
                            float[] fArr = this.viewProjectionMatrix;
                            BackBufferManager backBufferManager4 = this.backBufferManager;
                            if (backBufferManager4 != null) {
                                // BlendTextureRenderer combines the current back buffer texture
                                // with the photo texture on screen.
                                blendTextureRenderer.draw(fArr, backBufferManager4.getTextureId(), this.sourceTexture);
                                TouchCurveBuilder touchCurveBuilder3 = this.touchDataManager;
                                if (touchCurveBuilder3 != null) {
                                    // Emptying the queue after compositing means each queued point
                                    // is drawn in only one frame.
                                    touchCurveBuilder3.points.clear();
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("touchDataManager");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("backBufferSquare");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("touchDataManager");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("touchDataManager");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
            throw null;
        }
    }

    /**
     * Sets projection and view for the new size, rebuilds back buffers when needed, uploads the
     * photo once and draws a first composite. onSurfaceCreated must have run first: brush and
     * arrowBrush must exist or this throws.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int i, int i2) {
        // For example, 1080x1920 gives 0.5625, the half-width of the GL x range.
        this.aspectRatio = ((float) i) / ((float) i2);
        // Back buffers are rebuilt only on the first call or a size change. The new ones replace
        // the old, whose GL objects are deleted, so strokes held there are no longer shown.
        if (this.backBufferManager == null || this.viewWidth != i || this.viewHeight != i2) {
            BackBufferManager oldBuffers = this.backBufferManager;
            if (oldBuffers != null) {
                GLES20.glDeleteFramebuffers(oldBuffers.capacity, oldBuffers.framebuffers, 0);
                GLES20.glDeleteRenderbuffers(oldBuffers.capacity, oldBuffers.renderbuffers, 0);
                GLES20.glDeleteTextures(oldBuffers.capacity, oldBuffers.textures, 0);
            }
            this.backBufferSquare = new BlendTextureRenderer(this.aspectRatio);
            this.backBufferSquareFinal = new TextureRenderer(this.aspectRatio);
            this.backBufferManager = new BackBufferManager(11, i, i2);
        }
        // The new size is stored only after the comparison above, so a change is detected against
        // the previous size.
        this.viewWidth = i;
        this.viewHeight = i2;
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        // Asks EGL to keep the drawing surface's contents across buffer swaps (EGL_SWAP_BEHAVIOR
        // set to EGL_BUFFER_PRESERVED).
        EGL14.eglSurfaceAttrib(EGL14.eglGetCurrentDisplay(), EGL14.eglGetCurrentSurface(12377), 12435, 12436);
        CircleBrush circleBrush = this.brush;
        if (circleBrush != null) {
            circleBrush.updateAspectRatio(this.aspectRatio);
            ArrowBrush arrowBrush2 = this.arrowBrush;
            if (arrowBrush2 != null) {
                arrowBrush2.updateRadius(this.aspectRatio);
                // The orthographic box is x in [-aspect, aspect], y in [-1, 1], depth 1 to 2. With
                // the camera at z = -1 looking at the origin, the z = 0 drawing plane lies at
                // distance 1, the near plane.
                Matrix.orthoM(this.projectionMatrix, 0, -this.aspectRatio, this.aspectRatio, -1.0f, 1.0f, 1.0f, 2.0f);
                Matrix.setLookAtM(this.viewMatrix, 0, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
                Matrix.multiplyMM(this.viewProjectionMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
                Matrix.orthoM(this.orthoMatrix, 0, -this.aspectRatio, this.aspectRatio, -1.0f, 1.0f, 1.0f, 2.0f);
                GLES20.glBindTexture(3553, 0);
                GLES20.glBindFramebuffer(36160, 0);
                GLES20.glClear(16640);
                Bitmap bitmap = this.sourceBitmap;
                // bitmapUploaded stops later size changes from uploading the photo again, and the
                // bitmap is recycled straight after upload. A bitmap set after the first call is
                // uploaded on the next call.
                if (bitmap != null && !this.bitmapUploaded) {
                    Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                    GLES20.glGenTextures(1, this.textureIds, 0);
                    int[] iArr = this.textureIds;
                    if (iArr[0] != 0) {
                        GLES20.glBindTexture(3553, iArr[0]);
                        // Nearest-neighbour filtering is used for both minification and
                        // magnification, and no mipmaps are built.
                        GLES20.glTexParameteri(3553, 10241, 9728);
                        GLES20.glTexParameteri(3553, 10240, 9728);
                        GLUtils.texImage2D(3553, 0, bitmap, 0);
                    }
                    int[] iArr2 = this.textureIds;
                    if (iArr2[0] == 0) {
                        // a failed upload is not reported; the texture id stays 0
                    }
                    this.sourceTexture = iArr2[0];
                    bitmap.recycle();
                    this.bitmapUploaded = true;
                }
                // Draws the composite right away, so the photo and current back buffer show as
                // soon as the size is set.
                BlendTextureRenderer blendTextureRenderer = this.backBufferSquare;
                if (blendTextureRenderer != null) {
                    float[] fArr = this.viewProjectionMatrix;
                    BackBufferManager backBufferManager2 = this.backBufferManager;
                    if (backBufferManager2 != null) {
                        blendTextureRenderer.draw(fArr, backBufferManager2.getTextureId(), this.sourceTexture);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("backBufferSquare");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("arrowBrush");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("brush");
            throw null;
        }
    }

    /**
     * Redraws only the current back buffer texture, without the photo, onto the window
     * framebuffer. It reads back a cropBounds-sized block from the bottom-left corner as an
     * ARGB_8888 bitmap. It issues GL calls, so it must run with the renderer's context current,
     * after onSurfaceChanged.
     */
    public final Bitmap captureBitmap() {
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glBindRenderbuffer(36161, 0);
        GLES20.glDisable(2929);
        GLES20.glDisable(3042);
        GLES20.glClear(16640);
        TextureRenderer textureRenderer = this.backBufferSquareFinal;
        if (textureRenderer != null) {
            float[] fArr = this.viewProjectionMatrix;
            BackBufferManager backBufferManager2 = this.backBufferManager;
            if (backBufferManager2 != null) {
                textureRenderer.draw(fArr, backBufferManager2.getTextureId());
                // Four bytes per RGBA pixel, so a 100x50 crop needs 20000 bytes. Only the width
                // and height of cropBounds are used; its left and top offsets have no effect.
                ByteBuffer allocateDirect = ByteBuffer.allocateDirect(this.cropBounds.width() * this.cropBounds.height() * 4);
                allocateDirect.order(ByteOrder.nativeOrder());
                GLES20.glReadPixels(0, 0, this.cropBounds.width(), this.cropBounds.height(), 6408, 5121, allocateDirect);
                int[] iArr = new int[(this.cropBounds.width() * this.cropBounds.height())];
                // Reading as ints in native order turns bytes R,G,B,A into 0xAABBGGRR on a
                // little-endian device.
                allocateDirect.asIntBuffer().get(iArr);
                Intrinsics.checkNotNullParameter(iArr, "pixelBuffer");
                int length = iArr.length;
                // swap the red and blue channels (RGBA from GL to ARGB)
                for (int i = 0; i < length; i++) {
                    int i2 = iArr[i];
                    // Example: bytes R=0x11, G=0x22, B=0x33, A=0x44 read as 0x44332211. Alpha and
                    // green are kept (0x44002200), red moves up to 0x110000 and blue down to 0x33,
                    // giving 0x44112233. The & 255 also drops the sign bits that >> copies in.
                    iArr[i] = (i2 & -16711936) | ((i2 << 16) & 16711680) | ((i2 >> 16) & 255);
                }
                Bitmap createBitmap = Bitmap.createBitmap(this.cropBounds.width(), this.cropBounds.height(), Bitmap.Config.ARGB_8888);
                // The offset h*w - w is the start of the last row (4900 for 100x50). Stride -w
                // then steps up one row at a time, because GL returns rows bottom-up.
                Rect rect = this.cropBounds;
                // negative stride flips the image vertically
                createBitmap.setPixels(iArr, (rect.height() * rect.width()) - rect.width(), -rect.width(), 0, 0, rect.width(), rect.height());
                Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
                return createBitmap;
            }
            Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backBufferSquareFinal");
        throw null;
    }

    /**
     * Switches the brush and starts a new back buffer slot: the texture from getTextureId is
     * copied without blending into the buffer at getReadIndex, then currentIndex moves one slot
     * on. Until onSurfaceChanged has created backBufferManager, the call does nothing, not even
     * the brush change. The new brush gets curve mode i and strength brushSize, which drops any
     * speed-based strength left from drawing.
     */
    public final void setBrushMode(BrushFeature.BrushMode brushMode, int i) {
        CurveListener curveListener;
        Intrinsics.checkNotNullParameter(brushMode, "mode");
        if (this.backBufferManager != null) {
            BackBufferManager backBufferManager2 = this.backBufferManager;
            if (backBufferManager2 != null) {
                GLES20.glBindFramebuffer(36160, backBufferManager2.framebuffers[backBufferManager2.getReadIndex()]);
                BackBufferManager backBufferManager3 = this.backBufferManager;
                if (backBufferManager3 != null) {
                    GLES20.glBindRenderbuffer(36161, backBufferManager3.renderbuffers[backBufferManager3.getReadIndex()]);
                    GLES20.glDisable(3042);
                    GLES20.glDisable(2929);
                    GLES20.glClear(16640);
                    TextureRenderer textureRenderer = this.backBufferSquareFinal;
                    if (textureRenderer != null) {
                        float[] fArr = this.viewProjectionMatrix;
                        BackBufferManager backBufferManager4 = this.backBufferManager;
                        if (backBufferManager4 != null) {
                            textureRenderer.draw(fArr, backBufferManager4.getTextureId());
                            BackBufferManager backBufferManager5 = this.backBufferManager;
                            if (backBufferManager5 != null) {
                                // The index wraps: with a capacity of 11, index 10 goes to 0.
                                // count grows by one but is capped at capacity - 1, so with
                                // capacity 11 a count of 10 stays 10.
                                backBufferManager5.currentIndex = (backBufferManager5.currentIndex + 1) % backBufferManager5.capacity;
                                backBufferManager5.count = Math.min(backBufferManager5.count + 1, backBufferManager5.capacity - 1);
                                // Each mode maps to its own brush instance from onSurfaceCreated;
                                // if that instance is missing, this throws.
                                switch (brushMode) {
                                    case CIRCLE:
                                        CircleBrush circleBrush = this.brush;
                                        if (circleBrush != null) {
                                            curveListener = circleBrush;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("brush");
                                            throw null;
                                        }
                                        break;
                                    case ARROW:
                                        ArrowBrush arrowBrush2 = this.arrowBrush;
                                        if (arrowBrush2 != null) {
                                            curveListener = arrowBrush2;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("arrowBrush");
                                            throw null;
                                        }
                                        break;
                                    case MARKER:
                                        MarkerBrush markerBrush2 = this.markerBrush;
                                        if (markerBrush2 != null) {
                                            curveListener = markerBrush2;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("markerBrush");
                                            throw null;
                                        }
                                        break;
                                    case LIGHT:
                                        LightBrush lightBrush2 = this.lightBrush;
                                        if (lightBrush2 != null) {
                                            curveListener = lightBrush2;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("lightBrush");
                                            throw null;
                                        }
                                        break;
                                    case ERASER:
                                        EraserBrush eraserBrush2 = this.eraserBrush;
                                        if (eraserBrush2 != null) {
                                            curveListener = eraserBrush2;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("eraserBrush");
                                            throw null;
                                        }
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                this.currentBrush = curveListener;
                                CurveListener curveListener2 = this.currentBrush;
                                if (curveListener2 != null) {
                                    curveListener2.setCurveMode(i);
                                }
                                CurveListener curveListener3 = this.currentBrush;
                                if (curveListener3 != null) {
                                    curveListener3.setStrength(this.brushSize);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backBufferSquareFinal");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("backBufferManager");
                throw null;
            }
        }
    }

    /**
     * Stores the caller's Rect itself, so later changes the caller makes to it are seen by
     * captureBitmap.
     */
    public final void setCropBounds(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        this.cropBounds = rect;
    }

    /**
     * Stores a copy flipped vertically about its centre (y scaled by -1). The next
     * onSurfaceChanged uploads and recycles this copy, not the caller's bitmap.
     */
    public final void setSourceBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "back");
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale(1.0f, -1.0f, ((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f);
        this.sourceBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Runs for each new GL context. It builds all five brushes, starts with the circle brush and
     * creates a new empty touch queue, dropping any points still in the old one.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        GLES20.glClear(16640);
        this.brush = new CircleBrush();
        this.arrowBrush = new ArrowBrush();
        this.markerBrush = new MarkerBrush();
        this.lightBrush = new LightBrush();
        this.eraserBrush = new EraserBrush();
        CircleBrush circleBrush = this.brush;
        if (circleBrush != null) {
            this.currentBrush = circleBrush;
            this.touchDataManager = new TouchCurveBuilder(6, 0.2f, 0.1f, 0.3f);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("brush");
            throw null;
        }
    }

    public BrushRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
