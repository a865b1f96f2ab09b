/*
 * Builds its presenter from the launching intent's model and edit flag, then serves as that
 * presenter's view and router. The presenter pushes the text, font list and colours into the
 * screen. Taps on a font cell, a colour cell or Done go back to the presenter, with the editor's
 * current text where needed. Both horizontal lists use one generic adapter that builds plain text
 * cells in code. The font list also serves as the style sheet: opening it means making it visible.
 */
package editor.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.commands.ResourceProvider
import app.editor.R
import app.editor.model.TextAssetModel
import app.editor.presenter.TextEditorPresenter
import app.editor.view.adapters.ColorModel
import kotlinx.android.synthetic.main.activity_text_editor.*
import moxy.MvpAppCompatActivity
import java.util.Locale

/**
 * Edits the text of a text layer with its font and colour. Done returns RESULT_OK with the
 * TextAssetModel under "TEXT_TOOL_MODEL" and "EDIT_MODE"; Close and back return RESULT_CANCELED.
 */
class TextEditorActivity : MvpAppCompatActivity(), TextStyleView, TextEditorRouter {

    lateinit var textEditorPresenter: TextEditorPresenter

    /**
     * A font tap passes the text as currently typed along with the chosen style.
     */
    private val fontsAdapter = ItemsAdapter<TextAssetModel>({ view, style ->
        view.text = style.name
        view.typeface = fontOf(style.key)
    }) { textEditorPresenter.onTextStyleChanged(it, textEditor.text.toString()) }

    private val colorsAdapter = ItemsAdapter<ColorModel>({ view, color ->
        view.setBackgroundColor(color.color)
        view.text = if (color.isActive) "✓" else ""
        // The check mark's colour follows the swatch. Luminance above 0.5 gets a black mark, so
        // white shows black and a dark blue shows white.
        view.setTextColor(if (ColorUtils.calculateLuminance(color.color) > 0.5) Color.BLACK else Color.WHITE)
    }) { textEditorPresenter.onColorSelected(it) }

    /**
     * Reads the extras that start puts in; when they are absent the model is null and edit mode is
     * false.
     */
    fun providePresenter() = TextEditorPresenter(
        ResourceProvider(applicationContext),
        this,
        intent.getParcelableExtra(EXTRA_MODEL),
        intent.getBooleanExtra(EXTRA_EDIT_MODE, false),
        listOf(Locale.getDefault().language)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_editor)
        recyclerTextStyles.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerTextStyles.adapter = fontsAdapter
        recyclerTextColors.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerTextColors.adapter = colorsAdapter
        textToolCloseBtn.setOnClickListener { finish() }
        textStylesBtn.setOnClickListener { openTextStyleBottomSheet() }
        // Done hands over the text as typed; the presenter decides what result to set.
        textToolDoneBtn.setOnClickListener { textEditorPresenter.onDonePressed(textEditor.text.toString()) }
    }

    override fun createResultIntent(inEditMode: Boolean) = Intent().putExtra(EXTRA_EDIT_MODE, inEditMode)

    override fun updateTextEditor(asset: TextAssetModel?) {
        if (asset == null) return
        // Only text that differs is replaced, so an update with the same text leaves the cursor
        // where it was; replaced text puts the cursor at its end.
        if (textEditor.text.toString() != asset.text) {
            textEditor.setText(asset.text)
            textEditor.setSelection(asset.text.length)
        }
        textEditor.typeface = fontOf(asset.key)
    }

    override fun updateTextColors(colors: List<ColorModel>) {
        colorsAdapter.items = colors
    }

    override fun changeTextColor(color: Int) {
        textEditor.setTextColor(color)
    }

    override fun initTextStylesList(styles: List<TextAssetModel>) {
        fontsAdapter.items = styles
    }

    override fun hideKeyboard() {
        inputMethodManager().hideSoftInputFromWindow(textEditor.windowToken, 0)
    }

    override fun showKeyboard() {
        textEditor.requestFocus()
        inputMethodManager().showSoftInput(textEditor, 0)
    }

    override fun openTextStyleBottomSheet() {
        hideKeyboard()
        recyclerTextStyles.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the closed list takes no space.
     */
    override fun closeTextStyleBottomSheet() {
        recyclerTextStyles.visibility = View.GONE
    }

    private fun inputMethodManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** The font resource of that name; null (the default font) for a null key. */
    private fun fontOf(key: String?) =
        key?.let { ResourcesCompat.getFont(this, resources.getIdentifier(it, "font", packageName)) }

    /** A row of text cells; bind fills a cell, a tap hands its item to onClick. */
    private class ItemsAdapter<T>(
        private val bind: (TextView, T) -> Unit,
        private val onClick: (T) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<T> = emptyList()
            set(value) {
                field = value
                // Any new list rebinds every cell; there is no diffing.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 12 dp of side padding in pixels; e.g. density 2 gives 24.
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            val cell = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Cells are at least as wide as the list is tall, so short names and swatches come
                // out square. The parent's height is read when the cell is made, and it is 0 if
                // the list is not laid out yet.
                minWidth = parent.height
                gravity = Gravity.CENTER
                setPadding(padding, 0, padding, 0)
            }
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            bind(holder.itemView as TextView, item)
            // The click listener is set on every bind because holders are reused for other items.
            holder.itemView.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        private const val EXTRA_MODEL = "TEXT_TOOL_MODEL"
        private const val EXTRA_EDIT_MODE = "EDIT_MODE"

        /** Opens the editor for the fragment's request code 1000, with the text to edit (null: a new text). */
        @JvmStatic
        fun start(fragment: Fragment, textAssetModel: TextAssetModel?, inEditMode: Boolean) {
            val intent = Intent(fragment.requireContext(), TextEditorActivity::class.java)
                .putExtra(EXTRA_MODEL, textAssetModel)
                .putExtra(EXTRA_EDIT_MODE, inEditMode)
            fragment.startActivityForResult(intent, 1000)
        }
    }
}
