/*
 * Draws section headers for a grouped RecyclerView list by comparing each row's data with the row
 * before it. setGroupList copies the rows into mDatas, and the decoration works only from that
 * copy. getItemOffsets reserves space above a row that starts a new group or sequence, and onDraw
 * runs the same comparisons to paint headers into that space. When hasBanner is true, both passes
 * subtract one from the list position, so the banner row gets no decoration. mDatas must match the
 * adapter's order, because a position with no data falls through to the plain divider case.
 */
package my.com.dorrevia.funding.transfers.p2p.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontSupport
import java.util.ArrayList
import java.util.HashMap
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

@StabilityInferred(parameters = 0)
class TransferGroupItemDecoration<T : TransferGroupItemDecoration.Group>(context: Context) :
    RecyclerView.ItemDecoration() {

    /**
     * An owned copy of the rows, indexed by position after the banner shift, and replaced only by
     * setGroupList.
     */
    private val mDatas: MutableList<T> = ArrayList()

    //title height
    private val mGroupHeight: Int = TngDensityUtil.dp2px(48)

    // group and sequence height

    private val mGroupAndSequenceHeight: Int = TngDensityUtil.dp2px(68)

    //interval height
    private val mDividerHeight: Int = TngDensityUtil.dp2px(0)

    //sequence height

    private val mSequenceHeight: Int = TngDensityUtil.dp2px(28)

    /**
     * The left inset for dividers, separator lines and group text; sequence text starts at twice
     * this value.
     */
    private val mLeftMargin = TngDensityUtil.dp2px(20)

    private val mBgPaint: Paint
    private val mTextPaint: Paint
    private val mTextSequencePaint: Paint
    private val mDividerPaint: Paint
    private val mGroupPaint: Paint
    private val rect = Rect()// it's a sharing variable

    /** if the same title has been shown  */
    private val isFirstShow: MutableMap<String, String> = HashMap()
    private val isFirstShowRecent: MutableMap<String, String> = HashMap()
    private val isFirstShowOnTng: MutableMap<String, String> = HashMap()
    private val isFirstShowNotOnTng: MutableMap<String, String> = HashMap()
    /** if the list starts with a banner item  */
    var hasBanner = false // default has no banner

    /**
     * Paints are built once here and reused on every draw pass. If the medium typeface cannot be
     * loaded, the error is logged and the paints keep their default typeface.
     */
    init {

        mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mBgPaint.setColor(Color.parseColor("#ffffff"))

        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.setColor(Color.parseColor("#282828"))

        mTextSequencePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextSequencePaint.setColor(Color.parseColor("#8F8F8F"))

        mTextPaint.textSize = TngDensityUtil.dp2px(14).toFloat()
        mTextSequencePaint.textSize = TngDensityUtil.dp2px(14).toFloat()

        try {
            val fontTypeMedium = context.getString(R.string.font_type_rb_Medium)
            val typeface = FontSupport.getTypeFace(context, fontTypeMedium)
            mTextPaint.typeface = typeface
            mTextSequencePaint.typeface = typeface
        } catch (e: Exception) {
            LogUtils.e(e)
        }

        mDividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mDividerPaint.setColor(Color.parseColor("#ffffff"))

        mGroupPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mGroupPaint.setColor(Color.parseColor("#000000"))
    }

    /**
     * draw group and sequence title
     */
    private fun drawGroupAndSequenceTitle(
        c: Canvas,
        childAt: View,
        parent: RecyclerView,
        groupTitle: String,
        sequenceTitle: String
    ) {

        // The header band runs from mGroupAndSequenceHeight above the child's top down to its top.
        // Both titles are drawn inside this band.
        val groupTextBottom: Int
        // The header fills the mGroupAndSequenceHeight band just above the child, which is the space that
        // getItemOffsets reserved.
        val groupTextTop: Int = childAt.getTop() - mGroupAndSequenceHeight
        groupTextBottom = childAt.getTop()
        // measure group title
        mTextPaint.getTextBounds(groupTitle, 0, groupTitle.length, rect)
        // measure group title with the sequence paint
        mTextSequencePaint.getTextBounds(groupTitle, 0, groupTitle.length, rect)

        // title background
        c.drawRect(
            0f,
            groupTextTop.toFloat(),
            parent.getRight().toFloat(),
            groupTextBottom.toFloat(),
            mBgPaint
        )

        // interval
        c.drawRect(
            mLeftMargin.toFloat(),
            childAt.bottom.toFloat(),
            parent.getRight().toFloat(),
            (childAt.bottom + mDividerHeight).toFloat(),
            mGroupPaint
        )
        // separator line
        c.drawLine(
            (parent.left + mLeftMargin).toFloat(),
            groupTextBottom.toFloat(),
            (parent.right - mLeftMargin).toFloat(),
            groupTextBottom.toFloat(),
            mGroupPaint
        )

        // draw group title
        c.drawText(
            groupTitle,
            mLeftMargin.toFloat(),
            (childAt.top - (mGroupHeight - rect.height())).toFloat(),
            mTextPaint
        )
        // A sequence title of "#" or "*" still gets the band and separator painted, but its text
        // is not drawn. If mGroupHeight is 144 and rect height is 30, the group baseline sits 114
        // px above the child and the sequence baseline sits 38 px above it.
        if (!TextUtils.equals(
                sequenceTitle,
                "#"
            ) && !TextUtils.equals(sequenceTitle, "*")
        ) {
            // draw sequence title
            c.drawText(
                sequenceTitle,
                (mLeftMargin * 2).toFloat(),
                (childAt.top - (mGroupHeight - rect.height()) / 3).toFloat(),
                mTextSequencePaint
            )
        }
    }

    /**
     * draw group title
     */
    private fun drawGroupTitle(c: Canvas, childAt: View, parent: RecyclerView, titleName: String) {
        // The band is mGroupHeight tall and sits directly above the child. The text baseline is
        // one third of the leftover height above the child's top.
        val groupTextBottom: Int
        val groupTextTop: Int = childAt.getTop() - mGroupHeight
        groupTextBottom = childAt.getTop()
        // measure group title
        mTextPaint.getTextBounds(titleName, 0, titleName.length, rect)

        // title background
        c.drawRect(
            0f,
            groupTextTop.toFloat(),
            parent.getRight().toFloat(),
            groupTextBottom.toFloat(),
            mBgPaint
        )
        // interval
        c.drawRect(
            mLeftMargin.toFloat(),
            childAt.bottom.toFloat(),
            parent.getRight().toFloat(),
            (childAt.bottom + mDividerHeight).toFloat(),
            mGroupPaint
        )
        // draw group title
        c.drawText(
            titleName,
            mLeftMargin.toFloat(),
            (childAt.top - (mGroupHeight - rect.height()) / 3).toFloat(),
            mTextPaint
        )
    }

    /**
     * draw item interval
     */
    private fun drawItemInterval(c: Canvas, childAt: View, parent: RecyclerView) {
        // mDividerHeight comes from dp2px(0), so this rectangle spans from the child's bottom edge
        // by whatever height that call returns.
        c.drawRect(
            mLeftMargin.toFloat(), childAt.bottom
                .toFloat(), parent.getRight().toFloat(),
            (childAt.bottom + mDividerHeight).toFloat(), mDividerPaint
        )
    }

    /**
     * draw sequence title
     */
    private fun drawSequenceTitle(
        c: Canvas,
        childAt: View,
        parent: RecyclerView,
        titleName: String
    ) {
        // Same band as drawGroupTitle, but measured with the grey sequence paint. It also draws a
        // separator line along the child's top edge.
        val groupTextBottom: Int
        val groupTextTop: Int = childAt.getTop() - mGroupHeight
        groupTextBottom = childAt.getTop()

        // measure sequence title
        mTextSequencePaint.getTextBounds(titleName, 0, titleName.length, rect)
        // title background
        c.drawRect(
            0f,
            groupTextTop.toFloat(),
            parent.getRight().toFloat(),
            groupTextBottom.toFloat(),
            mBgPaint
        )
        // interval
        c.drawRect(
            mLeftMargin.toFloat(),
            childAt.bottom.toFloat(),
            parent.getRight().toFloat(),
            (childAt.bottom + mDividerHeight).toFloat(),
            mGroupPaint
        )
        // separator line
        c.drawLine(
            (parent.left + mLeftMargin).toFloat(),
            groupTextBottom.toFloat(),
            (parent.right - mLeftMargin).toFloat(),
            groupTextBottom.toFloat(),
            mGroupPaint
        )
        // "#" and "*" titles are left blank in the same way as in drawGroupAndSequenceTitle.
        if (!TextUtils.equals(
                titleName,
                "#"
            ) && !TextUtils.equals(titleName, "*")
        ) {
            // draw sequence title
            c.drawText(
                titleName,
                (mLeftMargin * 2).toFloat(),
                (childAt.top - (mGroupHeight - rect.height()) / 3).toFloat(),
                mTextSequencePaint
            )
        }
    }

    /**
     * Reserved space must match what onDraw paints, because drawing above a child only shows where
     * this offset left room. Every row that is not skipped gets mDividerHeight at the bottom.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // with a banner, adapter positions are shifted by one against the data list
        val currentPosition = when {
            hasBanner -> {
                parent.getChildAdapterPosition(view) - 1
            }
            else -> {
                parent.getChildAdapterPosition(view)
            }
        }
        // Skips the banner row (adapter position 0 shifted to -1) and views with no adapter
        // position, leaving their offsets at the default.
        if (currentPosition < 0) {
            return
        }
        val prev: T? = getPreviousItem(currentPosition)
        val current: T? = getCurrentItem(currentPosition)

        if (current != null && isFirstShowGroup(prev, current) && isFirstShowSequence(prev, current)) {
            // Here current is non-null, so currentPosition is within mDatas and this reads the
            // same item. An empty sequence title falls through to the group-only case below.
            val sequenceTitleName = mDatas[currentPosition].sequenceTitleName
            if (sequenceTitleName != null && sequenceTitleName.isNotEmpty()) {
                //draw group&sequence Group
                outRect.top = mGroupAndSequenceHeight
                //draw interval
                outRect.bottom = mDividerHeight
                return
            }
        }
        // A new group alone reserves dp2px(25) at the top. A new sequence within the same group
        // reserves mSequenceHeight only when its title is non-empty.
        if (current != null && isFirstShowGroup(prev, current)) {
            //draw Group
            outRect.top = TngDensityUtil.dp2px(25)
            //draw interval
            outRect.bottom = mDividerHeight
        } else if (current != null && isFirstShowSequence(prev, current)) {
            val sequenceTitleName = mDatas[currentPosition].sequenceTitleName
            if (sequenceTitleName != null && sequenceTitleName.isNotEmpty()) {
                //draw Sequence
                outRect.top = mSequenceHeight
                //draw interval
                outRect.bottom = mDividerHeight
            } else {
                //draw interval
                outRect.bottom = mDividerHeight
            }
        } else {
            //draw interval
            outRect.bottom = mDividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val canvas = c
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // get single view in list
            val childAt = parent.getChildAt(i)
            // get layoutParams in list
            val layoutParams = childAt.layoutParams as RecyclerView.LayoutParams
            // Uses the layout position rather than the adapter position used in getItemOffsets.
            // Both are shifted by the banner in the same way.
            val offsetPosition = getOffsetPosition(layoutParams)
            if (offsetPosition < 0) {
                continue
            }

            val prev = getPreviousItem(offsetPosition)
            val current = getCurrentItem(offsetPosition)
            // The branches mirror getItemOffsets in the same order. For example, prev ("A","B")
            // followed by current ("A","C") reaches the sequence branch, while ("B","C") after
            // ("A","C") reaches the group-only branch.
            when {
                current != null && isFirstShowGroup(prev, current) && isFirstShowSequence(prev, current) && current.sequenceTitleName.isNotEmpty() -> {
                    //draw group&sequence title
                    drawGroupAndSequenceTitle(
                        canvas,
                        childAt,
                        parent,
                        current.groupTitle,
                        current.sequenceTitleName
                    )
                }
                current != null && isFirstShowGroup(prev, current) -> {
                    //draw group title
                    drawGroupTitle(canvas, childAt, parent, current.groupTitle)
                }
                current != null && isFirstShowSequence(prev, current) && current.sequenceTitleName.isNotEmpty() -> {
                    //draw sequence title
                    drawSequenceTitle(canvas, childAt, parent, current.sequenceTitleName)
                }
                else -> {
                    //draw interval
                    drawItemInterval(canvas, childAt, parent)
                }
            }
        }
    }

    private fun getOffsetPosition(layoutParams: RecyclerView.LayoutParams): Int {
        return if (hasBanner) {
            layoutParams.viewLayoutPosition - 1
        } else {
            layoutParams.viewLayoutPosition
        }
    }

    /**
     * get Current Item
     */
    private fun getCurrentItem(position: Int): T? {
        // Returns null outside the data range, which sends the row to the plain divider case.
        return if (position in 0 until mDatas.size) {
            mDatas[position]
        } else {
            null
        }
    }

    /**
     * get Previous Item
     */
    private fun getPreviousItem(position: Int): T? {
        // Accepts positions 1 through size, so position size still returns the last item even
        // though getCurrentItem gives null there. Position 0 has no predecessor and counts as the
        // start of a group and a sequence.
        return if (position in 1 until mDatas.size + 1) {
            mDatas[position - 1]
        } else {
            null
        }
    }

    /**
     * judge group is the same
     *
     */
    private fun isFirstShowGroup(prev: T?, current: T): Boolean {
        // The first row always starts a group. Otherwise the titles are compared with
        // TextUtils.equals, so identical strings mean the same group.
        if (prev == null) return true
        return !TextUtils.equals(prev.groupTitle, current.groupTitle)
    }

    /**
     * judge sequence is the same
     *
     */
    private fun isFirstShowSequence(prev: T?, current: T): Boolean {
        // This compares only sequence titles, regardless of group, so equal sequence names in
        // different groups still count as the same sequence.
        if (prev == null) return true
        return !TextUtils.equals(prev.sequenceTitleName, current.sequenceTitleName)
    }

    /**
     * set group list data
     */
    fun setGroupList(data: List<T>) {
        // Copies the list, so later changes to the caller's list are not seen until this is called
        // again. Nothing here requests a relayout or redraw.
        mDatas.clear()
        mDatas.addAll(data)
        isFirstShow.clear()
        isFirstShowRecent.clear()
        isFirstShowOnTng.clear()
        isFirstShowNotOnTng.clear()
    }

    /**
     * Rows with equal titles must be adjacent in the list. Otherwise the comparison with the
     * previous row shows the same header again.
     */
    interface Group {
          val groupTitle: String
          // sort name
          val sequenceTitleName: String
    }
}
