/*
 * Holds the brand profile screen's UI state, and every field has a default, so a no-argument
 * constructor gives a complete starting state.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.common.mvi.UiState

data class BrandProfileScreenState(
  val headerInfo: HeaderSectionModel = HeaderSectionModel(),
  val voucherInfo: VoucherSectionModel = VoucherSectionModel(),
  val reviewInfo: ReviewSectionModel = ReviewSectionModel(),
  val scrollTo: BrandProfileSection = BrandProfileSection.NONE
) : UiState
