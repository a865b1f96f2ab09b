package com.norrebex.gradient.photo.ui.core.view

import android.view.View
import app.ui.core.view.Debouncer
import kotlinx.coroutines.MainScope

/**
 * Runs its action on a click, once: further clicks within the debounce period are dropped.
 */
class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    private val debouncer = Debouncer(MainScope())

    override fun onClick(view: View) = debouncer.process(action)
}
