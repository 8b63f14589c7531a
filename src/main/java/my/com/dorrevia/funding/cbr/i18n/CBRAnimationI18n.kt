/*
 * Provides the two animation messages and the seconds unit label. The class is injectable and
 * stores nothing, so each property calls translate again on every read.
 */
package my.com.dorrevia.funding.cbr.i18n

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class CBRAnimationI18n @Inject constructor() {

    val animationContent1: String
        get() = translate("duitnow.cbr.resolution_animate.message_a", R.string.duitnow_cbr_animate_message_a)

    val animationContent2: String
        get() = translate("duitnow.cbr.resolution_animate.message_b", R.string.duitnow_cbr_animate_message_b)

    val timeUnit: String
        get() = translate("duitnow.cbr.resolution_animate.sec", R.string.duitnow_cbr_animate_sec)
}
