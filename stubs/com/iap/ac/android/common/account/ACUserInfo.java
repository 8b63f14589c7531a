// Stand-in for the A+ common SDK's ACUserInfo (proprietary, not served).
package com.iap.ac.android.common.account;

/** The user of a biz, as its open id. */
public class ACUserInfo {
    public String openId;
}
