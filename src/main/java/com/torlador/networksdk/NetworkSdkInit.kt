/*
 * Holds process-wide SDK settings that initSdk stores. The lateinit fields throw if read before
 * initSdk runs, while checkNetworkConnected stays null and isDebug false until then; a later call
 * to initSdk overwrites all four.
 */
package com.torlador.networksdk

import app.malwarescan.NativeBridge
import com.torlador.networksdk.common.IConvertor

@JvmField
val ENVIRONMENT_PROD : String = NativeBridge.getString(814)
object NetworkSdkInit {
    //build environment
    internal lateinit var buildEnvironment: String
    //variable to check network availability
    internal var checkNetworkConnected : ICheckConnectToNetwork? = null
    //default convertor
    internal lateinit var defaultConvertor : IConvertor
    internal var isDebug : Boolean = false

    fun initSdk(isDebug:Boolean,checkNetworkConnected : ICheckConnectToNetwork,defaultConvertor:IConvertor,buildEnvironment: String){
        this.isDebug = isDebug
        this.checkNetworkConnected = checkNetworkConnected
        this.defaultConvertor = defaultConvertor
        this.buildEnvironment = buildEnvironment
    }

}
