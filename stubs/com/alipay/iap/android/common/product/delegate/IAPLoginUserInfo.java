// Stand-in for the A+ common SDK class (not in the tree): the logged-in user as the SDKs see it.
package com.alipay.iap.android.common.product.delegate;

public class IAPLoginUserInfo {
    public String userID;
    public String loginID;
    public String sessionID;
}
