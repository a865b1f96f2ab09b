package app.editor.view

/** The tools' slider (com.norrebex.gradient.photo.editor.view.SimpleSliderView) under the name the retouch panel imports. */
typealias SimpleSliderView = com.norrebex.gradient.photo.editor.view.SimpleSliderView
