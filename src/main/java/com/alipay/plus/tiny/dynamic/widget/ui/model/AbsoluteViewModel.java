/*
 * Container model whose child view models are built from text by ModelUtil.parseViewList; a parse
 * exception passes to the caller of setViews.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import com.alipay.plus.tiny.dynamic.widget.util.ModelUtil;

import java.util.List;

public class AbsoluteViewModel extends BaseViewModel {
    public List<BaseViewModel> views;

    public void setViews(String viewsText) throws Exception {
        views = ModelUtil.parseViewList(viewsText);
    }

}
