// Stand-in for the verify-identity (VI) SDK class (not in the tree).
package com.alipay.mobile.verifyidentity.uitools;

import com.alipay.CustomUiImpl;

/** The dialogs the SDK shows, replaceable by the app. */
public final class CustomUi {
    private static volatile CustomUiImpl customUiInterface = new CustomUiImpl();

    private CustomUi() {
    }

    public static void setCustomUiInterface(CustomUiImpl impl) {
        customUiInterface = impl == null ? new CustomUiImpl() : impl;
    }

    public static CustomUiImpl getCustomUiInterface() {
        return customUiInterface;
    }
}
