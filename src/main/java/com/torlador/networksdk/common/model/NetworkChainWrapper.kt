/*
 * Pairs a typed request with the Class object of a NetworkTask type.
 */
package com.torlador.networksdk.common.model

class NetworkChainWrapper<REQUEST : NetworkRequest, RESPONSE : NetworkResponse, TASK: NetworkTask>
    (val request: REQUEST, val task: Class<TASK>)
