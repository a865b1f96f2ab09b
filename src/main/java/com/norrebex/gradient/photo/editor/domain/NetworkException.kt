package com.norrebex.gradient.photo.editor.domain

/** An asset image could not be loaded. */
class NetworkException : Exception()
