/*
 * Applies the properties every model shares to its view: action and spm tags, clickability,
 * background with corners, optional height-to-width ratio sizing and a typeface read by
 * reflection. Typed subclasses call bind through super and add their own properties before or
 * after it.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.ui.IDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

/**
 * base item bind, for common properties.
 */
abstract public class BaseViewDataBinder<T extends BaseViewModel, V extends View> implements IDataBinder<T, V> {

    // bind data.
    private void bindData(Context context, V view, T viewModel) {
        view.setTag(R.id.render_action, viewModel.action);
        view.setTag(R.id.render_spm, viewModel.spm);

        // Only views with an action accept clicks; a null action also turns clickability off on a
        // view bound before.
        view.setClickable(viewModel.action != null);
        ViewUtil.setBackground(view, viewModel.background, viewModel.corner);

        // Ratio sizing runs only for a positive ratio; zero or a negative value leaves the view's
        // size untouched here.
        if (viewModel.hwRatio > 0) {
            ViewUtil.setHwRatio(view, viewModel.width, viewModel.height, viewModel.hwRatio);
        }

        // getField sees only public fields, so a model without a public typefaceName, or one
        // holding a non-String, throws here and the typeface step is silently skipped.
        try {
            Object targetFieldObj = viewModel.getClass().getField("typefaceName").get(viewModel);
            String typefaceName = (String) targetFieldObj;
            ViewUtil.setupTypefaceForView(view, typefaceName);
        } catch (Exception e) {
            String mgs = e.getMessage();
        }
    }

    @Override
    public void bind(Context context, V view, T viewModel, JSONObject data) {
        bindData(context, view, viewModel);
    }
}
