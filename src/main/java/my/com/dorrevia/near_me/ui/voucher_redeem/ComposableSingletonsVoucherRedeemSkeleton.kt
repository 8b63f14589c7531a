/*
 * Wraps each voucher redeem skeleton in a LazyItemScope extension so a lazy list can add it as an
 * item; each function takes no parameters, holds no state and forwards to exactly one skeleton
 * composable.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import my.com.dorrevia.near_me.ui.voucher.StoreInfoSkeleton

/**
 * @description 券核销骨架
 */
@Composable
internal fun LazyItemScope.ValidityItem() {
    VoucherValiditySkeleton()
}

@Composable
internal fun LazyItemScope.HeadPartItem() {
    VoucherRedeemHeadPartSkeleton(barCode = "11")
}

@Composable
internal fun LazyItemScope.HDIWItem() {
    VoucherHDIWSkeleton()
}

@Composable
internal fun LazyItemScope.StoreInfoItem() {
    // Reuses the store info skeleton from the voucher package rather than a redeem-specific one.
    StoreInfoSkeleton()
}

// The validity section is shown a second time after the how-to section
@Composable
internal fun LazyItemScope.RepeatedValidityItem() {
    VoucherValiditySkeleton()
}

@Composable
internal fun LazyItemScope.FAQItem() {
    VoucherFAQSkeleton()
}
