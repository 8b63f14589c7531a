/*
 * Supplies the fallback values that IFvSubBodyData's getters return: a blank title, no
 * descriptions and no custom content. Each get function forwards to its default counterpart, and
 * the data argument is passed along but never read.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common

import androidx.compose.runtime.Composable

object FvSubBodyDataDefaults {
    fun defaultSubBodyTitle(data: IFvSubBodyData): String = ""

    fun defaultSubBodyDescriptions(data: IFvSubBodyData): List<String> = emptyList()

    fun defaultCustomContent(data: IFvSubBodyData): (@Composable () -> Unit)? = null

    fun getSubBodyTitle(data: IFvSubBodyData): String = defaultSubBodyTitle(data)

    fun getSubBodyDescriptions(data: IFvSubBodyData): List<String> =
        defaultSubBodyDescriptions(data)

    fun getCustomContent(data: IFvSubBodyData): (@Composable () -> Unit)? =
        defaultCustomContent(data)
}
