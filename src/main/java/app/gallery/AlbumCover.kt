package app.gallery

import android.database.Cursor

/** One image of a MediaStoreQuery.fileProjection row: its file path. */
data class AlbumCover(val path: String) {
    companion object {
        fun fromCursor(cursor: Cursor) = AlbumCover(cursor.getString(cursor.getColumnIndexOrThrow("_data")))
    }
}
