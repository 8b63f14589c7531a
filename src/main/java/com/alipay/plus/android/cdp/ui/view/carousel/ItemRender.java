/*
 * Creates a carousel item view inside a parent, and binds one item's data into such a view.
 */
package com.alipay.plus.android.cdp.ui.view.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ItemRender<T> {


    View onCreateItemView(Context context, @NonNull ViewGroup parent);

    void onBindItem(Context context, View itemView, T itemData);
}
