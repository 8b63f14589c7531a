/*
 * Supplies the database name and class that TransferDatabase's factory base needs.
 */
package my.com.dorrevia.funding.transfers.p2p.db

import my.com.dorrevia.db.AbsDbFactory

class TransferDatabaseFactory: AbsDbFactory<TransferDatabase>() {
    override fun getDbName() = "TransferDatabase"

    override fun getDbClass() = TransferDatabase::class.java

}
