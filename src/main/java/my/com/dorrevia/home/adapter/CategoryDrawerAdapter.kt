/*
 * Shows service categories in a drawer, each row a translated category title above its own
 * four-column grid of services. The host calls submitList to replace the whole list, and
 * onCreateViewHolder gives every holder the same parentModuleId and onServicePressed callback.
 * When a service in a nested grid is tapped, the holder runs the callback, clears that service's
 * corner mark, redraws that one cell and posts a Search on the default EventBus. Any later
 * navigation is left to whoever subscribes to Search events.
 */
package my.com.dorrevia.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.bean.CategoriseDrawerInfo
import my.com.dorrevia.home.databinding.HomeCategoriseServiceMenuDrawerBinding
import my.com.dorrevia.home.services.contract.IServiceClickListener
import my.com.dorrevia.home.services.model.Search
import my.com.dorrevia.home.bean.ServiceBean
import org.greenrobot.eventbus.EventBus

class CategoryDrawerAdapter(private val parentModuleId: String, private val onServicePressed: () -> Unit) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * View holder for one category title with its nested service grid
     */
    class CategoriseViewDrawer(
        val binding: HomeCategoriseServiceMenuDrawerBinding,
        val parentModuleId: String,
        private val onServicePressed: () -> Unit
    ) : ViewHolder(binding.root) {
        /**
         * A new ServiceAdapter, GridLayoutManager and click listener are built on every bind, so a
         * recycled holder never keeps the previous category's services.
         */
        fun bind(item: CategoriseDrawerInfo, isLastItem: Boolean) {
            //Menu Category and Services
            val context = itemView.context
            binding.homeCategoryTitleTv.text = item.categoryCopyWritingId.translate(item.categoryName)
            val adapter = ServiceAdapter(context, item.moduleList)
            val rcv = binding.rvNestedServiceMenu
            rcv.layoutManager = GridLayoutManager(rcv.context, 4).also {
                it.orientation = RecyclerView.VERTICAL
            }
            rcv.adapter = adapter
            // Only the last category gets zero bottom padding, and every other grid is padded by
            // common_padding. For example, with 3 categories rows 0 and 1 are padded and row 2 is
            // not.
            rcv.setPadding(0, 0, 0, if (isLastItem) 0 else rcv.resources.getDimensionPixelSize(R.dimen.common_padding))
            adapter.setOnItemClickListener(object : IServiceClickListener {
                override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                    // A position at or past the end of the list does nothing, and onServicePressed
                    // is not called either.
                    if (position < serviceList.size) {
                        onServicePressed()
                        val serviceData = serviceList[position]
                        val search = Search(
                            serviceData.name, serviceData.moduleId, serviceData.multilingualismId, "drawer", parentModuleId
                        )
                        // The flag is set on the bean object itself, so it stays cleared for as
                        // long as that object is reused. notifyItemChanged then redraws only that
                        // cell.
                        serviceData.isShowCornerMark = false
                        adapter.notifyItemChanged(position)
                        // The event is posted after the local redraw. It carries the literal
                        // "drawer" and this adapter's parentModuleId along with the service's name
                        // and ids.
                        EventBus.getDefault().post(search)
                    }
                }
            })
        }
    }

    private var categoryList = listOf<CategoriseDrawerInfo>()

    override fun getItemCount() = categoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is CategoriseViewDrawer) {
            // position + 1 == size marks only the final row. With size 3, only position 2 gets
            // isLastItem true.
            holder.bind(categoryList[position], position + 1 == categoryList.size)
        } else {
            LogUtils.e("Wrong Category View Holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoriseViewDrawer(
            HomeCategoriseServiceMenuDrawerBinding.inflate(LayoutInflater.from(parent.context), parent, false), parentModuleId, onServicePressed
        )

    /**
     * Keeps the caller's list reference instead of copying it and redraws every row. Later changes
     * to that list show only after another notify.
     */
    fun submitList(list: MutableList<CategoriseDrawerInfo>) {
        emptyList<CategoriseDrawerInfo>()
        categoryList = list
        notifyDataSetChanged()
    }
}
