/*
 * Walks a view tree after creation and applies runtime JSON data to each view, choosing a binder
 * by the exact class of the model stored in the view's tag. Children are bound before their
 * parent, so a layout binder that adjusts child layout params runs after each child has set its
 * own. Views with no stored model, or whose model class has no registered binder, are left
 * untouched.
 */
package com.alipay.plus.android.render.renderengine.databind;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.render.Constants;
import com.alipay.plus.android.render.renderengine.DefaultRenderEngine;
import com.alipay.plus.android.render.renderengine.databind.binder.ImageViewDataBinder;
import com.alipay.plus.android.render.renderengine.databind.binder.LayoutDataBinder;
import com.alipay.plus.android.render.renderengine.databind.binder.TextViewDataBinder;
import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;
import com.alipay.plus.android.render.renderengine.model.view.ImageViewModel;
import com.alipay.plus.android.render.renderengine.model.view.LayoutModel;
import com.alipay.plus.android.render.renderengine.model.view.TextViewModel;
import com.alipay.plus.android.render.renderengine.util.ModelUtil;

import java.util.HashMap;
import java.util.Map;

public class DataBindService {
    private static final String TAG = DefaultRenderEngine.TAG;

    /**
     * Static table filled once at class load and shared by every instance; lookup uses getClass(),
     * so a subclass of one of these models finds no binder.
     */
    private static final Map<Class<? extends BaseViewModel>, IDataBinder> sViewDataBinderMap = new HashMap<>();

    static {
        sViewDataBinderMap.put(TextViewModel.class, new TextViewDataBinder());
        sViewDataBinderMap.put(ImageViewModel.class, new ImageViewDataBinder());
        sViewDataBinderMap.put(LayoutModel.class, new LayoutDataBinder());
    }

    private void internalBindData(Context context, View view, JSONObject dynamicData) {
        if (view != null) {
            BaseViewModel baseViewModel = (BaseViewModel) view.getTag(Constants.TAG_RENDER_VIEW_MODEL);
            if (baseViewModel == null) {
                return;
            }
            LoggerWrapper.d(TAG, "bind data, view: " + view + ", dynamicData: " + dynamicData + ", baseViewModel: " + baseViewModel);
            IDataBinder viewDataBinder = sViewDataBinderMap.get(baseViewModel.getClass());
            if (viewDataBinder != null && context != null && dynamicData != null) {
                // The data is combined into the model first, since the binders read the values
                // they apply from the model.
                ModelUtil.combineDynamicData(baseViewModel, dynamicData);
                viewDataBinder.bind(context, view, baseViewModel, dynamicData);
            }
        }

    }

    public void bindData(Context context, View view, JSONObject dynamicData) {
        // The recursion visits every descendant depth-first; e.g. a LinearLayout holding two
        // TextViews binds both texts, then the layout itself.
        if (view instanceof ViewGroup) { //children first, then the view itself
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View childView = viewGroup.getChildAt(i);
                bindData(context, childView, dynamicData);
            }
        }
        internalBindData(context, view, dynamicData);
    }
}
