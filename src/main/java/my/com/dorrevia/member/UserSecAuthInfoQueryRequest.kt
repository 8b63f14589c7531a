package my.com.dorrevia.member

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * 用户授权认证信息查询请求
 */
class UserSecAuthInfoQueryRequest:RpcRequest() {
}
