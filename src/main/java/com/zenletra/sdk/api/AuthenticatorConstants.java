/*
 * Holds shared constants: string keys for prompt text, the client status codes 0 to 2 that the
 * manager compares against, and auth type 1 for fingerprint.
 */
package com.zenletra.sdk.api;

public class AuthenticatorConstants {

    /*
     UI相关的key值
     * String type：需要转入到获取指纹框的界面提示信息
     */

    public static final String FP_TITLE_TEXT = "title";
    public static final String FP_CANCEL_BTN_TEXT = "cancel";
    public static final String FP_SWITCH_BTN_TEXT = "switch";
    public static final int CLIENT_STATUS_CLOSED = 0;
    public static final int CLIENT_STATUS_DELETED = 1;
    public static final int CLIENT_STATUS_OPEN = 2;

    public static final int AUTHTYPE_FINGERPRINT = 1;
}
