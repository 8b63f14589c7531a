/*
 * Holds string constants named for reward entries; @file:JvmName exposes them to Java as static
 * fields of IBig3ManagerKt.
 */
@file:JvmName("IBig3ManagerKt")

package my.com.dorrevia.home.control

const val CDP_REWARD_GOPLUS                                 = "Rewards_Goplus"

const val CDP_REWARD_GROW_GOALS                             = "Rewards_Goals"
const val CDP_REWARD_GROW_ESHOP                             = "Rewards_eShop"
const val CDP_REWARD_GROW_MONEY                             = "Rewards_GrowMoney"
const val CDP_REWARD_BUDI_95                                = "Rewards_Budi95"
