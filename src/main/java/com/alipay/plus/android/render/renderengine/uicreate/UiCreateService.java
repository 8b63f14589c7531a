/*
 * Turns a tree of view models into Android views by looking up a creator for each model's exact
 * class and delegating to it. Each creator receives this service back, which lets the layout
 * creator recurse into child models through the same lookup. The creator instances are static, so
 * one instance of each serves every call.
 */
package com.alipay.plus.android.render.renderengine.uicreate;

import android.content.Context;
import android.view.View;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.renderengine.DefaultRenderEngine;
import com.alipay.plus.android.render.renderengine.model.view.BaseViewModel;
import com.alipay.plus.android.render.renderengine.model.view.ImageViewModel;
import com.alipay.plus.android.render.renderengine.model.view.LayoutModel;
import com.alipay.plus.android.render.renderengine.model.view.TextViewModel;
import com.alipay.plus.android.render.renderengine.uicreate.creater.ImageViewUiCreator;
import com.alipay.plus.android.render.renderengine.uicreate.creater.LayoutUiCreator;
import com.alipay.plus.android.render.renderengine.uicreate.creater.TextViewUiCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * Ui 创建服务
 */
public class UiCreateService {
    private static final String TAG = DefaultRenderEngine.TAG;

    // viewModel 对应 UiCreator 的映射关系
    private static final Map<Class<? extends BaseViewModel>, IUiCreator> sViewModelCreatorMap = new HashMap<>();

    static {
        sViewModelCreatorMap.put(ImageViewModel.class, new ImageViewUiCreator());

        sViewModelCreatorMap.put(TextViewModel.class, new TextViewUiCreator());

        sViewModelCreatorMap.put(LayoutModel.class, new LayoutUiCreator());
    }

    public View create(Context context, BaseViewModel baseViewModel, ActionHandler actionHandler) throws Exception {
        // getClass() matches the runtime class exactly, so a subclass of a registered model finds
        // no creator.
        IUiCreator uiCreator = sViewModelCreatorMap.get(baseViewModel.getClass());
        if (uiCreator != null) {
            LoggerWrapper.d(TAG, "create view, uiCreator: " + uiCreator + ", viewModel: " + baseViewModel);
            // The creator is held as a raw type, so the model is passed on without a compile-time
            // type check.
            return uiCreator.create(this, context, baseViewModel, actionHandler);
        } else {
            // A model with no registered creator produces null rather than an exception.
            return null;
        }
    }
}
