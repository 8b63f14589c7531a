/*
 * Request for queryAdditionalInfo; it adds no fields to MpRequest.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class QueryAdditionalInfoRequest : MpRequest()
