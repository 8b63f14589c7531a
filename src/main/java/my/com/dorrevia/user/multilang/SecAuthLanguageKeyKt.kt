/*
 * Holds translation keys for the security authentication settings: a title for each auth method,
 * registered and register-now status labels, method descriptions and scene group titles. JvmName
 * fixes the Java facade class, so Java code reads them as SecAuthLanguageKeyKt.SECAUTH_ and so on.
 */
@file:JvmName("SecAuthLanguageKeyKt")

package my.com.dorrevia.user.multilang

/**
 * Being const val, each value is inlined into its callers at compile time, so a changed key only
 * reaches code that is rebuilt.
 */
const val SECAUTH_METHOD_PASSKEY_TITLE = "sec_auth.auth_method.passkey.title"
const val SECAUTH_METHOD_PIN_TITLE = "sec_auth.auth_method.6_digit_pin.title"
const val SECAUTH_METHOD_IN_HOUSE_FACE_TITLE = "sec_auth.auth_method.in_house_face.title"
const val SECAUTH_METHOD_FACE_TITLE = "sec_auth.auth_method.drabelio_connect.title"
const val SECAUTH_METHOD_DEVICE_BIO_TITLE = "sec_auth.auth_method.device_biometric.title"
const val SECAUTH_ITEM_REGISTERED_LABEL = "sec_auth.auth_method.status.label.registered"
const val SECAUTH_ITEM_REGISTER_NOW_LABEL = "sec_auth.auth_method.status.label.register_now"
const val SECAUTH_ITEM_PASSKEY_DESC = "sec_auth.auth_method.passkey.desc"
const val SECAUTH_ITEM_FACE_DESC = "sec_auth.auth_method.drabelio_connect.desc"
const val SECAUTH_ITEM_DEVICE_BIO_DESC = "sec_auth.auth_method.device_biometric.desc.android"
const val SECAUTH_ITEM_PASSKEY_TITLE = "sec_auth.scene_group.passkey"
const val SECAUTH_ITEM_LOGIN_TITLE = "sec_auth.scene_group.login"
const val SECAUTH_ITEM_PAYMENT_TITLE = "sec_auth.scene_group.payments"
const val SECAUTH_ITEM_APP_LAUNCH_TITLE = "sec_auth.scene_group.app_launch"
const val SECAUTH_ITEM_OTHER_TITLE = "sec_auth.scene_group.others"
