/*
 * Serializable wrapper around a nullable list of HelpCenter articles, null until assigned.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

class NeedAssistance : Serializable {
    var articles: ArrayList<HelpCenter>? = null
}
