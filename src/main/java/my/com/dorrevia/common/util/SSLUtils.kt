/*
 * Applies SSL public-key pinning changes from one of two configuration sources to both a
 * SSLPinningManager and the network SDK's SslManager. configureSslPublicKey picks the source's key
 * sets and adds its keys, registering them as certificates under one ApiSix entry. It then removes
 * the source's revoked keys from both managers. isSslAllow is independent and derives its answer
 * from the build config alone.
 */
package my.com.dorrevia.common.util

import com.alipay.imobile.network.sslpinning.SSLPinningManager
import com.torlador.networksdk.common.model.NetworkCertificate
import com.torlador.networksdk.common.model.SslManager

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.removedPublicKeyList
import my.com.dorrevia.common.aliservice.amcs.sSLPublicKeyList

const val SSL_FROM_AMCS = 1
const val SSL_FROM_FIREBASE = 2
// add and remove the public keys configured by the given source
fun configureSslPublicKey(sourceFrom: Int, sslManager: SSLPinningManager) {
    val sSlPublicKeyToBeAdded = getSSlPublicKeyToBeAdded(sourceFrom)

    sslManager.addPublicKey(sSlPublicKeyToBeAdded)
    // The mode passed is SSL_FROM_FIREBASE whatever sourceFrom is.
    addNetworkSdkCertification(SSL_FROM_FIREBASE, sSlPublicKeyToBeAdded.toList())

    val sSlPublicKeyToBeRemoved = getSSlPublicKeyToBeRemoved(sourceFrom)
    sslManager.removePublicKey(sSlPublicKeyToBeRemoved)
    SslManager.addPublicKeyToBeRemoved(sSlPublicKeyToBeRemoved.toList())
}

private fun getSSlPublicKeyToBeAdded(sourceFrom: Int): Set<String> {
    // An unknown source yields an empty set, so every manager call in configureSslPublicKey
    // receives an empty collection.
    return when (sourceFrom) {
        SSL_FROM_AMCS -> sSLPublicKeyList
        SSL_FROM_FIREBASE -> FirebaseConfigCenterUtils.getPublicKeys()
        else -> {
            emptySet()
        }
    }
}

private fun getSSlPublicKeyToBeRemoved(sourceFrom: Int): Set<String> {
    return when (sourceFrom) {
        SSL_FROM_AMCS -> removedPublicKeyList
        SSL_FROM_FIREBASE -> FirebaseConfigCenterUtils.getRemoveList()
        else -> {
            emptySet()
        }
    }
}
fun isSslAllow():Boolean{
    val tngBuildConfig = ClientHelper.getTngBuildConfig()
    // isAllOff wins outright. Otherwise a SIT, DEV or SAND env, or a debug build, gives false. For
    // example, env DEV with isDebug false returns false.
    if (tngBuildConfig.isAllOff) return true
    val buildEnvList: Array<String> = arrayOf("SIT", "DEV", "SAND")
    return !(buildEnvList.contains(tngBuildConfig.env) || tngBuildConfig.isDebug)
}



fun addNetworkSdkCertification(sslMode: Int, certificates: List<Any>) {
    val mapApiSix: HashMap<String, NetworkCertificate> = HashMap()
    // Each call sends a new one-entry map keyed ApiSix.
    mapApiSix["ApiSix"] = NetworkCertificate(sslMode, certificates)
    SslManager.addCertificates(mapApiSix)
}
