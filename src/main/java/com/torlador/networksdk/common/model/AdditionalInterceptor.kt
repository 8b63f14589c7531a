/*
 * Holds a list of NetworkInterceptor instances; toString places the list between two NativeBridge
 * strings.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

data class AdditionalInterceptor (
    val interceptors : List<NetworkInterceptor>
){
    override fun toString(): String {
        return NativeBridge.getString(531) + interceptors + NativeBridge.getString(532)
    }
}
