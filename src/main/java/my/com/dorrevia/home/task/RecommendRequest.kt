/*
 * Request for queryRecommendTiles; recommenderIds is null until set.
 */
package my.com.dorrevia.home.task

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class RecommendRequest: RpcRequest() {
    var recommenderIds: List<String>? = null
}
