package app.photo.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The device's RenderScript runtime, which Robolectric lacks: an allocation holds a bitmap of its
 * type's size (ALPHA_8 for an A_8 element), copyTo and copyFrom copy its pixels, the blur and resize
 * intrinsics do their work on them. Tests list these shadows in their Config.
 */
public final class RenderScriptShadows {

    @Implements(RenderScript.class)
    public static class ShadowRenderScript {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static RenderScript create(Context context) {
            return Shadow.newInstanceOf(RenderScript.class);
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(BaseObj.class)
    public static class ShadowBaseObj {
        @Implementation
        protected void destroy() {
        }
    }

    @Implements(Element.class)
    public static class ShadowElement extends ShadowBaseObj {
        boolean alpha;

        private static Element element(boolean alpha) {
            Element element = Shadow.newInstanceOf(Element.class);
            ((ShadowElement) Shadow.extract(element)).alpha = alpha;
            return element;
        }

        @Implementation
        protected static Element A_8(RenderScript rs) {
            return element(true);
        }

        @Implementation
        protected static Element RGBA_8888(RenderScript rs) {
            return element(false);
        }

        @Implementation
        protected static Element U8_4(RenderScript rs) {
            return element(false);
        }
    }

    @Implements(Type.class)
    public static class ShadowType extends ShadowBaseObj {
        Element element;
        int x;
        int y;

        static Type type(Element element, int x, int y) {
            Type type = Shadow.newInstanceOf(Type.class);
            ShadowType shadow = Shadow.extract(type);
            shadow.element = element;
            shadow.x = x;
            shadow.y = y;
            return type;
        }

        @Implementation
        protected static Type createXY(RenderScript rs, Element element, int x, int y) {
            return type(element, x, y);
        }

        @Implementation
        protected int getX() {
            return x;
        }

        @Implementation
        protected int getY() {
            return y;
        }

        @Implementation
        protected Element getElement() {
            return element;
        }
    }

    @Implements(Type.Builder.class)
    public static class ShadowTypeBuilder {
        private Element element;
        private int x;
        private int y;

        @Implementation
        protected void __constructor__(RenderScript rs, Element element) {
            this.element = element;
        }

        @Implementation
        protected Type.Builder setX(int x) {
            this.x = x;
            return self;
        }

        @Implementation
        protected Type.Builder setY(int y) {
            this.y = y;
            return self;
        }

        @Implementation
        protected Type create() {
            return ShadowType.type(element, x, y);
        }

        @org.robolectric.annotation.RealObject
        private Type.Builder self;
    }

    @Implements(Allocation.class)
    public static class ShadowAllocation extends ShadowBaseObj {
        Type type;
        Bitmap pixels;

        private static Allocation allocation(Type type) {
            Allocation allocation = Shadow.newInstanceOf(Allocation.class);
            ShadowAllocation shadow = Shadow.extract(allocation);
            ShadowType shape = Shadow.extract(type);
            shadow.type = type;
            shadow.pixels = Bitmap.createBitmap(shape.x, shape.y,
                    ((ShadowElement) Shadow.extract(shape.element)).alpha ? Bitmap.Config.ALPHA_8 : Bitmap.Config.ARGB_8888);
            return allocation;
        }

        @Implementation
        protected static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
            Element element = bitmap.getConfig() == Bitmap.Config.ALPHA_8 ? ShadowElement.element(true) : ShadowElement.element(false);
            Allocation allocation = allocation(ShadowType.type(element, bitmap.getWidth(), bitmap.getHeight()));
            allocation.copyFrom(bitmap);
            return allocation;
        }

        @Implementation
        protected static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, Allocation.MipmapControl mips, int usage) {
            return createFromBitmap(rs, bitmap);
        }

        @Implementation
        protected static Allocation createTyped(RenderScript rs, Type type) {
            return allocation(type);
        }

        @Implementation
        protected static Allocation createTyped(RenderScript rs, Type type, Allocation.MipmapControl mips, int usage) {
            return allocation(type);
        }

        @Implementation
        protected void destroy() {
        }

        @Implementation
        protected Type getType() {
            return type;
        }

        @Implementation
        protected Element getElement() {
            return ((ShadowType) Shadow.extract(type)).element;
        }

        @Implementation
        protected void copyTo(Bitmap bitmap) {
            copy(pixels, bitmap);
        }

        @Implementation
        protected void copyFrom(Bitmap bitmap) {
            copy(bitmap, pixels);
        }

        static void copy(Bitmap from, Bitmap to) {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            new Canvas(to).drawBitmap(from, 0, 0, paint);
        }
    }

    @Implements(ScriptIntrinsicBlur.class)
    public static class ShadowBlur extends ShadowBaseObj {
        private Allocation input;
        private float radius = 5f;

        @Implementation
        protected static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
            return Shadow.newInstanceOf(ScriptIntrinsicBlur.class);
        }

        @Implementation
        protected void setRadius(float radius) {
            this.radius = radius;
        }

        @Implementation
        protected void setInput(Allocation input) {
            this.input = input;
        }

        /** A box blur of the radius, across and then down. */
        @Implementation
        protected void forEach(Allocation output) {
            Bitmap source = ((ShadowAllocation) Shadow.extract(input)).pixels;
            int width = source.getWidth(), height = source.getHeight(), r = Math.max(1, Math.round(radius));
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            pixels = pass(pass(pixels, width, height, r, 1, width), height, width, r, width, 1);
            Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            ShadowAllocation.copy(result, ((ShadowAllocation) Shadow.extract(output)).pixels);
        }

        private static int[] pass(int[] pixels, int length, int lines, int r, int step, int lineStep) {
            int[] out = new int[pixels.length];
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    long[] sum = new long[4];
                    int count = 0;
                    for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, count++) {
                        int color = pixels[line * lineStep + k * step];
                        for (int c = 0; c < 4; c++) sum[c] += color >>> (c * 8) & 255;
                    }
                    int color = 0;
                    for (int c = 0; c < 4; c++) color |= (int) (sum[c] / count) << (c * 8);
                    out[line * lineStep + i * step] = color;
                }
            }
            return out;
        }
    }

    @Implements(ScriptIntrinsicResize.class)
    public static class ShadowResize extends ShadowBaseObj {
        private Allocation input;

        @Implementation
        protected static ScriptIntrinsicResize create(RenderScript rs) {
            return Shadow.newInstanceOf(ScriptIntrinsicResize.class);
        }

        @Implementation
        protected void setInput(Allocation input) {
            this.input = input;
        }

        @Implementation
        protected void forEach_bicubic(Allocation output) {
            Bitmap to = ((ShadowAllocation) Shadow.extract(output)).pixels;
            Bitmap from = ((ShadowAllocation) Shadow.extract(input)).pixels;
            ShadowAllocation.copy(Bitmap.createScaledBitmap(from, to.getWidth(), to.getHeight(), true), to);
        }
    }
}
