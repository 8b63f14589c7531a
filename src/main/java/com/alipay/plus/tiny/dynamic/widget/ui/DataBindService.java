/*
 * Fills an already created view tree with JSON data, using two static tables: one keyed by the
 * exact class of the view model stored in each view's tag, one keyed by the exact class of the
 * view's parent. bindData walks the tree depth first and binds children before their container.
 * For each view, internalBindData merges the data into the model, then applies the parent's layout
 * binder, then the view's own binder. The class is a singleton created during static
 * initialisation, and the tables are only filled there.
 */
package com.alipay.plus.tiny.dynamic.widget.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.R;
import com.alipay.plus.tiny.dynamic.widget.api.ui.IDataBinder;
import com.alipay.plus.tiny.dynamic.widget.api.ui.ILayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportFlexLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.component.HwRatioSupportRelativeLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.component.IUiLayout;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.AbsoluteViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.ButtonViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.FlexViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.GridViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.ImageViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.LineViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.MoneyViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.TextViewDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.layout.AbsoluteLayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.databind.layout.FlexLayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ModelUtil;

import java.util.HashMap;
import java.util.Map;

public class DataBindService {
    /**
     * Lookups use getClass, so a model subclass that is not registered here finds no binder and
     * its view is skipped.
     */
    private static final Map<Class<? extends BaseViewModel>, IDataBinder> sViewDataBinderMap;
    /**
     * Only these two container classes give layout binding to their children; views under any
     * other parent receive only their own binder.
     */
    private static final Map<Class<? extends ViewGroup>, ILayoutDataBinder> sLayoutDataBinderMap;
    private static DataBindService sInstance;

    static {
        // View 渲染绑定
        sViewDataBinderMap = new HashMap<>();
        sViewDataBinderMap.put(TextViewModel.class, new TextViewDataBinder());
        sViewDataBinderMap.put(ImageViewModel.class, new ImageViewDataBinder());
        sViewDataBinderMap.put(FlexViewModel.class, new FlexViewDataBinder());
        sViewDataBinderMap.put(AbsoluteViewModel.class, new AbsoluteViewDataBinder());
        sViewDataBinderMap.put(ButtonViewModel.class, new ButtonViewDataBinder());
        sViewDataBinderMap.put(GridViewModel.class, new GridViewDataBinder());
        sViewDataBinderMap.put(MoneyViewModel.class, new MoneyViewDataBinder());
        sViewDataBinderMap.put(LineViewModel.class, new LineViewDataBinder());
        // Layout 渲染绑定
        sLayoutDataBinderMap = new HashMap<>();
        sLayoutDataBinderMap.put(HwRatioSupportFlexLayout.class, new FlexLayoutDataBinder());
        sLayoutDataBinderMap.put(HwRatioSupportRelativeLayout.class, new AbsoluteLayoutDataBinder());
        sInstance = new DataBindService();
    }

    private DataBindService() {
    }

    public static DataBindService getInstance() {
        return sInstance;
    }

    /**
     * Returns silently when the view, its model tag, its view binder, the context or the data is
     * missing; a missing layout binder only skips the layout step.
     */
    private void internalBindData(Context context, ViewGroup parent, View view, JSONObject data) {

        if (view == null) {
            return;
        }

        final BaseViewModel viewModel = (BaseViewModel) view.getTag(R.id.render_view_model);
        if (viewModel == null) {
            return;
        }

        ILayoutDataBinder layoutDataBinder = null;
        if (parent != null) {
            layoutDataBinder = sLayoutDataBinderMap.get(parent.getClass());
        }
        final IDataBinder dataBinder = sViewDataBinderMap.get(viewModel.getClass());

        if (dataBinder == null || context == null || data == null) {
            return;
        }

        // 1. 先用动态模版更新视图模型数据
        ModelUtil.combineDynamicData(viewModel, data);
        // 2. 按父布局进行布局渲染
        if (layoutDataBinder != null) {
            // Runs before the view binder, with the model already merged, so both steps see the
            // same updated values.
            layoutDataBinder.bind(context, parent, view, viewModel, data);
        }
        // 3. 对当前视图渲染数据
        dataBinder.bind(context, view, viewModel, data);
    }

    /**
     * Recurses into every child of an IUiLayout view, passing that view as the parent, then binds
     * the view itself; such a view must be a ViewGroup or the cast fails. A root call may pass a
     * null parent, which skips layout binding for the root.
     */
    public void bindData(Context context, ViewGroup parent, View view, JSONObject data) {
        if (view instanceof IUiLayout) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                bindData(context, viewGroup, viewGroup.getChildAt(i), data);
            }
        }
        internalBindData(context, parent, view, data);
    }
}
