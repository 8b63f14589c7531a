package com.alipay.plus.android.common;

public final class R {

    private R() {
    }

}
