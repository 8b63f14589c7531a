package my.com.dorrevia.merchant.near_me.main.data.model

import androidx.compose.runtime.Immutable

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsState
import my.com.dorrevia.merchant.near_me.review.domain.ReviewState

/**
 * Near Me 相关 UI 的状态集合
 */
@Immutable
data class NearMeStates(
    // Near Me 页面中，GPS 相关 UI 的状态集合
    val gpsState: NearMeGpsState = NearMeGpsState(),

    // Near Me 的 VoucherCard 的 UI 状态集
    val nearMeVoucherState: NearMeVoucherState = NearMeVoucherState(),

    // Near Me 的 ReviewCard 的 UI 状态集
    val reviewState: ReviewState = ReviewState(),

    // Near Me 的 My Reviews Tab 页面 UI 状态集
    val myReviewState: MyReviewsState = MyReviewsState(),

    // 用于保存 NearMePage 页面的各种状态
    val pageState: NearMePageState = NearMePageState(),
) : UiState
