package com.torlador.networksdk.common.model

import java.io.Serializable

/**
 * @Description:   基类响应参数
 */
open class NetworkResponse : Serializable {

}
