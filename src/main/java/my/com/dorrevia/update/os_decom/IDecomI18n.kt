/*
 * Provides the localized texts that the decommission screen displays.
 */
package my.com.dorrevia.update.os_decom

import androidx.compose.ui.text.AnnotatedString

interface IDecomI18n {
    val title: String
    val desc: AnnotatedString
    val ctaOk: String
    val ctaLearnMore: String
}
