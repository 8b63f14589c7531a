/*
 * Carried by the activity and fragment args as their from value.
 */
package my.com.dorrevia.funding.moneypacket.create.data.args

/**
 * 跳转来源
 */
enum class From{

    RANDOM,
    EQUAL
}
