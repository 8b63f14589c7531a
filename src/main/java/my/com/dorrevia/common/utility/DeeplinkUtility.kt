/*
 * Holds a replaceable IDeeplinkHandler, defaulting to DeeplinkHandlerImpl.
 */
package my.com.dorrevia.common.utility

import my.com.dorrevia.common.init.IDeeplinkHandler

object DeeplinkUtility {
    var deeplinkHandler: IDeeplinkHandler = DeeplinkHandlerImpl()
}
