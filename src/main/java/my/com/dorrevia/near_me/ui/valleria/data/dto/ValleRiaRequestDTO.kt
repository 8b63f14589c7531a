/*
 * Request payload that pairs a user id with a Pagination and is sent through the network SDK's
 * REST request base type.
 */
package my.com.dorrevia.near_me.ui.valleria.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

import my.com.dorrevia.common.pagination.Pagination

data class ValleRiaRequestDTO(
    val userId:String,
    val pagination:Pagination
):NetworkRestRequest()
