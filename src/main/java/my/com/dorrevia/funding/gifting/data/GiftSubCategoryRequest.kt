/*
 * Sub-category request naming a category and its reward parent.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GiftSubCategoryRequest(val requestId:String, val category: String,val rewardParent: String) : RpcRequest()
