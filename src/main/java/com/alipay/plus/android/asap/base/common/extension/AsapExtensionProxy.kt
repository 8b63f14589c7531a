package com.alipay.plus.android.asap.base.common.extension

/**
 * 空接口，相当于一个标记位
 * 想扩展插件的方式，请实现该接口或者该接口的子接口
 */
interface AsapExtensionProxy
