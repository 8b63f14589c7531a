/*
 * Shows items in a GridLayoutEx wrapped in either a vertical ScrollView or a HorizontalScrollView.
 * Only one of the two scroll views is visible at a time, and only that one holds the grid.
 * setOrientation moves the grid between them and passes the mode on so item widths come from the
 * fixed item width instead of the column split. addGridItem limits the item count to maxRow times
 * the column count, and the spacing, height, width and column setters forward straight to the
 * grid. Its own size can be held to a height/width ratio.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

/**
 * 使用GridLayout组织的九宫格
 */
@SuppressLint("AppCompatCustomView")
public class HwRatioSupportGridView extends FrameLayout implements IHwRatioSupportView {

    private float ratio = -1f;

    private GridLayoutEx gridLayout;
    private ScrollView scrollView;
    private HorizontalScrollView hScrollView;

    private boolean isHorizontal = false;

    /**
     * Maximum number of rows; 0 or less means no limit.
     */
    private int row = 0;

    public HwRatioSupportGridView(Context context) {
        super(context);
        init(context);
    }

    public HwRatioSupportGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scrollView = new ScrollView(context);
        hScrollView = new HorizontalScrollView(context);
        hScrollView.setHorizontalScrollBarEnabled(false);
        // Both scroll views are inserted at index 0, so the horizontal one ends up first and the
        // vertical one second; the vertical one starts visible and holds the grid.
        super.addView(scrollView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(hScrollView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hScrollView.setVisibility(GONE);

        gridLayout = new GridLayoutEx(context);
        gridLayout.setUseDefaultMargins(true);
        // Three columns apply until setColumnCount is called.
        gridLayout.setColumnCount(3);
        scrollView.addView(gridLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addGridItem(View view) {

        int columnCount = gridLayout.getColumnCount();
        int maxItem = row * columnCount;
        // Example: maxRow 2 with 3 columns allows 6 items, and a seventh call is dropped without
        // notice. Lowering maxRow later removes no items already added.
        if(maxItem <= 0 || gridLayout.getChildCount() < maxItem) {
            gridLayout.addView(view);
        }
    }

    /**
     * The index counts grid items only, not the scroll views.
     */
    public View getGridItemAt(int index) {
        return gridLayout.getChildAt(index);
    }

    public int getGridItemCount() {
        return gridLayout.getChildCount();
    }

    public int getMaxRow() {
        return this.row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ratio-adjusted specs from processSize replace the parent's before the FrameLayout
        // measure.
        int[] ret = RatioSizeUtil.processSize(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(ret[0], ret[1]);
    }

    public void setColumnCount(int columnCount) {
        gridLayout.setColumnCount(columnCount);
    }

    public void setColumnSpacing(int spacing) {
        gridLayout.setColumnSpacing(spacing);
    }

    @Override
    public void setHeightWidthRatio(float value) {
        ratio = value;
        requestLayout();
    }

    public void setItemHeight(int itemHeight) {
        gridLayout.setItemHeight(itemHeight);
    }

    public void setItemWidth(int itemWidth) {
        gridLayout.setHorizontalItemWidth(itemWidth);
    }

    /**
     * Only checked by later addGridItem calls; it changes neither the current items nor the
     * layout.
     */
    public void setMaxRow(int maxRow){
        this.row = maxRow;
    }

    public void setOrientation(String orientation) {

        boolean isHorizontal = ViewUtil.isHorizontal(orientation);
        // 没有变化
        if(isHorizontal == this.isHorizontal) {
            return;
        }

        this.isHorizontal = isHorizontal;

        // Both scroll views are emptied first so the grid has no parent when it is added to the
        // other one.
        scrollView.removeAllViews();
        hScrollView.removeAllViews();
        if(this.isHorizontal) {
            hScrollView.setVisibility(VISIBLE);
            scrollView.setVisibility(GONE);
            hScrollView.addView(gridLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else {
            scrollView.setVisibility(VISIBLE);
            hScrollView.setVisibility(GONE);
            scrollView.addView(gridLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Switches GridLayoutEx between the fixed horizontal item width and the per-column width
        // on its next measure.
        this.gridLayout.setOrientation(this.isHorizontal);
        requestLayout();
    }

    public void setRowSpacing(int spacing) {
        gridLayout.setRowSpacing(spacing);
    }
}
