/*
 * Contract for turning redirect details into a complete HTML page string.
 */
package my.com.dorrevia.common.verify3ds.model

interface IVerify3dsHtmlBuilder {
    fun build(info: RedirectUrlInfo): String
}
