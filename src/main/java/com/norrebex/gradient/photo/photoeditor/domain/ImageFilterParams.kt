package com.norrebex.gradient.photo.photoeditor.domain

/** A value of an image filter's params map (an Int progress, a PointF centre, ...). */
typealias ImageFilterParams = Any
