/*
 * Runs each accepted callback at once, then holds its job open for debouncePeriod so process calls
 * made meanwhile are dropped.
 */
package app.ui.core.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(private val coroutineScope: CoroutineScope) {

    var debouncePeriod: Long = 500 // debounce timeout in ms
    private var job: Job? = null

    fun process(callback: () -> Unit) {
        if (job?.isActive == true) return
        job = coroutineScope.launch {
            callback()

            // A zero or negative period ends the window when the callback returns.
            if (debouncePeriod > 0) {
                delay(debouncePeriod)
            }
        }
    }
}
