/*
 * Serializable registration result: account id, whether device linking succeeded, and the device's
 * brand, model and activation time.
 */
package my.com.dorrevia.user.model

import java.io.Serializable

class RegisterSuccessWithLinkDeviceModel(
    var accountId: String? = null,
    var linkedDeviceSuccess: Boolean = false,
    var brand: String? = null,
    var model: String? = null,
    var activationTime: String? = null
) : Serializable
