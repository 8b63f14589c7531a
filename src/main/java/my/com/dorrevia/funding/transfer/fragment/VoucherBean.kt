/*
 * Plain title and content pair shown as one row of VoucherSuccessAdapter.
 */
package my.com.dorrevia.funding.transfer.fragment

class VoucherBean(val title: String, val content: String)
