/*
 * Binds a line model onto an HwLine: shared base properties first, then color, style, width and
 * height are passed to the line exactly as the model holds them.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwLine;
import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;

public class LineViewDataBinder extends BaseViewDataBinder<LineViewModel, HwLine> {

    private void bindData(HwLine view, LineViewModel viewModel) {
        view.setColor(viewModel.color);
        view.setStyle(viewModel.style);
        view.setWidth(viewModel.width);
        view.setHeight(viewModel.height);
    }

    @Override
    public void bind(Context context, HwLine view, LineViewModel viewModel, JSONObject data) {
        super.bind(context, view, viewModel, data);
        bindData(view, viewModel);
    }
}
