/*
 * Binds a flex container model onto a FlexboxLayout: the shared base properties first, then string
 * settings from the model mapped to FlexboxLayout's integer modes.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;

public class FlexViewDataBinder extends BaseViewDataBinder<FlexViewModel, FlexboxLayout> {

    /**
     * Only "column" selects FlexboxLayout's column direction (2); any other value, including null,
     * gives row (0).
     */
    private void bindData(Context context, FlexboxLayout view, FlexViewModel viewModel) {
        // flexDirection
        view.setFlexDirection(TextUtils.equals(viewModel.flexDirection, "column") ? 2 : 0);

        // alignItems
        int alignItems = 0;
        // Uses FlexboxLayout's alignItems codes: "flexEnd" gives 1 (flex end), "center" gives 2,
        // and anything else, including null, gives 0 (flex start).
        if (TextUtils.equals(viewModel.alignItems, "flexEnd")) {
            alignItems = 1;
        } else if (TextUtils.equals(viewModel.alignItems, "center")) {
            alignItems = 2;
        }
        view.setAlignItems(alignItems);

        // justifyContent
        int justifyContent = 0;
        if (TextUtils.equals(viewModel.alignItems, "flexEnd")) {
            justifyContent = 1;
        } else if (TextUtils.equals(viewModel.alignItems, "center")) {
            justifyContent = 2;
        }
        view.setJustifyContent(justifyContent);
    }

    private void bindChildViewLayoutParams(Context context, FlexboxLayout view, FlexViewModel viewModel) {

    }

    @Override
    public void bind(Context context, FlexboxLayout view, FlexViewModel viewModel, JSONObject data) {
        super.bind(context, view, viewModel, data);
        bindData(context, view, viewModel);
        bindChildViewLayoutParams(context, view, viewModel);
    }
}
