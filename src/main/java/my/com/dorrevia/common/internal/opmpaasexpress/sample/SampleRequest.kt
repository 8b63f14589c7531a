/*
 * Carries a mobile country code and number for the signed checkPhone task call.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.sample

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class SampleRequest(val mobileCountryCode: String, val mobileNumber: String) : MpRequest()
