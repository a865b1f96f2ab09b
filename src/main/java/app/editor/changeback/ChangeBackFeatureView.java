/*
 * Runs an editor screen that shows the original bitmap, then a ChangeBackLayout drawing one
 * texture sticker with a mask and that bitmap, plus a bottom sheet holding category, asset and
 * blending-mode lists. Taps in the three lists and every sticker gesture except selection are
 * forwarded to changeBackFeature. The public init, update and show methods let the feature drive
 * what is displayed. The open callback wires the buttons and the bottom sheet, which the sheet
 * methods then rely on. Touch positions and texture placement go through calcImageBounds, which
 * needs a laid-out view.
 */
package app.editor.changeback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norrebex.gradient.photo.editor.view.stickers.ChangeBackLayout;
import com.norrebex.gradient.photo.editor.view.stickers.StickerLayout;

import app.res.string.DimenIds;
import app.res.string.DrawableRes;
import app.res.string.Layouts;
import app.res.string.StringIds;
import app.res.string.ViewIds;
import app.editor.feature.base.FeatureView;
import app.editor.model.BlendParam;
import app.editor.model.BlendingModeRecord;
import app.editor.model.ToolBase;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;
import app.editor.view.adapters.AssetAdapter;
import app.editor.view.adapters.BlendingModesAdapter;
import app.editor.view.adapters.CategoriesAdapter;
import app.editor.view.adapters.CategoryModel;
import app.blend.BitmapSticker;
import app.blend.BlendMode2;
import app.blend.Sticker;
import app.ui.core.view.list.decoration.SpacingItemDecoration;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class ChangeBackFeatureView extends FeatureView implements ChangeBackViewContract, CategoriesAdapter.OnCategorySelectListener,
        AssetAdapter.OnAssetSelectedListener, BlendingModesAdapter.OnBlendingModeSelectedListener {

    @Override
    public int getLayoutId() {
        return Layouts.layout_change_back;
    }

    @Override
    public int getToolContainerId() {
        return ViewIds.changeBackToolContainer;
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }
    /**
     * Receives every list selection and sticker change from this view; closeAddToolsBottomSheet
     * also reads its view field back and casts it to this class.
     */
    public final ChangeBackFeature changeBackFeature;

    public final Context context;
    public final ToolModel toolModel;

    public final EditorView editorView;
    /**
     * Reference size for all coordinate mapping and the image shown before a texture is applied;
     * its width and height must be non-zero because calcImageBounds divides by them.
     */
    public final Bitmap originalBitmap;
    /**
     * These lists, and blendingModeList, are final and handed to the adapters, so they are
     * refilled in place with clear and addAll rather than replaced.
     */
    public final List<CategoryModel> toolCategoriesList;
    public final List<ToolBase> assetsList;

    /**
     * Assigned in the open callback and null until then, so closeAddToolsBottomSheet and
     * openAddToolsBottomSheet need open to have run first.
     */
    public BottomSheetBehavior<View> addToolsBottomSheetBehavior;
    public LinearLayoutManager categoriesLayoutManager;
    /**
     * Created by initAssetsList; updateAssetsList reuses it and needs that call to have happened.
     */
    public AssetAdapter assetAdapter;
    public final List<BlendingModeRecord> blendingModeList;
    /**
     * Created by initBlendingModesList; updateStickerBlendingMode writes to it and needs that call
     * first.
     */
    public BlendingModesAdapter blendingModesAdapter;
    /**
     * Read through getValue; its factory builds the adapter over toolCategoriesList with this view
     * as the selection listener.
     */
    public final Lazy<CategoriesAdapter> toolCategoriesAdapterDelegate;

    @Override
    public void close(final Function0<Unit> callback) {
        super.close(callback);
    }

    @Override
    public void open(final Function0<Unit> callback) {
        // All setup runs inside the action given to super.open; the caller's callback fires right
        // after the original bitmap is shown and before the rest of the wiring.
        Function0<Unit> showToolsEditorAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((ImageView) ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackImage)).setImageBitmap(ChangeBackFeatureView.this.originalBitmap);
                callback.invoke();
                // Must be assigned before closeAddToolsBottomSheet below, which reads this field.
                ChangeBackFeatureView.this.addToolsBottomSheetBehavior = BottomSheetBehavior.from((LinearLayout) ChangeBackFeatureView.this.getView().findViewById(ViewIds.addToolsBottomSheet));
                BottomSheetBehavior<View> bottomSheet = ChangeBackFeatureView.this.addToolsBottomSheetBehavior;
                // A peek height of 0 leaves nothing visible when collapsed; the sheet starts
                // hidden and openAddToolsBottomSheet expands it.
                bottomSheet.setPeekHeight(0);
                bottomSheet.addBottomSheetCallback(new ChangeBackSheetCallback(ChangeBackFeatureView.this));
                ChangeBackFeatureView.this.closeAddToolsBottomSheet();
                // Both buttons contain text and icon children, which are filled here with a label
                // and drawable each.
                TextView textView = (TextView) ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackTextureBtn).findViewById(ViewIds.text);
                textView.setText(ChangeBackFeatureView.this.context.getString(StringIds.label_add_tool_back));
                ((ImageView) ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackTextureBtn).findViewById(ViewIds.icon)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ChangeBackFeatureView.this.context, DrawableRes.ic_backgrounds));
                ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackTextureBtn).setOnClickListener(new ProcessClickListener(ChangeBackFeatureView.this));
                TextView galleryText = (TextView) ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackGalleryBtn).findViewById(ViewIds.text);
                galleryText.setText(ChangeBackFeatureView.this.context.getString(StringIds.label_add_tool_gallery));
                ((ImageView) ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackGalleryBtn).findViewById(ViewIds.icon)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ChangeBackFeatureView.this.context, DrawableRes.ic_gallery));
                ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackGalleryBtn).setOnClickListener(new CancelClickListener(ChangeBackFeatureView.this));
                // The categories row is set up on every open.
                ChangeBackFeatureView.this.initToolCategoriesRecycler();
                ((ImageView) ChangeBackFeatureView.this.getView().findViewById(ViewIds.brushEraser)).setOnClickListener(new SaveClickListener(ChangeBackFeatureView.this));
                ChangeBackFeatureView.this.editorView.setEnabled(false);
                return Unit.INSTANCE;

            }
        };
        super.open(showToolsEditorAction);
    }

    /**
     * Replaces the mask while keeping the same original bitmap, then invalidates so the layout
     * redraws with it.
     */
    public void updateMask(Bitmap mask) {
        ((ChangeBackLayout) getView().findViewById(ViewIds.changeBackLayout)).setMask(mask, this.originalBitmap);
        ((ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout)).invalidate();
    }
    /**
     * The adapter highlight changes at once; the layout change is posted to the view's queue and
     * runs after the current work on the UI thread.
     */
    public void updateStickerBlendingMode(final BlendMode2 blendingMode) {
        this.blendingModesAdapter.blendMode = blendingMode;
        this.blendingModesAdapter.notifyDataSetChanged();
        ((ChangeBackLayout)this.getView().findViewById(ViewIds.changeBackLayout)).post((new Runnable() {
            @Override
            public final void run() {
                ((ChangeBackLayout)ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackLayout)).setBlendingMode(blendingMode);
                ((ChangeBackLayout)ChangeBackFeatureView.this.getView().findViewById(ViewIds.changeBackLayout)).invalidate();
            }
        }));
    }
    /**
     * Shows a texture sticker fitted to the image area and needs a laid-out view, which
     * showBackTextureEditor ensures. A null blendParam falls back to fixed defaults; its minimum,
     * maximum, step, default and current value go into the sticker.
     */
    public final void showTextureEditor(Bitmap mask, Bitmap backTexture, BlendParam blendParam, boolean lock){
        if (blendParam == null) {
            blendParam = new BlendParam(0.0F, 0.0F, 1.0F, 0.0F, 1.0F,
                    null, 32, null);
        }
        // Clip rectangle and bounds are both set to the fitted image rectangle from
        // calcImageBounds.
        Rect imageBounds = this.calcImageBounds();
        ((ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout)).setClipRectangle(imageBounds);
        ((ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout)).setBounds(imageBounds);
        ((ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout)).setMask(mask, this.originalBitmap);
        ((ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout)).clearStickers();
        StickerLayout stickerLayout = (ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout);
        // a locked texture cannot be moved, so its changes are not reported
        if (!lock) {
            stickerLayout.setStickerLayoutListener(this.stickerLayoutListener);
        } else {
            stickerLayout.setStickerLayoutListener(null);
        }

        View changeBackLayout = (ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout);
        // Visibility 0 is View.VISIBLE.
        changeBackLayout.setVisibility(0);
        ((ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout)).setHideControls(true);
        ((ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout)).setLock(lock);
        ((ChangeBackLayout) this.getView().findViewById(ViewIds.changeBackLayout)).addSticker(new BitmapSticker(backTexture, blendParam.getMinimum(), blendParam.getMaximum(), blendParam.getStep(), blendParam.getDefaultValue(), blendParam.getValue(), true, imageBounds), false);
        ((ImageView) this.getView().findViewById(ViewIds.changeBackImage)).setImageBitmap(null);
    }
    /**
     * Sends centre, rotation and user scale to the feature. Rotation is negated on the way, so a
     * sticker rotation of 30 reaches the feature as -30.
     */
    public final StickerLayout.StickerLayoutListener stickerLayoutListener = new StickerLayout.StickerLayoutListener() {
        public final void updateStickerParams(Sticker sticker) {
            ChangeBackFeatureView.this.changeBackFeature.updateCurrentStickerParams(sticker.getCenterX(), sticker.getCenterY(), -sticker.getRotation(), sticker.getUserScale());
        }

        @Override
        public void onStickerRotated(Sticker sticker, float deltaRot) {
            this.updateStickerParams(sticker);
        }

        @Override
        public void onStickerSelected(Sticker sticker) {
        }

        @Override
        public void onStickerMoved(Sticker sticker, float toX, float toY) {
            this.updateStickerParams(sticker);
        }

        @Override
        public void onStickerScaled(Sticker sticker) {
            this.updateStickerParams(sticker);
        }

        @Override
        public void onStickerFlipped(Sticker sticker) {
            this.updateStickerParams(sticker);
        }

        @Override
        public void onStickerZoomed(Sticker sticker) {
            this.updateStickerParams(sticker);
        }

        @Override
        public void onStickerTouchUp(Sticker sticker) {
            this.updateStickerParams(sticker);
        }
    };


    /**
     * First fill of the asset grid: shows the categories row, installs a grid with assetsPerRow
     * columns and a new adapter over assetsList, then animates and scrolls back to the start.
     */
    public void initAssetsList(List<? extends ToolBase> assetItems, ToolModel toolModel, int assetsPerRow) {
        this.assetsList.clear();
        this.assetsList.addAll(assetItems);
        RecyclerView recyclerView = (RecyclerView) this.getView().findViewById(ViewIds.recyclerToolCategories);
        recyclerView.setVisibility(View.VISIBLE);
        // GridLayoutManager rejects a span count below 1, so assetsPerRow must be at least 1.
        this.configureAssetsLayoutManager(assetsPerRow);
        this.assetAdapter = new AssetAdapter(Layouts.item_image, this.assetsList, this);
        RecyclerView assetsRecycler = (RecyclerView) this.getView().findViewById(ViewIds.recyclerAssets);
        assetsRecycler.setAdapter(this.assetAdapter);
        // The tool type is set before notifyDataSetChanged so the rebound items see it.
        this.assetAdapter.tool = toolModel.getType();
        this.assetAdapter.notifyDataSetChanged();
        ((RecyclerView) this.getView().findViewById(ViewIds.recyclerAssets)).scheduleLayoutAnimation();
        recyclerView = (RecyclerView) this.getView().findViewById(ViewIds.recyclerAssets);
        this.resetRecyclerViewScroll(recyclerView);
    }

    /**
     * Reuses the adapter from initAssetsList. The layout manager is replaced first so a changed
     * column count applies to the new items.
     */
    public void updateAssetsList(List<? extends ToolBase> assetItems, ToolModel toolModel, int assetsPerRow) {
        this.configureAssetsLayoutManager(assetsPerRow);
        this.assetsList.clear();
        this.assetsList.addAll(assetItems);
        this.assetAdapter.tool = toolModel.getType();
        this.assetAdapter.notifyDataSetChanged();
        ((RecyclerView) this.getView().findViewById(ViewIds.recyclerAssets)).scheduleLayoutAnimation();
        RecyclerView recyclerView = (RecyclerView) this.getView().findViewById(ViewIds.recyclerAssets);
        this.resetRecyclerViewScroll(recyclerView);
    }
    /**
     * GridLayoutManager extends LinearLayoutManager, so both grids and rows are scrolled to item 0
     * with no offset; any other manager is left untouched.
     */
    public final void resetRecyclerViewScroll(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)(layoutManager instanceof LinearLayoutManager ? layoutManager : null);
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }

    }
    /**
     * The tool argument is ignored; only the asset reaches the feature.
     */
    @Override
    public void onAssetSelected(ToolBase assetModel, ToolType tool) {
        this.changeBackFeature.onAssetSelected(assetModel);
    }

    public final CategoriesAdapter getToolCategoriesAdapter() {
        CategoriesAdapter toolCategoriesAdapter = this.toolCategoriesAdapterDelegate.getValue();
        return toolCategoriesAdapter;
    }


    /**
     * Builds a horizontal row (orientation 0) with spacing from the item spacing dimensions;
     * called from the open callback.
     */
    public final void initToolCategoriesRecycler() {
        this.categoriesLayoutManager = new LinearLayoutManager(this.context, 0, false);
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.recyclerToolCategories);
        recyclerView.setAdapter(this.getToolCategoriesAdapter());
        recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.recyclerToolCategories);
        LinearLayoutManager layoutManager = this.categoriesLayoutManager;

        recyclerView.setLayoutManager(layoutManager);
        ((RecyclerView)this.getView().findViewById(ViewIds.recyclerToolCategories)).addItemDecoration(new SpacingItemDecoration(this.context.getResources().getDimensionPixelSize(DimenIds.itemSpacing), this.context.getResources().getDimensionPixelSize(DimenIds.itemHalfSpacing)));
    }

    /**
     * Refills the shared category list in place and sets the adapter's tool type before refreshing
     * it.
     */
    public void updateToolCategories(List<CategoryModel> categories, ToolModel toolModel) {
        this.toolCategoriesList.clear();
        this.toolCategoriesList.addAll(categories);
        this.getToolCategoriesAdapter().tool = toolModel.getType();
        this.getToolCategoriesAdapter().notifyDataSetChanged();
    }

    /**
     * Passes this view's own toolModel to the feature rather than the tool argument, then scrolls
     * the tapped item into the middle.
     */
    @Override
    public void onCategorySelected(CategoryModel category, ToolType tool, View v) {
        this.changeBackFeature.onCategorySelected(category, this.toolModel);
        // indexOf finds the first entry equal to the selected category.
        int scrollToPositionIdx = this.toolCategoriesList.indexOf(category);
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.recyclerToolCategories);
        int width = recyclerView.getWidth();
        // centre the selected category in the list
        int offset = width / 2 - v.getWidth() / 2;
        LinearLayoutManager layoutManager = this.categoriesLayoutManager;
        // For example, a 1080 px list and a 200 px item give 540 - 100 = 440, so the item's left
        // edge lands 440 px from the list start.
        layoutManager.scrollToPositionWithOffset(scrollToPositionIdx, offset);
    }

    /**
     * State 5 is BottomSheetBehavior.STATE_HIDDEN; the categories row is hidden too and is found
     * through changeBackFeature.view, so the cast needs that view to be a ChangeBackFeatureView.
     */
    public void closeAddToolsBottomSheet() {
        BottomSheetBehavior<View> bottomSheet = this.addToolsBottomSheetBehavior;
        bottomSheet.setState(5);
        RecyclerView view = (RecyclerView)((ChangeBackFeatureView) this.changeBackFeature.view).getView().findViewById(ViewIds.recyclerToolCategories);
        view.setVisibility(View.GONE);
    }

    /**
     * State 3 is BottomSheetBehavior.STATE_EXPANDED; the categories row's visibility is not
     * touched here, initAssetsList shows it.
     */
    public void openAddToolsBottomSheet() {
        BottomSheetBehavior<View> bottomSheet = this.addToolsBottomSheetBehavior;
        bottomSheet.setState(3);
    }

    public void showBackTextureEditor(final Bitmap mask, final Bitmap texture, final BlendParam blendParam, final boolean lock) {
        // the image bounds depend on the view size, so wait for the layout pass
        if (this.getView().isLaidOut()) {
            this.showTextureEditor(mask, texture, blendParam, lock);
        } else {
            // The arguments are final so this runnable can capture them; posting defers the call
            // to the view's message queue.
            Runnable showEditorAction = new Runnable() {
                @Override
                public final void run() {
                    ChangeBackFeatureView.this.showTextureEditor(mask, texture, blendParam, lock);
                }
            };
            this.getView().post(showEditorAction);
        }

    }

    /**
     * Rebuilds the blending-mode row with a new adapter and horizontal manager. The highlighted
     * mode comes from blendParam, or none when it is null.
     */
    public void initBlendingModesList(List<BlendingModeRecord> blendingModeModels, ToolModel toolModel, BlendParam blendParam) {
        this.blendingModeList.clear();
        this.blendingModeList.addAll(blendingModeModels);
        this.blendingModesAdapter = new BlendingModesAdapter(Layouts.item_blending_mode, this.blendingModeList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.blendModesRecycler);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.blendModesRecycler);
        recyclerView.setAdapter(this.blendingModesAdapter);
        this.blendingModesAdapter.toolModel = toolModel;
        this.blendingModesAdapter.blendMode = blendParam != null ? blendParam.getBlendingMode() : null;
        this.blendingModesAdapter.notifyDataSetChanged();
        ((RecyclerView)this.getView().findViewById(ViewIds.blendModesRecycler)).scheduleLayoutAnimation();
        recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.blendModesRecycler);
        this.resetRecyclerViewScroll(recyclerView);
    }

    /**
     * Only the record is forwarded; the toolModel argument is not used.
     */
    @Override
    public void onBlendingModeSelected(BlendingModeRecord blendingModeModel, ToolModel toolModel) {
        this.changeBackFeature.onBlendingModeSelected(blendingModeModel);
    }

    // Maps view coordinates to bitmap coordinates; the third element is the scale ratio.
    public Float[] getScaledCoordsAndRatio(float x, float y) {
        // Maps with the same fitted rectangle used to place the texture. Before layout its size is
        // 0, making the divisions below meaningless, so it needs a laid-out view.
        Rect imageBounds = this.calcImageBounds();
        float imageWidth = (float)imageBounds.width();
        float imageHeight = (float)imageBounds.height();
        // Bitmap pixels per view pixel; max picks the larger of the two axis ratios, which an
        // aspect-preserving fit keeps nearly equal. Example: a 2000x1000 bitmap in a 1000x800 view
        // has bounds (0,150)-(1000,650) and ratio 2, so a touch at (500,400) maps to ((500-0)*2,
        // (400-150)*2) = (1000, 500).
        float scaleRatio = Math.max((float)this.originalBitmap.getWidth() / imageWidth,
                (float)this.originalBitmap.getHeight() / imageHeight);
        float scaledX = (x - (float)imageBounds.left) * scaleRatio;
        float scaledY = (y - (float)imageBounds.top) * scaleRatio;
        Float[] result = new Float[3];
        result[0] = scaledX;
        result[1] = scaledY;
        result[2] = scaleRatio;
        return result;
    }
    // Area the bitmap occupies when fitted, keeping its aspect ratio, into the centre of the image view.
    public final Rect calcImageBounds() {
        Bitmap bitmap = this.originalBitmap;
        ImageView contentImageView = (ImageView) this.getView().findViewById(ViewIds.changeBackImage);
        // The smaller factor makes the whole bitmap fit: a 1000x800 view and 2000x1000 bitmap give
        // min(0.5, 0.8) = 0.5, a 1000x500 image, 0 px to each side and 150 px above and below.
        float imageScale = Math.min((float)contentImageView.getWidth() / (float)bitmap.getWidth(),
                (float)contentImageView.getHeight() / (float)bitmap.getHeight());
        float scaledWidth = (float)bitmap.getWidth() * imageScale;
        float scaledHeight = (float)bitmap.getHeight() * imageScale;
        float horizontalSpace = ((float)contentImageView.getWidth() - scaledWidth) / (float)2;
        float verticalSpace = ((float)contentImageView.getHeight() - scaledHeight) / (float)2;
        // Margins are truncated to int, so edges can shift by under a pixel; a view not yet laid
        // out has size 0 and yields an empty rect.
        Rect bounds = new Rect((int)horizontalSpace, (int)verticalSpace, (int)((float)contentImageView.getWidth() - horizontalSpace), (int)((float)contentImageView.getHeight() - verticalSpace));
        return bounds;
    }
    /**
     * A new GridLayoutManager is installed on each call, so the column count can change between
     * calls.
     */
    public final void configureAssetsLayoutManager(int assetsPerRow) {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, assetsPerRow);
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.recyclerAssets);
        recyclerView.setLayoutManager(layoutManager);
    }
    /**
     * Title and icon for the base class come from toolModel; the three lists start empty and are
     * filled later by the init and update methods.
     */
    public ChangeBackFeatureView(ChangeBackFeature changeBackFeature, Context context, ToolModel toolModel, EditorView editorView, Bitmap originalBitmap) {
        super(context, editorView, toolModel.getTitle(), toolModel.getIcon());
        this.changeBackFeature = changeBackFeature;
        this.context = context;
        this.toolModel = toolModel;
        this.editorView = editorView;
        this.originalBitmap = originalBitmap;
        this.toolCategoriesList = new ArrayList<>();
        this.assetsList = new ArrayList<>();
        this.blendingModeList = new ArrayList<>();

        // The factory reads toolCategoriesList, which is assigned above, so the list exists before
        // any adapter is built.
        Function0<CategoriesAdapter> createCategoriesAdapter = new Function0<CategoriesAdapter>() {
            @Override
            public final CategoriesAdapter invoke() {
                return new CategoriesAdapter(ChangeBackFeatureView.this.toolCategoriesList, ChangeBackFeatureView.this);
            }

        };
        this.toolCategoriesAdapterDelegate = g.k.a.e.e.s.f.a(createCategoriesAdapter);
    }

}
