// Stand-in for the A+ common SDK class (not in the tree): holds the logged-in user for the SDKs and tells their observers.
package com.alipay.iap.android.common.product.delegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * loginNotify with no user before tells observers onUserLogin; with another user id, onUserChanged;
 * the same user again (a new session) is taken in silently. logoutNotify clears it and tells
 * onUserLogout.
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private final List<IAPUserChangeObserver> observers = new CopyOnWriteArrayList<>();
    private volatile IAPLoginUserInfo userInfo;

    public static UserInfoManager instance() {
        return INSTANCE;
    }

    public void addUserChangeObserver(IAPUserChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeUserChangeObserver(IAPUserChangeObserver observer) {
        observers.remove(observer);
    }

    public void loginNotify(IAPLoginUserInfo info) {
        if (info == null) {
            return;
        }
        IAPLoginUserInfo before = userInfo;
        userInfo = info;
        if (before == null || before.userID == null) {
            for (IAPUserChangeObserver observer : observers) {
                observer.onUserLogin(info);
            }
        } else if (!before.userID.equals(info.userID)) {
            for (IAPUserChangeObserver observer : observers) {
                observer.onUserChanged(info);
            }
        }
    }

    public void logoutNotify() {
        if (userInfo == null) {
            return;
        }
        userInfo = null;
        for (IAPUserChangeObserver observer : observers) {
            observer.onUserLogout();
        }
    }

    public IAPLoginUserInfo getUserInfo() {
        return userInfo;
    }

    public String getUserId() {
        IAPLoginUserInfo info = userInfo;
        return info == null ? null : info.userID;
    }
}
