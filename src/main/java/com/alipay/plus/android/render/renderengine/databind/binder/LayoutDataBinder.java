/*
 * Binds layout models onto a LinearLayout: divider, gravity from the alignment value, orientation,
 * and optionally equal-width children. Because DataBindService binds children before their parent,
 * the width and weight set here override what each child's own binder wrote.
 */
package com.alipay.plus.android.render.renderengine.databind.binder;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.render.renderengine.model.view.LayoutModel;
import com.alipay.plus.android.render.renderengine.util.ViewUtil;

public class LayoutDataBinder extends BaseViewDataBinder<LayoutModel, LinearLayout> {

    private void bindData(Context context, LinearLayout linearLayout, LayoutModel layoutModel) {
        ViewUtil.setDivider(context, linearLayout, layoutModel.divider);
        linearLayout.setGravity(layoutModel.alignment);
        setType(context, linearLayout, layoutModel, layoutModel.type);
    }

    private static void setType(Context context, LinearLayout linearLayout, LayoutModel layoutModel, int type) {
        // type 1: column layout
        linearLayout.setOrientation(type == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        //type 2: 子元素按权重均分宽度
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            // Each child must already carry LinearLayout params, as the base binder gives to any
            // view without params; params of another type would fail this cast.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getChildAt(i).getLayoutParams();
            // Type 2 is horizontal, so width 0 with weight 1 splits the row equally, e.g. three
            // children each get a third of the width.
            if (type == 2) {
                layoutParams.width = 0;
                layoutParams.weight = 1.0f;
            }
        }
    }

    @Override
    public void bind(Context context, @NonNull LinearLayout linearLayout, @NonNull LayoutModel layoutModel, @NonNull JSONObject dynamicData) {
        super.bind(context, linearLayout, layoutModel, dynamicData);
        bindData(context, linearLayout, layoutModel);
    }
}
