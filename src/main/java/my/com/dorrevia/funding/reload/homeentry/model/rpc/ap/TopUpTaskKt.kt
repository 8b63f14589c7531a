/*
 * String states for a top-up pay query; JvmName fixes the Java facade class name.
 */
@file:JvmName("TopUpTaskKt")

package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

const val TOP_UP_QUERY_STATE_SUCCESS = "success";

/* paymentFail */
const val TOP_UP_QUERY_STATE_FAIL = "fail";

/* 需要页面跳转 */
const val TOP_UP_QUERY_STATE_REDIRECT = "redirect";

/* 处理中 */
const val TOP_UP_QUERY_STATE_PROCESSING = "processing";
