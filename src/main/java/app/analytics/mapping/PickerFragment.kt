/*
 * Shows a grid of photos and a list of albums, and routes the photo the user taps. The storage
 * permission is requested each time the view is created, and only a grant starts the background
 * load. Tapping an album replaces the grid's contents with that album's media from MediaStore.
 * Both adapters hold this fragment's own lists, so every change is made to those lists in place
 * and then announced. Background work runs in a main-thread scope that onDestroy cancels.
 */
package app.analytics.mapping

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.commands.DalroRiaRouteCommand
import app.billing.commands.DataRouteCommand
import app.billing.commands.PickerRouteCommand
import app.gallery.Album
import app.gallery.AlbumCover
import app.gallery.MediaStoreQuery
import app.ui.core.view.BaseFragment
import app.ui.core.view.list.decoration.SpacingItemDecoration
import com.belmevio.photo.editor.App
import com.belmevio.photo.editor.R
import com.bumptech.glide.Glide
import com.norrebex.gradient.photo.android.core.domain.PhotoContainer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The photo picker: "All photos" and the MediaStore albums, loaded once storage may be read. A
 * picked photo goes to the face chooser when the command asks for it, else back to the fragment
 * that opened the picker, else to the editor.
 */
class PickerFragment : BaseFragment() {

    /**
     * Mutated in place by the album load and openAlbum; replacing the list object would leave the
     * adapter showing the old one.
     */
    val photos = mutableListOf<AlbumCover>()
    val albums = mutableListOf<Album>()
    val dispatchers = App.appDependencies.dispatchers
    /**
     * Cancelled in onDestroy, which stops the permission-triggered load and any album query still
     * running.
     */
    private val scope = MainScope()
    /**
     * Registered in a property initializer, while the fragment is being constructed, because the
     * activity-result API requires registration before the fragment is created.
     */
    private val storagePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PhotoImportPermissionAction(this))

    /** Loads the photos and albums once the storage permission is granted. */
    class PhotoImportPermissionAction(val fragment: PickerFragment) : ActivityResultCallback<Boolean> {
        override fun onActivityResult(granted: Boolean) {
            // A denial does nothing, so the lists stay empty.
            if (granted) {
                // The load runs on the IO context inside the fragment's scope, so it is cancelled
                // with the fragment.
                fragment.scope.launch(fragment.dispatchers.ioContext) { LoadPickerDataRoutine(this@PhotoImportPermissionAction).execute(this) }
            }
        }
    }

    override fun trackScreenView() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spacing = resources.getDimensionPixelSize(R.dimen.picker_spacing)
        view.findViewById<RecyclerView>(R.id.recyclerPhotos).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            addItemDecoration(SpacingItemDecoration(spacing, spacing))
            adapter = ItemsAdapter(photos, R.layout.item_picker_photo, { onPhotoPicked(it) }) { photo, itemView ->
                Glide.with(itemView).load(photo.path).centerCrop().into(itemView as ImageView)
            }
        }
        view.findViewById<RecyclerView>(R.id.recyclerAlbums).adapter =
            ItemsAdapter(albums, R.layout.item_picker_album, { openAlbum(it) }) { album, itemView ->
                Glide.with(itemView).load(album.coverUri).centerCrop().into(itemView.findViewById(R.id.albumCover))
                itemView.findViewById<TextView>(R.id.albumTitle).text = album.title
                itemView.findViewById<TextView>(R.id.albumCount).text =
                    getString(R.string.picker_albums_count_items, album.photoCount)
            }
        // When the permission is already held, the contract reports a grant without prompting, so
        // each new view starts a fresh load.
        storagePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Checked before touching the UI after background work, since the view may be gone by then.
     */
    fun isFragmentActive() = isAdded && view != null

    /** Back, with a fragment waiting for the photo, answers it that the pick was cancelled. */
    override fun onBackPressed(): Boolean {
        // With no fragment waiting for a result, nothing is sent and false is returned.
        val target = targetFragment ?: return false
        App.appDependencies.mainRouter.value.routeForResult(target, targetRequestCode, Activity.RESULT_CANCELED, null)
        return true
    }

    private fun openAlbum(album: Album) {
        // The context is taken on the main thread before the switch to IO, where requireContext
        // could throw once the fragment is detached.
        val context = requireContext()
        // The title changes at once; the grid changes only when the query returns.
        requireView().findViewById<TextView>(R.id.pickerTitle).text = album.title
        scope.launch(dispatchers.ioContext) {
            val albumPhotos = MediaStoreQuery.INSTANCE.listMediaInBucket(context, album.bucketId)
            // This runs as a child of the IO coroutine, so cancelling the scope stops it too.
            launch(dispatchers.mainContext) {
                if (isFragmentActive()) {
                    photos.clear()
                    photos.addAll(albumPhotos)
                    // A full refresh is needed because the whole list was swapped. If the view is
                    // gone, the results are dropped.
                    requireView().findViewById<RecyclerView>(R.id.recyclerPhotos).adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onPhotoPicked(photo: AlbumCover) {
        val args = requireArguments()
        val data = PhotoContainer(photo.path, false)
        val bundle = args.getBundle(ARG_BUNDLE) ?: bundleOf()
        val router = App.appDependencies.mainRouter.value
        val target = targetFragment
        // The face-chooser flag wins even when a target fragment is set. A missing arguments
        // bundle becomes an empty one, and the replace flag matters only on the last branch.
        when {
            args.getBoolean(ARG_DALRO_RIA) -> router.router.dispatch(DalroRiaRouteCommand(data, bundle, target))
            target != null -> router.routeForResult(
                target, targetRequestCode, Activity.RESULT_OK,
                Intent().putExtra("data", data).putExtra("bundle", bundle)
            )
            else -> router.router.dispatch(DataRouteCommand(data, bundle, args.getBoolean(ARG_REPLACE)))
        }
    }

    /**
     * One adapter serves both lists: it keeps the list it was given, calls bind for each row and
     * calls onClick for each tap.
     */
    private class ItemsAdapter<T>(
        private val items: List<T>,
        private val layout: Int,
        private val onClick: (T) -> Unit,
        private val bind: (T, View) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bind(items[position], holder.itemView)
            // The position is read at tap time, so a list changed since binding still hands over
            // the current item; NO_POSITION (-1) gives null and the tap is ignored.
            holder.itemView.setOnClickListener { items.getOrNull(holder.bindingAdapterPosition)?.let(onClick) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        /** The request code the picker's result comes back under (the gallery and the editor read it). */
        const val REQUEST_PICK = 998
        /**
         * Columns of the photo grid.
         */
        private const val SPAN_COUNT = 3
        private const val ARG_BUNDLE = "bundle"
        private const val ARG_REPLACE = "replace"
        private const val ARG_DALRO_RIA = "dalro_ria"

        fun newInstance(command: PickerRouteCommand) = PickerFragment().apply {
            arguments = bundleOf(
                ARG_BUNDLE to command.bundle,
                ARG_REPLACE to command.isReplace,
                ARG_DALRO_RIA to command.shouldShowDalroRia
            )
            // The target is registered under REQUEST_PICK, so routeForResult later answers with
            // that request code.
            command.targetFragment?.let { setTargetFragment(it, REQUEST_PICK) }
        }
    }
}
