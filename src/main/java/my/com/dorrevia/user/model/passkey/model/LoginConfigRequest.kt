package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Asks which login methods the login screen offers; the request carries nothing of its own.
 */
class LoginConfigRequest : RpcRequest()
