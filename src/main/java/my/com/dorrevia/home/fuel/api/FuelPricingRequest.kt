/*
 * Request body for the pricing query, with no fields beyond its base request.
 */
package my.com.dorrevia.home.fuel.api

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

class FuelPricingRequest : NetworkRestRequest()
