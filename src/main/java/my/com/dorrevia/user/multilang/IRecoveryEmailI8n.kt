/*
 * Contract for an Int icon plus title, content, subtitle, chat and close strings.
 */
package my.com.dorrevia.user.multilang

interface IRecoveryEmailI8n {
    fun getIcon(): Int

    fun getTitle(): String

    fun getContent(): String

    fun getSubTitle(): String

    fun getSubContent(): String

    fun getChatNow(): String

    fun getBtnClose(): String
}
