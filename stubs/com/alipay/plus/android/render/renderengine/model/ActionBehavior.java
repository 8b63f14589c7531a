// Stand-in for the render SDK's click action model (not in the tree): parsed from a template's
// "action" object.
package com.alipay.plus.android.render.renderengine.model;

import java.io.Serializable;

public class ActionBehavior implements Serializable {
    public String type;
    public String content;
    public String url;

    @Override
    public String toString() {
        return "ActionBehavior{type='" + type + "', content='" + content + "', url='" + url + "'}";
    }
}
