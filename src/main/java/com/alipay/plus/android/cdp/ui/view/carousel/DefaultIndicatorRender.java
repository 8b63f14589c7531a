package com.alipay.plus.android.cdp.ui.view.carousel;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.android.cdp.ui.R;

/**
 * Carousel框架提供的默认的indicator渲染器，绘制纯色矩形的indicator。
 *
 * The default indicator render provided in carousel-view,
 * draws plain rectangle indicators.
 */
class DefaultIndicatorRender implements IndicatorRender {

    /**
     * Dimensions use -1 as the "not yet read" marker. A resource that really resolves to -1 px
     * would be re-read on every call, but that read is harmless.
     */
    private int                 indicatorMargin   = -1;
    private int                 indicatorHeight   = -1;
    private int                 bigWidth          = -1;
    private int                 smallWidth        = -1;

    /**
     * Both drawables are built once and then shared by every indicator this render binds.
     */
    private Drawable            selectedDrawable;
    private Drawable            unselectedDrawable;

    /**
     * 获取通用的indicator高度，px。
     * Get an universal indicator's height(px).
     *
     * @param context Android context
     *
     * @return an universal indicator's height(px).
     */
    private int getIndicatorHeight(Context context) {
        // Reads the resource on first use and then returns the cached pixel value.
        if (indicatorHeight != -1) {
            return indicatorHeight;
        }
        return indicatorHeight = context.getResources().getDimensionPixelSize(
            R.dimen.cdp_au_indicator_height);
    }

    /**
     * 获取通用的indicator左右margin，px。
     * Get an universal indicator's left and right margin(px).
     *
     * @param context Android context
     *
     * @return an universal indicator's left and right margin(px)
     */
    private int getIndicatorMargin(Context context) {
        if (indicatorMargin != -1) {
            return indicatorMargin;
        }
        return indicatorMargin = context.getResources().getDimensionPixelSize(
            R.dimen.cdp_au_indicator_margin);
    }

    /**
     * 获取通用的选中样式的indicator的drawable。
     * Get drawable of an universal selected indicator.
     *
     * @param context Android context
     *
     * @return drawable of an universal selected indicator
     */
    private Drawable getSelectedDrawable(Context context) {
        // The drawable is built lazily at the big width and the common height, so a later change
        // to either dimension does not reach it.
        if (selectedDrawable != null) {
            return selectedDrawable;
        }
        return selectedDrawable = createIndicatorDrawable(context.getResources().getColor(
            R.color.cdp_indicator_select_style_bright), getBigWidth(context),
            getIndicatorHeight(context));
    }

    /**
     * 获取通用的选中样式的indicator的宽度，px。
     * Get width(px) of an universal selected indicator.
     *
     * @param context Android context
     *
     * @return width(px) of an universal selected indicator
     */
    private int getBigWidth(Context context) {
        if (bigWidth != -1) {
            return bigWidth;
        }
        return bigWidth = context.getResources().getDimensionPixelSize(
            R.dimen.cdp_au_indicator_big_width);
    }

    /**
     * 获取通用的未选中样式的indicator的drawable。
     * Get drawable of an universal unselected indicator.
     *
     * @param context Android context
     *
     * @return drawable of an universal unselected indicator
     */
    private Drawable getUnselectedDrawable(Context context) {
        if (unselectedDrawable != null) {
            return unselectedDrawable;
        }
        return unselectedDrawable = createIndicatorDrawable(context.getResources().getColor(
            R.color.cdp_indicator_unselect_style_bright), getSmallWidth(context),
            getIndicatorHeight(context));
    }

    /**
     * 获取通用的未选中样式的indicator的宽度，px。
     * Get width(px) of an universal unselected indicator.
     *
     * @param context Android context
     *
     * @return width(px) of an universal unselected indicator
     */
    private int getSmallWidth(Context context) {
        if (smallWidth != -1) {
            return smallWidth;
        }
        return smallWidth = context.getResources().getDimensionPixelSize(
            R.dimen.cdp_au_indicator_small_width);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindState(Context context, View indicator, boolean selected) {
        // The tag holds a Boolean. If the state has not changed, the background and layout are not
        // rebuilt. On a view with no tag, the tag is null, which never equals the Boolean, so the
        // first bind always applies.
        if (Boolean.valueOf(selected).equals(indicator.getTag(R.id.cdp_tag_selected))) {
            return;
        }
        indicator.setTag(R.id.cdp_tag_selected, selected);
        indicator.setBackgroundDrawable(selected ? getSelectedDrawable(context)
            : getUnselectedDrawable(context));
        int width = selected ? getBigWidth(context) : getSmallWidth(context);
        int height = getIndicatorHeight(context);
        // The cast assumes the indicator sits in a LinearLayout, as IndicatorRender states. Any
        // other params type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator
            .getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        // Left and right margins are equal, so the gap between two neighbours is twice this value.
        layoutParams.leftMargin = layoutParams.rightMargin = getIndicatorMargin(context);
        indicator.setLayoutParams(layoutParams);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(Context context) {
        return new View(context);
    }

    /**
     * 定制Android indicator的drawable
     * 该indicator为普通矩形，没有任何圆角
     *
     * Create Android indicator`s drawable.
     * A common rectangle view, without any radiuses.
     *
     * @param color 指定indicator的颜色 the inner color of an indicator
     * @param width 指定indicator的宽度，px the width of an indicator
     * @param height 指定indicator的高度，px the height of an indicator
     *
     * @return indicator drawable
     */
    private Drawable createIndicatorDrawable(int color, int width, int height) {
        // The closed path is the full width by height rectangle. PathShape scales it from this
        // reference size to the drawable's actual bounds.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        path.close();

        PathShape pathShape = new PathShape(path, width, height);
        ShapeDrawable indicatorDrawable = new ShapeDrawable(pathShape);
        indicatorDrawable.getPaint().setColor(color);
        return indicatorDrawable;
    }
}
