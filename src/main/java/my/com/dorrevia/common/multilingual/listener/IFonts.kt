/*
 * Returns a string for each font weight: regular, medium and bold.
 */
package my.com.dorrevia.common.multilingual.listener

interface IFonts {

    fun Regular(): String

    fun Medium(): String

    fun Bold(): String

}
