/*
 * Describes what a sub-body card shows. Every property getter delegates to FvSubBodyDataDefaults,
 * so an implementer overrides only the parts it supplies.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common

import androidx.compose.runtime.Composable

interface IFvSubBodyData {
    val subBodyTitle: String
        get() = FvSubBodyDataDefaults.getSubBodyTitle(this)

    val subBodyDescriptions: List<String>
        get() = FvSubBodyDataDefaults.getSubBodyDescriptions(this)

    val customContent: (@Composable () -> Unit)?
        get() = FvSubBodyDataDefaults.getCustomContent(this)
}
