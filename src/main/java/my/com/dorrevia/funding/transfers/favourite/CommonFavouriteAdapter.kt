/*
 * Shows favourite contacts in a RecyclerView and switches each row between a preview look and an
 * editable look. addData replaces the whole list and rebinds it. onCreateViewHolder picks the row
 * layout from the first item through the visitor, then wires click listeners. onBindViewHolder
 * only sets the pencil and remove icons from currentState, which setEditState changes. Row taps go
 * to mOnItemClickListener, and taps on the remove or pencil icons go to mOnItemChildClickListener,
 * both with the holder's current adapter position.
 */
package my.com.dorrevia.funding.transfers.favourite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.favourite.rpc.ContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.ItemViewLayoutVisitor

open class CommonFavouriteAdapter<T : ContactFavourite>(
    private val visitor: ItemViewLayoutVisitor = ItemViewLayoutVisitor(),
    open var currentState: PageState,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until addData is called, so the item count is zero and no rows are created before then.
     */
    var arrayList: List<T>? = null

    /**
     * Keeps insertion order and drops duplicate ids; init fills it with the remove and pencil icon
     * ids.
     */
    private val childClickViewIds = LinkedHashSet<Int>()

    init {
        addChildClickViewIds(R.id.iv_item_remove, R.id.iv_item_pencil)
    }

    /**
     * Both listeners must be set before rows are created, because bindViewClickListener reads them
     * only when each holder is made.
     */
    var mOnItemClickListener: OnItemClickListener? = null
    var mOnItemChildClickListener: OnItemChildClickListener? = null

    fun addData(arrayListOf: List<T>) {
        this.arrayList = arrayListOf
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder gets the layout that the first item's accept returns, whatever viewType is;
        // with no list, the DuitNow favourite layout is used.
        val layoutRes = arrayList?.get(0)?.run {
            accept(visitor)
        } ?: my.com.dorrevia.funding.R.layout.fund_item_duitnow_favourite
        val viewHolder = MyHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutRes,
                parent,
                false
            )
        )
        bindViewClickListener(viewHolder, viewType)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as MyHolder) {
            // In PREVIEW the pencil becomes INVISIBLE and keeps its space, while the remove icon
            // is GONE and frees its space; any other state shows both.
            if (currentState == PageState.PREVIEW) {
                ivItemPencil?.visibility = View.INVISIBLE
                ivItemRemove?.visibility = View.GONE

            } else {
                ivItemPencil?.visibility = View.VISIBLE
                ivItemRemove?.visibility = View.VISIBLE
            }
        }
    }

    protected open fun bindViewClickListener(
        viewHolder: RecyclerView.ViewHolder,
        viewType: Int
    ) {
        if (this.mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener { v ->
                val position =
                    viewHolder.adapterPosition
                // -1 means the holder is no longer tied to an item, for example while it is being
                // removed, so the tap is dropped.
                if (position == -1) {
                    return@setOnClickListener
                }
                this.setOnItemClick(v, position)
            }
        }
        if (this.mOnItemChildClickListener != null) {
            for (id in this.childClickViewIds) {
                // Ids missing from the inflated layout are skipped; found views are made clickable
                // so that their listener fires.
                val childView: View? = viewHolder.itemView.findViewById(id)
                if (childView != null) {
                    if (!childView.isClickable) {
                        childView.isClickable = true
                    }

                    childView.setOnClickListener { v ->
                        val position =
                            viewHolder.adapterPosition
                        if (position == -1) {
                            return@setOnClickListener
                        }
                        this.setOnItemChildClick(v, position)
                    }
                }
            }
        }
    }

    protected open fun setOnItemChildClick(v: View, position: Int) {
        mOnItemChildClickListener?.onItemChildClick(this, v, position)
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        mOnItemClickListener?.onItemClick(this, v, position)
    }

    private fun addChildClickViewIds(vararg viewIds: Int) {
        for (v in viewIds) {
            this.childClickViewIds.add(v)
        }
    }

    /**
     * ivItemDuitnow is declared non-null, so every row layout must contain iv_item_duitnow; the
     * other views are optional.
     */
    class MyHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemName: FontTextView? = itemView.findViewById(R.id.item_name)
        var itemNumber: FontTextView? = itemView.findViewById(R.id.item_number)
        var itemBankCode: FontTextView? = itemView.findViewById(R.id.item_bank_code)
        var ivItemRemove: ImageView? = itemView.findViewById(R.id.iv_item_remove)
        var ivItemPencil: ImageView? = itemView.findViewById(R.id.iv_item_pencil)
        var ivItemDuitnow: ImageView = itemView.findViewById(R.id.iv_item_duitnow)
        var ivServiceUnavailable: ImageView? = itemView.findViewById(R.id.iv_unavailable_icon)
        var tvServiceUnavailable: FontTextView? =
            itemView.findViewById(R.id.text_service_unavailable)
        var groupServiceUnavailable: Group? = itemView.findViewById(R.id.group_unavailable)

    }

    /**
     * Rebinds every row so the icon visibility set in onBindViewHolder follows the new state.
     */
    fun setEditState(state: PageState) {
        currentState = state
        notifyDataSetChanged()
    }
}
