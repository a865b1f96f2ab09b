package app.gallery

import android.database.Cursor

/** One MediaStore bucket of images, or the "All photos" entry (isAllPhotos). */
data class Album(
    val bucketId: Long,
    val title: String?,
    var photoCount: Int,
    val coverUri: String?,
    val isAllPhotos: Boolean = false
) {
    companion object {
        /** From a MediaStoreQuery.bucketProjection row: the album of that one image so far. */
        fun fromCursor(cursor: Cursor) = Album(
            bucketId = cursor.getLong(cursor.getColumnIndexOrThrow("bucket_id")),
            title = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")),
            photoCount = 1,
            coverUri = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
        )
    }
}
