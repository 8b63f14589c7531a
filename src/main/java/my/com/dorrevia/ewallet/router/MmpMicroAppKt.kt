/*
 * Holds the MMP path names and query-parameter keys as private constants on the JVM class
 * MmpMicroAppKt; their values match the literals MmpMicroApp.launch reads.
 */
@file:JvmName("MmpMicroAppKt")

package my.com.dorrevia.ewallet.router

private const val MMP_DETAIL = "detail"

private const val MMP_HUNT = "hunt"

private const val MERCHANT_USER_ID = "senderUserId"

private const val OPERATOR_ID = "operatorId"

private const val MERCHANT_ID = "merchantId"

/**
 * This key is the same activityId string, so one parameter serves as the money packet id.
 */
private const val MERCHANT_MONEY_PACKET_ID = "activityId"

private const val MERCHANT_NAME = "merchantName"

private const val VALID_DATE = "validDate"

private const val TOTAL_AMOUNT = "totalAmount"

private const val TOTAL_PACKET = "totalPackets"

private const val WISHES = "wishes"

private const val MERCHANT_TYPE = "merchantType"

private const val USER_TYPE = "userType"
