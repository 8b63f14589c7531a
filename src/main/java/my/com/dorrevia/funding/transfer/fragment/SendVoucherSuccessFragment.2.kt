package my.com.dorrevia.funding.transfer.fragment

/**
 * Bundle key under which SendVoucherSuccessFragmentArgs is passed; sender and reader must use this
 * same string.
 */
const val SEND_VOUCHER_SUCCESS_FRAGMENT_ARGS = "sendVoucherSuccessFragmentArgs"
