/*
 * Defines string constants that name remote operation types for user-account calls: calling-code
 * lists, phone checks, registration, OTP request and verification, several login variants, profile
 * updates, security questions, PIN changes and checks, risk verification, and drabelio connect
 * enrollment. Each constant is a compile-time String, so any code that uses one gets the literal
 * value inlined.
 */
package my.com.dorrevia.user.rpc

const val CALLING_CODE_LIST = "com.abl.wallet.callingcode.list"

const val CHECK_PHONE_REQUEST = "com.abl.wallet.phoneCheck"

const val REGISTRATION_REQUEST = "com.abl.wallet.customer.registrationRequest"

const val OTP_VERIFY_REQUEST = "com.abl.wallet.otp.verification"

/**
 * The name says RDS, but the value points at the v3 login path, while LOGIN_V4_REQUEST below uses
 * the v4 path.
 */
const val LOGIN_RDS_REQUEST = "com.abl.wallet.v3.customer.loginRequest"

const val LOGIN_V4_REQUEST = "com.abl.wallet.v4.customer.loginRequest"

const val LOGIN_PASSKEY_REQUEST = "com.abl.wallet.customer.passkey.login.verify"

const val LOGIN_OPTIONS = "ap.tngdwallet.biz.basics.login.options"

const val UPDATE_INFO = "com.abl.wallet.customer.updateinfo.two"

const val UPDATE_PROFILE_V3 = "com.abl.wallet.customer.updateinfo.three"

const val VERIFY_SECURITY_QUESTION = "com.abl.wallet.customer.verifysecurityquestion"

const val RESET_SECURITY_QUESTION = "com.abl.wallet.customer.resetsecurityquestion.two"

/**
 * This differs from RESET_SECURITY_QUESTION only by the trailing ".one" segment, so the two are
 * easy to mix up.
 */
const val RESET_SECURITY_QUESTION_2_1 = "com.abl.wallet.customer.resetsecurityquestion.two.one"

const val CHANGE_PIN = "com.abl.wallet.changepin.two"

const val RESET_PIN_CONFIRM = "com.abl.wallet.resetpinconfirm.two"

const val VERIFY_PIN = "com.abl.wallet.customer.verifyPin"

const val RISK_SYNC_REQUEST = "com.abl.wallet.risk.syncRequest"

const val RISK_INIT_VERIFY = "ap.tngdwallet.biz.basics.risk.init.verify"

/**
 * The OFFLINE constants here and below use separate face.amend operation strings, not just a flag
 * on the same operation.
 */
const val RISK_INIT_VERIFY_OFFLINE = "ap.tngdwallet.biz.basics.risk.face.amend.init.verify"

const val DRABELIO_CONNECT_AUTO_ENROLL = "ap.tngdwallet.drabelio.connect.auto.enroll"

const val DRABELIO_CONNECT_AUTO_ENROLL_OFFLINE = "ap.tngdwallet.drabelio.connect.face.amend.auto.enroll"

const val DRABELIO_CONNECT_ENROLL = "ap.tngdwallet.drabelio.connect.enroll"

const val DRABELIO_CONNECT_ENROLL_QUERY = "ap.tngdwallet.drabelio.connect.enroll.result.query"

const val DRABELIO_CONNECT_DISABLE = "ap.tngdwallet.drabelio.connect.disable"

const val REQUEST_OTP = "com.abl.wallet.otp.request"
