/*
 * Holds the CUSTODIANSHIP type constant, exposed to Java through the FamilyWalletTaskKt class.
 */
@file:JvmName("FamilyWalletTaskKt")

package my.com.dorrevia.user.rpc

const val TYPE_CUSTODIANSHIP = "CUSTODIANSHIP"
