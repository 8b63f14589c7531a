package com.alipay.plus.android.iapasap;

public final class R {
    private R() {
    }
}
