/*
 * Binds a container model onto a RelativeLayout using only the common properties the base binder
 * applies; no per-child binding happens here.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;

public class AbsoluteViewDataBinder extends BaseViewDataBinder<AbsoluteViewModel, RelativeLayout> {

    // no child view binding, only the common properties.
    @Override
    public void bind(Context context, RelativeLayout view, AbsoluteViewModel viewModel, JSONObject data) {
        super.bind(context, view, viewModel, data);
    }
}
