/*
 * Process-wide holder for the login ID, program code and session ID. Each value is cached in
 * memory and backed by StorageHelper under its own key. Each getter reads storage only while its
 * cached field is null, and each setter updates the cache and writes straight through to storage.
 */
package my.com.dorrevia.ewallet.model;

import android.content.Context;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;

public class UserModel {

    private static UserModel ourInstance;

    private String loginId;
    private String programcode;
    private String sessionId;
    private UserModel() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UserModel getInstance() {
        if (ourInstance == null) {
            ourInstance = new UserModel();
        }
        return ourInstance;
    }

    /**
     * If storage yields null, the field stays null and storage is read again on the next call.
     */
    public String getLoginId(Context context) {
        if (loginId == null) {
            loginId = StorageHelper.getString(context, "loginId");
        }
        return loginId;
    }

    public String getProgramcode(Context context) {
        if (programcode == null) {
            // The storage key is "programCode" with a capital C, while the field is programcode.
            // The getter and setter must keep using the same key.
            programcode = StorageHelper.getString(context, "programCode");
        }
        return programcode;
    }

    public String getSessionId(Context context) {
        if (sessionId == null) {
            sessionId = StorageHelper.getString(context, "sessionId");
        }
        return sessionId;
    }

    /**
     * Setting null clears the cache, so the next getter falls back to whatever storage returns.
     */
    public void setLoginId(Context context, String id) {
        loginId = id;
        StorageHelper.putString(context, "loginId", id);
    }

    public void setProgramcode(Context context, String code) {
        programcode = code;
        StorageHelper.putString(context, "programCode", code);
    }

    public void setSessionId(Context context, String id) {
        sessionId = id;
        StorageHelper.putString(context, "sessionId", id);
    }
}
