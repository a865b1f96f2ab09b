package app.landmarks

/**
 * Readies the landmarks model: PreloadManager loads it, LandmarksProviderImpl finds landmarks only
 * once it is ready. The ML Kit detector carries its model, so loading is asking it whether it is ready.
 */
class LandmarksModelLoader(private val landmarksModel: LandmarksModel) {
    @Volatile
    private var ready = false

    fun load() {
        ready = landmarksModel.isFaceDetectorReady()
    }

    fun isReady() = ready
}
