/*
 * Defines the main-category request, and adds helpers that read an ActivityDisplayInfo's image
 * source and image type.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GiftMainCategoryRequest(
    val requestId: String,
    val category: String?
) : RpcRequest()

fun ActivityDisplayInfo.imageUrl(): String? = imageSrc

/**
 * Only the exact, case-sensitive string FULL counts as a full image; a null or any other type
 * gives false.
 */
fun ActivityDisplayInfo.isFullImage(): Boolean = imageType == "FULL"
