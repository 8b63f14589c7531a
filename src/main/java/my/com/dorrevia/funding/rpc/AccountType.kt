/*
 * Pairs each account kind with the string code held in its value.
 */
package my.com.dorrevia.funding.rpc

enum class AccountType(val value: String) {
    /**
     * GoKredit account type.
     */
    GoCredit("GOKREDIT_ACCOUNT"),

    GoPlus("MMF_ACCOUNT")
}
