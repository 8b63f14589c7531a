/*
 * Gives plugins the Application and a mutable plugin list, and extends ActivityObservable.
 */
package my.com.dorrevia.common

import android.app.Application

interface IClient : ActivityObservable {

    val context: Application
    val plugins: MutableList<IPlugin>
}
