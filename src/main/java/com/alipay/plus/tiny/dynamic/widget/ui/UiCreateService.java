/*
 * Builds a View for a view model by dispatching on the model's exact runtime class to one of the
 * creators in a static table, which is filled once during class initialisation before the
 * singleton is created.
 */
package com.alipay.plus.tiny.dynamic.widget.ui;

import android.content.Context;
import android.view.View;

import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.ui.IUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.AbsoluteUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.ButtonUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.FlexViewUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.GridUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.ImageViewUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.LineViewUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.MoneyViewUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.creator.TextViewUiCreator;
import com.alipay.plus.tiny.dynamic.widget.ui.model.AbsoluteViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ButtonViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.FlexViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.GridViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.ImageViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.LineViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.MoneyViewModel;
import com.alipay.plus.tiny.dynamic.widget.ui.model.TextViewModel;

import java.util.HashMap;
import java.util.Map;

public class UiCreateService {
    private static UiCreateService sInstance;
    /**
     * Eight model classes are registered; subclasses of them are not matched, because lookup uses
     * getClass.
     */
    private static final Map<Class<? extends BaseViewModel>, IUiCreator> sViewModelCreatorMap = new HashMap<>();

    static {
        sViewModelCreatorMap.put(ImageViewModel.class, new ImageViewUiCreator());
        sViewModelCreatorMap.put(TextViewModel.class, new TextViewUiCreator());
        sViewModelCreatorMap.put(FlexViewModel.class, new FlexViewUiCreator());
        sViewModelCreatorMap.put(AbsoluteViewModel.class, new AbsoluteUiCreator());
        sViewModelCreatorMap.put(ButtonViewModel.class, new ButtonUiCreator());
        sViewModelCreatorMap.put(GridViewModel.class, new GridUiCreator());
        sViewModelCreatorMap.put(MoneyViewModel.class, new MoneyViewUiCreator());
        sViewModelCreatorMap.put(LineViewModel.class, new LineViewUiCreator());
        // Assigned after the table is filled, so getInstance never hands out a service with an
        // empty table.
        sInstance = new UiCreateService();
    }

    private UiCreateService() {
    }

    public static UiCreateService getInstance() {
        return sInstance;
    }

    /**
     * The model must be non-null, since its class is read first. An unregistered class yields null
     * rather than an exception, so callers must handle a null view, while exceptions thrown by a
     * creator propagate. The service passes itself to the creator, which gives the creator a way
     * to call create for other models.
     */
    public View create(Context context, BaseViewModel viewModel, String widgetCode, IActionHandler actionHandler) throws Exception {
        IUiCreator uiCreator = sViewModelCreatorMap.get(viewModel.getClass());
        View view = null;
        if (uiCreator != null) {
            view = uiCreator.create(this, context, viewModel, widgetCode, actionHandler);
        }
        return view;
    }
}
