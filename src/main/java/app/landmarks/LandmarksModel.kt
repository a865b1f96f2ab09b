package app.landmarks

/** The face landmarks model (firebase/landmarks/FirebaseLandmarksModel) under the name this package uses. */
typealias LandmarksModel = com.norrebex.gradient.photo.api.landmarks.LandmarksModel
