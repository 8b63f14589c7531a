// Stand-in for the A+ common SDK's account interface (proprietary, not served).
package com.iap.ac.android.common.account;

/** Answers who the user of a biz is. */
public interface IUserInfoManager {
    String getOpenId();

    boolean setUserInfo(ACUserInfo userInfo);

    ACUserInfo getUserInfo();
}
