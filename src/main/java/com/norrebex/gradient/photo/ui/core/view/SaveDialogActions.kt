package com.norrebex.gradient.photo.ui.core.view

/**
 * The choice a save dialog hands back under "SAVE_ACTION". No dialog in the tree sends one, so
 * the tree names no choices.
 */
enum class SaveDialogActions
