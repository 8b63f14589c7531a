/*
 * Three possible outcomes of an in-house face verification: success, failure or user cancellation.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.model

enum class InHouseFaceSecVIResult {
    SUCCESS,

    FAILED,

    CANCELLED;
}
