package com.sellania.android.product.microapp;

public final class R {
    private R() {

    }
}
