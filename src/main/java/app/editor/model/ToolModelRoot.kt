/*
 * Empty abstract base that ToolModel extends alongside Parcelable.
 */
package app.editor.model

abstract class ToolModelRoot
