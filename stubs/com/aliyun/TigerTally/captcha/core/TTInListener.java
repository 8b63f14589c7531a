// Stand-in for com.aliyun.TigerTally.captcha.core.TTInListener (WAF SDK): the outcome of one captcha.
package com.aliyun.TigerTally.captcha.core;

public interface TTInListener {
    void success(String result);

    void failed(String errorState);
}
