/*
 * Connects an EditorPresenter to the editor screen: the presenter calls these view methods through
 * its viewState, and taps, adapter selections and activity results are handed back to presenter
 * methods, often launched as coroutines. The screen is made of a tool-group strip whose items
 * depend on editor mode and the active layer's type, three bottom sheets (tools, assets, text
 * styles), sticker and text overlays whose geometry is captured into params objects, a
 * brush/eraser panel and two kinds of progress overlay. Collaborators come lazily from
 * EditorComponent.getInstance(). A single LayersManagerImpl instance serves as both layersManager
 * and layersProvider and is handed to the presenter, photoEditorView and layersView. The presenter
 * must exist before initViews runs, and initViews must run before any sheet method, because it
 * creates the lateinit sheet behaviours and already uses editorPresenter.
 */
package editor.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.permission.Permission
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.norrebex.gradient.photo.android.core.domain.DataContainer
import com.norrebex.gradient.photo.android.core.domain.PhotoSupport
import com.norrebex.gradient.photo.android.core.domain.Project
import com.norrebex.gradient.photo.android.core.domain.ShareRequest
import app.billing.commands.ResourceProvider as AndroidResourceProvider
import app.billing.commands.BackCommand
import app.billing.commands.LruBitmapCache as BitmapCache
import app.billing.commands.Marker as BitmapManager
import app.billing.commands.GuideRouteCommand
import app.billing.commands.JsonParser
import app.billing.commands.PickerRouteCommand as PhotoPickerRouteCommand
import app.billing.commands.CommandTag as SubscriptionsManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.core.services.ToolMarker as PerformanceTracer
import app.core.services.PreferencesManager
import com.belmevio.photo.editor.R
import com.norrebex.gradient.photo.editor.feature.FeatureBuilder
import com.norrebex.gradient.photo.editor.feature.LockableFeature
import app.editor.model.ToolBase as AssetModel
import app.editor.model.BlendingModeRecord as BlendingModeModel
import app.editor.model.AppConfigHolder as EditorComponent
import app.editor.model.EditorFeatures as EditorFeature
import app.editor.model.EditorNavigatorImpl as EditorRouter
import com.norrebex.gradient.photo.editor.model.StickerToolParams
import app.editor.model.TextAssetModel
import app.editor.model.BitmapRegion as TextToolParams
import app.editor.model.SimpleToolModel as ToolInfo
import app.editor.model.ToolModelRoot as ToolItem
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.EditorTool as ToolType
import app.editor.model.ToolType as Tools
import app.photoeditor.analytics.EditorAnalyticsTracker as EditorAnalyticsManager
import app.photoeditor.analytics.EditorBackTapEvent
import app.photoeditor.analytics.GalleryAccessGrantedEvent
import app.photoeditor.analytics.FacesDetectedEvent
import app.photoeditor.analytics.PhotoCardSelectionCancelledEvent
import app.photoeditor.analytics.RedoEvent
import app.photoeditor.analytics.ToolSetting
import app.photoeditor.analytics.ToolOptions
import app.photoeditor.analytics.UndoEvent
import com.norrebex.gradient.photo.editor.model.analytics.VideoGuideSharedEvent
import app.asset.model.StickerRepository as StickersManager
import app.asset.model.TextureRepository as TexturesManager
import app.editor.presenter.EditorPresenter
import app.editor.presenter.LayerResultAction
import app.editor.presenter.ResetLayerStateAction
import app.editor.presenter.EditorToolsProvider as ToolsProvider
import app.editor.view.adapters.AssetAdapter
import app.editor.view.adapters.BlendingModesAdapter
import app.editor.view.adapters.CategoriesAdapter
import app.editor.view.adapters.CategoryModel
import app.editor.view.adapters.ToolGroupModel
import app.editor.view.adapters.ToolGroupAdapter as ToolGroupsAdapter
import app.editor.view.adapters.ToolsAdapter
import app.editor.view.guide.TutorialCompletedDialog
import app.editor.view.guide.VideoGuideDialog
import app.blend.BitmapSticker
import app.blend.BlendMode2 as BlendingMode
import app.blend.Sticker as StickerItem
import com.norrebex.gradient.photo.editor.view.stickers.StickerLayout
import app.blend.TextSticker
import app.blend.Font as TextStyle
import app.photo.render.filter.ProjectMigrator as MigrationManager
import app.photo.render.filter.ProjectStore as NewProjectManager
import app.photo.render.layer.LayerRendererFactory as RendererFactory
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView
import com.norrebex.gradient.photo.photoeditor.frontend.PhotoEditorView
import com.norrebex.gradient.photo.editor.view.RadiusView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import app.editor.layer.LayerMarker as LayersManager
import app.editor.layer.LayerManager as LayersManagerImpl
import app.editor.layer.LayersProvider
import app.photo.canvas.state.CanvasState
import app.photo.canvas.state.LayerMenuItem
import app.face.mask.SegmentationProvider
import app.core.util.*
import com.norrebex.gradient.photo.ui.core.model.ImageManager
import app.ui.core.view.BaseFragment
import com.norrebex.gradient.photo.ui.core.view.DrawingView
import app.ui.core.view.MenuBottomSheetDialog
import com.norrebex.gradient.photo.ui.core.view.ActionClickListener as SafeClickListener
import com.norrebex.gradient.photo.ui.core.view.SaveDialogActions
import com.norrebex.gradient.photo.ui.core.view.recyclerview.SpanningLinearLayoutManager
import app.ui.core.view.list.decoration.SpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_editor.*
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Implements the view contract together with the click listener and the selection listeners of
 * four adapters, so the adapters and buttons receive this fragment itself and every selection is
 * forwarded to editorPresenter.
 */
