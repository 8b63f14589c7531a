// Stand-in for the verify-identity (VI) SDK class (not in the tree): the colours of the SDK's own pages.
package com.alipay.mobile.verifyidentity.business.activity;

/** Colours (#AARRGGBB or #RRGGBB) of the SDK pages' bars; null keeps the SDK's own. */
public class DefaultActivityInterface {
    public String footNavColor() {
        return null;
    }

    public String navBigColor() {
        return null;
    }

    public String navTitleColor() {
        return null;
    }

    public String statusBarBgStrColor() {
        return null;
    }
}
