/*
 * App-side collection mode that TigerTallyApiWrapper.initialize maps onto the library enum.
 */
package my.com.dorrevia.captcha

enum class CollectType {
    DEFAULT,
    NOT_GRANTED
}
