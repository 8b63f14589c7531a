/*
 * Lazily created, process-wide holder of default feature switches; every caller of get shares and
 * may change the same instance.
 */
package com.alipay.plus.android.asap.base.common

class AsapGlobalDefaultConfig {

    /**
     * 默认 Okhttp 不开启
     */
    var okhttpEnabled = false

    /**
     * 默认 Glide 开启
     */
    var glideEnabled = true

    companion object {
        private var instance: AsapGlobalDefaultConfig? = null

        /**
         * Synchronized so concurrent first calls create only one instance.
         */
        @Synchronized
        fun get(): AsapGlobalDefaultConfig {
            if (instance == null) {
                instance = AsapGlobalDefaultConfig()
            }
            return instance!!
        }
    }
}
