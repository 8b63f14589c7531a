/*
 * Binds a view model and card JSON onto an already created view of type V within a context.
 */
package com.alipay.plus.tiny.dynamic.widget.api.ui;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;

public interface IDataBinder<T extends BaseViewModel, V extends View> {

    public void bind(Context context, V view, T viewModel, JSONObject cardData);
}
