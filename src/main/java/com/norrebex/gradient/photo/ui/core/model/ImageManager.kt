package com.norrebex.gradient.photo.ui.core.model

/** The editor's image manager, as EditorComponent hands it out; its callers use no members yet. */
interface ImageManager
