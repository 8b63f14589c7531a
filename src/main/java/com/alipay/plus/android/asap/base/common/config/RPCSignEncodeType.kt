package com.alipay.plus.android.asap.base.common.config

/**
 * RPC signature encoding type
 */
enum class RPCSignEncodeType {
    /**
     * MD5 algorithm
     */
    MD5,

    ATLAS_FAST
}
