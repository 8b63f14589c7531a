/*
 * Top-level balance entry that nests child entries; the V2 response's isApiError checks only these
 * children for error codes.
 */
package my.com.dorrevia.funding.rpc.model

class MainAccountBalanceBean: BaseAccountBalanceBean() {
    var children: List<BaseAccountBalanceBean>?= null
}
