/*
 * Response type with no fields of its own beyond what NetworkRestResponse provides.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

class UploadStatisticResponseDTO : NetworkRestResponse()
