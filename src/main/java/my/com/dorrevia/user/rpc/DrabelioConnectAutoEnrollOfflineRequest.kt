/*
 * Request for the offline auto-enroll call, which adds a silent flag.
 */
package my.com.dorrevia.user.rpc

class DrabelioConnectAutoEnrollOfflineRequest : DrabelioConnectAutoEnrollRequest() {

    /**
     * 静默重新录入
     */
    var silentEnroll: Boolean? = null
}
