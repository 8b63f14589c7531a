// Stand-in for the A+ common SDK interface (not in the tree): told when the logged-in user changes.
package com.alipay.iap.android.common.product.delegate;

public interface IAPUserChangeObserver {

    void onUserLogin(IAPLoginUserInfo user);

    void onUserLogout();

    void onUserChanged(IAPLoginUserInfo user);
}
