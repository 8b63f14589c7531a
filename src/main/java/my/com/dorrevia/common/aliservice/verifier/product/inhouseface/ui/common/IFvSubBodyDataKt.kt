/*
 * Reports whether an IFvSubBodyData has a non-blank title, any descriptions or custom content.
 */
@file:JvmName("IFvSubBodyDataKt")

package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common

fun IFvSubBodyData.hasContent(): Boolean {
    return subBodyTitle.isNotBlank() || subBodyDescriptions.isNotEmpty() || customContent != null
}
