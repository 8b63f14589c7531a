// Stand-in for the verify-identity SDK's engine action (com.alipay.mobile.verifyidentity, not
// available): an action the user took instead of finishing the verification (e.g. "forgotPwd").
package com.alipay.mobile.verifyidentity.framework.engine;

public class VIAction {
    private String action;

    public VIAction(String action) {
        this.action = action;
    }

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
}
