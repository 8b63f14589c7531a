package com.torlador.networksdk.common.model

import java.io.Serializable

/**
 * @Description:   基类请求参数
 */
open class NetworkRequest : Serializable
