package app.editor.model

/** EditorModule under the name the tools take the editor's router by. */
typealias EditorRouter = EditorModule
