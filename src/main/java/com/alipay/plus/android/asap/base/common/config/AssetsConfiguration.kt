package com.alipay.plus.android.asap.base.common.config

/**
 * Asset configuration items
 */
data class AssetsConfiguration(

    var business: String,

    var appId: String,

    var logUploadURL: String,

    var workspaceId: String,

    var productId: String,

    var rpcURL: String,

    var businessUnitCode:String,

    var walletId:String
)
