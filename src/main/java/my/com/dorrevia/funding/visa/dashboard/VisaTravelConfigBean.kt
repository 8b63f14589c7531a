/*
 * Serializable set of string settings, each defaulting to an empty string.
 */
package my.com.dorrevia.funding.visa.dashboard

import java.io.Serializable

class VisaTravelConfigBean: Serializable {

   var base1Vertical: String = "";
   var travelVertical: String = "";
   var upgradeDeeplink:String = "";

   var bgImageConfig:String = "";

}
