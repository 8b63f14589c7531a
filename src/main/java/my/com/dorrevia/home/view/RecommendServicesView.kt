/*
 * A home-screen block that inflates a layout holding a title, a shimmer skeleton and a four-column
 * grid of service tiles. The host calls initAdapter first: until then the adapter is null, so
 * notifyItemChanged does nothing and updateItemsData only stores the list. updateItemsData keeps
 * the list here and passes it to the adapter. updateTitle reads that stored list to choose between
 * the shimmer and the title, so it belongs after updateItemsData.
 */
package my.com.dorrevia.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.home.R
import my.com.dorrevia.home.adapter.ServiceAdapter
import my.com.dorrevia.home.services.contract.IServiceClickListener
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.view.ServiceDividerItemDecoration
import my.com.dorrevia.home.utils.AccessibilityAwareItemAnimator

class RecommendServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val recommendTv: FontTextView
    private val recyclerView: RecyclerView
    var recommendServiceAdapter: ServiceAdapter? = null
    private val shimmerFrameLayout: ShimmerFrameLayout
    /**
     * Only updateItemsData replaces this list, and only updateTitle reads it, so it starts empty
     * until the first update.
     */
    private var recommendServices: ArrayList<ServiceBean> = arrayListOf()

    init {
        // With this view as the root, the layout's children are attached to this LinearLayout, so
        // the lookups below search its own children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_service_recommend, this)
        recommendTv = view.findViewById(R.id.home_recommend_tv)
        recyclerView = view.findViewById(R.id.rv_home_service_recommend)
        shimmerFrameLayout = view.findViewById(R.id.skeleton_shimmer)
    }

    fun initAdapter(
        recommendServicesList: List<ServiceBean?>,
        onclickListener: IServiceClickListener
    ) {
        recommendServiceAdapter =
            ServiceAdapter(
                this.context,
                recommendServicesList
            )
        recommendServiceAdapter?.setOnItemClickListener(onclickListener)
        // The span count of 4 here matches the 4 given to the divider decoration, so both should
        // change together.
        val manager = GridLayoutManager(this.context, 4).apply {
            orientation = RecyclerView.VERTICAL
        }
        recyclerView.apply {
            isNestedScrollingEnabled = false
            layoutManager = manager
            itemAnimator = AccessibilityAwareItemAnimator(context = this@RecommendServicesView.context)
            this.addItemDecoration(
                ServiceDividerItemDecoration(
                    recommendServiceAdapter!!,
                    4
                )
            )
            this.adapter = recommendServiceAdapter
        }
    }

    /**
     * notify UI data changed
     *
     * @param position position of the tile changed
     */
    fun notifyItemChanged(position: Int) {
        recommendServiceAdapter?.apply {
            // Callers pass an index into the service list, and the adapter index is shifted past
            // its headers: with headerCount 1, position 2 refreshes adapter row 3.
            this.notifyItemChanged(position + headerCount)
        }
    }

    fun updateItemsData(recommendServicesList: ArrayList<ServiceBean?>) {
        // The cast is unchecked and converts nothing, so the same list instance, including any
        // null entries, is both stored here and handed to the adapter.
        @Suppress("UNCHECKED_CAST")
        recommendServices = recommendServicesList as ArrayList<ServiceBean>
        if (recommendServiceAdapter != null) {
            recommendServiceAdapter!!.updateItemsData(recommendServicesList)
        }
    }

    fun updateTitle() {
        // While the stored list is judged to be placeholders, the skeleton replaces the title.
        if (HomeServicesHelper.isPlaceHolderService(recommendServices)) {
            recommendTv.visibility = View.GONE
            shimmerFrameLayout.visibility = View.VISIBLE
            shimmerFrameLayout.startShimmer()
        } else {
            // The shimmer is hidden only if it is showing, then its frame is removed from layout.
            if (shimmerFrameLayout.isShimmerVisible) shimmerFrameLayout.hideShimmer()
            shimmerFrameLayout.visibility = View.GONE
            recommendTv.visibility = View.VISIBLE
            // The title text comes from the multilingual store under this key, with the string
            // resource passed alongside.
            TNGLanguageStoreManager.setStrInMultilingual(
                "homepage.service.title.recommend",
                R.string.home_title_recommended,
                recommendTv
            )
        }
    }
}
