/*
 * Unchecked exception, with a message and optional cause, for failed business data processing.
 */
package com.alipay.plus.android.asap.base.businiess

class ASAPBusinessException(message: String?, cause: Throwable?) : java.lang.RuntimeException(message, cause)
