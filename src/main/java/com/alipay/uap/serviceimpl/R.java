package com.alipay.uap.serviceimpl;

/**
 * 空类。
 */
public final class R {
}
