/*
 * Selects what AsapExecutorUtils.getExecutor returns: UI posts to the main thread, and NETWORK
 * gets a pooled executor.
 */
package com.alipay.plus.android.asap.base.common.tools

enum class ExecutorType {
    UI,
    NETWORK,
}
