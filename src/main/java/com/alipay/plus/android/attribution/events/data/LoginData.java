/*
 * Login event data: a required status, "1" or "0" from the success flag, together with the
 * inherited content_id, both filled by setData.
 */
package com.alipay.plus.android.attribution.events.data;

import androidx.annotation.NonNull;

import com.alipay.plus.android.attribution.events.annotations.Required;

public class LoginData extends StdEventData {
    /**
     * 登录成功or失败状态，0表示失败，1表示成功
     */
    @Required
    public String status;

    public void setData(boolean success, @NonNull String content_id) {
        this.status = successString(success);
        this.content_id = content_id;
    }
}
