/*
 * Single-method interface; implementers register a callback through addTngdOpenCallback.
 */
package my.com.dorrevia.payment.api

interface TngdF2FClientImpl {
    fun addTngdOpenCallback()
}
