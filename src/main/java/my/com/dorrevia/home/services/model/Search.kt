package my.com.dorrevia.home.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param fromResource 该项数据来源处
 */
@Parcelize
data class Search(val name: String,
                  val moduleId: String,
                  val multilingualismId: String,
                  val fromResource: String = "homepage",
                  var parentModuleId: String = "", val isHSSection: Boolean = true) : Parcelable
