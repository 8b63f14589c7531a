package com.alipay.plus.android.render;

/**
 * Resource file place holder.
 */
public final class R{

private R() {}
}
