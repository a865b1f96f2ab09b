/*
 * Each real RenderScript object here is built through its (long id, RenderScript) constructor with
 * id 1, and the shadowed constructors of every class in the chain do nothing. Element and Type
 * shadows keep a byte size and a width and height. An allocation holds either a mutable bitmap or,
 * for 16-byte elements, a float array, chosen from those values when it is created. The blur and
 * resize intrinsics read the bitmap of the allocation given to setInput and write into the bitmap
 * of the allocation passed to forEach, so setInput must come first.
 */
package app.beautify;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptIntrinsic;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;

import ui.ids2.BeautyScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * RenderScript's runtime is the device's: these shadows stand in for it under Robolectric. An
 * allocation holds a bitmap's pixels; the blur and resize intrinsics work on them on the CPU.
 * They are registered for every test in robolectric.properties.
 */
public final class RenderScriptShadows {
    private RenderScriptShadows() {
    }

    /**
     * Reflectively calls the (long, RenderScript) constructor with id 1. Because that constructor
     * is shadowed to do nothing, the object exists without touching any native context.
     */
    private static <T> T instance(Class<T> type, RenderScript rs) {
        return ReflectionHelpers.callConstructor(type, ClassParameter.from(long.class, 1L), ClassParameter.from(RenderScript.class, rs));
    }

