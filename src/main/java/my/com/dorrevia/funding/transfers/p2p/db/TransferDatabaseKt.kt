/*
 * Holds the schema version passed to TransferDatabase's @Database annotation.
 */
@file:JvmName("TransferDatabaseKt")

package my.com.dorrevia.funding.transfers.p2p.db

const val TRANSFER_DATABASE_VERSION = 1
