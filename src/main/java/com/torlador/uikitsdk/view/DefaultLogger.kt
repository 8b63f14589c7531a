package com.torlador.uikitsdk.view

/**
 * Default logger that does not output anything.
 */
class DefaultLogger: ILibUiLogger {

    /**
     * The message is read and thrown away, so nothing is logged.
     */
    override fun e(throwable: Throwable) {
        throwable.message
    }

    override fun i(msg: String) {
    }
}
