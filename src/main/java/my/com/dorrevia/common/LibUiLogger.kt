/*
 * Passes the UI kit's ILibUiLogger errors and info messages on to LogUtils.
 */
package my.com.dorrevia.common

import com.torlador.uikitsdk.view.ILibUiLogger
import my.com.dorrevia.common.util.LogUtils

object LibUiLogger: ILibUiLogger {
    override fun e(throwable: Throwable) {
        LogUtils.e(throwable, true)
    }

    override fun i(msg: String) {
        LogUtils.i(msg)
    }
}
