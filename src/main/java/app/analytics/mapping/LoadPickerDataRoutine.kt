/*
 * Fills the picker's photo grid and album list from the media store. The queries run in execute
 * itself, and each result is handed to the main context by its own launch. Every launched block
 * checks again that the fragment is active, since it may be gone by the time the block runs.
 */
package app.analytics.mapping

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.mapping.PickerFragment.PhotoImportPermissionAction
import app.billing.DispatcherHolder
import app.gallery.Album
import app.gallery.MediaStoreQuery
import app.resources.StringIds
import app.resources.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadPickerDataRoutine(private val fragmentCallback: PhotoImportPermissionAction) {
    fun execute(scope: CoroutineScope) {
        val fragment = fragmentCallback.fragment
        if (!fragment.isFragmentActive()) {
            return
        }
        // The cast needs the fragment's dispatchers to be a DispatcherHolder, or a
        // ClassCastException is thrown.
        val mainContext = (fragment.dispatchers as DispatcherHolder).mainContext

        val context = fragment.requireContext()

        // Load "All photos"
        val allPhotos = MediaStoreQuery.INSTANCE.listMediaInBucket(context, null)
        scope.launch(mainContext) {
            if (fragment.isFragmentActive()) {
                // Clears before adding, so running execute again does not duplicate photos.
                fragment.photos.clear()
                fragment.photos.addAll(allPhotos)
                fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerPhotos).adapter?.notifyDataSetChanged()
            }
        }
        scope.launch(mainContext) {
            if (fragment.isFragmentActive()) {
                fragment.albums.clear()
                // This "All photos" entry uses bucketId 0. With no photos, its count is 0 and
                // coverUri is null.
                fragment.albums.add(Album(bucketId = 0, title = fragment.getString(StringIds.picker_all_photos_title), photoCount = allPhotos.size, coverUri = allPhotos.firstOrNull()?.path, isAllPhotos = true))
                fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerAlbums).adapter?.notifyDataSetChanged()
                fragment.requireView().findViewById<ConstraintLayout>(ViewIds.albumsGroup).visibility = View.VISIBLE
            }
        }
        // Checked again so the album query is skipped if the fragment stopped being active during
        // the photo query.
        if (!fragment.isFragmentActive()) {
            return
        }

        val albums = MediaStoreQuery.INSTANCE.listAlbums(fragment.requireContext())
        val nonEmptyAlbums = albums.filter { it.photoCount > 0 }
        scope.launch(mainContext) {
            if (fragment.isFragmentActive()) {
                // Appends after the "All photos" entry, so this needs the earlier block, which
                // clears the list, to have run first.
                fragment.albums.addAll(nonEmptyAlbums)
                fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerAlbums).adapter?.notifyDataSetChanged()
            }
        }
    }
}
