/*
 * Lists question texts for choosing one. The row whose text equals result shows a check image, and
 * every other row hides it. A click shows the image on that row at once and reports the position
 * through this adapter's own OnItemClickListener. updateItemsData replaces the keys, texts and
 * result together and then rebinds every row.
 */
package my.com.dorrevia.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.user.R

class SelectQuestionAdapter(
    mContext: Context,
    mKey: List<String>?,
    mData: List<String>,
) : RecyclerView.Adapter<SelectQuestionAdapter.SelectQuestionViewHolder>() {
    private val mContext: Context = mContext
    private var mData: List<String> = mData
    private var mKey: List<String>? = mKey
    private var mOnItemClickListenner: OnItemClickListener? = null
    /**
     * Text of the chosen question. It stays null until updateItemsData sets it, so at first no row
     * shows the image.
     */
    private var result: String? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnItemClickListenner(onItemClickListenner: OnItemClickListener) {
        mOnItemClickListenner = onItemClickListenner
    }

    /**
     * The check follows text, not position: with result "Q2", whichever row holds "Q2" is marked
     * after the rebind.
     */
    fun updateItemsData(key: List<String>, mData: List<String>, result: String) {
        mKey = key
        this.mData = mData
        this.result = result
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectQuestionViewHolder, position: Int) {
        if (mData.size <= 0) {
            return
        }
        holder.ivItemSelectQuestionQuestion.text = mData[position]
        // TextUtils.equals compares content and accepts null, so when result is null no row
        // matches. INVISIBLE keeps the image's space, so row layout does not shift.
        if (TextUtils.equals(result, mData[position])) {
            holder.ivItemSelectQuestionImg.visibility = View.VISIBLE
        } else {
            holder.ivItemSelectQuestionImg.visibility = View.INVISIBLE
        }
        holder.lyItemSelectQuestionItem.setOnClickListener {
            if (mOnItemClickListenner != null) {
                // The image is shown before the listener runs. Other rows keep their marks until
                // the adapter is rebound, for example by updateItemsData with the new result. With
                // no listener set, a click changes nothing.
                holder.ivItemSelectQuestionImg.visibility = View.VISIBLE
                mOnItemClickListenner!!.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectQuestionViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.user_item_select_question, parent, false)
        return SelectQuestionViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    /**
     * Looks up the row container, text and image once per holder.
     */
    inner class SelectQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyItemSelectQuestionItem: ConstraintLayout = itemView.findViewById<View>(R.id.Ly_item_select_question_item) as ConstraintLayout
        val ivItemSelectQuestionQuestion: FontTextView =
            itemView.findViewById<View>(R.id.iv_item_select_question_question) as FontTextView
        val ivItemSelectQuestionImg: ImageView =
            itemView.findViewById<View>(R.id.iv_item_select_question_img) as ImageView

    }

}
