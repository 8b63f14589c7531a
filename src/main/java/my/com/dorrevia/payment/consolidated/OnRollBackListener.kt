/*
 * Callback interface with a single no-argument method, onRollBack, for implementers to react to.
 */
package my.com.dorrevia.payment.consolidated

interface OnRollBackListener {
    fun onRollBack()
}
