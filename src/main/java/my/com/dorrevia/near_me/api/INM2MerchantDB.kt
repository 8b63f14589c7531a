/*
 * Declares one operation, initDb, which implementations run with an Android Context.
 */
package my.com.dorrevia.near_me.api

import android.content.Context

interface INM2MerchantDB {

    fun initDb(context: Context)

}
