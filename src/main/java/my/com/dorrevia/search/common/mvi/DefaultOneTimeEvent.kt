package my.com.dorrevia.search.common.mvi

import my.com.dorrevia.common.mvi.OneTimeEvent

/**
 * 默认的ontTime事件,当不需要响应一次性事件时候,可以用该默认实现
 */
object DefaultOneTimeEvent : OneTimeEvent
