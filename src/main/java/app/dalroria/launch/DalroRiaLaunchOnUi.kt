/*
 * Runs the given block at once in the calling coroutine, without switching dispatcher.
 */
package app.dalroria.launch

suspend fun launchOnUi(onLaunch: () -> Unit) = onLaunch()
