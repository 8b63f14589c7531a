// Stand-in for the A+ wallet service SDK (com.alipay.iap.android.wallet, not available): the type the app's service providers implement or return.
package com.alipay.iap.android.wallet.acl.member;

import java.util.Map;

/** The member's fields handed to the caller. */
public class MemberInfo {
    public String userId;
    public String avatar;
    public String gender;
    public Map<String, String> extendedInfo;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
