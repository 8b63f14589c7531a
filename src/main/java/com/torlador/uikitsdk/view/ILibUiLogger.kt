/*
 * Logging hook the UI library calls for messages and errors.
 */
package com.torlador.uikitsdk.view

interface ILibUiLogger {
    fun i(msg: String)
    fun e(throwable: Throwable)
}
