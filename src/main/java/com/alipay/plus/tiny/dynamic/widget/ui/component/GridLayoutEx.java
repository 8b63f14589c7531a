/*
 * Adjusts each child's layout params just before every measure pass so that GridLayout lays the
 * children out as a grid of equal-width cells. In vertical mode the available width is divided
 * among the columns after subtracting the column gaps. In horizontal mode each child gets the
 * fixed item width instead. The spacing, item height and orientation fields are plain setters with
 * no relayout of their own, so they take effect on the next onMeasure.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * 扩展GridLayout，控制子元素的宽高:<br/>
 * 1. 使用columnCount均分宽度，或者使用HorizontalItemWidth控制单个元素宽度<br/>
 * 2. 如果使用columnCount，则使用columnSpacing控制水平方向间距<br/>
 * 3. 使用rowSpacing控制竖直方向间距<br/>
 * 4. 使用ItemHeight控制元素的高度，为0则使用高度自适应<br/>
 */
public class GridLayoutEx extends GridLayout {
    private int columnSpacing;
    private int rowSpacing;
    private int itemHeight;

    private boolean isHorizontal = false;
    private int horizontalItemWidth;

    public GridLayoutEx(Context context) {
        super(context);
    }

    public GridLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rewrites the width, margins and optionally the height of every child's params in place, so
     * GridLayout.onMeasure then sizes cells from these values instead of from each child's own
     * request.
     */
    private void setItemSize(int widthMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width, such as an unspecified spec of size 0, or an empty grid leaves every
        // child's params as they were.
        if (widthSize == 0 || getChildCount() == 0) {
            return;
        }

        int columnCount = getColumnCount();
        int width = widthSize;

        if(isHorizontal) {
            width = horizontalItemWidth;
        }else if(columnCount > 1){
            // Example: width 330, 3 columns and spacing 15 give (330 - 2 * 15) / 3 = 100 per item;
            // with one column the whole width is used.
            width = (widthSize - (columnCount - 1) * columnSpacing) / columnCount;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            LayoutParams layoutParams = (LayoutParams) getChildAt(i).getLayoutParams();
            layoutParams.width = width;
            // The column and row come from the child index in row-major order. The first column
            // gets no left margin and the first row no top margin, so gaps appear only between
            // items. With 3 columns, child 4 sits in column 1 and row 1 and gets both margins.
            layoutParams.setMargins(i % columnCount == 0 ? 0 : columnSpacing, i / columnCount < 1 ? 0 : rowSpacing, 0, 0);
            // An item height of 0 or less leaves each child's own height untouched, so rows wrap
            // their content.
            if (itemHeight > 0) {
                layoutParams.height = itemHeight;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before super.onMeasure so that GridLayout measures with the rewritten params.
        setItemSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    public void setHorizontalItemWidth(int itemWidth) {
        horizontalItemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setOrientation(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
    }
}
