/*
 * Gives callers of getQrSeed default arguments (required false, phoneNo null, complete null), then
 * passes all seven arguments on in the same order.
 */
package my.com.dorrevia.funding.rpc

fun IFundApi.getQrSeed(
    qrType: String,
    vModel: String,
    required: Boolean = false,
    phoneNo: String? = null,
    success: ((str: String?) -> Unit)?,
    failure : ((apiError: ApiError?) -> Unit)?,
    complete : (() -> Unit)? = null
) {
    this.getQrSeed(qrType, vModel, required, phoneNo, success, failure, complete)
}
