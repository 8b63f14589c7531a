/*
 * UploadConfig derives the upload type from projectId, falling back to GoCredit.
 */
package my.com.dorrevia.funding.oss

enum class UploadType{
    MicroLending,GoCredit,MerchantReview
}
