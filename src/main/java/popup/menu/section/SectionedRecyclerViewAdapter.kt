/*
 * Flattens sections into one RecyclerView list in which each section is its header followed by its
 * items. setupIndices fills three parallel lookup arrays, one entry per adapter position. The
 * view-type and bind callbacks look a position up in these arrays and route it to the header or
 * item abstract methods. getItemCount returns the count from the last setupIndices call. For
 * sections with 2 and 1 items that count is 5: position 0 is section 0's header, 1 and 2 are its
 * items 0 and 1, 3 is section 1's header, and 4 is its item 0.
 */
package popup.menu.section

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class SectionedRecyclerViewAdapter<H : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the section index for each adapter position; it and the next two arrays stay null until
   * setupIndices first runs.
   */
  private var sectionForPosition: IntArray? = null
  private var positionWithinSection: IntArray? = null
  private var isHeader: BooleanArray? = null

  /**
   * Count of total items + headers
   */
  private var count = 0

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    // Only VIEW_TYPE_HEADER builds a header holder; every other type, including subclass item
    // types, goes to onCreateItemViewHolder.
    return when (viewType) {
      VIEW_TYPE_HEADER -> onCreateSectionHeaderViewHolder(
        parent,
        viewType
      )
      else -> onCreateItemViewHolder(
        parent,
        viewType
      )
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val sectionIndex = sectionForPosition!![position]
    val indexInSection = positionWithinSection!![position]

    if (isHeader == null) {
      setupIndices()
    }

    if (isHeader!![position]) {
      onBindSectionHeaderViewHolder(
        holder as H,
        sectionIndex
      )
    } else {
      onBindItemViewHolder(
        holder as VH,
        sectionIndex,
        indexInSection
      )
    }
  }

  /**
   * Counts headers and items, allocates the lookup arrays and fills them for every adapter position.
   */
  fun setupIndices() {

    var sum = 0
    for (section in 0 until getSectionCount()) {
      sum += 1 + getItemCountForSection(section)
    }
    count = sum

    // The arrays are reallocated on every call, so calling again after the section data changes
    // rebuilds every position.
    sectionForPosition = IntArray(count)
    positionWithinSection = IntArray(count)
    isHeader = BooleanArray(count)

    var offset = 0

    for (section in 0 until getSectionCount()) {

      // A header is stored with position 0 within its section.
      setPrecomputedItem(offset, true, section, 0)
      val itemsInSection = getItemCountForSection(section)
      offset++

      for (i in 0 until itemsInSection) {
        setPrecomputedItem(offset, false, section, i)
        offset++
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // The arrays are built lazily here on first use.
    if (sectionForPosition == null) {
      setupIndices()
    }
    val sectionIndex = sectionForPosition!![position]
    val indexInSection = positionWithinSection!![position]

    if (isHeader == null) {
      setupIndices()
    }
    return if (isHeader!![position]) {
      VIEW_TYPE_HEADER
    } else {
      getSectionItemViewType(
        sectionIndex,
        indexInSection
      )
    }
  }

  /**
   * Returns the view type of a specific item within a section.
   *
   * Default implementation return VIEW_TYPE_ITEM, to override for more complex setup
   */
  open fun getSectionItemViewType(
    section: Int,
    position: Int
  ): Int {
    return VIEW_TYPE_ITEM
  }

  abstract fun onCreateSectionHeaderViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): H

  abstract fun onCreateItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): VH

  abstract fun onBindSectionHeaderViewHolder(
    holder: H,
    sectionPosition: Int
  )

  abstract fun onBindItemViewHolder(
    holder: VH,
    section: Int,
    position: Int
  )

  abstract fun getSectionCount(): Int

  abstract fun getItemCountForSection(section: Int): Int

  override fun getItemCount(): Int {
    return count
  }

  /**
   * Writes one position's entry into all three arrays; the safe calls skip any array that is still
   * null.
   */
  protected fun setPrecomputedItem(
    globalPosition: Int,
    isSectionHeader: Boolean,
    sectionIndex: Int,
    relativePosition: Int
  ) {
    isHeader?.set(
        globalPosition,
        isSectionHeader
    )
    sectionForPosition?.set(globalPosition, sectionIndex)

    positionWithinSection?.set(globalPosition, relativePosition)
  }

  companion object {
    /**
     * Item types returned by subclasses must differ from -1, or onCreateViewHolder would create
     * header holders for those items.
     */
    private const val VIEW_TYPE_HEADER = -1
    private const val VIEW_TYPE_ITEM = -2
  }
}
