/*
 * Holds flex container settings as raw strings, with child view models parsed from text by
 * ModelUtil.parseViewList; parse errors reach the caller.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import com.alipay.plus.tiny.dynamic.widget.util.ModelUtil;

import java.util.List;

public class FlexViewModel extends BaseViewModel {

    public String justifyContent;

    public String alignItems;

    public String flexDirection;

    public List<BaseViewModel> views;

    public void setViews(String viewsText) throws Exception {
        views = ModelUtil.parseViewList(viewsText);
    }

}
