/*
 * Declares an empty interface with no members to implement.
 */
package my.com.dorrevia.merchant.api.near_me.fragment

interface IMerchantNearMeFragment
