/*
 * Registration event data holding a "1" or "0" status, the registration method and the inherited
 * content_id, all set in one setData call.
 */
package com.alipay.plus.android.attribution.events.data;

import androidx.annotation.NonNull;

import com.alipay.plus.android.attribution.events.annotations.Required;

public class RegisterData extends StdEventData {
    /**
     * 注册成功or失败状态，0表示失败，1表示成功
     */
    @Required
    public String status;
    /**
     * 注册方式
     */
    @Required
    public String reg_method;

    /**
     * The success flag goes through successString, so status is "1" on success and "0" on failure.
     */
    public void setData(boolean success, @NonNull String reg_method, @NonNull String content_id) {
        this.status = successString(success);
        this.reg_method = reg_method;
        this.content_id = content_id;
    }
}
