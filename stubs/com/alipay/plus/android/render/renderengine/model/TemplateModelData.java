// Stand-in for the render SDK's parsed template (not in the tree): the root layout of a template.
package com.alipay.plus.android.render.renderengine.model;

import com.alipay.plus.android.render.renderengine.model.view.LayoutModel;

import java.io.Serializable;

public class TemplateModelData implements Serializable {
    public LayoutModel layoutModel;
}
