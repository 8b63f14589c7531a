// Stand-in for the verify-identity (VI) SDK class (not in the tree); an event raised during a verification.
package com.alipay.mobile.verifyidentity.framework.engine;

/** An intermediate event of a verification, named by its action (e.g. "findPwd"). */
public class VIAction {
    private String action;

    public VIAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
