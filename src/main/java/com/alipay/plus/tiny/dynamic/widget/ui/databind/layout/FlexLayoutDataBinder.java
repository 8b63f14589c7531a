/*
 * Sizes a child of a FlexboxLayout from the view model's width and height, then, when its params
 * are FlexboxLayout.LayoutParams, applies margins from the layout map's "margin" entry.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.ui.ILayoutDataBinder;
import com.google.android.flexbox.FlexboxLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

public class FlexLayoutDataBinder implements ILayoutDataBinder<FlexboxLayout> {

    @Override
    public void bind(Context context, FlexboxLayout container, View view, BaseViewModel viewModel, JSONObject pageData) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // New params are created only when the view has none; an existing params object of another
        // type is resized but kept, and then gets no margins.
        if(lp == null) {
            lp = new FlexboxLayout.LayoutParams(ViewUtil.getSize(context, viewModel.width), ViewUtil.getSize(context, viewModel.height));
        }
        else {
            lp.width = ViewUtil.getSize(context, viewModel.width);
            lp.height = ViewUtil.getSize(context, viewModel.height);
        }
        view.setLayoutParams(lp);
        if(lp instanceof FlexboxLayout.LayoutParams) {
            FlexboxLayout.LayoutParams flp = (FlexboxLayout.LayoutParams) lp;
            if(viewModel.layout != null && viewModel.layout.get("margin") != null) {
                int[] margin = ParseUtil.parseIntArray(viewModel.layout.get("margin"));
                // The parsed margin must hold exactly four values, passed to setMargins as left,
                // top, right, bottom after size conversion; any other length leaves the margins
                // untouched.
                if(margin != null && margin.length == 4) {
                    flp.setMargins(ViewUtil.getSize(context, margin[0]), ViewUtil.getSize(context, margin[1]), ViewUtil.getSize(context, margin[2]), ViewUtil.getSize(context, margin[3]));
                }
            }
        }
    }
}
