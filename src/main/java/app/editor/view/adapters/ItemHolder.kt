package app.editor.view.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The plain holder of the editor's list adapters: each binds its item view directly. */
class ItemHolder(view: View) : RecyclerView.ViewHolder(view)
