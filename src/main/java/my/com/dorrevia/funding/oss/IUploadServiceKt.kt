/*
 * UploadConfig.getUrl picks from the token request keys, and its projectId mapping uses the other
 * two values.
 */
package my.com.dorrevia.funding.oss

const val OSS_REQUEST_TOKEN_MICROLENDING = "com.abl.sts.oss.token.microlending"
const val OSS_REQUEST_TOKEN_GO_CREDIT = "com.abl.sts.oss.token.gokredit"
const val OSS_REQUEST_TOKEN_MERCHANT_REVIEW = "com.abl.sts.oss.token.merchantreview"
const val GO_PINJAM = "gopinjam"
const val MERCHANT_REVIEW = "merchantreview"
