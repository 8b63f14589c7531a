/*
 * Wraps tracking data for an SPM report and serializes it to JSON. On construction, each non-null
 * data map is replaced by the output of its own conversion helper. spmJson then uses Gson with
 * only exposed fields, so page, spmId and bizCode stay out of the JSON, and serviceData appears
 * under the name rpcData.
 */
package my.com.dorrevia.common.aliservice.eventtrack.reportitem

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.helper.TngSpmAppDataConversionHelper
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.helper.TngSpmAppsflyerDataConversionHelper
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.helper.TngSpmServicesDataConversionHelper

class EventReportItem @JvmOverloads constructor(
    @field:Expose(serialize = false)
    var page: Any? = null,
    @field:Expose(serialize = false)
    var spmId: String,
    @field:Expose(serialize = false)
    var bizCode: String? = null,
    @field:Expose
    @field:SerializedName("appData")
    var appData: Map<String, Any>? = null,
    @field:Expose
    @field:SerializedName("attributionData")
    var attributionData: Map<String, Any>? = null,
    @field:Expose
    @field:SerializedName("rpcData")
    var serviceData: Map<String, Any>? = null
) {

    init {
        // A null map skips conversion and stays null; each helper gets an empty list as its second
        // argument.
        appData?.let {
            appData = TngSpmAppDataConversionHelper().getSPMData(appData, emptyList())
        }
        attributionData?.let {
            attributionData = TngSpmAppsflyerDataConversionHelper().getSPMData(attributionData, emptyList())
        }
        serviceData?.let {
            serviceData = TngSpmServicesDataConversionHelper().getSPMData(serviceData, emptyList())
        }
    }

    val spmJson: String
        get() {
            val builder = GsonBuilder()
            builder.excludeFieldsWithoutExposeAnnotation()
            val gson = builder.create()
            // Commas are escaped in the serialized JSON
            return gson.toJson(this).replace(",", "%2C")
        }
}
