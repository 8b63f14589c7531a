/*
 * Pairs a success flag with one data object. initData hands that same object to the lambda to fill
 * in place.
 */
package my.com.dorrevia.user.model.editprofile

class UpdateProfileResponse {
    var success: Boolean = true
    var data : UpdateProfileResponseData = UpdateProfileResponseData()
    fun initData(action: (data: UpdateProfileResponseData) -> Unit){
        action(this.data)
    }
}
