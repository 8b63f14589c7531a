/*
 * Models the response of the location-based money packet query as a paging block plus a list of
 * packet entries. Each entry can classify its own integer status against the
 * MerchantMoneyPacketStatus values. Every field is nullable, so a missing page or list stays null
 * rather than becoming empty.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc

import java.io.Serializable
import java.util.ArrayList

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MerchantMoneyPacketStatus

class MmpHuntGeoResult : RpcResult() {

    var pagination: Pagination? = null
    var merchantMoneyPacketsList: ArrayList<MerchantMoneyPacketInfo>? = null


    class Pagination : Serializable {

        /**
         * Nullable, so a response without this flag leaves the last-page state unknown rather than
         * false.
         */
        var isFinalPage: Boolean? = null
        var pageNumber: Int? = null
        var pageSize: Int? = null

    }

    class MerchantMoneyPacketInfo : Serializable {

        var merchantMoneyPacketId: String? = null

        var merchantName: String? = null

        var outletName: String? = null

        var bnmMerchantCategory: String? = null

        var businessDesc: String? = null

        var addressLine1: String? = null

        var addressLine2: String? = null

        var city: String? = null

        var state: String? = null

        var postalCode: String? = null

        var fullAddress: String? = null

        var minSpendAmount: MoneyView? = null

        var totalQuantity: String? = null

        var claimLimit: String? = null

        var unit: String? = null

        var claimedQuantity: String? = null

        var expiryTime: String? = null

        /**
         * Read by the two checks below; a null status matches neither, so both of them return
         * false.
         */
        var merchantMoneyPacketStatus: Int? = null

        var distance: Int? = null

        var remainingExpiryTime: String? = null

        var remainingExpiryTimeDesc: String? = null


        /**
         * True only when the status equals one of the four end-state values tested below; any
         * other value, including null, gives false.
         */
        fun isCompleted(): Boolean {
            // "Completed, Cancelled,Failed, Expired”
            if (merchantMoneyPacketStatus == MerchantMoneyPacketStatus.Completed.value
                || merchantMoneyPacketStatus == MerchantMoneyPacketStatus.Cancelled.value
                || merchantMoneyPacketStatus == MerchantMoneyPacketStatus.Failed.value
                || merchantMoneyPacketStatus == MerchantMoneyPacketStatus.Expired.value
            ) {
                return true
            }
            return false
        }

        /**
         * True only for ExpiringSoon; any other status, or null, gives false.
         */
        fun isFinishing(): Boolean {
            if (merchantMoneyPacketStatus == MerchantMoneyPacketStatus.ExpiringSoon.value) {
                return true
            }
            return false
        }

    }


}
