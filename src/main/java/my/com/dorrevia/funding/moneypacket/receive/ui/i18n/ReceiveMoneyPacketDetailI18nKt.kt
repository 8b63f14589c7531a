/*
 * Holds the packet-type value that the detail-screen title helpers treat as a cashback packet.
 */
@file:JvmName("ReceiveMoneyPacketDetailI18nKt")

package my.com.dorrevia.funding.moneypacket.receive.ui.i18n

const val CASHBACK_PACKET_TYPE = "RANDOM_EVENLY"
