/*
 * RPC request to change a user's auth method status for one or more auth groups, with sceneType
 * defaulting to opt-in. The JSONField annotation pins the key isFinishedRiskChallenge, which
 * fastjson would otherwise derive from the getter without its is prefix.
 */
package my.com.dorrevia.member

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.rpccore.RpcRequest

class UserSecAuthInfoEditRequest:RpcRequest(){
    /**用户授权分组authGroup列表*/
    var authGroup:List<String>? = null

    /**用户授权认证方式authMethod*/
    var authMethod:String? = null
    /**授权场景分域业务token*/
    var bizSecurityId:String? = null

    /**
     * 授权操作场景
     */
    var sceneType:String? = "SEC_AUTH_OPT_IN"

    /**设备bio具体信息*/
    var deviceBioInfo:String? = null
    var enableStatus:String? = null
    /**认证方式注册状态*/
    var enrollStatus:String? = null
    var eventLinkId:String? = null

    /**风险挑战是否完成*/
    @JSONField(name = "isFinishedRiskChallenge")
    var isFinishedRiskChallenge = false

    /**目标页面路由*/
    var routeTarget:String? = null


    var metaInfo:String? = null

    var bizId:String? = null

}
