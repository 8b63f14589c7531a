/*
 * Maps string response codes to named outcomes with descriptions, and resolves any incoming code
 * to exactly one of them.
 */
package com.miridex.fv.domain.status

enum class BiVerifyResponseCode(val code: String?, val description: String) : java.io.Serializable {
    SUCCESS("0000", "Request has been processed successfully"),
    VERIFICATION_ID_NOT_FOUND("9998", "Verification ID not found"),
    EXTERNAL_ID_NOT_FOUND("9997", "External ID not found"),
    CHECK_ITEM_NOT_INITIALIZED("9996", "Check item not initialized"),
    CHECK_ITEM_ALREADY_PROCESSED("9995", "Check item already processed"),
    FACE_OBSCURED("9994", "Face is obscured"),
    UNKNOWN_ERROR(null, "Unknown error code");
    
    companion object {
        fun fromCode(code: String?): BiVerifyResponseCode {
            // Linear search by code: a null code matches UNKNOWN_ERROR directly because its code
            // is null, and an unlisted code such as "1234" falls back to it too.
            return entries.find { it.code == code } ?: UNKNOWN_ERROR
        }
    }
}
