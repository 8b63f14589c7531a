package my.com.dorrevia.merchant.near_me.main.data.model

import my.com.dorrevia.common.mvi.UiEvent

/**
 * 《附近》页面的统一事件 Interface
 */
sealed interface NearMeScreenEvent : UiEvent
