package com.alipay.plus.android.common.log.xflush;

public final class R {

    private R() {
    }

}
