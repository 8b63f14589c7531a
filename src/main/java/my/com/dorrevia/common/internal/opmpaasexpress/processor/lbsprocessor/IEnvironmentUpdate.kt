/*
 * Strategy for writing environment data into request JSON: addParams also adds rate extension
 * params, and update refreshes envInfo. Either may throw.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor

import org.json.JSONObject

interface IEnvironmentUpdate {

    @Throws(Exception::class)
    fun addParams(enableRate: Boolean, bodyJson: JSONObject, url: String?, originalBody: String?): String?

    @Throws(Exception::class)
    fun update(bodyJson: JSONObject, url: String?, originalBody: String?): String?
}
