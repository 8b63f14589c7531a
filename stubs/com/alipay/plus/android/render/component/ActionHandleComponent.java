// Stand-in for the render SDK's global click handler interface (not in the tree).
package com.alipay.plus.android.render.component;

import android.view.View;

public interface ActionHandleComponent {
    void handle(String scheme, String content, View view);
}
