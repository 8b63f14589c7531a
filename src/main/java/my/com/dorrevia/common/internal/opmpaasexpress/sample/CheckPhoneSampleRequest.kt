/*
 * Carries a mobile country code and number for the OpMp checkPhone task call.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.sample

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class CheckPhoneSampleRequest(val mobileCountryCode: String, val mobileNumber: String) : MpRequest()
