package com.belmevio.photo.editor.base.view

/** The type of SimpleRatingView.onRatingChangeListener; no caller calls a member of it. */
interface OnRatingChangeListener
