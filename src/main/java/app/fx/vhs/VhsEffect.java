/*
 * Builds the VHS tool, which pairs an adjustable VHS filter with a camcorder-style text overlay.
 * The constructor puts one NOISE filter model with three params into a group tool model. apply
 * hides the layer list and, on its first run, asks the feature for the current bitmap, draws white
 * text the same size as that bitmap into imageWithText, and only then runs the base apply. After
 * that, getFilter returns a group of the VHS filter and a blend of that overlay, so the order is
 * apply first, then the overlay appears in later filters.
 */
package app.fx.vhs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import g.k.a.e.e.s.f;
import app.billing.commands.ResourceProvider;
import app.res.string.FontRes;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.core.services.PreferencesManager;
import app.editor.fx.FxView;
import app.editor.fx.FxFeature;
import app.editor.fx.base.ImageFilterGroupEffect;
import app.editor.fx.base.ImageFilterView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * VHS fx implementation.
 */
public final class VhsEffect extends ImageFilterGroupEffect {

    /**
     * Replaced through setToolModel; any model given there must be a FilterGroupToolModel.
     */
    public FilterGroupToolModel toolModel;

    // Overlay with the camcorder texts, drawn once on the first apply.
    public Bitmap imageWithText;

    public VhsEffect(Context context,
                     ToolType tool,
                     ResourceProvider resourceManager,
                     PreferencesManager preferencesManager,
                     FxView fxView,
                     EditorView editorView,
                     FxFeature feature) {
        // The base class gets the same context, tool, views and preferences; editorView and
        // feature are also kept here because apply needs them.
        super(context, tool, editorView, fxView, preferencesManager, feature);
        this.context = context;
        this.tool = tool;
        this.preferencesManager = preferencesManager;
        this.fxView = fxView;
        this.editorView = editorView;
        this.feature = feature;

        String vhsTitle = resourceManager.getString(StringIds.label_edit_tool_vhs);
        String noiseTitle = resourceManager.getString(StringIds.label_edit_tool_noise);

        // The group is of type VHS but its single filter model is of type NOISE, with params
        // created with the keys "noise", "offset" and "alpha"; "offset" is the only one whose
        // first numeric argument is negative.
        this.toolModel = new FilterGroupToolModel(
                /* type = */ ToolType.VHS,
                /* title = */ vhsTitle,
                null,
                /* icon = */ DrawableRes.ic_edit_broken_glass,
                0,
                /* filterModels = */ f.e(
                new FilterToolModel(
                        /* type = */ ToolType.NOISE,
                        /* title = */ noiseTitle,
                        null,
                        /* icon = */ DrawableRes.ic_edit_broken_glass,
                        0,
                        null,
                        52,
                        null
                ).withParams(new FilterParam[]{
                        new AdjustableFilterParam(
                                "noise",
                                resourceManager.getString(StringIds.label_edit_param_vhs_noise),
                                0,
                                0,
                                100,
                                25,
                                0,
                                null,
                                null,
                                448,
                                null
                        ),
                        new AdjustableFilterParam(
                                "offset",
                                resourceManager.getString(StringIds.label_edit_param_vhs_offset),
                                -50,
                                0,
                                50,
                                8,
                                0,
                                null,
                                null,
                                448,
                                null
                        ),
                        new AdjustableFilterParam(
                                "alpha",
                                resourceManager.getString(StringIds.label_edit_param_vhs_transparency),
                                0,
                                0,
                                100,
                                0,
                                0,
                                null,
                                null,
                                448,
                                null
                        )
                })
                ),
                20,
                null
        );
    }

    @Override
    public ToolModel getToolModel() {
        return toolModel;
    }

    @Override
    public void setToolModel(ToolModel model) {
        this.toolModel = ((FilterGroupToolModel) model);
    }

    @Override
    public ToolType getTool() {
        return tool;
    }

    @Override
    public ImageFilterView createView() {
        // Each call makes a new view bound to this effect, so it reads the same imageWithText
        // state.
        return new VhsEffectView(
                context,
                preferencesManager,
                this,
                fxView);
    }

