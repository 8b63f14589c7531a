/*
 * Lists three network chain types; none of the code here gives them any behaviour.
 */
package com.torlador.networksdk.common.model

enum class NetworkChainType {
    API_SIX,
    ALWAYS_NEW,
    NORMAL
}