class EditorFragment : BaseFragment(),
    EditorView,
    View.OnClickListener,
    ToolGroupsAdapter.OnToolSelectedListener,
    ToolsAdapter.OnToolSelectedListener,
    AssetAdapter.OnAssetSelectedListener,
    CategoriesAdapter.OnCategorySelectListener,
    BlendingModesAdapter.OnBlendingModeSelectedListener {

    companion object {

        /**
         * Each factory stores one kind of start input under its own key. providePresenter reads
         * all four keys, and the keys a factory did not set fall back to null, false or 0 there.
         */
        fun newInstance(drawableRes: Int) = EditorFragment().apply {
            arguments = Bundle().apply {
                putInt("drawable_resource", drawableRes)
            }
        }

        /**
         * from_camera travels with the picked image's Uri. providePresenter reads it with a
         * default of false.
         */
        fun newInstance(imageUri: Uri, fromCamera: Boolean) = EditorFragment().apply {
            arguments = Bundle().apply {
                putParcelable("image_uri", imageUri)
                putBoolean("from_camera", fromCamera)
            }
        }

        /**
         * Stores the feature by its enum name. providePresenter turns it back into an
         * EditorFeature with EditorFeature.fromString.
         */
        fun newInstance(feature: EditorFeature) = EditorFragment().apply {
            arguments = Bundle().apply {
                putString("feature", feature.name)
            }
        }

        /**
         * A project id makes requestReadWritePermissions open the saved project instead of a new
         * image.
         */
        fun newInstance(projectId: String) = EditorFragment().apply {
            arguments = Bundle().apply {
                putString("project_id", projectId)
            }
        }
    }

    /**
     * Holds only the latest dialog returned by showProgressDialog, so hideProgressDialog can
     * dismiss only that one.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The three sheet behaviours are created in initViews. Touching them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolsBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var addToolsBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var addToolsBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    lateinit var textStylesBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var assetAdapter: AssetAdapter
    private lateinit var blendingModesAdapter: BlendingModesAdapter
    private var layersPopupMenu: MaterialPopupMenu? = null
    /**
     * Scroll state of the main tool strip, saved in updateToolGroups when a group's sub-menu opens
     * and restored when a non-group menu is shown again.
     */
    private var recyclerToolGroupsState: Parcelable? = null
    /**
     * The last tool-group list put into the strip. showBottomBar uses it to place the menu tooltip
     * once the strip has slid back in.
     */
    private var currentMenu: List<ToolGroupModel>? = null
    /**
     * Only the most recently shown tooltip is kept. onBackPressed dismisses this one.
     */
    private var currentToolTip: ToolTipMenu? = null
    /**
     * Set only by stickerLayoutListener while the user moves, scales or rotates a bitmap sticker.
     * hideStickerEditor sets it back to null, and getStickerToolParams hands it to the presenter.
     */
    private var currentStickerToolParams: StickerToolParams? = null
    lateinit var editorPresenter: EditorPresenter
    /**
     * Set only by textStickerLayoutListener, and only when the text sticker renders a bitmap, so a
     * null render leaves the previous value in place.
     */
    private var currentTextToolParams: TextToolParams? = null

    /**
     * Unlike the lazy collaborators below, this one is read when the fragment is constructed, so
     * EditorComponent must already be initialised at that point.
     */
    private var subscriptionsManager: SubscriptionsManager =
        EditorComponent.getInstance().subscriptionsManager

    private val editorRouter: EditorRouter by lazy {
        EditorComponent.getInstance().editorRouter
    }

    private val preferencesManager: PreferencesManager by lazy {
        EditorComponent.getInstance().preferencesManager
    }

    private val editorAnalyticsManager: EditorAnalyticsManager by lazy {
        EditorComponent.getInstance().editorAnalyticsManager
    }

    private val performanceTracer: PerformanceTracer by lazy {
        EditorComponent.getInstance().performanceTracer
    }

    private val toolsProvider: ToolsProvider by lazy {
        EditorComponent.getInstance().toolsProvider
    }

    private val bitmapManager: BitmapManager by lazy {
        EditorComponent.getInstance().bitmapManager
    }

    private val rendererFactory: RendererFactory by lazy {
        EditorComponent.getInstance().rendererFactory
    }

    private val imageManager: ImageManager by lazy {
        EditorComponent.getInstance().imageManager
    }

    private val stickersManager: StickersManager by lazy {
        EditorComponent.getInstance().stickersManager
    }

    private val texturesManager: TexturesManager by lazy {
        EditorComponent.getInstance().texturesManager
    }

    private val segmentationProvider: SegmentationProvider by lazy {
        EditorComponent.getInstance().segmentationProvider
    }

    private val featureBuilder: FeatureBuilder by lazy {
        EditorComponent.getInstance().featureBuilder
    }

    private val newProjectManager: NewProjectManager by lazy {
        EditorComponent.getInstance().newProjectManager
    }

    private val editorJsonParser: JsonParser by lazy {
        EditorComponent.getInstance().editorJsonParser
    }

    private val migrationManager: MigrationManager by lazy {
        EditorComponent.getInstance().migrationManager
    }

    private val toolTipsManager: ToolTipsManager by lazy {
        EditorComponent.getInstance().toolTipsManager
    }

    private val bitmapCache: BitmapCache by lazy {
        EditorComponent.getInstance().bitmapCache
    }

    /**
     * Also created at construction time. The two lazies below both return this same object, so a
     * layer change made through layersManager is seen at once through layersProvider.
     */
    private val _layersManager = LayersManagerImpl(EditorComponent.getInstance().layersDataSource)

    private val layersManager: LayersManager by lazy {
        _layersManager
    }

    private val layersProvider: LayersProvider by lazy {
        _layersManager
    }

    private val dispatchersProvider: DispatchersProvider by lazy {
        EditorComponent.getInstance().dispatchersProvider
    }

    /**
     * These lists are owned here and passed by reference to their adapters. They are therefore
     * cleared and refilled in place and followed by notifyDataSetChanged, never replaced.
     */
    private val toolList = mutableListOf<ToolItem>()
    private val assetsList = mutableListOf<AssetModel>()
    private val blendingModeList = mutableListOf<BlendingModeModel>()
    private val toolCategoriesList = mutableListOf<CategoryModel>()
    private val cropToolList = mutableListOf<Any>()
    private val toolGroupList = mutableListOf<ToolGroupModel>()

    /**
     * Public and lazy. It is created the first time initViews attaches it to recyclerTools.
     */
    val toolsAdapter by lazy {
        ToolsAdapter(toolList, this)
    }

    private val toolCategoriesAdapter by lazy {
        CategoriesAdapter(toolCategoriesList, this)
    }

    private val textStylesList = mutableListOf<TextAssetModel>()

    /**
     * The text-style adapter is fixed to the TEXT tool. Its item layout renders each font with
     * sample text.
     */
    private val textStylesAdapter by lazy {
        AssetAdapter(R.layout.item_font_example_with_text, textStylesList, this).apply {
            tool = Tools.TEXT
        }
    }

    /**
     * Returns from a sub-menu to the main strip for the active layer. For example, with no active
     * layer, layerType is null and isVisible stays false, so the call becomes
     * updateBottomNavigation(null, true, true). A layer whose transformation is visible gives
     * isLayerHidden = false. A layer without a transformation counts as hidden.
     * isShowingSubMenuBackNavigation wires this to taps on underlyingContainer.
     */
    var navBackListener: () -> Unit = {
        with(editorPresenter) {
            val layer = layersProvider.getActiveLayer()
            var isVisible = false
            viewState.isShowingSubMenuBackNavigation(false)
            val layerType = layer?.layerType
            if (layer != null) {
                val layerTransformation = layer.layerTransformation
                if (layerTransformation != null) {
                    isVisible = layerTransformation.isVisible
                }
            }
            viewState.updateBottomNavigation(layerType, !isVisible, true)
        }
    }

    /**
     * With a delay of 0, every item of the main strip starts the fade-down together instead of one
     * after another.
     */
    private val mainToolGroupRecyclerAnim by lazy {
        LayoutAnimationController(
            AnimationUtils.loadAnimation(context, R.anim.item_animation_fade_down)
        ).apply {
            delay = 0.0f
            order = LayoutAnimationController.ORDER_NORMAL
        }
    }

    /**
     * The same setup with a fade-up animation, used when a sub-menu replaces the main strip.
     */
    private val subToolGroupRecyclerAnim by lazy {
        LayoutAnimationController(
            AnimationUtils.loadAnimation(context, R.anim.item_animation_fade_up)
        ).apply {
            delay = 0.0f
            order = LayoutAnimationController.ORDER_NORMAL
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment. Used only by
     * showSaveToolTip, and emptied in onDestroyView.
     */
    private val handler = Handler()

    /**
     * Keeps the last runnable posted by showSaveToolTip.
     */
    private var handlerCallback: () -> Unit = {}

    /**
     * Starts true and is set to false only at the end of the LAYERS branch of
     * updateBottomNavigation. Nothing in this class sets it back to true, so the choose-a-layer
     * bar can be raised by that path at most once in the fragment's life.
     */
    private var isRecyclerToolGroupsUntapped = true

    /**
     * Installed on stickerView only by addTextSticker, which adds only TextSticker instances. The
     * cast in update depends on that.
     */
    private val textStickerLayoutListener = object : StickerLayout.StickerLayoutListener {
        fun update(sticker: StickerItem?) {
            val bitmap = (sticker as TextSticker).createBitmap()
            if (bitmap != null) {
                // Stores the opposite sign of the sticker's rotation. A sticker turned by 30 is
                // saved with rotation -30, together with its position pair, its scale and a fresh
                // bitmap of the text.
                currentTextToolParams = TextToolParams(
                    sticker.position.first,
                    sticker.position.second,
                    sticker.scale,
                    -sticker.rotation,
                    bitmap
                )
            }
        }

        // Selection and touch-up record nothing for text. Only the geometry-changing callbacks
        // below refresh the params.
        override fun onStickerSelected(sticker: StickerItem) {
        }

        override fun onStickerRotated(sticker: StickerItem, angle: Float) {
            update(sticker)
        }

        override fun onStickerMoved(sticker: StickerItem, dx: Float, dy: Float) {
            update(sticker)
        }

        override fun onStickerScaled(sticker: StickerItem) {
            update(sticker)
        }

        override fun onStickerFlipped(sticker: StickerItem) {
            update(sticker)
        }

        override fun onStickerZoomed(sticker: StickerItem) {
            update(sticker)
        }

        override fun onStickerTouchUp(sticker: StickerItem) {
        }
    }

    // Runs the pending callback only while the fragment is still usable.
    private val progressRunnable = object : Runnable {
        // showDelayedProgress replaces this callback, and hideProgress and hideDelayedProgress
        // reset it to an empty lambda. A hide that comes before the delay runs out therefore turns
        // the already-posted run into a no-op.
        var callback: () -> Unit = {}

        override fun run() {
            if (isAlive()) {
                callback()
            }
        }
    }

    /**
     * Installed on stickerView by showStickerEditorInternal. Each gesture overwrites
     * currentStickerToolParams with the sticker's current geometry.
     */
    private val stickerLayoutListener = object : StickerLayout.StickerLayoutListener {
        fun update(sticker: StickerItem) {
            // The rotation sign is flipped as in the text listener. The blending mode in these
            // params is always NORMAL. updateStickerBlendingMode changes only the on-screen
            // sticker.
            currentStickerToolParams = StickerToolParams(
                sticker.position.first,
                sticker.position.second,
                sticker.scale,
                -sticker.rotation,
                sticker.bitmap,
                BlendingMode.NORMAL
            )
        }

        override fun onStickerSelected(sticker: StickerItem) {
        }

        override fun onStickerRotated(sticker: StickerItem, angle: Float) {
            update(sticker)
        }

        override fun onStickerMoved(sticker: StickerItem, dx: Float, dy: Float) {
            update(sticker)
        }

        override fun onStickerScaled(sticker: StickerItem) {
            update(sticker)
        }

        override fun onStickerFlipped(sticker: StickerItem) {
            update(sticker)
        }

        override fun onStickerZoomed(sticker: StickerItem) {
            update(sticker)
        }

        // Unlike the text listener, touch-up also records the final geometry of a bitmap sticker.
        override fun onStickerTouchUp(sticker: StickerItem) {
            update(sticker)
        }
    }

    /**
     * Blocks the undo/redo control and shows a transparent overlay at once. The full progress
     * display appears only if no hide call comes within 800 ms, so short operations show no
     * spinner.
     */
    override fun showDelayedProgress() {
        undoRedoControl.isEnabled = false
        progressTransparentBackground.visibility = View.VISIBLE

        // Does the same work as showProgress, but only after the delay.
        progressRunnable.callback = {
            recyclerToolGroups.removeOnItemTouchListener(disableTouchesItemTouchListener)
            recyclerToolGroups.addOnItemTouchListener(disableTouchesItemTouchListener)
            progressBackground.visibility = View.VISIBLE
            progressTransparentBackground.visibility = View.GONE
            progressAnimation.visibility = View.VISIBLE
            progressAnimation.repeatCount = -1
            progressAnimation.playAnimation()
        }
        // Removing the runnable before posting restarts the timer. Calls at 0 ms and 500 ms give a
        // single run at 1300 ms, not two.
        view?.removeCallbacks(progressRunnable)
        view?.postDelayed(progressRunnable, 800L)
    }

    /**
     * Clearing both values makes a later getStickerToolParams report null params and a null asset.
     */
    override fun hideStickerEditor() {
        stickerView.visibility = View.GONE
        editorPresenter.selectedAsset = null
        currentStickerToolParams = null
    }

    /**
     * BottomSheetBehavior ignores STATE_HIDDEN for a sheet that is not hideable, so isHideable is
     * set first. Clearing openedTool keeps onBackPressed from treating the tool as still open.
     */
    fun closeToolsBottomSheet() {
        toolsBottomSheetBehavior.isHideable = true
        toolsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        editorPresenter.openedTool = null
    }

    override fun routeToBack() {
        editorRouter.router.dispatch(BackCommand)
    }

    override fun trackScreenView() {
        editorAnalyticsManager.deliver(requireActivity(), "Photo Editor")
    }

    /**
     * currentAssetTool is kept while an asset is selected, so a sticker being placed stays tied to
     * the tool it came from. The category row is hidden together with the sheet.
     */
    override fun closeAddToolsBottomSheet() {
        addToolsBottomSheetBehavior.isHideable = true
        addToolsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        with(editorPresenter) {
            if (selectedAsset == null) {
                currentAssetTool = null
            }
            viewState.hideToolCategories()
        }
    }

    /**
     * Builds the presenter from the collaborators and the start arguments. getInt on the Bundle
     * gives 0 for a missing drawable_resource, and the safe call gives null when there are no
     * arguments at all. requestReadWritePermissions therefore treats both null and 0 as "no
     * drawable".
     */
    fun providePresenter(): EditorPresenter {
        return EditorPresenter(
            EditorComponent.getInstance().context,
            editorAnalyticsManager,
            performanceTracer,
            AndroidResourceProvider(requireContext().applicationContext),
            toolsProvider,
            preferencesManager,
            subscriptionsManager,
            bitmapManager,
            rendererFactory,
            stickersManager,
            texturesManager,
            featureBuilder,
            segmentationProvider,
            newProjectManager,
            editorJsonParser,
            migrationManager,
            layersManager,
            layersProvider,
            editorRouter,
            dispatchersProvider,
            arguments?.getParcelable<Uri>("image_uri")?.toString(),
            arguments?.getBoolean("from_camera", false) ?: false,
            arguments?.getString("project_id"),
            EditorFeature.fromString(arguments?.getString("feature")),
            toolTipsManager,
            arguments?.getInt("drawable_resource", 0),
            EditorComponent.getInstance().appConfig,
            bitmapCache
        )
    }

    /**
     * The immediate variant. It leaves progressRunnable alone, so a delayed callback that is still
     * pending would later apply the same state again.
     */
    override fun showProgress() {
        undoRedoControl.isEnabled = false
        // Removing before adding keeps a single copy of the blocking listener in the strip when
        // progress is shown twice in a row.
        recyclerToolGroups.removeOnItemTouchListener(disableTouchesItemTouchListener)
        recyclerToolGroups.addOnItemTouchListener(disableTouchesItemTouchListener)
        progressBackground.visibility = View.VISIBLE
        progressTransparentBackground.visibility = View.GONE
        progressAnimation.visibility = View.VISIBLE
        progressAnimation.repeatCount = -1
        progressAnimation.playAnimation()
    }

    /**
     * Emptying the callback first cancels a delayed display that has not appeared yet. Then the
     * controls are unblocked and every overlay is hidden.
     */
    override fun hideProgress() {
        progressRunnable.callback = {}
        undoRedoControl.isEnabled = true
        recyclerToolGroups.removeOnItemTouchListener(disableTouchesItemTouchListener)
        progressBackground.visibility = View.GONE
        progressTransparentBackground.visibility = View.GONE
        progressAnimation.visibility = View.GONE
        progressAnimation.repeatCount = 0
    }

    /**
     * Results are told apart by request code. showVideoGuide registers 112, 113 and 114 for the
     * DEFAULT, TUTORIAL and SHARE guide modes. 998 carries a picked photo, 999 a save action and
     * 1000 the text editor's result. A resultCode of -1 is Activity.RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            112 -> {
                if (resultCode == -1 && data != null) {
                    // The guide type travels as its ordinal, which showVideoGuide puts into the
                    // intent. A missing extra falls back to 0, the first GuideType.
                    val guideType = GuideRouteCommand.GuideType.values()[data.getIntExtra("guide_type", 0)]
                    editorPresenter.onGuideFinished(guideType)
                }
            }
            113 -> {
                if (resultCode == -1) {
                    val dialog = TutorialCompletedDialog.newInstance()
                    dialog.show(fragmentManager.requireNotNull(), TutorialCompletedDialog::class.java.simpleName)
                }
            }
            114 -> {
                if (resultCode == -1) {
                    with(editorPresenter) {
                        // A finished share guide reports the share, writes false under
                        // vintageFiltersLocked and unlocks the open feature if it can be locked.
                        router.onShareResult(Intent())
                        analyticsManager.trackEvent(VideoGuideSharedEvent)
                        preferencesManager.saveBoolean("vintageFiltersLocked", false)
                        (currentFeature as? LockableFeature)?.unlock()
                    }
                }
            }
            998 -> {
                if (resultCode == -1) {
                    val serializableExtra = data?.getSerializableExtra("data")
                    // Data that is not a DataContainer ends handling here. Of the containers, only
                    // PhotoSupport leads to onPhotoPicked.
                    val container = serializableExtra as? DataContainer ?: return
                    if (container is PhotoSupport) {
                        val photoUrl = container.photoUrl
                        container.fromCamera
                        editorPresenter.onPhotoPicked(photoUrl)
                    }
                } else {
                    with(editorPresenter) {
                        if (!isProjectLoaded()) {
                            val currentEditorFeature = feature
                            if (currentEditorFeature != null) {
                                analyticsManager.trackEvent(PhotoCardSelectionCancelledEvent(currentEditorFeature.name))
                            }
                            viewState.routeToBack()
                            currentAssetTool = null
                        }
                        currentAssetTool = null
                    }
                }
            }
            999 -> {
                if (resultCode == -1) {
                    // Saving goes ahead only when both storage permissions are granted.
                    withPermissions(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE) { granted ->
                        if (granted) {
                            val presenter = editorPresenter
                            val saveDialogAction = data?.getSerializableExtra("SAVE_ACTION") as SaveDialogActions
                            presenter.save()
                        }
                    }
                }
            }
            1000 -> {
                // An OK result with data forwards the edited text model and its edit-mode flag. An
                // OK result without data is reported as (null, true).
                if (resultCode == -1) {
                    if (data != null) {
                        val textToolModel = data.getParcelableExtra<TextAssetModel>("TEXT_TOOL_MODEL")
                        val editMode = data.getBooleanExtra("EDIT_MODE", false)
                        editorPresenter.onTextEditorResult(textToolModel, editMode)
                    } else {
                        editorPresenter.onTextEditorResult(null, true)
                    }
                } else {
                    // A cancelled text edit also closes the tool that opened the editor.
                    editorPresenter.openedTool = null
                    editorPresenter.onTextEditorResult(null, true)
                }
            }
        }
    }

    /**
     * Always consumes back. If a feature, an asset tool or a tool sheet is open, one press closes
     * all of them. Otherwise it starts a single save-and-exit, and isProcessing makes further
     * presses during the save do nothing.
     */
    override fun onBackPressed(): Boolean {
        currentToolTip?.let { it.popupWindow.dismiss() }

        with(editorPresenter) {
            val feature = currentFeature
            if (feature != null || currentAssetTool != null || openedTool != null) {
                // ResetLayerStateAction lets the closing feature reset the active layer.
                feature?.close(ResetLayerStateAction(this))
                currentFeature = null
                if (currentAssetTool != null) viewState.closeAddToolsBottomSheet()
                currentAssetTool = null
                if (openedTool != null) this@EditorFragment.closeToolsBottomSheet()
            } else {
                if (!isProcessing) {
                    analyticsManager.trackEvent(EditorBackTapEvent.instance)
                    viewState.showProgressDialog(
                        resourceProvider.getString(R.string.editor_save_project_progress_title),
                        resourceProvider.getString(R.string.editor_save_project_progress_message)
                    )
                    isProcessing = true
                    // Runs asynchronously, so this method returns while the project is still
                    // saving.
                    launch { saveProjectAndExit() }
                }
            }
        }

        return true
    }

    /**
     * The save button is wired to onSaveClicked in initViews, not to this method.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.backBtn -> onBackPressed()
            R.id.menuBtn -> editorPresenter.viewState.showMenuDialog()
            R.id.saveBtn -> editorPresenter.save()
            R.id.undo -> {
                with(editorPresenter) {
                    analyticsManager.trackEvent(UndoEvent.instance)
                    // The delayed progress starts before the coroutine, so a fast undo or redo
                    // finishes before any spinner appears.
                    viewState.showDelayedProgress()
                    launch { undo() }
                }
            }
            R.id.redo -> {
                with(editorPresenter) {
                    analyticsManager.trackEvent(RedoEvent.instance)
                    viewState.showDelayedProgress()
                    launch { redo() }
                }
            }
            R.id.cropCanvas -> {
                editorPresenter.selectTool(Tools.CROP_CANVAS, false)
            }
        }
    }

    /**
     * Pairs with featureBuilder.attach in onAttach, so the builder does not keep this fragment's
     * context after detach.
     */
    override fun onDetach() {
        super.onDetach()
        featureBuilder.context = null
    }

    /**
     * Same teardown as hideProgress, including emptying the pending delayed callback.
     */
    override fun hideDelayedProgress() {
        progressRunnable.callback = {}
        undoRedoControl.isEnabled = true
        recyclerToolGroups.removeOnItemTouchListener(disableTouchesItemTouchListener)
        progressTransparentBackground.visibility = View.GONE
        progressBackground.visibility = View.GONE
        progressAnimation.visibility = View.GONE
        progressAnimation.repeatCount = 0
    }

    /**
     * The behaviours must be created before closeToolsBottomSheet and closeAddToolsBottomSheet run
     * below. The second one also reads editorPresenter, so the presenter has to exist by the time
     * initViews is called.
     */
    override fun initViews() {
        saveBtn.setOnClickListener(SafeClickListener {
            editorPresenter.onSaveClicked()
        })
        backBtn.setOnClickListener(this)
        menuBtn.setOnClickListener(this)
        cropCanvas.setOnClickListener(this)
        undoRedoControl.findViewById<ConstraintLayout>(R.id.undo).setOnClickListener(this)
        undoRedoControl.findViewById<ConstraintLayout>(R.id.redo).setOnClickListener(this)

        val toolGroupsLayoutManager =
            SpanningLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recyclerToolGroups.layoutManager = toolGroupsLayoutManager
        recyclerToolGroups.adapter = ToolGroupsAdapter(toolGroupList, this)

        // The number of tool columns comes from a resource, so it can differ between device
        // configurations.
        val toolsLayoutManager = GridLayoutManager(
            requireContext(),
            resources.getInteger(R.integer.tools_count_per_row)
        )
        toolsLayoutManager.spanSizeLookup = ToolSpanSizeLookup(toolsLayoutManager, this)
        recyclerTools.layoutManager = toolsLayoutManager
        recyclerTools.adapter = toolsAdapter

        val categoriesLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recyclerToolCategories.adapter = toolCategoriesAdapter
        recyclerToolCategories.layoutManager = categoriesLayoutManager
        recyclerToolCategories.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.itemSpacing),
                resources.getDimensionPixelSize(R.dimen.itemHalfSpacing)
            )
        )

        photoEditorView.setOnScrollListener(null)

        textStylesBottomSheetBehavior = BottomSheetBehavior.from<View>(textStylesBottomSheet)
        // A peek height of 0 means the collapsed state shows nothing of the sheet.
        textStylesBottomSheetBehavior.peekHeight = 0
        textStylesBottomSheetBehavior.setBottomSheetCallback(TextStylesSheetCallback(this))
        textStylesBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        navBackFromSubMenu.setOnClickListener(ClickActionListener(this))

        photoEditorView.setup(layersManager, layersProvider)
        photoEditorView.setImageManager(imageManager)
        photoEditorView.setBitmapManager(bitmapManager)

        toolsBottomSheetBehavior = BottomSheetBehavior.from<View>(toolsBottomSheet)
        toolsBottomSheetBehavior.setBottomSheetCallback(ToolsSheetCallback(this))
        // The tool sheet starts hidden and with no tool opened.
        closeToolsBottomSheet()

        addToolsBottomSheetBehavior = BottomSheetBehavior.from<View>(addToolsBottomSheet)
        addToolsBottomSheetBehavior.peekHeight = 0
        addToolsBottomSheetCallback = AddToolsSheetCallback(this)
        // The callback is kept in a field and added rather than set, so it can be referred to
        // later.
        addToolsBottomSheetBehavior.addBottomSheetCallback(addToolsBottomSheetCallback)
        closeAddToolsBottomSheet()

        layersView.setup(layersManager, layersProvider)
        layersView.setLayersViewListener(OwnerListener(this))
    }

    /**
     * Hides layersView in BEAUTY mode and shows it in LAYERS mode. Any other mode leaves its
     * visibility as it was.
     */
    override fun switchToEditorMode() {
        photoEditorView.setMode(PhotoEditorView.Mode.EDITOR)
        photoEditorView.switchToEditorMode()
        enablePhotoEditor()

        when (editorPresenter.editorMode) {
            EditorPresenter.EditorMode.BEAUTY -> layersView.visibility = View.GONE
            EditorPresenter.EditorMode.LAYERS -> layersView.visibility = View.VISIBLE
            else -> return
        }
    }

    /**
     * Answers synchronously with the last captured geometry and the selected asset. Either may be
     * null.
     */
    override fun getStickerToolParams(callback: (stickerToolParams: StickerToolParams?, assetModel: AssetModel?) -> Unit) {
        callback(currentStickerToolParams, editorPresenter.selectedAsset)
    }

    override fun isShowingSubMenuBackNavigation(isShowing: Boolean) {
        navBackFromSubMenu.visibility = if (isShowing) View.VISIBLE else View.GONE

        // While the back arrow is shown, a tap on underlyingContainer does the same as the arrow,
        // through navBackListener.
        if (isShowing) {
            underlyingContainer.setOnClickListener { navBackListener() }
        } else {
            underlyingContainer.setOnClickListener(null)
        }

        // In LAYERS mode, the layer caption gives way to the arrow. In other modes, the whole
        // container appears only while the arrow is shown.
        if (editorPresenter.editorMode == EditorPresenter.EditorMode.LAYERS) {
            layerInfoText.visibility = if (isShowing) View.GONE else View.VISIBLE
        } else {
            underlyingContainer.visibility = if (isShowing) View.VISIBLE else View.GONE
        }
    }

    override fun openPhotoPicker(isReplace: Boolean) {
        editorRouter.openGallery(PhotoPickerRouteCommand.ScreenAfter.BACK, this, isReplace)
    }

    override fun openAddToolsBottomSheet() {
        // The sheet is laid out again before expanding, so the behaviour expands it to the height
        // of its freshly filled content.
        addToolsBottomSheet.requestLayout()
        addToolsBottomSheet.doOnLayout {
            addToolsBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The sheet becomes non-hideable once it has expanded (AddToolsSheetCallback).
            // closeAddToolsBottomSheet makes it hideable again, because BottomSheetBehavior
            // honours STATE_HIDDEN only for a hideable sheet.
        }
    }

    /**
     * Only reports the face count to analytics.
     */
    override fun faceDetected(count: Int) {
        editorPresenter.analyticsManager.trackEvent(FacesDetectedEvent(count))
    }

    /**
     * Sets up the drawing panel. With isDefaultView, the default view is drawn on, and only when a
     * layerId is given. Otherwise, an explicit layerId is drawn with the active layer's bitmap,
     * and without one the active layer's own id and bitmap are used. With no active layer, no
     * drawing layer is set.
     */
    private fun showBrushEraserToolInternal(
        toolModel: ToolModel,
        textureBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        layerId: String?,
        isDefaultView: Boolean,
        onAcceptCallback: (toolModel: ToolModel, bitmap: Bitmap?) -> Unit,
        onRejectCallback: (toolModel: ToolModel) -> Unit
    ) {
        photoEditorView.setMode(PhotoEditorView.Mode.DRAWING_AND_MAGNIFY)

        if (isDefaultView) {
            if (layerId != null) {
                photoEditorView.showDefaultView()
                photoEditorView.setDefaultDrawingLayer(layerId, layersProvider.getActiveLayer()?.bitmap)
            }
        } else if (layerId != null) {
            photoEditorView.setDrawingLayer(layerId, layersProvider.getActiveLayer()?.bitmap)
        } else {
            val layer = layersProvider.getActiveLayer()
            if (layer != null) {
                photoEditorView.setDrawingLayer(layer.id, layer.bitmap)
            }
        }

        // The preview circle starts from the same progress-to-value mapping the slider listeners
        // use, at the sliders' start value of 50, so it matches the first drag.
        drawingRadiusView.visibility = View.INVISIBLE
        drawingRadiusView.setBlurRadius((0.0f..1.0f).fromProgress(50))
        drawingRadiusView.setProgress((0.1f..1.0f).fromProgress(50))
        drawingRadiusView.setMode(RadiusView.Mode.FILL)

        // The panel always opens in eraser mode with the eraser button highlighted.
        // resetBrushEraserView comes back to this state by clicking the eraser.
        photoEditorView.setDrawingMode(DrawingView.DrawingMode.ERASER)
        photoEditorView.setDrawingViewMode(DrawingView.ViewMode.TEXTURE)

        eraserBtn.setColorFilter(requireContext().getColorFromAttr(R.attr.colorAccent))
        brushBtn.colorFilter = null
        switchMaskBtn.colorFilter = null

        drawingViewGroup.setVisible(true)
        drawingNavigationGroup.setVisible(true)
        drawingControlsPanel.visibility = View.VISIBLE

        // Without a texture there is nothing to switch to, so the mask button is made invisible
        // and disabled, and drawing shows plain colour.
        if (textureBitmap != null) {
            switchMaskBtn.alpha = 1.0f
            switchMaskBtn.isEnabled = true
            photoEditorView.setTextureBitmap(textureBitmap)
        } else {
            switchMaskBtn.alpha = 0.0f
            switchMaskBtn.isEnabled = false
            photoEditorView.setDrawingViewMode(DrawingView.ViewMode.COLOR)
        }

        // A mask bitmap puts the view into colour mode even when a texture is also set.
        if (maskBitmap != null) {
            photoEditorView.setDrawingViewMode(DrawingView.ViewMode.COLOR)
            photoEditorView.setMaskBitmap(maskBitmap)
        }

        // Zero counts show an empty badge. For example, 3 undo steps and no redo steps show "3"
        // and "".
        val updateBadges = {
            val undoDrawingCount = photoEditorView.undoDrawingCount
            val redoDrawingCount = photoEditorView.redoDrawingCount
            undoDrawBadgeText.text = if (undoDrawingCount > 0) undoDrawingCount.toString() else ""
            redoDrawBadgeText.text = if (redoDrawingCount > 0) redoDrawingCount.toString() else ""
        }
        updateBadges()

        undoDrawBtn.setOnClickListener {
            photoEditorView.undoDrawing()
            updateBadges()
        }
        redoDrawBtn.setOnClickListener {
            photoEditorView.redoDrawing()
            updateBadges()
        }
        // Strokes made on the canvas refresh the badges as well as the two buttons do.
        photoEditorView.setDrawingListener { updateBadges() }

        brushBtn.setOnClickListener {
            eraserBtn.colorFilter = null
            brushBtn.setColorFilter(requireContext().getColorFromAttr(R.attr.colorAccent))
            photoEditorView.setDrawingMode(DrawingView.DrawingMode.BRUSH)
        }
        eraserBtn.setOnClickListener {
            brushBtn.colorFilter = null
            eraserBtn.setColorFilter(requireContext().getColorFromAttr(R.attr.colorAccent))
            photoEditorView.setDrawingMode(DrawingView.DrawingMode.ERASER)
        }
        switchMaskBtn.setOnClickListener {
            // The button's colour filter doubles as its state. No filter means texture is shown,
            // so a tap switches to colour and highlights the button. Another tap clears the filter
            // and goes back to texture.
            val viewMode = if (switchMaskBtn.colorFilter == null) {
                switchMaskBtn.setColorFilter(requireContext().getColorFromAttr(R.attr.colorAccent))
                DrawingView.ViewMode.COLOR
            } else {
                switchMaskBtn.colorFilter = null
                DrawingView.ViewMode.TEXTURE
            }
            photoEditorView.setDrawingViewMode(viewMode)
        }

        drawingSliderHardness.setProgress(50)
        drawingSliderHardness.setOnProgressChangeListener(object : SimpleSliderView.OnProgressChangeListener {
            override fun onProgressChanged(sliderView: SimpleSliderView, progress: Int, displayValue: Int, isStopped: Boolean) {
                // The radius preview is visible only while a slider is being dragged and
                // disappears when it stops.
                drawingRadiusView.visibility = if (!isStopped) View.VISIBLE else View.GONE
                photoEditorView.setBrushHardness((0.0f..1.0f).fromProgress(progress))
                drawingRadiusView.setBlurRadius((0.0f..1.0f).fromProgress(progress))
            }
        })

        drawingSliderRadius.setProgress(50)
        drawingSliderRadius.setOnProgressChangeListener(object : SimpleSliderView.OnProgressChangeListener {
            override fun onProgressChanged(sliderView: SimpleSliderView, progress: Int, displayValue: Int, isStopped: Boolean) {
                drawingRadiusView.visibility = if (!isStopped) View.VISIBLE else View.GONE
                drawingRadiusView.setProgress((0.1f..1.0f).fromProgress(progress))
                // The brush size is read from the radius view after its progress is set, so these
                // two lines must stay in this order.
                photoEditorView.setBrushSize(drawingRadiusView.circleSize)
            }
        })

        closeDrawingBtn.setOnClickListener { onRejectCallback(toolModel) }
        // The zoom is restored before the accept callback receives the drawn mask.
        applyBtn.setOnClickListener {
            restoreZoom()
            onAcceptCallback(toolModel, photoEditorView.drawingMask)
        }
    }

    /**
     * Turns a touch point in view coordinates into image pixels. The ratio is the larger of the
     * two image-to-rect size ratios. For example, an image of 2000×1000 shown in a 500×250 rect at
     * (100, 50), with zoom scale 1 and a touch at (350, 175): ratio 4, result [1000, 500, 4].
     */
    override fun getScaledCoordsAndRatio(
        x: Float,
        y: Float,
        imageWidth: Int,
        imageHeight: Int,
        callback: (Array<Float>) -> Unit
    ) {
        val rect = photoEditorView.getImageRect(layersProvider.getActiveLayer()?.bitmap)
        val ratio = max(imageWidth.toFloat() / rect.width(), imageHeight.toFloat() / rect.height())
        val scaledX = photoEditorView.photoZoomView.scale * (x - rect.left) * ratio
        val scaledY = photoEditorView.photoZoomView.scale * (y - rect.top) * ratio
        callback(arrayOf(scaledX, scaledY, photoEditorView.photoZoomView.scale * ratio))
    }

    /**
     * Only the sticker and texture tools get a new image adapter, the category row and a grid with
     * assetsPerRow columns. Any other tool reuses the existing assetAdapter and layout manager, so
     * an earlier call must already have created them.
     */
    override fun initAssetsList(assetItems: List<AssetModel>, tool: Tools, assetsPerRow: Int) {
        assetsList.clear()
        assetsList.addAll(assetItems)

        when (tool) {
            Tools.STICKER, Tools.TEXTURE_FROM_GALLERY, Tools.TEXTURE -> {
                recyclerToolCategories.visibility = View.VISIBLE
                configureAssetsLayoutManager(assetsPerRow)
                assetAdapter = AssetAdapter(R.layout.item_image, assetsList, this)
            }
            else -> {
            }
        }

        recyclerAssets.adapter = assetAdapter
        assetAdapter.tool = tool
        assetAdapter.notifyDataSetChanged()
        recyclerAssets.scheduleLayoutAnimation()
        (recyclerAssets.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    override fun showVideoGuideWithFeature(type: GuideRouteCommand.GuideType, mode: GuideRouteCommand.Mode) {
        val dialog = VideoGuideDialog.newInstance(type, null, mode)
        dialog.show(fragmentManager.requireNotNull(), VideoGuideDialog::class.java.simpleName)
    }

    /**
     * Keeps the current adapter and only swaps the data and column count. It needs an assetAdapter
     * from an earlier initAssetsList.
     */
    override fun updateAssetsList(assetItems: List<AssetModel>, tool: Tools, assetsPerRow: Int) {
        configureAssetsLayoutManager(assetsPerRow)
        assetsList.clear()
        assetsList.addAll(assetItems)
        assetAdapter.tool = tool
        assetAdapter.notifyDataSetChanged()
        recyclerAssets.scheduleLayoutAnimation()
        (recyclerAssets.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Text styles always use two columns.
     */
    override fun initTextFontList(texts: List<TextAssetModel>) {
        textStylesList.clear()
        textStylesList.addAll(texts)
        recyclerTextStyles.layoutManager = GridLayoutManager(context, 2)
        recyclerTextStyles.adapter = textStylesAdapter
        textStylesAdapter.notifyDataSetChanged()
        recyclerTextStyles.scheduleLayoutAnimation()
    }

    /**
     * Forwards only the mode of the chosen model, together with the tool it applies to.
     */
    override fun onBlendingModeSelected(blendingModeModel: BlendingModeModel, toolModel: ToolModel?) {
        editorPresenter.onBlendingModeSelected(blendingModeModel.mode, toolModel)
    }

    override fun openShare(requests: Array<ShareRequest>) {
        // The share bundle carries the image key of every request under "ids", in request order.
        val bundle = bundleOf("ids" to requests.map { request -> request.imageKey })
        editorRouter.openShare(requests, this, bundle)
    }

    /**
     * Places the snackbar at the top, below the status bar. The bar height is looked up as the
     * platform dimen "status_bar_height". If that lookup returns 0, no margin is used. The retry
     * action calls the given callback.
     */
    override fun showError(errorMessage: String, callback: () -> Unit) {
        val snackbar = Snackbar.make(editorRoot, errorMessage, Snackbar.LENGTH_LONG).apply {
            setAction(R.string.btn_retry) {
                callback()
            }
        }
        val snackView = snackbar.view
        val params = snackView.layoutParams as FrameLayout.LayoutParams
        val resources = resources
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        params.topMargin = if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0
        params.gravity = Gravity.TOP
        snackView.layoutParams = params
        snackbar.show()
    }

    /**
     * Each call builds a new menu and replaces the stored one. The negative offset of layersView's
     * width places the dropdown beside the layers column. Every item reports itself together with
     * the layer passed in, which may be null.
     */
    fun showLayersPopup(menuItems: List<LayerMenuItem>, view: View, layer: Layer? = null) {
        layersPopupMenu = popupMenu {
            dropdownGravity = Gravity.END
            dropDownHorizontalOffset = -layersView.measuredWidth
            style = R.style.Widget_MPM_Menu_Dark_Custom
            section {
                menuItems.forEach { menuItem ->
                    item {
                        label = menuItem.title
                        icon = menuItem.iconRes
                        callback = {
                            editorPresenter.onLayerMenuItemSelected(menuItem, layer)
                        }
                    }
                }
            }
        }
        layersPopupMenu?.show(requireContext(), view)
    }

    /**
     * Uses a snackbar with fixed dp margins only while photoEditorView exists and is visible. In
     * every other case it falls back to a Toast.
     */
    override fun showSnackbar(message: String) {
        if (photoEditorView != null) {
            if (photoEditorView.visibility == View.VISIBLE) {
                Snackbar.make(photoEditorView, message, Snackbar.LENGTH_LONG).apply {
                    val params = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(16.dpToPx(), 48.dpToPx(), 16.dpToPx(), 16.dpToPx())
                    view.layoutParams = params
                    show()
                }
                return
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Looks for the tooltip's target in the menu, first by tool and then by tool type. A tooltip
     * with neither, or a target not in the menu, shows nothing.
     */
    private fun showToolTipForToolGroupRecycler(type: ToolTipsManager.ToolTipType, menu: List<ToolGroupModel>) {
        val toolTip = toolTipsManager.getToolTip(type) ?: return

        val position: Int? = if (toolTip.tool == null) {
            if (toolTip.toolType == null) {
                null
            } else {
                menu.indexOfFirst { it.toolType == toolTip.toolType }
            }
        } else {
            menu.indexOfFirst { it.tool == toolTip.tool }
        }

        if (position != null && position != -1) {
            val manager = recyclerToolGroups.layoutManager as? LinearLayoutManager
            val firstVisible = manager?.findFirstCompletelyVisibleItemPosition() ?: -1
            val lastVisible = manager?.findLastCompletelyVisibleItemPosition() ?: -1
            // A target that is not fully visible is scrolled to first, and the tooltip appears
            // when scrolling goes idle. For example, with items 0 to 4 fully visible and the
            // target at 9, the strip scrolls. A target that is fully visible gets its tooltip
            // after its next layout.
            if (firstVisible > position || lastVisible < position) {
                recyclerToolGroups.addOnScrollListener(OnScrollIdleListener {
                    val itemView = manager?.findViewByPosition(position)
                    if (itemView != null) {
                        showToolTip(toolTip, itemView) {}
                        toolTipsManager.showToolTip(toolTip)
                    }
                })
                recyclerToolGroups.smoothScrollToPosition(position)
            } else {
                val itemView = manager?.findViewByPosition(position)
                itemView?.doOnLayout {
                    showToolTip(toolTip, it) {}
                    toolTipsManager.showToolTip(toolTip)
                }
            }
        }
    }

    /**
     * In BEAUTY mode the layer arguments are ignored and the fixed list of 15 tools is shown. In
     * LAYERS mode the list depends on whether the layer is hidden and on its type. Other modes
     * change nothing.
     */
    override fun updateBottomNavigation(layerType: LayerType?, isLayerHidden: Boolean, withAnimation: Boolean) {
        when (editorPresenter.editorMode) {
            EditorPresenter.EditorMode.BEAUTY -> {
                val provider = toolsProvider
                val filters = ToolType.FILTERS
                val menu = listOf(
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_beauty), R.drawable.ic_beauty, ToolType.BEAUTY),
                    ToolGroupModel(
                        provider.resourceManager.getString(R.string.label_tool_filters),
                        R.drawable.ic_filters,
                        filters,
                        isNew = !provider.preferencesManager.isToolSeen(filters.name.toToolKey())
                    ),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_fx), R.drawable.ic_fx, ToolType.FX),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_reshape), R.drawable.ic_icon_reshape, ToolType.RESHAPE),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_beauty_tool_whitening), R.drawable.ic_icon_teeth, ToolType.WHITENING),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_edit), R.drawable.ic_edit, ToolType.EDIT),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_beauty_tool_hair), R.drawable.ic_hair, ToolType.HAIR_RECOLOR),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_edit_tool_blur), R.drawable.ic_blur_32, ToolType.BLUR),
                    ToolGroupModel(
                        provider.resourceManager.getString(R.string.label_beauty_tool_relight),
                        R.drawable.ic_relight,
                        ToolType.FACE_RELIGHT,
                        isUnderSubscription = true
                    ),
                    ToolGroupModel(
                        provider.resourceManager.getString(R.string.label_add_tool_change_back),
                        R.drawable.ic_icon_remove_back,
                        ToolType.CHANGE_BACK,
                        isUnderSubscription = true
                    ),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_add_tool_border), R.drawable.ic_border, ToolType.BORDER),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_add_tool_text), R.drawable.ic_text, ToolType.TEXT),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_edit_tool_flip_rotate), R.drawable.ic_crop_flip_rotate, ToolType.FLIP_ROTATE),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_add_tool_stickers), R.drawable.ic_stickers, ToolType.STICKERS),
                    ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_brush), R.drawable.ic_brush, ToolType.BRUSH)
                )
                currentMenu = menu
                recyclerToolGroups.layoutAnimation = mainToolGroupRecyclerAnim
                // Filters are marked as seen only after this menu has been laid out, so its "new"
                // badge shows once and is gone the next time the menu is built.
                updateToolGroups(menu, null, false, withAnimation) {
                    preferencesManager.markToolSeen(ToolType.FILTERS.name.toToolKey())
                    showToolTipForToolGroupRecycler(ToolTipsManager.ToolTipType.MAIN_MENU, menu)
                }
            }
            EditorPresenter.EditorMode.LAYERS -> {
                // A hidden layer takes the tool strip away and raises the choose-a-layer bar, but
                // only while the flag is still set.
                if (isLayerHidden) {
                    if (!isRecyclerToolGroupsUntapped) {
                        return
                    }
                    hideBottomBar {}
                    if (chooseLayerView.visibility != View.VISIBLE) {
                        chooseLayerView.visibility = View.VISIBLE
                        showChooseLayerView {}
                    }
                } else {
                    // The IMAGE, STICKER/TEXTURE and TEXT branches return before the flag is
                    // cleared at the end. Only the hidden-layer path and unknown layer types
                    // consume isRecyclerToolGroupsUntapped.
                    // A layer chosen (on the canvas, in the list or as the editor opens) takes the "choose a layer" bar away.
                    if (layerType != null && chooseLayerView.visibility == View.VISIBLE) hideChooseLayerView { chooseLayerView.visibility = View.INVISIBLE }
                    when (layerType) {
                        LayerType.IMAGE -> {
                            // Image layers get the provider's main tools and the main-menu
                            // tooltip.
                            val menu = toolsProvider.getMainTools()
                            currentMenu = menu
                            val tools = toolsProvider.getMainTools()
                            updateToolGroups(tools, null, false, withAnimation) {
                                preferencesManager.markToolSeen(ToolType.FILTERS.name.toToolKey())
                                showToolTipForToolGroupRecycler(ToolTipsManager.ToolTipType.MAIN_MENU, menu)
                            }
                            return
                        }
                        // Sticker and texture layers get four tools and no tooltip.
                        LayerType.STICKER, LayerType.TEXTURE -> {
                            val provider = toolsProvider
                            val tools = listOf(
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_crop), R.drawable.ic_crop_layer, ToolType.CROP),
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_blend_mode), R.drawable.ic_layer_blend, ToolType.BLEND_MODE),
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_edit), R.drawable.ic_edit, ToolType.EDIT),
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_reshape), R.drawable.ic_icon_reshape, ToolType.RESHAPE)
                            )
                            updateToolGroups(tools, null, false, withAnimation)
                            return
                        }
                        // Text layers get five text-specific tools and no tooltip.
                        LayerType.TEXT -> {
                            val provider = toolsProvider
                            val tools = listOf(
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_add_tool_text), R.drawable.ic_convert_text, ToolType.TEXT),
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_text_font), R.drawable.ic_text, ToolType.TEXT_FONT),
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_text_color), R.drawable.ic_text_color, ToolType.TEXT_COLOR),
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_blend_mode), R.drawable.ic_layer_blend, ToolType.BLEND_MODE),
                                ToolGroupModel(provider.resourceManager.getString(R.string.label_tool_text_rasterize), R.drawable.ic_text_rasterize, ToolType.RASTERIZE)
                            )
                            updateToolGroups(tools, null, false, withAnimation)
                            return
                        }
                        else -> {
                        }
                    }
                    if (!isRecyclerToolGroupsUntapped) {
                        return
                    }
                    hideBottomBar {}
                    if (chooseLayerView.visibility != View.VISIBLE) {
                        chooseLayerView.visibility = View.VISIBLE
                        showChooseLayerView {}
                    }
                }
                isRecyclerToolGroupsUntapped = false
                return
            }
            else -> return
        }
    }

    /**
     * Builds a sub-menu from tool items. Each item has to be both a ToolModel and a ToolInfo, or
     * the casts throw. Every entry carries the group's toolType and its own tool. With isGroup
     * set, the back arrow is shown and the main strip's scroll position is saved.
     */
    override fun updateBottomNavigation(tools: List<ToolItem>, toolType: ToolType, isGroup: Boolean) {
        val menu = tools.map { toolItem ->
            val tool = (toolItem as ToolModel).type
            val toolInfo = toolItem as ToolInfo
            ToolGroupModel(toolInfo.title, toolInfo.icon, toolType, false, tool, isUnderSubscription = toolInfo.isUnderSubscription)
        }
        currentMenu = menu
        underlyingContainer.visibility = View.VISIBLE
        isShowingSubMenuBackNavigation(isGroup)
        updateToolGroups(menu, null, isGroup, true)
        showToolTipForToolGroupRecycler(ToolTipsManager.ToolTipType.BEAUTY_MENU, menu)
        // This is assigned after updateToolGroups has scheduled its layout animation, so it
        // applies to the strip's later layouts.
        recyclerToolGroups.layoutAnimation = subToolGroupRecyclerAnim
    }

    /**
     * The adapter highlight changes at once. The sticker's blending mode is set in a post, and
     * only when the current sticker is a BitmapSticker.
     */
    override fun updateStickerBlendingMode(blendingMode: BlendingMode) {
        blendingModesAdapter.selectedBlendingMode = blendingMode
        blendingModesAdapter.notifyDataSetChanged()
        stickerView.post {
            (stickerView.currentSticker as? BitmapSticker)?.setBlendingMode(blendingMode)
            stickerView.invalidate()
        }
    }

    /**
     * Refills the category row in place and records which tool the categories belong to.
     */
    override fun updateToolCategories(categories: List<CategoryModel>, tool: Tools) {
        toolCategoriesList.clear()
        toolCategoriesList.addAll(categories)
        toolCategoriesAdapter.tool = tool
        toolCategoriesAdapter.notifyDataSetChanged()
    }

    /**
     * Entering a group saves the strip's scroll state and starts the sub-menu at position 0. A
     * non-group menu restores the saved state. For example, a main strip scrolled to item 8 opens
     * a group at 0 and comes back at 8. Without animation, the layout animation is removed, and a
     * caller must set it again before its next use.
     */
    fun updateToolGroups(
        toolGroups: List<ToolGroupModel>,
        toolType: ToolType?,
        isGroup: Boolean,
        withAnimation: Boolean
    ) {
        toolGroupList.clear()
        toolGroupList.addAll(toolGroups)

        if (!withAnimation) {
            recyclerToolGroups.layoutAnimation = null
        }

        if (isGroup) {
            recyclerToolGroupsState = recyclerToolGroups.layoutManager?.onSaveInstanceState()
            recyclerToolGroups.layoutManager?.scrollToPosition(0)
        }

        // isUnderSubscription is cleared on the same model objects the caller passed in, because addAll keeps
        // the references. currentMenu therefore sees the cleared flag as well.
        if (editorPresenter.hasSubscription || editorPresenter.allToolsUnlocked) {
            toolGroupList.map { it.isUnderSubscription = false }
        }

        (recyclerToolGroups.adapter as? ToolGroupsAdapter)?.selectedToolType = toolType
        // The selected type is passed to the adapter before it redraws.
        recyclerToolGroups.adapter?.notifyDataSetChanged()

        if (!isGroup) {
            recyclerToolGroups.layoutManager?.onRestoreInstanceState(recyclerToolGroupsState)
        }
        recyclerToolGroups.scheduleLayoutAnimation()
    }

    /**
     * Registers a one-time hook that runs after the adapter reports its items laid out. The hook
     * clears itself before calling the action, so the action runs once per update. If the strip's
     * adapter is not a ToolGroupsAdapter, the action never runs.
     */
    private fun updateToolGroups(
        toolGroups: List<ToolGroupModel>,
        toolType: ToolType?,
        isGroup: Boolean,
        withAnimation: Boolean,
        onLaidOut: () -> Unit
    ) {
        val adapter = recyclerToolGroups.adapter as? ToolGroupsAdapter
        if (adapter != null) {
            adapter.onLaidOut = {
                adapter.onLaidOut = null
                onLaidOut()
            }
        }
        updateToolGroups(toolGroups, toolType, isGroup, withAnimation)
    }

    /**
     * Preview mode hides the layers column and disables editing on the photo view.
     */
    override fun switchToPreviewMode() {
        photoEditorView.switchToPreviewMode()
        layersView.visibility = View.GONE
        photoEditorView.disable()
    }

    override fun showMenuDialog() {
        MenuBottomSheetDialog.newInstance(false).show(requireFragmentManager(), "MenuBottomSheetDialog")
    }

    /**
     * The tooltip appears after two waits: 500 ms on the handler, then 400 ms from the save
     * button's next animation frame. The first wait is cancelled by onDestroyView. A missing SAVE
     * tooltip makes the scheduled work do nothing.
     */
    override fun showSaveToolTip() {
        val toolTip = toolTipsManager.getToolTip(ToolTipsManager.ToolTipType.SAVE)
        handlerCallback = {
            saveBtn.postOnAnimationDelayed({
                if (toolTip != null) {
                    showToolTip(toolTip, saveBtn) {}
                    toolTipsManager.showToolTip(toolTip)
                }
            }, 400L)
        }
        handler.postDelayed(handlerCallback, 500L)
    }

    override fun showPhotoEditorView() {
        photoEditorView.showContent()
    }

    override fun hidePhotoEditorView() {
        photoEditorView.visibility = View.INVISIBLE
    }

    override fun showBottomSheet() {
        toolsBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Back to the brush panel's starting state: eraser, both sliders at 50.
    override fun resetBrushEraserView() {
        drawingSliderHardness.setProgress(50)
        drawingSliderRadius.setProgress(50)
        eraserBtn.performClick()
    }

    /**
     * Zoom calls need a laid-out view. Before the first layout, the call is posted to run
     * afterwards. saveCurrentZoom, restoreZoom and the brush and sticker entry points use the same
     * guard.
     */
    override fun resetZoom() {
        if (photoEditorView.isLaidOut) {
            photoEditorView.resetZoom()
        } else {
            photoEditorView.post {
                photoEditorView.resetZoom()
            }
        }
    }

    /**
     * The listeners are removed together with the control, so a hidden control cannot report stale
     * positions or scales.
     */
    override fun hideCenterControl() {
        centerControl.visibility = View.GONE
        centerControl.setOnPositionChangeListener(null)
        centerControl.setOnScaleChangedListener(null)
    }

    override fun restoreZoom() {
        if (photoEditorView.isLaidOut) {
            photoEditorView.restoreZoom()
        } else {
            photoEditorView.post {
                photoEditorView.restoreZoom()
            }
        }
    }

    override fun unlockZoom() {
        photoEditorView.unlockZoom()
    }

    override fun setupCanvas(aspectRatio: Float, callback: () -> Unit) {
        photoEditorView.setupCanvas(aspectRatio, callback)
    }

    /**
     * Like the other callback-style queries here, it answers synchronously with a value computed
     * by photoEditorView.
     */
    override fun calcLayerInitialScale(
        bitmap: Bitmap,
        layerType: LayerType,
        canvasWidth: Int?,
        canvasHeight: Int?,
        callback: (scale: Float) -> Unit
    ) {
        callback(photoEditorView.calcLayerInitialScale(bitmap, layerType, canvasWidth, canvasHeight))
    }

    /**
     * Posting lets the control move after any pending layout.
     */
    override fun updateCenterControl(position: PointF) {
        centerControl.post {
            centerControl.moveTo(position)
        }
    }

    /**
     * Layer types not listed leave the caption as it was.
     */
    override fun updateLayerInfoText(layerType: LayerType) {
        val textRes = when (layerType) {
            LayerType.IMAGE -> R.string.image_layer
            LayerType.TEXTURE -> R.string.texture_layer
            LayerType.STICKER -> R.string.sticker_layer
            LayerType.TEXT -> R.string.text_layer
            else -> return
        }
        layerInfoText.text = getString(textRes)
    }

    /**
     * The control becomes visible at once. If there is no active layer, or the photo view has no
     * state for it, the control keeps its previous transform and listeners.
     */
    override fun showCenterControl(
        mode: CenterControlView.Mode,
        scaleCallback: ((Float) -> Unit)?,
        callback: (PointF) -> Unit
    ) {
        centerControl.visibility = View.VISIBLE

        val layer = layersProvider.getActiveLayer()
        if (layer != null) {
            val layerState = photoEditorView.findLayer(layer.id)
            if (layerState != null) {
                val bounds = photoEditorView.getLayerBounds(layerState)
                val matrix = Matrix()
                matrix.setRectToRect(RectF(0.0f, 0.0f, 0.0f, 0.0f), bounds, Matrix.ScaleToFit.FILL)
                val values = FloatArray(9)
                matrix.getValues(values)
                // Indices 0 and 4 of the Matrix values are the x and y scale. They are read before
                // the rotation is added. Indices 2 and 5, read after the rotation, are the
                // translation.
                val scaleX = values[0]
                val scaleY = values[4]
                matrix.postRotate(-layerState.rotation, bounds.centerX(), bounds.centerY())
                matrix.getValues(values)

                // A pivot at the top-left makes scale and rotation act around the same corner the
                // translation places.
                centerControl.pivotX = 0.0f
                centerControl.pivotY = 0.0f
                centerControl.translationX = values[2]
                centerControl.translationY = values[5]
                centerControl.scaleX = scaleX
                centerControl.scaleY = scaleY
                centerControl.rotation = -layerState.rotation
                val imageRect = Rect()
                bounds.roundOut(imageRect)
                centerControl.setImageRect(imageRect)
                centerControl.setOnPositionChangeListener(callback)
                centerControl.setOnScaleChangedListener(scaleCallback)
                centerControl.setMode(mode)
            }
        }
    }

    override fun hideNavigationBar(callback: () -> Unit) = panelNavigation.doOnLayout {
        val set = AnimatorSet()
        set.duration = 200L
        set.doOnEnd { callback() }
        // Everything slides up by the panel's measured height, so the slide waits for the panel's
        // layout (a view made anew, on which Moxy's view state replays the command, has none yet).
        set.playTogether(
            ObjectAnimator.ofFloat(panelNavigation, "translationY", 0.0f, -panelNavigation.measuredHeight.toFloat()),
            ObjectAnimator.ofFloat(backBtn, "translationY", 0.0f, -panelNavigation.measuredHeight.toFloat()),
            ObjectAnimator.ofFloat(saveBtn, "translationY", 0.0f, -panelNavigation.measuredHeight.toFloat()),
            ObjectAnimator.ofFloat(menuBtn, "translationY", 0.0f, -panelNavigation.measuredHeight.toFloat()),
            ObjectAnimator.ofFloat(cropCanvas, "translationY", 0.0f, -panelNavigation.measuredHeight.toFloat()),
            ObjectAnimator.ofFloat(undoRedoControl, "alpha", 1.0f, 0.0f)
        )
        set.start()
    }

    override fun getTextToolParams(callback: (textToolParams: TextToolParams?) -> Unit) {
        callback(currentTextToolParams)
    }

    override fun calcCanvasSize(callback: (width: Int, height: Int) -> Unit) {
        val size = photoEditorView.calcCanvasSize()
        callback(size.width, size.height)
    }

    /**
     * The predicate chooses the layers to hide, and the resulting canvas state is handed back
     * synchronously.
     */
    override fun hideLayers(block: (Layer, Boolean) -> Boolean, callback: (CanvasState) -> Unit) {
        callback(photoEditorView.hideLayers(block))
    }

    /**
     * The request code tells onActivityResult which guide mode ended, and the intent returns the
     * guide type as its ordinal. The target fragment makes the dialog's result arrive here.
     */
    override fun showVideoGuide(type: GuideRouteCommand.GuideType, mode: GuideRouteCommand.Mode) {
        val intent = Intent()
        intent.putExtra("guide_type", type.ordinal)
        val dialog = VideoGuideDialog.newInstance(type, intent, mode)
        val requestCode = when (mode) {
            GuideRouteCommand.Mode.TUTORIAL -> 113
            GuideRouteCommand.Mode.DEFAULT -> 112
            GuideRouteCommand.Mode.SHARE -> 114
        }
        dialog.setTargetFragment(this, requestCode)
        dialog.show(fragmentManager.requireNotNull(), VideoGuideDialog::class.java.simpleName)
    }

    override fun onAssetSelected(assetModel: AssetModel, tool: Tools?) {
        editorPresenter.onAssetSelected(assetModel, tool)
    }

    /**
     * LOCK mode stops canvas gestures while the text sticker is edited. The font is looked up by
     * the model's key among "font" resources. A null key keeps the default typeface. The text
     * starts unrotated at half scale, clipped to the image rect.
     */
    override fun addTextSticker(textToolModel: TextAssetModel) {
        photoEditorView.setMode(PhotoEditorView.Mode.LOCK)

        val clipRectangle = photoEditorView.getImageRect()
        stickerView.setClipRectangle(clipRectangle)

        var typeface: Typeface? = null
        if (textToolModel.key != null) {
            typeface = ResourcesCompat.getFont(
                context.requireNotNull(),
                resources.getIdentifier(
                    textToolModel.key,
                    "font",
                    context.requireNotNull().packageName
                )
            )
        }

        stickerView.clear()
        stickerView.setStickerLayoutListener(textStickerLayoutListener)
        stickerView.visibility = View.VISIBLE
        stickerView.setHideControls(false)
        stickerView.setLock(false)
        stickerView.addSticker(
            TextSticker(
                textToolModel.text,
                TextStyle(textToolModel.color, typeface),
                rotation = 0.0f,
                scale = 0.5f,
                clipRect = clipRectangle
            ),
            true
        )
    }

    /**
     * Renders the same sticker that addTextSticker would place, with the same font, scale and
     * clip, without adding it. The bitmap therefore matches the overlay's starting look. It may be
     * null.
     */
    override fun getTextBitmap(textToolModel: TextAssetModel, callback: (Bitmap?) -> Unit) {
        val clipRectangle = photoEditorView.getImageRect()

        var typeface: Typeface? = null
        if (textToolModel.key != null) {
            typeface = ResourcesCompat.getFont(
                requireContext(),
                resources.getIdentifier(textToolModel.key, "font", requireContext().packageName)
            )
        }

        callback(
            TextSticker(
                textToolModel.text,
                TextStyle(textToolModel.color, typeface),
                rotation = 0.0f,
                scale = 0.5f,
                clipRect = clipRectangle
            ).createBitmap()
        )
    }

    override fun showTextEditor(textAssetModel: TextAssetModel?, inEditMode: Boolean) {
        TextEditorActivity.start(this, textAssetModel, inEditMode)
    }

    override fun hideBrushEraserTool(toolModel: ToolModel) {
        if (photoEditorView.isLaidOut) {
            hideBrushEraserToolInternal(toolModel)
        } else {
            photoEditorView.post {
                hideBrushEraserToolInternal(toolModel)
            }
        }
    }

    override fun showBrushEraserTool(
        toolModel: ToolModel,
        textureBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        layerId: String?,
        isDefaultView: Boolean,
        onAcceptCallback: (toolModel: ToolModel, bitmap: Bitmap?) -> Unit,
        onRejectCallback: (toolModel: ToolModel) -> Unit
    ) {
        if (photoEditorView.isLaidOut) {
            showBrushEraserToolInternal(
                toolModel, textureBitmap, maskBitmap, layerId, isDefaultView, onAcceptCallback, onRejectCallback
            )
        } else {
            photoEditorView.post {
                showBrushEraserToolInternal(
                    toolModel, textureBitmap, maskBitmap, layerId, isDefaultView, onAcceptCallback, onRejectCallback
                )
            }
        }
    }

    private fun showToolTip(toolTip: ToolTipsManager.ToolTip?, view: View, onDismiss: () -> Unit) {
        if (toolTip != null) {
            val context = context.requireNotNull()
            currentToolTip = ToolTipMenu(context)
            currentToolTip?.showToolTip(view, ToolTipMenu.ArrowPosition.BOTTOM, toolTip) {
                onDismiss()
            }
        }
    }

    /**
     * The tool sheet closes first. The tool opens 300 ms later, once the hide animation has had
     * time to run. If the fragment has no view, nothing is posted.
     */
    override fun onToolSelected(tool: Tools) {
        closeToolsBottomSheet()
        view?.postDelayed({
            editorPresenter.selectTool(tool)
            editorPresenter.onToolOpened(tool)
        }, 300L)
    }

    override fun onCategorySelected(category: CategoryModel, tool: Tools, v: View) {
        editorPresenter.onCategorySelected(category, tool)

        val index = toolCategoriesList.indexOf(category)
        // Centres the tapped category. With a row 1080 px wide and an item 200 px wide, the offset
        // is 440, so the item's left edge sits at 440.
        val offset = recyclerToolCategories.width / 2 - v.width / 2
        (recyclerToolCategories.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, offset)
    }

    override fun onToolGroupSelected(toolType: ToolGroupModel) {
        editorPresenter.onToolGroupSelected(toolType)
    }

    override fun applyCanvasState(canvasState: CanvasState) {
        photoEditorView.applyCanvasState(canvasState)
    }

    override fun updateLayerAlpha(id: String, alpha: Float) {
        photoEditorView.updateLayerAlpha(id, alpha)
    }

    override fun updateLayerBitmap(id: String, processedBitmap: Bitmap) {
        photoEditorView.updateLayerBitmap(id, processedBitmap)
    }

    override fun updateLayerBlendMode(id: String, blendMode: BlendMode) {
        photoEditorView.updateLayerBlendMode(id, blendMode)
    }

    override fun showProgressDialog(title: String, message: String) {
        // Calls the two-argument showProgress, not this class's overlay showProgress(). The dialog
        // it returns is kept for hideProgressDialog.
        progressDialog = showProgress(title, message)
    }

    override fun showApplyButton(isShow: Boolean) {
        currentToolApplyBtnGroup.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the tool's title row and its apply and close buttons. makeView may inflate
     * the tool's controls into editorRoot.
     */
    override fun showFeaturePanel(
        isVisible: Boolean,
        toolIcon: Int?,
        toolTitle: CharSequence?,
        makeView: ((ViewGroup) -> Unit)?
    ) {
        currentToolGroup.setVisible(isVisible)
        currentToolApplyBtnGroup.setVisible(isVisible)
        // The tool's title row takes the bottom bar's place, that of the "choose a layer" bar too.
        if (isVisible) chooseLayerView.visibility = View.INVISIBLE
        // The layer caption (and a sub-menu's back arrow) give way to the panel, and come back after it.
        if (underlyingContainer.visibility != View.GONE) underlyingContainer.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE

        currentToolTitle.text = toolTitle ?: ""
        if (toolIcon != null) {
            currentToolIcon.setImageResource(toolIcon)
        }

        makeView?.invoke(editorRoot)

        if (isVisible) {
            // Analytics reads feature != null before feature is cleared, then the feature closes
            // and resets the layer state.
            currentToolCloseBtn.setOnClickListener {
                with(editorPresenter) {
                    val tool = currentFeature?.tool
                    if (tool != null) {
                        analyticsManager.trackEvent(ToolOptions(tool.name.toAnalyticsName(), tool.isPremium, feature != null))
                        feature = null
                    }
                    currentFeature?.close(ResetLayerStateAction(this))
                }
            }
            // The same tracking happens on done, then the changes are applied and the feature
            // writes its result into the layer.
            currentToolDoneBtn.setOnClickListener {
                with(editorPresenter) {
                    val tool = currentFeature?.tool
                    if (tool != null) {
                        analyticsManager.trackEvent(ToolSetting(tool.name.toAnalyticsName(), tool.isPremium, feature != null))
                        feature = null
                    }
                    applyChanges()
                    currentFeature?.applyFeature(LayerResultAction(this))
                }
            }
        } else {
            currentToolCloseBtn.setOnClickListener(null)
            currentToolDoneBtn.setOnClickListener(null)
        }
    }

    override fun hideToolCategories() {
        recyclerToolCategories.visibility = View.GONE
    }

    /**
     * The redo and undo counts from the presenter go straight to the shared undo/redo control.
     */
    override fun onRedoChanged(count: Int) {
        undoRedoControl.setRedoCount(count)
    }

    override fun showStickerEditor(stickerBitmap: Bitmap) {
        if (photoEditorView.isLaidOut) {
            showStickerEditorInternal(stickerBitmap)
        } else {
            photoEditorView.post {
                showStickerEditorInternal(stickerBitmap)
            }
        }
    }

    /**
     * The reverse of hideNavigationBar: the bar and its buttons slide from -height back to 0, and
     * undo/redo fades in.
     */
    override fun showNavigationBar(callback: () -> Unit) = panelNavigation.doOnLayout {
        val set = AnimatorSet()
        set.duration = 200L
        set.doOnEnd { callback() }
        set.playTogether(
            listOf(
                ObjectAnimator.ofFloat(panelNavigation, "translationY", -panelNavigation.measuredHeight.toFloat(), 0.0f),
                ObjectAnimator.ofFloat(backBtn, "translationY", -panelNavigation.measuredHeight.toFloat(), 0.0f),
                ObjectAnimator.ofFloat(saveBtn, "translationY", -panelNavigation.measuredHeight.toFloat(), 0.0f),
                ObjectAnimator.ofFloat(menuBtn, "translationY", -panelNavigation.measuredHeight.toFloat(), 0.0f),
                ObjectAnimator.ofFloat(cropCanvas, "translationY", -panelNavigation.measuredHeight.toFloat(), 0.0f),
                ObjectAnimator.ofFloat(undoRedoControl, "alpha", 0.0f, 1.0f)
            )
        )
        set.start()
    }

    override fun hideTopLayers(callback: (CanvasState) -> Unit) {
        callback(photoEditorView.hideTopLayers())
    }

    /**
     * Removes the panel's listeners so it holds no presenter callbacks once closed, and returns
     * the photo view to EDITOR mode.
     */
    private fun hideBrushEraserToolInternal(toolModel: ToolModel) {
        drawingViewGroup.setVisible(false)
        drawingRadiusView.visibility = View.GONE
        drawingRadiusView.visibility = View.INVISIBLE
        drawingNavigationGroup.setVisible(false)
        drawingControlsPanel.visibility = View.GONE
        drawingControlsPanel.visibility = View.INVISIBLE

        undoDrawBtn.setOnClickListener(null)
        redoDrawBtn.setOnClickListener(null)
        brushBtn.setOnClickListener(null)
        eraserBtn.setOnClickListener(null)
        closeDrawingBtn.setOnClickListener(null)
        applyBtn.setOnClickListener(null)
        drawingSliderHardness.setOnProgressChangeListener(null)
        drawingSliderRadius.setOnProgressChangeListener(null)

        photoEditorView.setDrawingListener(null)
        photoEditorView.setMode(PhotoEditorView.Mode.EDITOR)
        photoEditorView.setMagnifyListener(null)
    }

    /**
     * LOCK mode keeps the canvas still while the sticker is placed. The sticker starts unrotated
     * at 0.3 scale, clipped to the image rect.
     */
    private fun showStickerEditorInternal(stickerBitmap: Bitmap) {
        photoEditorView.setMode(PhotoEditorView.Mode.LOCK)

        val clipRectangle = photoEditorView.getImageRect()
        stickerView.setClipRectangle(clipRectangle)

        stickerView.clear()
        stickerView.setStickerLayoutListener(stickerLayoutListener)
        stickerView.visibility = View.VISIBLE
        stickerView.setHideControls(false)
        stickerView.setLock(false)
        stickerView.addSticker(
            BitmapSticker(stickerBitmap, rotation = 0.0f, scale = 0.3f, clipRect = clipRectangle),
            true
        )
    }

    /**
     * The strip slides down by its own measured height, which is known only after a layout, hence
     * doOnLayout.
     */
    override fun hideBottomBar(callback: () -> Unit) = recyclerToolGroups.doOnLayout {
        val set = AnimatorSet()
        set.duration = 200L
        set.doOnEnd { callback() }
        set.playTogether(
            ObjectAnimator.ofFloat(recyclerToolGroups, "translationY", 0.0f, recyclerToolGroups.measuredHeight.toFloat())
        )
        set.start()
    }

    override fun calcImageViewBounds(callback: (Rect) -> Unit) {
        callback(photoEditorView.getImageRect())
    }

    override fun showToolCategories() {
        recyclerToolCategories.visibility = View.VISIBLE
    }

    override fun onUndoChanged(count: Int) {
        undoRedoControl.setUndoCount(count)
    }

    /**
     * After sliding back in, the tooltip for the last menu is offered again.
     */
    override fun showBottomBar(callback: () -> Unit) = recyclerToolGroups.doOnLayout {
        val set = AnimatorSet()
        set.duration = 200L
        set.doOnEnd { callback() }
        set.playTogether(
            ObjectAnimator.ofFloat(recyclerToolGroups, "translationY", recyclerToolGroups.measuredHeight.toFloat(), 0.0f)
        )
        set.start()
        set.doOnEnd {
            val menu = currentMenu
            if (menu != null) {
                showToolTipForToolGroupRecycler(ToolTipsManager.ToolTipType.BEAUTY_MENU, menu)
            }
        }
    }

    override fun getCanvasBitmap(callback: (Bitmap) -> Unit) {
        callback(photoEditorView.canvasBitmap)
    }

    override fun showLayersView(isShow: Boolean) {
        layersView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * After a grant, the editor-open count is incremented and one of four starts follows. A
     * non-zero drawable creates a BEAUTY project and unlocks all tools. An image Uri creates a
     * project of the stored type. A project id opens the saved project, or closes the screen if
     * nothing could be opened. With none of these, the photo picker opens. A denial routes back
     * while the fragment is alive.
     */
    override fun requestReadWritePermissions() {
        withPermissions(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE) { granted ->
            if (granted) {
                with(editorPresenter) {
                    analyticsManager.trackEvent(GalleryAccessGrantedEvent.instance)
                    subscriptionsManager.setEditorOpened(true)
                    val openedCount = preferencesManager.getSettingsMode() + 1
                    preferencesManager.saveInt("number_of_editor_opened", openedCount)

                    val resource = drawableResource
                    if (resource != null && resource != 0) {
                        viewState.showDelayedProgress()
                        project = newProjectManager.createProject(session.sessionId, Project.Type.BEAUTY, true)
                        setProjectType(project?.type)
                        isProcessing = true
                        viewState.showDelayedProgress()
                        launch { loadFromDrawable(resource) }
                        viewState.hideProgressDialog()
                        loadTools()
                        subscriptionsManager.setEditorOpened(false)
                        allToolsUnlocked = true
                    } else if (imageUri != null) {
                        viewState.showDelayedProgress()
                        // The stored ordinal defaults to BEAUTY and must be a valid index into
                        // Project.Type.values().
                        val projectType = preferencesManager.getInt("project_type_key", Project.Type.BEAUTY.ordinal)
                        project = newProjectManager.createProject(session.sessionId, Project.Type.values()[projectType])
                        setProjectType(project?.type)
                        loadImage(imageUri!!)
                        viewState.hideProgressDialog()
                        loadTools()
                    } else {
                        isProcessing = true
                        if (projectId != null) {
                            viewState.showDelayedProgress()
                            project = newProjectManager.openProject(session.sessionId)
                            setProjectType(project?.type)
                            viewState.switchToEditorMode()
                            if (project != null) {
                                launch { openProject() }
                            } else {
                                isProcessing = false
                                router.close()
                            }
                        } else {
                            viewState.openPhotoPicker(true)
                            isProcessing = false
                        }
                    }
                }
            } else if (isAlive()) {
                view?.post {
                    routeToBack()
                }
            }
        }
    }

    /**
     * The bar slides down by the tool strip's height, not by its own.
     */
    fun hideChooseLayerView(callback: () -> Unit) {
        // The tool bar, slid away for the "choose a layer" bar, comes back to its place.
        if (chooseLayerView.visibility == View.VISIBLE) showBottomBar {}
        val set = AnimatorSet()
        set.duration = 200L
        set.doOnEnd { callback() }
        set.playTogether(
            ObjectAnimator.ofFloat(chooseLayerView, "translationY", 0.0f, recyclerToolGroups.measuredHeight.toFloat())
        )
        set.start()
    }

    private fun configureAssetsLayoutManager(columnsCount: Int) {
        // A new grid manager is created on each call, so the list also returns to its start.
        recyclerAssets.layoutManager = GridLayoutManager(requireContext(), columnsCount)
    }

    /**
     * Slides the bar up from the tool strip's height, the same distance hideChooseLayerView uses.
     */
    private fun showChooseLayerView(callback: () -> Unit) {
        val set = AnimatorSet()
        set.duration = 200L
        set.doOnEnd { callback() }
        set.playTogether(
            ObjectAnimator.ofFloat(chooseLayerView, "translationY", recyclerToolGroups.measuredHeight.toFloat(), 0.0f)
        )
        set.start()
    }

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun showStickersBottomSheet() {
        // Opens on the first sticker group and its categories, so loadStickers must deliver at
        // least one group. Otherwise the read at index 0 throws.
        editorPresenter.loadStickers { assets ->
            showToolCategories()
            updateToolCategories(editorPresenter.getStickerCategories(assets, 0), Tools.STICKER)
            val sticker = assets[0]
            initAssetsList(editorPresenter.getAssets(sticker, Tools.STICKER), Tools.STICKER, sticker.columsCount)
            openAddToolsBottomSheet()
        }
    }

    override fun closeTextFontBottomSheet() {
        textStylesBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun hideLayersInfoView() {
        layerInfoText.visibility = View.INVISIBLE
        underlyingContainer.visibility = View.INVISIBLE
    }

    override fun resetCenterControl() {
        centerControl.reset()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        featureBuilder.attach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_editor, null)
    }

    /**
     * Removing pending handler work keeps the delayed save tooltip from touching views after they
     * are gone.
     */
    override fun onDestroyView() {
        currentToolCloseBtn.setOnClickListener(null)
        currentToolDoneBtn.setOnClickListener(null)

        handler.removeCallbacksAndMessages(null)

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume. Its result goes to the presenter, to the open feature
        // and to the premium status indicator.
        subscriptionsManager.checkSubscription { hasSubscription ->
            with(editorPresenter) {
                this.hasSubscription = hasSubscription
                currentFeature?.setSubscriptionEnabled(hasSubscription)
                premiumStatus.isActive = hasSubscription
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun enablePhotoEditor() {
        photoEditorView.enable()
    }

    fun saveCurrentZoom() {
        if (photoEditorView.isLaidOut) {
            photoEditorView.saveCurrentZoom()
        } else {
            photoEditorView.post {
                photoEditorView.saveCurrentZoom()
            }
        }
    }

    override fun openTextFontBottomSheet() {
        textStylesBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Swallows all touches while a blocking progress is shown.
    object disableTouchesItemTouchListener : RecyclerView.OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        /**
         * Intercepting every event sends it to onTouchEvent, which ignores it, so strip items can
         * neither be tapped nor scrolled.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    }
}
