package com.alipay.plus.android.asap.base.common.config

/**
 * Font-style keys for the fontType map in ASAPConfiguration.
 */
object ASAPFontType {

    /**
     * Normal Font
     */
    const val NORMAL = "normal"

    /**
     * Bold Font
     */
    const val BOLD = "bold"
}
