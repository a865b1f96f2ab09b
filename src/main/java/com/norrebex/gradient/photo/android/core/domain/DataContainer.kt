package com.norrebex.gradient.photo.android.core.domain

import java.io.Serializable

/** What one screen hands the next, e.g. as the "data" extra of a result. */
interface DataContainer : Serializable
