package com.norrebex.gradient.photo.photoeditor.domain

/** One stage of a Preset, run by the preset manager on the previous stage's output. */
sealed class Operation

data class FilterOperation(val imageFilter: ImageFilter) : Operation()

/** progress is the smoothing strength, 0..100. */
data class SkinSmoothOperation(val progress: Int) : Operation()

data class Preset(val operations: List<Operation>)
