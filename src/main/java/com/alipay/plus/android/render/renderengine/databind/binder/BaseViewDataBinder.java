/*
 * Applies the properties shared by all view models: action and tracking tags, clickability, size,
 * weight, margins, background and height-to-width ratio. Subclasses call super.bind first and then
 * set their own type-specific attributes on top.
 */
package com.alipay.plus.android.render.renderengine.databind.binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.render.Constants;
import com.alipay.plus.android.render.renderengine.databind.IDataBinder;
import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;
import com.alipay.plus.android.render.renderengine.util.ViewUtil;

public abstract class BaseViewDataBinder<T extends BaseViewModel, V extends View>
        implements IDataBinder<T, V> {

    /**
     * Every width, height and margin from the model goes through ViewUtil.getSize before use; the
     * view is clickable only when the model carries an action.
     */
    private void bindData(Context context, V view, T viewModel) {
        view.setTag(Constants.TAG_RENDER_ACTION, viewModel.action);
        view.setTag(Constants.TAG_RENDER_SPM_ID, viewModel.spmId);
        view.setClickable(viewModel.action != null);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams(); //view.getLayoutParams() 为空时新建LinearLayoutParams
        // A view with no params yet gets LinearLayout params, which lets the weight and margin
        // steps below apply to it too.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewUtil.getSize(context, viewModel.width),
                    ViewUtil.getSize(context, viewModel.height));
        } else {
            layoutParams.width = ViewUtil.getSize(context, viewModel.width);
            layoutParams.height = ViewUtil.getSize(context, viewModel.height);
        }

        int weight = viewModel.weight;
        // Weight is applied only when positive and only for LinearLayout params; the int is stored
        // as a float, e.g. weight 2 becomes 2.0f.
        if (weight > 0 && layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).weight = weight;
        }

        // The margins below are written into this same params object after it has been set on the
        // view.
        view.setLayoutParams(layoutParams);

        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            int[] margin = viewModel.margin;
            // Margins need exactly four values, passed in order to setMargins as left, top, right,
            // bottom; any other length leaves margins unchanged.
            if (margin != null && margin.length == 4) {
                linearLayoutParams.setMargins(ViewUtil.getSize(context, margin[0]),
                        ViewUtil.getSize(context, viewModel.margin[1]),
                        ViewUtil.getSize(context, viewModel.margin[2]),
                        ViewUtil.getSize(context, viewModel.margin[3]));
            }
        }
        ViewUtil.setBackground(view, viewModel.background, viewModel.backgroundCorner,
                viewModel.borderWidth, viewModel.borderColor);

        float hwRatio = viewModel.hwRatio;
        // A ratio of zero or less means none; otherwise ViewUtil receives the raw model width and
        // height, not the converted sizes.
        if (hwRatio > 0) {
            ViewUtil.setHwRatio(view, viewModel.width, viewModel.height, hwRatio);
        }
    }

    @Override
    public void bind(Context context, @NonNull V view, @NonNull T viewModel, @NonNull JSONObject dynamicData) {
        bindData(context, view, viewModel);
    }
}
