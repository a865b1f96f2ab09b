/*
 * Drives a text-editing screen: it picks a text style and a palette color, pushes both to a
 * TextStyleView, and returns the edited model through TextEditorRouter when editing is done.
 * onFirstViewAttach must run first, because it fills in currentTextAssetModel and usually
 * currentColor, which the other handlers read. Color and style choices each change only their own
 * part of the state and refresh the view. onDonePressed merges the typed text and the chosen color
 * into a copy of the current model and finishes the screen with it.
 */
package app.editor.presenter

import android.app.Activity
import androidx.core.os.bundleOf
import app.billing.commands.ResourceProvider
import app.editor.R
import app.editor.model.ToolBase
import app.editor.model.TextAssetModel
import app.editor.model.ToolType
import editor.view.TextEditorRouter
import editor.view.TextStyleView
import app.editor.view.adapters.ColorModel
import moxy.MvpPresenter

/**
 * A null textAssetModel means no starting model, so the first built-in style and palette entry 0
 * are used; otherwise its color picks the active palette entry.
 */
class TextEditorPresenter(
    private val resourceManager: ResourceProvider,
    private val textEditorRouter: TextEditorRouter,
    private val textAssetModel: TextAssetModel?,
    private val inEditMode: Boolean,
    private val locale: List<String>
) : MvpPresenter<TextStyleView>() {

    /**
     * Starts as the constructor model and is replaced by copies in onTextStyleChanged, so the
     * constructor value stays untouched for the color match in onFirstViewAttach.
     */
    private var currentTextAssetModel: TextAssetModel? = textAssetModel
    /**
     * Stays null until onFirstViewAttach finds a palette match or the user picks a color.
     */
    private var currentColor: ColorModel? = null

    /**
     * Rebuilds the whole palette so that only the picked id is marked active, which clears the
     * mark on the previous pick.
     */
    fun onColorSelected(colorModel: ColorModel) {
        currentColor = colorModel
        viewState.updateTextColors(getColorsList(colorModel.id))
        viewState.changeTextColor(colorModel.color)
    }

    /**
     * The keyboard is hidden before the router finishes the screen.
     */
    fun onDonePressed(text: String) {
        viewState.hideKeyboard()
        // Only the text and color change here; the style key and the other fields come from the
        // model last set by onTextStyleChanged or onFirstViewAttach. If currentTextAssetModel is
        // null, the bundle carries null under the key.
        val resultModel = currentTextAssetModel?.copy(
            text = text,
            color = currentColor!!.color
        )
        // inEditMode is passed to the router, so it can build a different result intent for
        // editing an existing model than for adding a new one.
        val resultIntent = textEditorRouter.createResultIntent(inEditMode)
        resultIntent.putExtras(bundleOf("TEXT_TOOL_MODEL" to resultModel))
        textEditorRouter.setResult(Activity.RESULT_OK, resultIntent)
        textEditorRouter.finish()
    }

    /**
     * With no starting model, the first entry of getTextsList, "Default", becomes the current
     * model.
     */
    override fun onFirstViewAttach() {
        currentTextAssetModel = currentTextAssetModel ?: getTextsList().first()
        val colorsList = getColorsList().map {
            // A starting model marks every palette entry with an equal color value, and
            // currentColor ends at the last match. With no starting model, id 0 is chosen, which
            // holds colorText0, the same color the default style uses. If a starting color matches
            // no entry, nothing is active and currentColor stays null.
            if ((textAssetModel != null && it.color == textAssetModel.color) || (textAssetModel == null && it.id == 0)) {
                currentColor = it
                it.copy(isActive = true)
            } else {
                it
            }
        }
        viewState.updateTextEditor(currentTextAssetModel)
        viewState.initTextStylesList(getTextsList())
        viewState.updateTextColors(colorsList)
        // Skipped when no palette entry matched, so the view keeps whatever color it already
        // shows.
        currentColor?.let { viewState.changeTextColor(it.color) }
    }

    /**
     * Other ToolBase types are ignored. The typed text is passed in so the current text is not
     * lost when the style changes.
     */
    fun onTextStyleChanged(toolItem: ToolBase, text: String) {
        if (toolItem is TextAssetModel) {
            // Only the key and the text are taken over; the chosen style's own color and other
            // fields are not applied, so the color the user picked stays in place.
            currentTextAssetModel = currentTextAssetModel?.copy(text = text, key = toolItem.key)
            viewState.updateTextEditor(currentTextAssetModel!!)
            viewState.closeTextStyleBottomSheet()
            viewState.showKeyboard()
        }
    }

    /**
     * Builds 35 entries with ids 0 to 34, each tied to its colorTextN resource. Only the entry
     * whose id equals activeId is active. For example, activeId 3 marks entry 3 alone, while null
     * or a value outside 0..34 marks none.
     */
    private fun getColorsList(activeId: Int? = null): List<ColorModel> {
        return listOf(
            ColorModel(0, resourceManager.getColor(R.color.colorText0), activeId == 0),
            ColorModel(1, resourceManager.getColor(R.color.colorText1), activeId == 1),
            ColorModel(2, resourceManager.getColor(R.color.colorText2), activeId == 2),
            ColorModel(3, resourceManager.getColor(R.color.colorText3), activeId == 3),
            ColorModel(4, resourceManager.getColor(R.color.colorText4), activeId == 4),
            ColorModel(5, resourceManager.getColor(R.color.colorText5), activeId == 5),
            ColorModel(6, resourceManager.getColor(R.color.colorText6), activeId == 6),
            ColorModel(7, resourceManager.getColor(R.color.colorText7), activeId == 7),
            ColorModel(8, resourceManager.getColor(R.color.colorText8), activeId == 8),
            ColorModel(9, resourceManager.getColor(R.color.colorText9), activeId == 9),
            ColorModel(10, resourceManager.getColor(R.color.colorText10), activeId == 10),
            ColorModel(11, resourceManager.getColor(R.color.colorText11), activeId == 11),
            ColorModel(12, resourceManager.getColor(R.color.colorText12), activeId == 12),
            ColorModel(13, resourceManager.getColor(R.color.colorText13), activeId == 13),
            ColorModel(14, resourceManager.getColor(R.color.colorText14), activeId == 14),
            ColorModel(15, resourceManager.getColor(R.color.colorText15), activeId == 15),
            ColorModel(16, resourceManager.getColor(R.color.colorText16), activeId == 16),
            ColorModel(17, resourceManager.getColor(R.color.colorText17), activeId == 17),
            ColorModel(18, resourceManager.getColor(R.color.colorText18), activeId == 18),
            ColorModel(19, resourceManager.getColor(R.color.colorText19), activeId == 19),
            ColorModel(20, resourceManager.getColor(R.color.colorText20), activeId == 20),
            ColorModel(21, resourceManager.getColor(R.color.colorText21), activeId == 21),
            ColorModel(22, resourceManager.getColor(R.color.colorText22), activeId == 22),
            ColorModel(23, resourceManager.getColor(R.color.colorText23), activeId == 23),
            ColorModel(24, resourceManager.getColor(R.color.colorText24), activeId == 24),
            ColorModel(25, resourceManager.getColor(R.color.colorText25), activeId == 25),
            ColorModel(26, resourceManager.getColor(R.color.colorText26), activeId == 26),
            ColorModel(27, resourceManager.getColor(R.color.colorText27), activeId == 27),
            ColorModel(28, resourceManager.getColor(R.color.colorText28), activeId == 28),
            ColorModel(29, resourceManager.getColor(R.color.colorText29), activeId == 29),
            ColorModel(30, resourceManager.getColor(R.color.colorText30), activeId == 30),
            ColorModel(31, resourceManager.getColor(R.color.colorText31), activeId == 31),
            ColorModel(32, resourceManager.getColor(R.color.colorText32), activeId == 32),
            ColorModel(33, resourceManager.getColor(R.color.colorText33), activeId == 33),
            ColorModel(34, resourceManager.getColor(R.color.colorText34), activeId == 34)
        )
    }

    /**
     * Lets the presenter reuse the shared style list with its own resourceManager. Each call
     * builds a new list.
     */
    private fun getTextsList() = getTextsList(resourceManager)

    /**
     * Being in the companion object, this can be called without a presenter instance. It returns
     * 15 styles, all of ToolType.TEXT with an empty string and the colorText0 color. The fourth
     * argument is null only for "Default" and a lowercase key for the rest.
     */
    companion object { fun getTextsList(resourceManager: ResourceProvider): List<TextAssetModel> {
        return listOf(
            TextAssetModel(
                "Default",
                ToolType.TEXT,
                "",
                null,
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Airborne",
                ToolType.TEXT,
                "",
                "airborne",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Arch Reactor",
                ToolType.TEXT,
                "",
                "arch_reactor",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Enchanted",
                ToolType.TEXT,
                "",
                "enchanted",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Carboned",
                ToolType.TEXT,
                "",
                "carboned",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Puma",
                ToolType.TEXT,
                "",
                "my_pumo",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Streamster",
                ToolType.TEXT,
                "",
                "streamster",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Skinned",
                ToolType.TEXT,
                "",
                "thin_skinned",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "NimbusMono",
                ToolType.TEXT,
                "",
                "nimbus_mono",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Pirou",
                ToolType.TEXT,
                "",
                "pirou",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Ringbearer",
                ToolType.TEXT,
                "",
                "ringbearer",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Sony",
                ToolType.TEXT,
                "",
                "sony",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "True Lies",
                ToolType.TEXT,
                "",
                "true_lies",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "VCR OSD",
                ToolType.TEXT,
                "",
                "vcr_osd",
                resourceManager.getColor(R.color.colorText0)
            ),
            TextAssetModel(
                "Wolfenstein",
                ToolType.TEXT,
                "",
                "wolfenstein",
                resourceManager.getColor(R.color.colorText0)
            )
        )
    }

    }
}
