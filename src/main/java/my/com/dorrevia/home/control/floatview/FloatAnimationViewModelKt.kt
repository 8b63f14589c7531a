/*
 * Fixed float entry lists keyed by module name; in each list only the transfer entry has an image
 * folder and an animation JSON path, and every entry leaves animated false.
 */
@file:JvmName("FloatAnimationViewModelKt")

package my.com.dorrevia.home.control.floatview

val mysFloatViewList: List<FloatAnimationViewModel> =
    listOf(
        FloatAnimationViewModel("APPLY"),
        FloatAnimationViewModel("CASHFLOW"),
        FloatAnimationViewModel(
            "TRANSFERV2",
            "TransfericonCNY/images",
            "TransfericonCNY/transfer.json"
        ),
        FloatAnimationViewModel("CARD"),
    )

/**
 * Older entry list with the SCAN, PAY, TRANSFER and TNGCARD ids that CrossHomeFloatManagement
 * routes on click.
 */
@Suppress("DEPRECATION")
@Deprecated(message = "Replaced by mysFloatViewList")
val mysFloatViewListOld: List<FloatAnimationViewModel> =
    listOf(
        FloatAnimationViewModel("SCAN"),
        FloatAnimationViewModel("PAY"),
        FloatAnimationViewModel(
            "TRANSFER",
            "TransfericonCNY/images",
            "TransfericonCNY/transfer.json"
        ),
        FloatAnimationViewModel("TNGCARD"),
    )
