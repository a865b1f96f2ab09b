/*
 * Shows the user's projects in a grid and lets them start new ones from the photo library or the
 * camera, and also lets them select several projects and delete them together. A Moxy presenter
 * drives the screen. Clicks go to the presenter. The presenter sends commands back through its
 * viewState, and those reach this fragment's GalleryView methods. onViewCreated must run first: it
 * reads galleryConfig from the arguments and builds easyImage, and later clicks, back presses and
 * activity results depend on both. Each dialog and picker is given its own request code, and
 * onActivityResult uses that code to choose the follow-up.
 */
package app.gallery.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norrebex.gradient.photo.android.core.domain.DataContainer
import com.norrebex.gradient.photo.android.core.domain.PhotoContainer
import com.norrebex.gradient.photo.android.core.domain.PhotoSupport
import com.norrebex.gradient.photo.android.core.domain.Project
import com.norrebex.gradient.photo.photoeditor.frontend.ProgressCircleView
import com.norrebex.gradient.photo.ui.core.view.GridPlaceholderView

import app.gallery.R
import app.billing.commands.BackCommand
import app.billing.commands.GuideRouteCommand
import app.billing.commands.ResourceProvider
import app.core.permission.Permission
import app.core.util.dpToPx
import app.core.util.getSettingsMode
import app.core.util.getColorFromAttr
import app.core.util.isAlive
import app.core.util.requireNotNull
import app.core.util.showProgress
import app.core.util.withPermissions
import app.editor.view.guide.ShareGuideDialog
import app.editor.model.ToolTipsManager
import editor.view.ToolTipMenu
import app.gallery.model.EditorComponent
import app.editor.routing.EditorFeature
import app.gallery.model.GalleryMode
import app.gallery.model.GalleryRouterImpl
import app.editor.routing.event.GalleryAddPressedEvent
import app.editor.routing.event.GalleryAddedFromCameraEvent
import app.editor.routing.event.GalleryAddedFromRollEvent
import app.editor.routing.event.GalleryCameraPressedEvent
import app.editor.routing.event.GallerySelectPressedEvent
import app.gallery.presenter.GalleryPresenter
import app.gallery.model.FeatureListAdapter
import app.gallery.model.GalleryItemModel
import app.gallery.view.adapters.GalleryItemsAdapter
import app.ui.core.model.BackgroundImageManager
import app.ui.core.view.BaseFragment
import app.ui.core.view.BackButtonHandler
import app.ui.core.view.ChoosePhotoEditorTypeDialog
import app.ui.core.view.GameStatusDialog
import app.ui.core.view.list.decoration.SpacingItemDecoration

import kotlinx.coroutines.launch

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * The fragment is the GalleryView for the presenter. It is also the click target for its own
 * buttons, the listener for grid items, and a back-press handler that can consume the press.
 */
