/*
 * Empty abstract base that BlendParam extends as a filter parameter.
 */
package app.editor.model

abstract class FilterParamRoot
