package com.alipay.plus.android.asap.base

/**
 * The ASAP mini-program component, looked up by class name when the business is ASAP; the
 * component itself ships outside the app, so the lookup finds none.
 */
interface ComponentASAPMiniProgramProtocol
