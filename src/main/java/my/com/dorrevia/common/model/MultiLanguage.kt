/*
 * Holds one text in three locales, each defaulting to an empty string.
 */
package my.com.dorrevia.common.model

import java.io.Serializable

class MultiLanguage : Serializable {

    var zh_CN: String? = ""

    var ms_MY: String? = ""

    var en_US: String? = ""
}
