/*
 * String labels that name four reload result states.
 */
package my.com.dorrevia.funding.reload

const val SUCCESSFUL_FLAG = "Successful"
const val FAILED_FLAG = "Failed"
const val PENDING_FLAG = "Pending"
const val RISK = "Risk"
