/*
 * Empty marker type that bounds the item type of the history adapters.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.adapter

interface IMoneyPacketHistoryModel {
}
