package my.com.dorrevia.home

/*
 * 小程序 appId 集合
 */

/** GoRemit 小程序 appId */
const val MINI_PROGRAM_GOREMIT = "YOUR_GOREMIT_MINI_PROGRAM_ID"
