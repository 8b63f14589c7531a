package com.alipay.plus.tiny.dynamic.widget.api;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Image loading is delegated to the host app; width and height are display sizes the caller
 * already measured.
 */
public interface ImageLoaderProvider {

    /**
     * 图片加载回调
     * @param context       context
     * @param imageUrl      图片 URL
     * @param imageView     图片 View
     * @param width         图片显示宽度
     * @param height        图片显示高度
     */
    void loadImage(Context context, String imageUrl, ImageView imageView, int width, int height);

    /**
     * 加载网络背景图的回调，需要集成方实现
     * @param context       context
     * @param backgroundUrl 图片 URL
     * @param targetView    目标 View
     * @param width         图片显示宽度
     * @param height        图片显示高度
     * @param cornerRadii   圆角
     */
    void loadBackground(Context context, String backgroundUrl, View targetView, int width, int height, int[] cornerRadii);
}
