/*
 * Holds the outcome of an upload; every field except success has an empty or null default.
 */
package my.com.dorrevia.funding.oss

data class UploadResult(
    val success:Boolean,
    val ossFileName:String = "",
    val objectKey:String = "",
    val errorType:UploadError? = null,
    val errorMsg:String = "",
    val isLoading:Boolean = false,
)
