/*
 * Holds the string constants used by the security-auth RPC code: scene types, the auth group and
 * auth method names found in UserSecAuthInfoQueryResult, the per-method enable and enroll status
 * values, and a route target.
 */
package my.com.dorrevia.member

/**
 * RPC接口常量定义
 */

// Scene Types
const val SCENE_TYPE_SEC_AUTH_OPT_IN = "SEC_AUTH_OPT_IN"
const val SCENE_TYPE_ENROLL = "ENROLL"
const val SCENE_TYPE_DEVICE_BIO_AUTO_DISABLE = "DEVICE_BIO_AUTO_DISABLE"

// Auth Groups
const val AUTH_GROUP_PAYMENTS = "PAYMENTS"
const val AUTH_GROUP_LOGIN = "LOGIN"
const val AUTH_GROUP_APP_LAUNCH = "APP_LAUNCH"
const val AUTH_GROUP_OTHERS = "OTHERS"

// Auth Methods
const val AUTH_METHOD_PASSKEY = "passkey"
const val AUTH_METHOD_PIN = "pin"
const val AUTH_METHOD_REMOTE_FACE = "remoteFace"
const val AUTH_METHOD_DEVICE_BIO = "deviceBio"
const val AUTH_METHOD_NONE = "none"

// Enable Status (用于query result)
const val AUTH_METHOD_ENABLED = "ENABLED"

// Enroll Status (用于query result)
const val AUTH_METHOD_ENROLLED = "ENROLLED"
/**
 * Pairs with AUTH_METHOD_ENROLLED as the enrollStatus values of a query result's method; string
 * comparison is exact and case-sensitive.
 */
const val AUTH_METHOD_NOT_ENROLLED = "NOT_ENROLLED"

// Route Target
const val ROUTE_TARGET_DRABELIO_CONNECT_CHECK_RESULT = "DRABELIO_CONNECT_CHECK_RESULT"
