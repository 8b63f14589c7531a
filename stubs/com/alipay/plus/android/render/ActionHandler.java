// Stand-in for the render SDK's per-render click handler (not in the tree): returns true when it
// handled the action, so the global ActionHandleComponent is skipped.
package com.alipay.plus.android.render;

import android.view.View;

public interface ActionHandler {
    boolean handle(String scheme, String content, View view);
}
