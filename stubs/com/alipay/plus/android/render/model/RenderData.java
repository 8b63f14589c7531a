// Stand-in for the render SDK's render request (not in the tree): which template to render and
// the JSON data bound into it.
package com.alipay.plus.android.render.model;

public class RenderData {
    public String templateCode;
    public String templateVersion;
    public String bindData;

    public RenderData() {
    }

    public RenderData(String templateCode, String templateVersion, String bindData) {
        this.templateCode = templateCode;
        this.templateVersion = templateVersion;
        this.bindData = bindData;
    }

    @Override
    public String toString() {
        return "RenderData{templateCode='" + templateCode + "', templateVersion='" + templateVersion + "'}";
    }
}
