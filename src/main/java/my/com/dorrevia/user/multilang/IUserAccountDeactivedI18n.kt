/*
 * Text contract for a title, subtitle, indexed items and a close label.
 */
package my.com.dorrevia.user.multilang

interface IUserAccountDeactivedI18n {

    fun getTitle():String
    fun getSubTitle():String
    fun getItem(index:Int):String
    fun getClose():String

}