class GalleryFragment : BaseFragment(), GalleryView,
    GalleryItemsAdapter.OnGalleryItemSelectedListener, View.OnClickListener, BackButtonHandler {

    /**
     * Moxy injects this field and creates the instance through providePresenter. Do not read it
     * before the fragment is created.
     */
    @InjectPresenter
    lateinit var galleryPresenter: GalleryPresenter

    /**
     * Holds the last dialog opened by showProgressDialog so that hideProgressDialog can dismiss
     * it. It stays null until the first delete, and the field is not cleared after dismissal.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Built in onViewCreated. openCamera and the fallback branch of onActivityResult use it, so
     * reaching either one before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var easyImage: EasyImage

    /**
     * Assigned in onViewCreated, from the arguments or from a default. onBackPressed and
     * exitActionMode read it later, so they also require the view to have been created.
     */
    private lateinit var galleryConfig: GalleryConfig
    /**
     * Set the first time the onboarding popup is shown. While it is non-null, updateProjectList
     * will not create a second popup. It is not reset in onDestroyView, so the same fragment
     * instance never shows onboarding again.
     */
    @JvmField
    var onboPopup: GalleryDefaultProjectOnboPopup? = null
    /**
     * Lives on the fragment instance, not the view. If the view is recreated and onViewCreated
     * runs again, the automatic open on GALLERY_OPEN does not repeat.
     */
    private var isPickerAllreadyShown = false

    /**
     * Resolved on first access, which happens in onViewCreated after the fragment is attached. The
     * parent fragment is preferred over the activity, and the value is null when neither
     * implements BackgroundImageManager.
     */
    private val backgroundImageManager: BackgroundImageManager? by lazy {
        (parentFragment as? BackgroundImageManager) ?: (activity as? BackgroundImageManager)
    }

    /**
     * Only used to decide whether the picker allows multiple selection.
     */
    @JvmField
    val appConfigProvider = EditorComponent.get().appConfigProvider()

    private val galleryAnalyticsManager = EditorComponent.get().galleryAnalyticsManager()

    private val galleryRouter = EditorComponent.get().galleryRouter()

    @JvmField
    val toolTipsManager = EditorComponent.get().toolTipsManager()

    /**
     * Must stay lazy. galleryItemsModels is declared below, so an eager initializer would run
     * before that list exists and would pass null to the adapter.
     */
    private val galleryItemsAdapter by lazy {
        GalleryItemsAdapter(galleryItemsModels, this)
    }

    /**
     * This list is shared with the adapter. Mutate it in place and notify the adapter; never
     * replace the list. updateCounter counts the checked entries here.
     */
    private val galleryItemsModels = mutableListOf<GalleryItemModel>()

    @JvmField
    val id = EditorComponent.get().id()

    /**
     * Moxy calls this to build the presenter. It uses the context, so it only works once the
     * fragment is attached.
     */
    @ProvidePresenter
    fun providePresenter(): GalleryPresenter {
        return GalleryPresenter(
            context.requireNotNull(),
            EditorComponent.get().projectManager(),
            ResourceProvider(requireContext().applicationContext),
            galleryAnalyticsManager,
            EditorComponent.get().preferencesManager(),
            EditorComponent.get().destination(),
            galleryRouter,
            EditorComponent.get().imageFilter()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gallery, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no config argument exists, the default uses the theme accent as the button colour and
        // the standard add icon. Other fields keep GalleryConfig's defaults, such as no features
        // and the default title.
        galleryConfig = arguments?.getParcelable(GALLERY_CONFIG) ?: GalleryConfig(
            backgroundColor = requireContext().getColorFromAttr(R.attr.colorAccent),
            addButtonImageResId = R.drawable.ic_gallery_add
        )
        // False when there are no arguments or when the one-argument newInstance was used.
        val needOpenGallery = arguments?.getBoolean(GALLERY_OPEN, false) ?: false

        requireView().findViewById<TextView>(R.id.title).text = galleryConfig.galleryTitle ?: getString(R.string.title_gallery)

        if (galleryConfig.needBackButton) {
            requireView().findViewById<ImageView>(R.id.backBtn).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener(this)
        }

        // The add button's tint, icon and size all come from galleryConfig.
        requireView().findViewById<FloatingActionButton>(R.id.openGallery).backgroundTintList = ColorStateList.valueOf(
            galleryConfig.backgroundColor
        )

        requireView().findViewById<FloatingActionButton>(R.id.openGallery).setImageResource(
            galleryConfig.addButtonImageResId
        )
        requireView().findViewById<FloatingActionButton>(R.id.openGallery).customSize = galleryConfig.customSize

        // The bottom shadow is shown only when the config asks for it.
        requireView().findViewById<View>(R.id.galleryShadow).visibility = if (galleryConfig.showBottomShadow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // These five views share onClick, which dispatches on the view id.
        requireView().findViewById<FloatingActionButton>(R.id.openGallery).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.openCamera).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.closeBtn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.deleteBtn).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.giftContainer).setOnClickListener(this)

        backgroundImageManager?.onResult()

        // The column count is taken from an integer resource, so it can vary by device
        // configuration.
        requireView().findViewById<RecyclerView>(R.id.recyclerGalleryItems).layoutManager = GridLayoutManager(
            requireContext(),
            resources.getInteger(R.integer.gallery_cols_count)
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerGalleryItems).adapter = galleryItemsAdapter
        // The same half-spacing dimension is passed for both decoration arguments.
        requireView().findViewById<RecyclerView>(R.id.recyclerGalleryItems).addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.gallery_item_half_spacing), resources.getDimensionPixelSize(R.dimen.gallery_item_half_spacing))
        )

        // Posted so the pulse starts after the grid's first layout pass; by then the view may be
        // gone again (the editor opened over the gallery in the same pass).
        requireView().findViewById<RecyclerView>(R.id.recyclerGalleryItems).post {
            if (isAlive()) startPulse()
        }

        // The picker offers both camera and gallery and copies images into the public gallery
        // folder. Multiple selection depends on the app info, but onMediaFilesPicked only ever
        // uses the first file.
        easyImage = EasyImage.Builder(requireContext())
            .setChooserTitle(getString(R.string.dialog_pick_photo_title))
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .setCopyImagesToPublicGalleryFolder(true)
            .allowMultiple(appConfigProvider.getAppInfo().hasMultiselectFromLibrary)
            .build()

        // The feature strip, the support button and the settings button are only set up when the
        // config lists features.
        if (galleryConfig.features.isNotEmpty()) {

            // A height of 0 makes ConstraintLayout size the view from its constraints.
            val galleryFeatures = LayoutInflater.from(context).inflate(R.layout.layout_navigate_features, null) as ConstraintLayout
            galleryFeatures.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0.dpToPx()
            )
            requireView().findViewById<ConstraintLayout>(R.id.galleryRoot).addView(galleryFeatures)
            // The set is cloned after addView so that it includes the new child. The guideline's
            // top is then connected to the bottom of featuresRoot, which moves the content below
            // it down.
            val set = ConstraintSet()
            set.clone(requireView().findViewById<ConstraintLayout>(R.id.galleryRoot))
            set.connect(R.id.guidelineTop, ConstraintSet.TOP, R.id.featuresRoot, ConstraintSet.BOTTOM)
            set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.galleryRoot))

            requireView().findViewById<RecyclerView>(R.id.recyclerFeatures).layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            // The listener passed here is a GalleryViewRef wrapping this fragment, not the
            // fragment itself.
            requireView().findViewById<RecyclerView>(R.id.recyclerFeatures).adapter = FeatureListAdapter(
                layoutId = R.layout.item_navigate_feature,
                items = galleryConfig.features,
                onItemClickListener = GalleryViewRef(this)
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerFeatures).addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.itemSpacing),
                    resources.getDimensionPixelSize(R.dimen.itemSpacing)
                )
            )

            //SUPPORT
            requireView().findViewById<ImageView>(R.id.menuSupport).visibility = View.VISIBLE
            // The support and settings listeners are also wrapper objects holding this fragment.
            requireView().findViewById<ImageView>(R.id.menuSupport).setOnClickListener(IntercomClickListener(this))
            //SETTINGS
            requireView().findViewById<ImageView>(R.id.menuSettings).setOnClickListener(MenuBottomSheetClickListener(this))

            // ToolTips
            if (galleryPresenter.preferences.getBoolean("is_gallery_shown", false)) {
                // If the support icon already has a valid layout, the tooltip is anchored to it
                // right away. Otherwise SupportMenuLayoutListener waits for a layout pass. Nothing
                // is shown when toolTipsManager has no tooltip for the type.
                requireView().findViewById<ImageView>(R.id.menuSupport).let { supportMenu ->
                    if (supportMenu.isLaidOut && !supportMenu.isLayoutRequested) {
                        toolTipsManager.getToolTip(ToolTipsManager.ToolTipType.SUPPORT_MENU)?.let { toolTip ->
                            ToolTipMenu(context.requireNotNull()).showToolTip(
                                anchor = requireView().findViewById<ImageView>(R.id.menuSupport),
                                arrowPosition = ToolTipMenu.ArrowPosition.TOP,
                                toolTip = toolTip
                            )
                            // Reports the tooltip to the manager only after it has been displayed.
                            toolTipsManager.showToolTip(toolTip)
                        }
                    } else {
                        supportMenu.addOnLayoutChangeListener(
                            SupportMenuLayoutListener(this)
                        )
                    }
                }
            }

            // Same immediate-or-deferred pattern, applied to the settings icon, and only when
            // getSettingsMode() returns 3.
            if (galleryPresenter.preferences.getSettingsMode() == 3) {
                requireView().findViewById<ImageView>(R.id.menuSettings).let { settings ->
                    if (settings.isLaidOut && !settings.isLayoutRequested) {
                        toolTipsManager.getToolTip(ToolTipsManager.ToolTipType.SETTINGS_EDITOR_TYPE)?.let { toolTip ->
                            ToolTipMenu(context.requireNotNull()).showToolTip(
                                anchor = requireView().findViewById<ImageView>(R.id.menuSettings),
                                arrowPosition = ToolTipMenu.ArrowPosition.TOP,
                                toolTip = toolTip
                            )
                            toolTipsManager.showToolTip(toolTip)
                        }
                    } else {
                        settings.addOnLayoutChangeListener(
                            SettingsMenuLayoutListener(this)
                        )
                    }
                }
            }
        }

        // Opens the picker automatically at most once per fragment instance, even if the view is
        // rebuilt.
        if (needOpenGallery && !isPickerAllreadyShown) {
            isPickerAllreadyShown = true
            galleryRouter.openGallery(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The onboarding popup is a separate window anchored to a grid cell, so it is dismissed
        // here rather than left over a destroyed view.
        onboPopup?.popupWindow?.dismiss()
    }

    override fun showProgressDialog() {
        progressDialog = showProgress(
            getString(R.string.gallery_delete_progress_title),
            getString(R.string.gallery_delete_progress_message)
        )
    }

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Assumes the presenter's router is a GalleryRouterImpl. Any other implementation
            // makes this cast throw ClassCastException.
            R.id.backBtn -> (galleryPresenter.galleryRouter as GalleryRouterImpl).navigator.dispatch(BackCommand)
            R.id.closeBtn -> galleryPresenter.onCloseActionModeClick()
            // The progress dialog is requested through viewState, and then the deletion runs in a
            // coroutine launched on the presenter's scope.
            R.id.deleteBtn -> {
                galleryPresenter.viewState.showProgressDialog()
                galleryPresenter.launch {
                    galleryPresenter.deleteProjects()
                }
            }
            R.id.openGallery -> {
                galleryAnalyticsManager.trackEvent(GalleryAddPressedEvent)

                galleryPresenter.onOpenGalleryClick()
            }
            // The pulse is stopped before the camera opens, so the animation does not keep running
            // behind the picker.
            R.id.openCamera -> {
                galleryAnalyticsManager.trackEvent(GalleryCameraPressedEvent)

                galleryPresenter.viewState.finishPulse()
                galleryPresenter.viewState.openCamera()
            }
            // Opens the game status dialog. Its OK result comes back as REQUEST_GAME_STATUS.
            R.id.giftContainer -> galleryPresenter.viewState.openGameStatus()
        }
    }

    /**
     * Both permissions must be granted. The callback can arrive after the view is gone, so isAlive
     * is checked again before the camera is launched.
     */
    override fun openCamera() {
        withPermissions(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE) { granted ->
            if (granted && isAlive()) {
                easyImage.openCameraForImage(this)
            }
        }
    }

    /**
     * Does nothing once the fragment is no longer alive. A late command from the presenter
     * therefore cannot start navigation.
     */
    override fun openGallery() {
        if (isAlive()) {
            galleryRouter.openGallery(this)
        }
    }

    /**
     * Routes each result by the request code from the companion object. Codes not listed there
     * fall through to EasyImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result code is not checked here. Navigation happens only when the extra exists
            // and has a non-null open target.
            FEATURE_REQUEST -> {
                val result = data?.getParcelableExtra<EditorFeature>("GALLERY_DATA")
                result?.open?.let {
                    galleryRouter.navigate(it)
                }
            }
            // On OK, this screen closes with an empty result Intent, and the vintageFiltersLocked
            // preference is then set to false.
            REQUEST_GUIDE_SHARE -> if (resultCode == Activity.RESULT_OK) {
                galleryPresenter.galleryRouter.closeWithResult(this, Intent())
                galleryPresenter.preferences.saveBoolean("vintageFiltersLocked", false)
            }
            REQUEST_GALLERY -> if (resultCode == Activity.RESULT_OK) {
                // Returns early when the data extra is missing or is not a DataContainer.
                val container = data?.getSerializableExtra("data") as? DataContainer ?: return

                galleryAnalyticsManager.trackEvent(
                    if (container is PhotoSupport && container.fromCamera) {
                        GalleryAddedFromCameraEvent
                    } else {
                        GalleryAddedFromRollEvent
                    }
                )
                galleryRouter.openPreview(container)
            }
            // Saves that an editor was chosen and stores the chosen type's ordinal. If the extra
            // is missing, the ordinal defaults to BEAUTY.
            REQUEST_CHOOSE_EDITOR -> if (resultCode == Activity.RESULT_OK) {
                galleryPresenter.preferences.saveBoolean("choose_editor_key", true)

                data?.let {
                    galleryPresenter.preferences.saveInt(
                        "project_type_key",
                        it.getIntExtra("editorChooserData", Project.Type.BEAUTY.ordinal)
                    )
                }

                // The gallery opens unless the flag is explicitly false. With null data, null !=
                // false is true, so the gallery opens. A missing extra defaults to true and also
                // opens it.
                if (data?.getBooleanExtra("choose_editor_gallery_flag", true) != false) {
                    openGallery()
                }
            }
            REQUEST_CHANGE_EDITOR -> if (resultCode == Activity.RESULT_OK) {
                val projectTypeOrdinal = galleryPresenter.preferences.getInt(
                    "project_type_key",
                    Project.Type.BEAUTY.ordinal
                )

                // The stored ordinal is used directly as an index into Project.Type.values(), so
                // it must lie within that enum's range. The chooser reopens with galleryFlag
                // false.
                galleryPresenter.viewState.openEditorChooser(false, Project.Type.values()[projectTypeOrdinal])
            }
            REQUEST_GAME_STATUS -> if (resultCode == Activity.RESULT_OK) {

                galleryPresenter.onOpenGalleryClick()
            }
            else -> {
                // EasyImage checks for itself whether the code belongs to it. The error and cancel
                // callbacks do nothing.
                easyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(), object : EasyImage.Callbacks {

                    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                        galleryAnalyticsManager.trackEvent(GalleryAddedFromCameraEvent)

                        // Only the first picked file becomes a PhotoContainer. It is marked as
                        // from the camera when the source is CAMERA_IMAGE.
                        imageFiles.firstOrNull()?.let { pickedImage ->
                            val isFromCamera = source == MediaSource.CAMERA_IMAGE
                            val imageFile = PhotoContainer(pickedImage.file.toString(), isFromCamera)

                            galleryRouter.openPreview(imageFile)
                        }
                    }

                    override fun onImagePickerError(error: Throwable, source: MediaSource) {
                    }

                    override fun onCanceled(source: MediaSource) {
                    }
                })
            }
        }
    }

    /**
     * Setting the target fragment sends the dialog's result back to onActivityResult with
     * REQUEST_GAME_STATUS.
     */
    override fun openGameStatus() {
        GameStatusDialog.newInstance().apply {
            setTargetFragment(this@GalleryFragment, REQUEST_GAME_STATUS)
        }.show(fragmentManager.requireNotNull(), GameStatusDialog::class.java.simpleName)
    }

    /**
     * Results come back as REQUEST_CHOOSE_EDITOR, whose handler saves the type and may open the
     * gallery.
     */
    override fun openEditorChooser(galleryFlag: Boolean, defaultEditorType: Project.Type) {
        ChoosePhotoEditorTypeDialog.newInstance(galleryFlag, defaultEditorType).apply {
            this.setTargetFragment(this@GalleryFragment, REQUEST_CHOOSE_EDITOR)
        }.show(fragmentManager.requireNotNull(), "")
    }

    /**
     * Returns false to let the host handle back when needBackButton is set. Otherwise it
     * dispatches BackCommand itself and returns true so the press is consumed.
     */
    override fun onBackPressed(): Boolean {
        if (galleryConfig.needBackButton) {
            return false
        } else {
            (galleryPresenter.galleryRouter as GalleryRouterImpl).navigator.dispatch(BackCommand)
            return true
        }
    }

    override fun trackScreenView() {
        galleryAnalyticsManager.deliver(requireActivity(), "Gallery")
    }

    override fun updateProjectList(
        items: List<GalleryItemModel>,
        galleryMode: GalleryMode,
        showOnbo: Boolean
    ) {
        // The callback is installed before the data changes, so it runs on the bind triggered by
        // notifyDataSetChanged below. When showOnbo is false it stays installed but does nothing.
        galleryItemsAdapter.onDataBound = {
            if (showOnbo) {
                if (onboPopup == null) {
                    // The popup is anchored to the cell at position 0. Nothing happens if that
                    // cell is not attached yet.
                    val view = requireView().findViewById<RecyclerView>(R.id.recyclerGalleryItems).layoutManager?.findViewByPosition(0)
                    view?.let {
                        if (it.isLaidOut && !it.isLayoutRequested) {
                            onboPopup = GalleryDefaultProjectOnboPopup(context.requireNotNull())
                            val r = Rect()
                            // The top of the visible window frame gives the status bar height,
                            // which is passed to the popup for positioning.
                            activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
                            val statusBarHeight = r.top
                            onboPopup?.showPopup(it, statusBarHeight)

                            // The presenter is told the popup is shown, and the popup's close and
                            // anchor-tap callbacks are then routed back to the presenter.
                            galleryPresenter.onOnboardingShown()

                            onboPopup?.onClosedPopup = { galleryPresenter.onOnboardingClosed() }
                            onboPopup?.onAnchorClick = {
                                galleryAnalyticsManager.trackEvent(GalleryAddPressedEvent)
                                galleryPresenter.onOpenGalleryClick()
                            }
                        } else {
                            // If the first cell is not laid out yet, GalleryLayoutListener takes
                            // over showing the popup once layout happens.
                            it.addOnLayoutChangeListener(
                                GalleryLayoutListener(
                                    screenRef = this
                                )
                            )
                        }
                    }
                }
                // Cleared after the first attempt, including when the popup was deferred to the
                // layout listener, so later binds do not retry.
                galleryItemsAdapter.onDataBound = null
            }
        }
        // The list is cleared and refilled in place because the adapter holds this same list
        // instance.
        this.galleryItemsModels.clear()
        this.galleryItemsModels.addAll(items)
        galleryItemsAdapter.setMode(galleryMode)
        galleryItemsAdapter.notifyDataSetChanged()

        // Posted so that the check runs after the grid has laid out the new items. The placeholder
        // becomes visible only when the grid cannot scroll in either direction, meaning the items
        // fit on screen.
        requireView().findViewById<RecyclerView>(R.id.recyclerGalleryItems).post {
            if (isAlive()) {
                requireView().findViewById<GridPlaceholderView>(R.id.gridPlaceholderView).visibility =
                    if (isRecyclerScrollable(requireView().findViewById<RecyclerView>(R.id.recyclerGalleryItems))) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    /**
     * Direction -1 checks whether the grid can scroll up and 1 whether it can scroll down. A grid
     * with no scrollable content returns false.
     */
    fun isRecyclerScrollable(recyclerView: RecyclerView): Boolean {
        return recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1)
    }

    /**
     * Plays the pulse once at triple speed. When it ends, the listener calls finishPulse through
     * the presenter's viewState, which hides it again.
     */
    override fun startPulse() {
        requireView().findViewById<LottieAnimationView>(R.id.openGalleryPulseView).also {
            it.alpha = 1F
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    galleryPresenter.viewState.finishPulse()
                }
            })
            it.repeatCount = 0
            it.speed = 3F
            it.playAnimation()
        }
    }

    /**
     * Alpha 0 hides the view. Progress is reset to 0 and the animation cancelled, so the next
     * startPulse begins from the first frame.
     */
    override fun finishPulse() {
        requireView().findViewById<LottieAnimationView>(R.id.openGalleryPulseView).also {
            it.alpha = 0F
            it.repeatCount = 0
            it.progress = 0F
            it.cancelAnimation()
        }
    }

    /**
     * Replaces the normal header with the action toolbar and rebinds every item in EDIT mode so it
     * can be selected.
     */
    override fun enterActionMode() {
        requireView().findViewById<Group>(R.id.openGalleryGroup).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.backBtn).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.title).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.openCamera).visibility = View.GONE

        requireView().findViewById<Group>(R.id.actionToolbarGroup).visibility = View.VISIBLE

        galleryItemsAdapter.setMode(GalleryMode.EDIT)
        galleryItemsAdapter.notifyDataSetChanged()
    }

    /**
     * Reverses enterActionMode. The back button is made visible again only under the same
     * condition onViewCreated used to attach its listener.
     */
    override fun exitActionMode() {
        requireView().findViewById<Group>(R.id.openGalleryGroup).visibility = View.VISIBLE
        if (!galleryConfig.needBackButton) {
            requireView().findViewById<ImageView>(R.id.backBtn).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.openCamera).visibility = View.VISIBLE

        requireView().findViewById<Group>(R.id.actionToolbarGroup).visibility = View.GONE

        galleryItemsAdapter.setMode(GalleryMode.NORMAL)
        galleryItemsAdapter.notifyDataSetChanged()
    }

    /**
     * Counts checked items in the shared list. For example, two checked items show "2" and give an
     * enabled, accent-tinted delete button. Zero shows empty text and a disabled, gray button.
     */
    override fun updateCounter(count: Int) {
        val selectedCount = galleryItemsModels.count { it.isChecked }

        requireView().findViewById<TextView>(R.id.counter).text = if (selectedCount > 0) selectedCount.toString() else ""

        val deleteButton: ImageView
        val color: Int
        if (selectedCount > 0) {
            requireView().findViewById<ImageView>(R.id.deleteBtn).isEnabled = true
            deleteButton = requireView().findViewById(R.id.deleteBtn)
            color = requireContext().getColorFromAttr(R.attr.colorAccent)
        } else {
            requireView().findViewById<ImageView>(R.id.deleteBtn).isEnabled = false
            deleteButton = requireView().findViewById(R.id.deleteBtn)
            color = resources.getColor(R.color.colorGray)
        }
        deleteButton.setColorFilter(color)
    }

    /**
     * The mode argument is not used. The presenter decides what a tap means.
     */
    override fun onGalleryItemSelected(item: GalleryItemModel, mode: GalleryMode) {
        galleryPresenter.onItemClick(item)
    }

    /**
     * A long tap records the selection event and then asks the presenter to switch modes with this
     * item.
     */
    override fun onGalleryItemLongTap(item: GalleryItemModel) {
        galleryAnalyticsManager.trackEvent(GallerySelectPressedEvent)

        galleryPresenter.onSwitchToAddMode(item)
    }

    /**
     * The counter text and the progress circle are only updated when the container is visible.
     */
    override fun showGameStatus(isVisible: Boolean, count: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.giftContainer).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (isVisible) {
            // Shows the count over a fixed total of 5.
            requireView().findViewById<TextView>(R.id.gameStatusText).text = "$count/5"
            requireView().findViewById<ProgressCircleView>(R.id.progressCircle).setCurrentCount(count)
        }
    }

    /**
     * Both the intent extra and the dialog arguments carry the SHARE guide type. The result comes
     * back as REQUEST_GUIDE_SHARE.
     */
    override fun showShareGuide() {
        val intent = Intent()
        intent.putExtra("guide_type", GuideRouteCommand.GuideType.SHARE)
        ShareGuideDialog.newInstance(
            GuideRouteCommand.GuideType.SHARE,
            intent,
            GuideRouteCommand.Mode.SHARE
        ).apply {
            setTargetFragment(this@GalleryFragment, REQUEST_GUIDE_SHARE)
        }.show(fragmentManager.requireNotNull(), ShareGuideDialog::class.java.simpleName)
    }

    /**
     * The request codes are distinct so that onActivityResult can tell the dialogs and pickers
     * apart. Any other code is handed to EasyImage.
     */
    companion object {

        private const val FEATURE_REQUEST = 112
        private const val REQUEST_GUIDE_SHARE = 114
        private const val REQUEST_CHOOSE_EDITOR = 116
        private const val REQUEST_CHANGE_EDITOR = 117
        private const val REQUEST_GAME_STATUS = 118
        private const val REQUEST_GALLERY = 998

        private const val GALLERY_CONFIG = "GALLERY_CONFIG"
        private const val GALLERY_OPEN = "GALLERY_OPEN"

        /**
         * GALLERY_OPEN is not set here, so onViewCreated reads it as false and does not open the
         * picker.
         */
        fun newInstance(galleryConfig: GalleryConfig): GalleryFragment {
            val arguments = Bundle()
            arguments.putParcelable(GALLERY_CONFIG, galleryConfig)

            val f = GalleryFragment()
            f.arguments = arguments

            return f
        }

        /**
         * With needOpenGallery true, onViewCreated opens the picker once on the first view
         * creation.
         */
        fun newInstance(galleryConfig: GalleryConfig, needOpenGallery: Boolean): GalleryFragment {
            val arguments = Bundle()
            arguments.putParcelable(GALLERY_CONFIG, galleryConfig)
            arguments.putBoolean(GALLERY_OPEN, needOpenGallery)

            val f = GalleryFragment()
            f.arguments = arguments

            return f
        }
    }
}
