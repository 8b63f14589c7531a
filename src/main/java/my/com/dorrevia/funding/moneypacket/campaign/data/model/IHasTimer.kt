/*
 * Declares a marker interface with no members for types to implement.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

interface IHasTimer
