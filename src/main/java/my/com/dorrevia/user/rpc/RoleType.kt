/*
 * Account roles, each with a type string equal to its name.
 */
package my.com.dorrevia.user.rpc

enum class RoleType(val type: String) {
    /**
     * 主账户
     */
    PRIMARY("PRIMARY"),

    /**
     * 子账户
     */
    SUB("SUB")
}