    @Implements(RenderScript.class)
    public static class ShadowRenderScript {
        /**
         * Left empty so that creating a RenderScript sets up no native context.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected static RenderScript create(Context context) {
            // Goes through the Context constructor, which the empty implementation above replaces.
            return ReflectionHelpers.callConstructor(RenderScript.class, ClassParameter.from(Context.class, context));
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(BaseObj.class)
    public static class ShadowBaseObj {
        /**
         * BaseObj, Script and ScriptIntrinsic each get their own empty constructor, so no
         * constructor in the chain runs its real body.
         */
        @Implementation
        protected void __constructor__(long id, RenderScript rs) {
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(Script.class)
    public static class ShadowScript extends ShadowBaseObj {
        @Implementation
        protected void __constructor__(long id, RenderScript rs) {
        }
    }

    @Implements(ScriptIntrinsic.class)
    public static class ShadowScriptIntrinsic extends ShadowScript {
        @Implementation
        protected void __constructor__(long id, RenderScript rs) {
        }
    }

    @Implements(Element.class)
    public static class ShadowElement extends ShadowBaseObj {
        /**
         * 1 for single-byte elements, 4 for four-byte pixels, and 16 for four 32-bit floats.
         * Allocation.createTyped picks the storage from this value.
         */
        private int bytesSize;

        @Implementation
        protected void __constructor__(long id, RenderScript rs) {
        }

        /**
         * Every factory call returns a new Element object that carries only its byte size.
         */
        private static Element of(RenderScript rs, int bytesSize) {
            Element element = instance(Element.class, rs);
            ((ShadowElement) Shadow.extract(element)).bytesSize = bytesSize;
            return element;
        }

        @Implementation
        protected static Element U8(RenderScript rs) {
            return of(rs, 1);
        }

        @Implementation
        protected static Element A_8(RenderScript rs) {
            return of(rs, 1);
        }

        @Implementation
        protected static Element RGBA_8888(RenderScript rs) {
            return of(rs, 4);
        }

        @Implementation
        protected static Element U8_4(RenderScript rs) {
            return of(rs, 4);
        }

        @Implementation
        protected static Element F32_4(RenderScript rs) {
            return of(rs, 16);
        }

        @Implementation
        protected int getBytesSize() {
            return bytesSize;
        }
    }

    @Implements(Type.class)
    public static class ShadowType extends ShadowBaseObj {
        /**
         * Width and height in elements, copied from createXY.
         */
        private int x, y;
        private Element element;

        @Implementation
        protected void __constructor__(long id, RenderScript rs) {
        }

        @Implementation
        protected static Type createXY(RenderScript rs, Element element, int x, int y) {
            Type type = instance(Type.class, rs);
            ShadowType shadow = Shadow.extract(type);
            shadow.x = x;
            shadow.y = y;
            shadow.element = element;
            return type;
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

    /**
     * Collects the element and sizes and then builds the Type through the shadowed createXY. If
     * setX or setY is never called, the size stays 0, and creating a bitmap of that Type throws.
     */
    @Implements(Type.Builder.class)
    public static class ShadowTypeBuilder {
        private RenderScript rs;
        private Element element;
        private int x, y;

        @Implementation
        protected void __constructor__(RenderScript rs, Element element) {
            this.rs = rs;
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
            return Type.createXY(rs, element, x, y);
        }

        /**
         * Robolectric injects the real builder here, so the setters can return it for chaining.
         */
        @org.robolectric.annotation.RealObject
        private Type.Builder self;
    }

    @Implements(Allocation.class)
    public static class ShadowAllocation extends ShadowBaseObj {
        private Type type;
        private Bitmap pixels;
        /** The values of a float allocation (F32_4), which has no bitmap. */
        private float[] floats;

        @Implementation
        protected void __constructor__(long id, RenderScript rs, Type type, int usage) {
        }

        /**
         * Always uses the four-argument constructor with USAGE_SCRIPT, whatever usage the caller
         * asked for.
         */
        private static Allocation of(RenderScript rs, Type type, Bitmap pixels) {
            Allocation allocation = ReflectionHelpers.callConstructor(Allocation.class, ClassParameter.from(long.class, 1L),
                    ClassParameter.from(RenderScript.class, rs), ClassParameter.from(Type.class, type), ClassParameter.from(int.class, Allocation.USAGE_SCRIPT));
            ShadowAllocation shadow = Shadow.extract(allocation);
            shadow.type = type;
            shadow.pixels = pixels;
            return allocation;
        }

        @Implementation
        protected static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
            // ALPHA_8 bitmaps get a 1-byte element and every other config a 4-byte one. The pixels
            // are a mutable copy, so writes through the allocation leave the caller's bitmap
            // unchanged.
            Element element = bitmap.getConfig() == Bitmap.Config.ALPHA_8 ? Element.A_8(rs) : Element.RGBA_8888(rs);
            return of(rs, Type.createXY(rs, element, bitmap.getWidth(), bitmap.getHeight()), bitmap.copy(bitmap.getConfig(), true));
        }

        @Implementation
        protected static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, Allocation.MipmapControl mips, int usage) {
            // Mipmap control and usage are ignored.
            return createFromBitmap(rs, bitmap);
        }

        @Implementation
        protected static Allocation createTyped(RenderScript rs, Type type) {
            // A 16-byte element gets a float array of four values per cell and no bitmap. For a
            // 10×20 Type that is 800 floats.
            if (type.getElement().getBytesSize() == 16) {
                Allocation allocation = of(rs, type, null);
                ((ShadowAllocation) Shadow.extract(allocation)).floats = new float[type.getX() * type.getY() * 4];
                return allocation;
            }
            // A 1-byte element gets an ALPHA_8 bitmap and anything else an ARGB_8888 one, sized to
            // the Type.
            Bitmap.Config config = type.getElement().getBytesSize() == 1 ? Bitmap.Config.ALPHA_8 : Bitmap.Config.ARGB_8888;
            return of(rs, type, Bitmap.createBitmap(type.getX(), type.getY(), config));
        }

        @Implementation
        protected static Allocation createTyped(RenderScript rs, Type type, int usage) {
            return createTyped(rs, type);
        }

        @Implementation
        protected static Allocation createTyped(RenderScript rs, Type type, Allocation.MipmapControl mips, int usage) {
            return createTyped(rs, type);
        }

        @Implementation
        protected Type getType() {
            return type;
        }

        @Implementation
        protected Element getElement() {
            return type.getElement();
        }

        /**
         * Bitmap copies use the source's width and height, so the destination must be at least
         * that large or setPixels throws.
         */
        @Implementation
        protected void copyTo(Bitmap bitmap) {
            copy(pixels, bitmap);
        }

        @Implementation
        protected void copyFrom(Bitmap bitmap) {
            copy(bitmap, pixels);
        }

        /**
         * The copy length is the allocation's own array length, so the caller's array must hold at
         * least that many values.
         */
        @Implementation
        protected void copyTo(float[] values) {
            System.arraycopy(floats, 0, values, 0, floats.length);
        }

        @Implementation
        protected void copyFrom(float[] values) {
            System.arraycopy(values, 0, floats, 0, floats.length);
        }

        @Implementation
        protected void copyFrom(Allocation allocation) {
            // Copies the other allocation's pixels into this one's, using the source's size.
            copy(((ShadowAllocation) Shadow.extract(allocation)).pixels, pixels);
        }

        @Implementation
        protected void copy2DRangeFrom(int xoff, int yoff, int w, int h, Allocation data, int dataXoff, int dataYoff) {
            // Reads a w×h block at (dataXoff, dataYoff) of the source and writes it at (xoff,
            // yoff) here. For w = 4 and h = 3, that is 12 pixels.
            int[] px = new int[w * h];
            ((ShadowAllocation) Shadow.extract(data)).pixels.getPixels(px, 0, w, dataXoff, dataYoff, w, h);
            pixels.setPixels(px, 0, w, xoff, yoff, w, h);
        }

        /**
         * Package-visible so that the intrinsics below can reach an allocation's bitmap.
         */
        static Bitmap pixels(Allocation allocation) {
            return ((ShadowAllocation) Shadow.extract(allocation)).pixels;
        }

        /**
         * Moves whole rows through an int array with a stride of the source width.
         */
        private static void copy(Bitmap from, Bitmap to) {
            int w = from.getWidth(), h = from.getHeight();
            int[] px = new int[w * h];
            from.getPixels(px, 0, w, 0, 0, w, h);
            to.setPixels(px, 0, w, 0, 0, w, h);
        }
    }

    @Implements(ScriptIntrinsicBlur.class)
    public static class ShadowScriptIntrinsicBlur extends ShadowScriptIntrinsic {
        /**
         * Used when setRadius is never called.
         */
        private float radius = 5f;
        private Allocation input;

        @Implementation
        protected void __constructor__(long id, RenderScript rs) {
        }

        @Implementation
        protected static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
            return instance(ScriptIntrinsicBlur.class, rs);
        }

        @Implementation
        protected void setRadius(float radius) {
            this.radius = radius;
        }

        @Implementation
        protected void setInput(Allocation input) {
            this.input = input;
        }

        /** Three box passes of a third of the radius each, close to a Gaussian. */
        @Implementation
        protected void forEach(Allocation out) {
            Bitmap in = ShadowAllocation.pixels(input), target = ShadowAllocation.pixels(out);
            // Each box pass uses a third of the radius, rounded and at least 1. The default 5
            // gives 2, 25 gives 8, and 1 gives 0, which is raised to 1.
            int w = in.getWidth(), h = in.getHeight(), r = Math.max(1, Math.round(radius / 3f));
            int[] px = new int[w * h];
            in.getPixels(px, 0, w, 0, 0, w, h);
            int[] result = new int[px.length];
            // Shifts 0, 8, 16 and 24 select the four 8-bit channels of an ARGB int, each blurred
            // on its own. Channel values must stay within 0 to 255 for the OR below to keep them
            // apart.
            for (int shift = 0; shift < 32; shift += 8) {
                int[] channel = new int[px.length];
                for (int i = 0; i < px.length; i++) channel[i] = (px[i] >>> shift) & 255;
                for (int pass = 0; pass < 3; pass++) channel = BeautyScript.boxBlur(channel, w, h, r);
                for (int i = 0; i < px.length; i++) result[i] |= channel[i] << shift;
            }
            // Writes with the input's width and height, so the output allocation must be at least
            // that large.
            target.setPixels(result, 0, w, 0, 0, w, h);
        }
    }

    @Implements(ScriptIntrinsicResize.class)
    public static class ShadowScriptIntrinsicResize extends ShadowScriptIntrinsic {
        private Allocation input;

        @Implementation
        protected void __constructor__(long id, RenderScript rs) {
        }

        @Implementation
        protected static ScriptIntrinsicResize create(RenderScript rs) {
            return instance(ScriptIntrinsicResize.class, rs);
        }

        @Implementation
        protected void setInput(Allocation input) {
            this.input = input;
        }

        @Implementation
        protected void forEach_bicubic(Allocation out) {
            Bitmap target = ShadowAllocation.pixels(out);
            // Scales the input with Bitmap.createScaledBitmap and filtering to the output bitmap's
            // size, then copies the scaled pixels into the output.
            Bitmap scaled = Bitmap.createScaledBitmap(ShadowAllocation.pixels(input), target.getWidth(), target.getHeight(), true);
            int[] px = new int[target.getWidth() * target.getHeight()];
            scaled.getPixels(px, 0, target.getWidth(), 0, 0, target.getWidth(), target.getHeight());
            target.setPixels(px, 0, target.getWidth(), 0, 0, target.getWidth(), target.getHeight());
        }
    }
}
