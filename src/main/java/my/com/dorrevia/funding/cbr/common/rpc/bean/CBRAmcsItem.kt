/*
 * Base for selectable items whose shown label comes from a translation key.
 */
package my.com.dorrevia.funding.cbr.common.rpc.bean

import java.io.Serializable
import my.com.dorrevia.common.multilingual.translate

abstract class CBRAmcsItem : Serializable {
    var displayName = ""
    var displayNameKey = ""

    /**
     * Recomputed on each read from displayNameKey, with displayName passed to translate.
     */
    val i18n: String
        get() = displayNameKey.translate(displayName)
}
