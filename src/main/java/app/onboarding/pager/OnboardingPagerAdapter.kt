/*
 * Shows onboarding in a pager with three page kinds: a welcome page, content pages with title,
 * description, image and try button, and a features page holding a nested horizontal list.
 * getItemViewType maps each item's class to a layout resource id, and onCreateViewHolder inflates
 * that id and uses it to pick the holder. onBindViewHolder fills a holder by matching on the
 * item's class. The features holder owns a feature list that it gives to its nested adapter. The
 * payload bind starts that list's autoscroll, and detaching from the window stops it.
 */
package app.onboarding.pager

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.model.EditorFeatures as NavigateFeature
import app.gallery.model.FeatureListAdapter
import app.onboarding.model.EmptyState
import app.onboarding.model.ItemListState as FeaturesOnboardingScreen
import app.onboarding.model.OnboardingPage
import app.onboarding.model.OnboardingItem as OnboardingScreen
import app.ui.core.view.list.decoration.SpacingItemDecoration
import com.google.android.material.button.MaterialButton
import com.belmevio.photo.editor.R
import com.norrebex.gradient.photo.ui.core.view.recyclerview.AutoscrollLinearLayoutManager
import ui.ids.ViewIds

class OnboardingPagerAdapter(
    private val pages: List<OnboardingScreen>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val strokeColor = Color.parseColor("#5447A4")

    @JvmField var listener: OnboardingListener? = null

    /**
     * These layout ids also serve as view types, so onCreateViewHolder can inflate the view type
     * directly. They must stay distinct for the holder selection to work.
     */
    companion object {
        val WELCOME_LAYOUT = R.layout.item_onboarding_welcome
        val PAGE_LAYOUT = R.layout.item_onboarding_page
        val FEATURES_LAYOUT = R.layout.item_onboarding_features
    }

    /**
     * Stops the nested autoscroll when a features page leaves the window. The safe cast makes this
     * a no-op for every other holder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? FeaturesViewHolder)?.layoutManager?.stopAutoscroll()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // super routes to the two-argument bind, so the feature list is filled before autoscroll
        // starts. Autoscroll starts on every bind of a features holder, payload binds included.
        super.onBindViewHolder(holder, position, payloads)
        (holder as? FeaturesViewHolder)?.layoutManager?.startAutoscroll(holder.itemView.findViewById(ViewIds.recyclerFeatures))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder safely, so a holder that doesn't match the item is skipped
        // rather than throwing. The welcome page has nothing to bind.
        when (val item = pages[position]) {
            is EmptyState -> {
                when (holder) {
                    is WelcomeViewHolder -> {
                    }
                }
            }
            is OnboardingPage -> {
                (holder as? PageViewHolder)?.let { viewHolder ->
                    with(viewHolder.itemView) {
                        findViewById<TextView>(ViewIds.text_title).text = item.title
                        findViewById<TextView>(ViewIds.text_description).text = item.subTitle
                        findViewById<MaterialButton>(ViewIds.tryButton).text = item.tryBtnText
                        findViewById<MaterialButton>(ViewIds.tryButton).toggle()
                        findViewById<ImageView>(ViewIds.image).setImageResource(item.imageRes)
                        // A new listener is built on every bind from the view, holder and current
                        // item. It replaces the one left on a recycled view.
                        findViewById<MaterialButton>(ViewIds.tryButton).setOnClickListener(
                            TryButtonClickListener(this, viewHolder, item)
                        )
                    }
                }
            }
            is FeaturesOnboardingScreen -> {
                (holder as? FeaturesViewHolder)?.let { viewHolder ->
                    viewHolder.features.clear()
                    // The contents are replaced in place, so the list object passed to the nested
                    // adapter in init stays the same. That adapter is then told to redraw.
                    viewHolder.features.addAll(item.items)
                    viewHolder.itemView.findViewById<RecyclerView>(ViewIds.recyclerFeatures).adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Any item that is not one of the three handled classes throws IllegalArgumentException here,
     * before a holder is ever created.
     */
    override fun getItemViewType(position: Int): Int {
        val featureOnboarding = pages[position]
        return when (featureOnboarding) {
            is EmptyState -> WELCOME_LAYOUT
            is OnboardingPage -> PAGE_LAYOUT
            is FeaturesOnboardingScreen -> FEATURES_LAYOUT
            else -> throw IllegalArgumentException("Unexpected tool: $featureOnboarding")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            WELCOME_LAYOUT -> WelcomeViewHolder(
                itemView = view
            )
            PAGE_LAYOUT -> PageViewHolder(
                itemView = view
            )
            FEATURES_LAYOUT -> FeaturesViewHolder(
                itemView = view
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    interface OnboardingListener

    inner class WelcomeViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class PageViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@OnboardingPagerAdapter
    }

    inner class FeaturesViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Lazy creation gives one manager per holder. init assigns it, and the bind and detach
         * callbacks later start and stop it.
         */
        val layoutManager by lazy {
            AutoscrollLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }

        val features = mutableListOf<NavigateFeature>()

        /**
         * This runs once per created holder. The manager, adapter and spacing decoration are set
         * up here and not on each bind, so rebinding never stacks decorations.
         */
        init {
            itemView.findViewById<RecyclerView>(ViewIds.recyclerFeatures).layoutManager = layoutManager
            itemView.findViewById<RecyclerView>(ViewIds.recyclerFeatures).adapter =
                FeatureListAdapter(
                    R.layout.item_onboarding_feature,
                    items = features,
                    infinityScroll = true
                )
            itemView.findViewById<RecyclerView>(ViewIds.recyclerFeatures).addItemDecoration(
                SpacingItemDecoration(
                    itemView.resources.getDimensionPixelSize(
                        R.dimen.itemHalfSpacing
                    ),
                    0
                )
            )
        }

    }

}
