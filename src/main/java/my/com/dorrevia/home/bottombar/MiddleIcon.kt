/*
 * A serializable holder for the middle tab's visibility, image, three Lottie URLs, deeplink and
 * id.
 */
package my.com.dorrevia.home.bottombar

import java.io.Serializable

class MiddleIcon :Serializable{
    var visible = false
    var imageUrl:String = ""
    var enLottieUrl:String = ""
    var cnLottieUrl:String = ""
    var myLottieUrl:String = ""
    var deeplink:String = ""
    var id:String = ""
}
