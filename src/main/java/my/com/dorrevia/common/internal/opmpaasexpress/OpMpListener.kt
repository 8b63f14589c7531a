/*
 * Listener whose default handlers pass each event, with the listener itself, to the matching
 * dispatch function; implementers may override any of them.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

interface OpMpListener<R> {

    fun onStart() {
        dispatchStart(this)
    }

    fun onFinish() {
        dispatchFinish(this)
    }

    fun onFailure(cause: OpMpException) {
        dispatchFailure(this, cause)
    }

    fun onSuccess(result: R) {
        dispatchSuccess(this, result)
    }

    fun onSpecialStatus(cause: OpMpException) {
        dispatchSpecialStatus(this, cause)
    }
}
