// Stand-in for the CDP SDK's behaviour interface (not in the tree): records what the user did on a
// content.
package com.alipay.plus.android.cdp.component;

public interface BehaviorComponent {
    void addBehavior(String spaceCode, String contentId, String behavior);
}
