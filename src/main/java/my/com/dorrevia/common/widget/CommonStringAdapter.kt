/*
 * Binds a list of plain strings into rows inflated from one shared item layout, and marks each row
 * whose text equals the given selected string. The type argument sets how wide each row's name is
 * and whether the divider gets side margins. typeUI can let names wrap to two lines. Data comes in
 * through the constructor or updateData, which replaces the whole list and rebinds every row.
 * Clicks go out by row position to the listener given to setOnItemClickListener.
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
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * 字符串列表的适配器
 *
 */
class CommonStringAdapter(
    private val mContext: Context,
    private val type: String = TYPE_DROP_DOWN,
    data: List<String>, private val selectedData: String?,
    private val typeUI: String? = TYPE_UI_DEFAULT
) : RecyclerView.Adapter<CommonStringAdapter.MyViewHolder>() {
    companion object {
        const val TYPE_DROP_DOWN = "DrowDown" // 下拉列表
        const val TYPE_OPTION_MENU = "OptionMenu" // 选项菜单
        const val TYPE_ACTION_SHEET = "ActionSheet" // ActionSheet
        const val TYPE_UI_DEFAULT = "default"
        const val TYPE_UI_MAX_LINE = "STRING_TWO_LINE"

    }

    /**
     * Null until setOnItemClickListener is called. The click lambda reads this field at click
     * time, so a listener set after binding still receives clicks.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var mData: List<String> = data
    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Swaps the list reference and rebinds every row, which also refreshes the positions captured
     * by the click lambdas.
     */
    fun updateData(data: ArrayList<String>) {
        mData = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(myholder: MyViewHolder, position: Int) {
        val item = mData[position]
        myholder.tvName.text = item
        // Only ever raises maxLines to 2. With any other typeUI the layout's own maxLines stays.
        if (typeUI == TYPE_UI_MAX_LINE) {
            myholder.tvName.maxLines = 2
        }
        // A type value outside the three constants leaves the name width as inflated.
        when (type) {
            TYPE_ACTION_SHEET -> {
                myholder.tvName.layoutParams.width = 0
                val margin16 = TngDensityUtil.dp2px(16)
                val layoutParams = myholder.line.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(margin16, 0, margin16, 0)
            }
            TYPE_OPTION_MENU -> {
                myholder.tvName.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            TYPE_DROP_DOWN -> {
                myholder.tvName.layoutParams.width = 0
            }
        }

        // Both branches set visibility and color, so a recycled holder never keeps a previous
        // row's highlight. Every row whose text equals selectedData is highlighted, and a null
        // selectedData highlights none.
        if (TextUtils.equals(selectedData, item)) {
            myholder.ivSelectedIndicator.visibility = View.VISIBLE
            myholder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.tngd_0064FF))
        } else {
            myholder.ivSelectedIndicator.visibility = View.GONE
            myholder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.tngd_000000_DE))
        }
        // The first row never shows its divider. Every later row re-shows it, because holders are
        // reused across positions.
        if (position == 0) {
            myholder.line.visibility = View.GONE
        } else {
            myholder.line.visibility = View.VISIBLE
        }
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
