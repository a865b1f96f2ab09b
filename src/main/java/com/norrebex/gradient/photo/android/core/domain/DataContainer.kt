package com.norrebex.gradient.photo.android.core.domain

import java.io.Serializable

/** What a screen hands to the next one in a command or a result's "data" extra. */
interface DataContainer : Serializable
