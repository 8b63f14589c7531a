/*
 * Serializable holder of the popup's image, text keys and actions; the title, message and positive
 * fields are non-null and start with defaults.
 */
package my.com.dorrevia.update.data

import java.io.Serializable

class Contents : Serializable {
    /**
     * image url
     */
    var image: String? = null

    var titleKey: String = "base.upgrade.prompt.title"

    var messageKey: String = "base.upgrade.prompt.content"

    var positiveTextKey: String = "base.upgrade.prompt.now"

    var positiveAction: String = "tngdwallet://client/dl/appmarket"

    var negativeTextKey: String? = "base.upgrade.prompt.later"

    var negativeAction: String? = null

    var type: String? = null
}
