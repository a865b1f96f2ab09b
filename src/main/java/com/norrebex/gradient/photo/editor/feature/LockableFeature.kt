package com.norrebex.gradient.photo.editor.feature

/** A tool with content that stays locked until the user shares the app's video guide. */
interface LockableFeature {
    fun unlock()
}
