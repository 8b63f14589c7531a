/*
 * Draws sticky group headers over a RecyclerView. For each visible child, onDrawOver either paints
 * a divider or a header band whose text comes from the GroupListener via getGroupName. Header size
 * and colours come from the base state, while this class owns the background, text and line
 * paints. A header stays pinned at the top edge and is pushed upward when the last item of its
 * group scrolls under it.
 */
package my.com.dorrevia.ewallet.view.stickydecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import my.com.dorrevia.ewallet.view.stickydecoration.listener.GroupListener;
import my.com.dorrevia.ewallet.view.stickydecoration.listener.OnGroupClickListener;

public class StickyDecoration extends BaseDecoration {

    /**
     * Group name whose header also gets a line across the width at y = groupHeight while its child
     * view's top is at or above that height.
     */
    public static final String ONLINE_BANKING_GROUP = "FPX Online Banking";
    private GroupListener groupListener;
    private Paint backgroundPaint;
    @ColorInt
    private int textColor = 0xFFFFFFFF;
    private TextPaint textPaint;
    /**
     * Both margins pass through Math.abs in drawHeader, so a negative value set through the
     * Builder acts like its positive counterpart.
     */
    private int textLeftMargin = 48;
    private int textBottomMargin = 24;
    /**
     * Given straight to TextPaint.setTextSize, so this is a pixel size and is not scaled from sp
     * or dp.
     */
    private int textSize = 14;

    private Paint linePaint;
    private int lineWidth = 2;
    /**
     * @param groupListener 组名回调
     */
    private StickyDecoration(GroupListener groupListener) {
        // Paints are configured once here from the current field values, so later field changes
        // only show when a Builder setter also updates the matching paint.
        this.groupListener = groupListener;
        backgroundPaint = new Paint();
        linePaint = new Paint();
        backgroundPaint.setColor(groupBackgroundColor);
        linePaint.setColor(stickyLineColor);
        linePaint.setStrokeWidth(lineWidth);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Runs after the children draw, so headers sit on top of items. A header is drawn for the
     * first item of a group and for the first child on screen, which keeps the current group's
     * header pinned while scrolling.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int i = 0;

        for (; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            //既不是组内第一个、也不是屏幕内第一个时只画分割线
            if (!isFirstInGroup(position) && !isFirstInScreen(position, i)) {
                drawDivider(c, parent, view, position, left, right);
            } else {
                // top is the header's bottom edge: with groupHeight 100, padding 0 and a child top
                // of -30, top = max(100, -30) = 100, so the header spans 0..100.
                int viewBottom = view.getBottom();
                //top的下限为header的高度
                int top = Math.max(groupHeight, view.getTop() + parent.getPaddingTop());
                // The adapter's last item never pushes the header. Otherwise, if this is the
                // group's last item and its bottom (60) is above top (100), top becomes 60 and the
                // header slides to -40..60, making room for the next one.
                if (position + 1 < itemCount) {
                    //组内最后一个view进入了header
                    if (isLastInGroup(parent, position)) {
                        top = viewBottom < top ? viewBottom : top;
                    }
                }
                //根据top绘制
                drawHeader(c, position, left, right, top, view);

                // Header bottoms are recorded per adapter position only when a click listener is
                // set, and are refreshed on every draw.
                if (onGroupClickListener != null) {
                    clickInfoMap.put(position, new ClickInfo(top));
                }
            }
        }
    }

    /**
     * 绘制Header
     */
    private void drawHeader(Canvas c, int position, int left, int right, int top, View view) {
        // The background band from top - groupHeight to top is painted even when the name is null,
        // leaving an empty header.
        String groupName = getGroupName(getRealPosition(position));

        //指定header的区域
        c.drawRect(left, top - groupHeight, right, top, backgroundPaint);

        if (groupName == null) {
            return;
        }
        textPaint.getFontMetrics();
        textLeftMargin = Math.abs(textLeftMargin);
        textBottomMargin = Math.abs(textBottomMargin);

        // Baseline sits textBottomMargin above the header bottom, so top 100 with margin 24 puts
        // it at 76.
        float y = top - textBottomMargin;
        c.drawText(groupName, left + textLeftMargin, y, textPaint);
        if (ONLINE_BANKING_GROUP.equals(groupName) && view.getTop() <= groupHeight) {
            c.drawLine(left, groupHeight, right, groupHeight, linePaint);
        }
    }

    /**
     * Returns null without a listener, which drawHeader turns into a background-only header.
     */
    @Override
    String getGroupName(int position) {
        if (groupListener != null) {
            return groupListener.getGroupName(position);
        } else {
            return null;
        }
    }

    /**
     * Every setter mutates the single decoration made in the constructor, and build returns that
     * same instance, so setters called after build still change it.
     */
    public static class Builder {
        private StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        /**
         * 初始化Decoration
         *
         * @param listener 数据回调
         */
        public static Builder create(GroupListener listener) {
            return new Builder(listener);
        }

        /**
         * 设置背景色
         */
        public Builder setBackgroundColor(@ColorInt int color) {
            decoration.groupBackgroundColor = color;
            decoration.backgroundPaint.setColor(decoration.groupBackgroundColor);
            return this;
        }

        /**
         * 设置标题文字大小
         */
        public Builder setTextSize(int size) {
            decoration.textSize = size;
            decoration.textPaint.setTextSize(decoration.textSize);
            return this;
        }

        /**
         * 设置标签高度
         */
        public Builder setHeight(int height) {
            // Only the field changes; the height is read at draw time for both the band size and
            // the lower bound of top.
            decoration.groupHeight = height;
            return this;
        }

        /**
         * 设置标签文字颜色
         */
        public Builder setTextColor(@ColorInt int textColor) {
            decoration.textColor = textColor;
            decoration.textPaint.setColor(decoration.textColor);
            return this;
        }

        /**
         * 设置字体样式
         */
        public Builder setTypeface(Typeface typeface) {
            decoration.textPaint.setTypeface(typeface);
            return this;
        }


        /**
         * 设置线宽
         */
        public Builder setLineWidth(int width) {
            decoration.lineWidth = width;
            decoration.linePaint.setStrokeWidth(decoration.lineWidth);
            return this;
        }

        public Builder setTextLeftMargin(int margin) {
            decoration.textLeftMargin = margin;
            return this;
        }

        public Builder setTextBottomMargin(int margin) {
            decoration.textBottomMargin = margin;
            return this;
        }

        public Builder setGroupOffset(int offset) {
            decoration.groupOffset = offset;
            return this;
        }

        /**
         * 设置分割线颜色
         */
        public Builder setLineColor(@ColorInt int color) {
            // Changes the divider colour, not linePaint, which keeps the colour it got at
            // construction.
            decoration.dividerColor = color;
            decoration.dividerPaint.setColor(decoration.dividerColor);
            return this;
        }

        /**
         * 设置点击监听事件
         */
        public Builder setOnGroupClickListener(OnGroupClickListener listener) {
            decoration.setOnGroupClickListener(listener);
            return this;
        }

        public Builder bindRecyclerView(RecyclerView recyclerView, GridLayoutManager gridLayoutManager) {
            decoration.bindRecyclerView(recyclerView, gridLayoutManager);
            return this;
        }

        public Builder setOffset(int offset) {
            // A negative offset is ignored and the previous value stays.
            if (offset >= 0) {
                decoration.offset = offset;
            }
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
