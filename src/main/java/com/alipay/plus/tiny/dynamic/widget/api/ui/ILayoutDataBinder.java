/*
 * Applies a view model and card data to a child view in the setting of its parent view group P.
 */
package com.alipay.plus.tiny.dynamic.widget.api.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;

public interface ILayoutDataBinder<P extends ViewGroup> {

    public void bind(Context context, P parentView, View childView, BaseViewModel viewModel, JSONObject cardData);
}
