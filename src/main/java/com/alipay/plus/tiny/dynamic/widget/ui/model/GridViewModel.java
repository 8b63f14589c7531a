/*
 * Grid settings, defaulting to 0 rows and 3 columns, plus item template view models parsed from
 * text by ModelUtil.parseViewList; parse errors reach the caller.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

import com.alipay.plus.tiny.dynamic.widget.util.ModelUtil;

import java.util.List;

public class GridViewModel extends BaseViewModel {

    public String orientation;

    public int rowNum = 0;

    public int colNum = 3;

    public List<BaseViewModel> itemTemplates;

    public int rowSpacing;

    public int colSpacing;

    public int itemWidth;

    public int itemHeight;

    public void setItemTemplates(String itemTemplatesText) throws Exception {
        System.currentTimeMillis();
        itemTemplates = ModelUtil.parseViewList(itemTemplatesText);
    }

}
