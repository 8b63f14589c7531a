/*
 * Binds CommonDropDownActivity.Item entries into rows of the same item layout used for plain
 * strings. Each row shows the item's value and is highlighted when that value equals the selected
 * item's value. The type argument only switches the name width between zero for drop-down and
 * wrap-content for option menu. updateData replaces the list and rebinds all rows, and row clicks
 * reach the registered listener with the bound position.
 */
package my.com.dorrevia.common.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.view.CommonDropDownActivity

/**
 * 下拉选项列表的适配器
 *
 */
class CommonStringFilteredAdapter(
    private val mContext: Context,
    private val type: String = TYPE_DROP_DOWN,
    data: List<CommonDropDownActivity.Item>, private val selectedData: CommonDropDownActivity.Item?
) : RecyclerView.Adapter<CommonStringFilteredAdapter.MyViewHolder>() {
    companion object {
        const val TYPE_DROP_DOWN = "DropDown" // 下拉列表
        const val TYPE_OPTION_MENU = "OptionMenu" // 选项菜单
    }

    private var onItemClickListener: OnItemClickListener? = null
    private var mData: List<CommonDropDownActivity.Item> = data
    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Replaces and rebinds the whole list, so click positions stay in line with the new data.
     */
    fun updateData(data: ArrayList<CommonDropDownActivity.Item>) {
        mData = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(myholder: MyViewHolder, position: Int) {
        val item = mData[position]
        myholder.tvName.text = item.value
        // Any other type value keeps the inflated width.
        when (type) {
            TYPE_OPTION_MENU -> {
                myholder.tvName.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            TYPE_DROP_DOWN -> {
                myholder.tvName.layoutParams.width = 0
            }
        }

        // Items are matched by value, not identity, so every row that repeats the selected value
        // is highlighted. With a null selectedData the left side is null, so a row matches only if
        // its own value is null.
        if (TextUtils.equals(selectedData?.value, item.value)) {
            myholder.ivSelectedIndicator.visibility = View.VISIBLE
            myholder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.tngd_0064FF))
        } else {
            myholder.ivSelectedIndicator.visibility = View.GONE
            myholder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.tngd_000000_DE))
        }
        // Hides the divider on the first row only and re-shows it elsewhere, since holders are
        // reused across positions.
        if (position == 0) {
            myholder.line.visibility = View.GONE
        } else {
            myholder.line.visibility = View.VISIBLE
        }
        // Captures the bound position. A null listener makes the click do nothing.
        myholder.itemView.setOnClickListener { v ->
            onItemClickListener?.onItemClick(v, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.common_item_string, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSelectedIndicator: ImageView = itemView.findViewById(R.id.iv_selected_indicator)
        var tvLetter: FontTextView = itemView.findViewById(R.id.tv_letter)
        var tvName: FontTextView = itemView.findViewById(R.id.tv_name)
        var line: View = itemView.findViewById(R.id.line)
    }


    interface Listener {
        fun onCommonDropDownCloseClick(type: String)
        fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: String)
    }
}
