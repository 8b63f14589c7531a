package com.alipay.plus.android.cdp.ui.view.carousel;

import android.content.Context;
import android.view.View;

/**
 * 轮播视图Carousel需要的Indicator渲染器。在Carousel内部采用LinearLayout水平排列单个的indicator实例，
 * 支持用户定制indicator实例。
 *
 * The composition of an {@link CarouselView}'s indicators, the indicator render
 * creates the indicators and binds their selected state.
 */
public interface IndicatorRender {

    /**
     * 创建一个新的indicator，在Carousel内部会采用LinearLayout水平排列indicator实例。
     * Create a new indicator, the indicator will be added in Carousel, by LinearLayout.
     *
     * @param context Android context
     * @return a new view as a new indicator to add in Carousel
     */
    View onCreateView(Context context);

    /**
     * 在特定选定状态，渲染indicator，Carousel内部会切换选定指定位置的indicator。
     * Bind different state which controlled by Carousel.
     *
     * @param context Android context
     * @param indicator the indicator can be change state
     * @param selected controlled by Carousel, define which the indicator is selected
     */
    void onBindState(Context context, View indicator, boolean selected);
}