    @Override
    public ImageFilter getFilter(FilterToolModel model, Map params) {
        ImageFilter imageFilter;
        // Until apply has drawn the overlay, this returns the VHS filter alone, so the preview
        // shows the sliders' values. After that it returns the VHS filter plus the text blend.
        if (imageWithText != null) {
            // The VHS filter always comes first in the group, so the text blend is applied on top
            // of the VHS output and is not distorted by it.
            ImageFilter.AdjustableFilter vhs = new ImageFilter.AdjustableFilter.VHS(params);
            Bitmap overlay = imageWithText;
            // The blend is created with a fixed "alpha" of 1.0, so the overlay strength does not
            // follow any of the sliders.
            f.d(overlay);
            imageFilter = new ImageFilter.FilterGroup(
                    f.f(new ImageFilter.AdjustableFilter[]{
                            vhs,
                            new ImageFilter.AdjustableFilter.BlendTextureByMask(overlay, null, f.a(
                                    new Pair("alpha", 1.0F))
                            )
                    }),
                    null, null, 6, null);
        } else {
            // The overlay is still null before the first apply, so only the VHS filter is used.
            imageFilter = new ImageFilter.AdjustableFilter.VHS(params);
        }
        return imageFilter;
    }

    @Override
    public void apply(Function2 callback) {
        // The layer list is hidden on every call, whether or not the overlay already exists.
        editorView.hideLayerList();
        if (imageWithText == null) {
            // The overlay is drawn asynchronously; the base apply and the callback run only after
            // the bitmap arrives, not when this method returns.
            feature.requestBitmap(new Function1() {

                public Object invoke(Object image) {
                    Bitmap bitmap = (Bitmap) image;
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG, and style 1 in Typeface.create below is
                    // bold.
                    Paint paint = new Paint(1);
                    Typeface typeface = Typeface.create(
                            ResourcesCompat.getFont(context, FontRes.vcr_osd), 1);
                    Intrinsics.checkNotNull(bitmap);
                    // The text size scales with the image width: a 1850-pixel-wide bitmap gives
                    // 100-pixel text.
                    paint.setTextSize((float) bitmap.getWidth() / 18.5F);
                    paint.setAlpha((int) 178.5F);
                    paint.setColor(-1);
                    paint.setTypeface(typeface);
                    // The overlay has the same size as the source bitmap and starts fully
                    // transparent, so only the drawn text shows when blended.
                    imageWithText = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Bitmap overlay = imageWithText;
                    Intrinsics.checkNotNull(overlay);
                    Canvas canvas = new Canvas(overlay);
                    // A 45-pixel margin from the left and from the top or bottom edge, whatever
                    // the image size.
                    final float offset = 45.0F;
                    float top = 0.0F;
                    String time = getTime();
                    String date = getDate();
                    Rect rect = new Rect();
                    paint.getTextBounds("CAMERA 1", 0, "CAMERA 1".length(), rect);
                    // Each top line's baseline is the sum of the heights measured so far plus one
                    // more margin per line: with each height 40, "CAMERA 1", "PLAY ►" and "00 00
                    // 00" sit at 85, 170 and 255.
                    canvas.drawText("CAMERA 1", offset, top + rect.height() + offset, paint);
                    top += rect.height();
                    paint.getTextBounds("PLAY ►", 0, "PLAY ►".length(), rect);
                    top += rect.height();
                    canvas.drawText("PLAY ►", offset, top + 2 * offset, paint);
                    paint.getTextBounds("00 00 00", 0, "00 00 00".length(), rect);
                    top += rect.height();
                    canvas.drawText("00 00 00", offset, top + 3 * offset, paint);
                    overlay = imageWithText;
                    Intrinsics.checkNotNull(overlay);
                    // The date's baseline sits one margin above the bottom edge.
                    canvas.drawText(date, offset, (float) overlay.getHeight() - offset, paint);
                    // The date's bounds must be measured before the time is drawn, since the time
                    // line is placed from the date's height.
                    paint.getTextBounds(date, 0, date.length(), rect);
                    overlay = imageWithText;
                    Intrinsics.checkNotNull(overlay);
                    // The time is drawn above the date: its baseline is the image height minus the
                    // date's height minus two margins.
                    canvas.drawText(time, offset, (float) overlay.getHeight() - (float) rect.height() - 2 * offset, paint);
                    // The base apply runs with the caller's callback only once the overlay is
                    // complete, so the filter it gets already includes the text blend.
                    VhsEffect.super.apply(callback);
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Later calls reuse the same overlay, so its date and time stay those of the first
            // apply.
            super.apply(callback);
        }
    }

    public final String getDate() {
        // Pattern: two-digit day, month and four-digit year separated by dots, then the short
        // English weekday, fixed to US locale whatever the device language.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd.MM.yyyy E", Locale.US);
        Date now = new Date();
        String strDate = sdfDate.format(now);
        return strDate;
    }

    public final String getTime() {
        // 12-hour clock with an AM or PM marker, in US locale.
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a", Locale.US);
        Date now = new Date();
        String strTime = sdfTime.format(now);
        return strTime;
    }

    public final Context context;
    public final ToolType tool;
    public final PreferencesManager preferencesManager;
    public final FxView fxView;
    public final EditorView editorView;
    public final FxFeature feature;
}
