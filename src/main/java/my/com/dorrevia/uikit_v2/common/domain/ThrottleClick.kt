/*
 * Lets a click action run only when a throttle allows it.
 */
package my.com.dorrevia.uikit_v2.common.domain

interface ThrottleClick{
    //每次点击都需要执行外层调起
    fun processThrottle(onClickAction: () -> Unit)
}
