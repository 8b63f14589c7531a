/*
 * Reports whether the network is reachable, and the message to show when it is not.
 */
package com.torlador.networksdk

interface ICheckConnectToNetwork {
    fun isNetworkAvailable(): Boolean
    fun networkNotAvailableMessage():String
}
