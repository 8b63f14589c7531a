package com.alipay.plus.android.asap.widget;

public final class R
{
    private R()
    {
        // disable constructor
    }
}
