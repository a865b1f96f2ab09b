/*
 * Reads image rows (media_type 1, the MediaStore image type) from the external files collection
 * through the ContentResolver and maps them into album and per-file objects. listAlbums collapses
 * rows into one Album per bucket id and counts the extra rows; listMediaInBucket returns the files
 * of one bucket, or of all buckets. Both methods use the static projections, which are assigned
 * once when the class loads. The shared INSTANCE holds no other state.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public final class MediaStoreQuery {

    public static final MediaStoreQuery INSTANCE;

    public static final String[] fileProjection;
    public static final String[] bucketProjection;

    public final List<Album> listAlbums(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Uri contentUri = MediaStore.Files.getContentUri("external");
        final LinkedHashMap<Object, Album> albums = new LinkedHashMap<>();
        final LinkedList<Album> result = new LinkedList<>();
        // Rows come newest-modified first, so the map's insertion order puts the bucket with the
        // most recently modified image first; rows with a null _data are left out.
        final Cursor cr = context.getContentResolver().query(contentUri, MediaStoreQuery.bucketProjection, "_data IS NOT NULL AND " + "media_type=" + 1, null, "date_modified DESC");
        if (cr != null && cr.moveToFirst()) {
            do {
                // The first row of a bucket creates its album, later rows only raise its count.
                final Album album = Album.Companion.fromCursor(cr);
                if (!albums.containsKey(album.getBucketId())) {
                    albums.put(album.getBucketId(), album);
                    continue;
                }
                final Album existing = albums.get(album.getBucketId());
                if (existing == null) {
                    continue;
                }
                // Example: rows for buckets A, B, A give albums A then B, with A's count raised
                // once above the count fromCursor set for its first row.
                existing.setPhotoCount(existing.getPhotoCount() + 1);
            } while (cr.moveToNext());
        }
        if (cr != null) {
            cr.close();
        }
        result.addAll(albums.values());
        return result;
    }

    public final List<AlbumCover> listMediaInBucket(final Context context, final Long bucketId) {
        Intrinsics.checkNotNullParameter(context, "context");
        final ArrayList<AlbumCover> result = new ArrayList<>();
        try {
            final Uri contentUri = MediaStore.Files.getContentUri("external");
            // A null or zero bucketId keeps the filter to all images; bucketId 42 yields
            // "media_type=1 AND bucket_id=42".
            String selection = "media_type=" + 1;
            if (bucketId != null) {
                final long id = bucketId;
                if (id != 0L) {
                    selection = "media_type=" + 1 + " AND " + "bucket_id=" + id;
                }
            }
            final Cursor cr = context.getContentResolver().query(contentUri, MediaStoreQuery.fileProjection, selection, null, "date_added desc");
            try {
                if (cr != null && cr.moveToFirst()) {
                    do {
                        result.add(AlbumCover.Companion.fromCursor(cr));
                    } while (cr.moveToNext());
                }
            }
            finally {
                if (cr != null) {
                    cr.close();
                }
            }
        }
        catch (Exception e) {
            // Any failure, including one from fromCursor mid-loop, is recorded to Crashlytics and
            // the rows read so far are returned, so callers get a partial or empty list instead of
            // an exception.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return result;
    }

    static {
        INSTANCE = new MediaStoreQuery();
        fileProjection = new String[] { "_id", "_data", "_size", "_display_name", "mime_type", "width", "height" };
        bucketProjection = new String[] { "bucket_id", "bucket_display_name", "datetaken", "_data" };
    }
}
