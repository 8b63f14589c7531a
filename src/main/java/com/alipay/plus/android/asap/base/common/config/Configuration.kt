/*
 * Holds SDK-wide settings built once through the nested Builder. These are the debug and
 * diagnostic flags, the callbacks for user id, language and RPC headers, the ASAP endpoint
 * configuration and the RPC signing mode. Builder setters store values and return the same builder
 * for chaining. build copies them into a fresh instance whose properties cannot be reassigned from
 * outside.
 */
package com.alipay.plus.android.asap.base.common.config

/**
 * Private, so instances come only from Builder.build.
 */
class Configuration private constructor() {

    var isDebug: Boolean = false
        private set

    /**
     * Diagnostic defaults to true and debug to false, matching the builder's defaults.
     */
    var isDiagnostic: Boolean = true
        private set

    /**
     * Left null when the matching setter was never called, so readers must handle its absence.
     */
    var fetchUserId: IFetchUserId? = null
        private set

    var fetchLanguage: IFetchLanguage? = null
        private set

    var fetchRpcHeader: IFetchRpcHeader? = null
        private set

    var ASAPConfiguration: ASAPConfiguration? = null
        private set

    var rpcSingerMode: RPCSignerMode? = null
        private set

    class Builder {

        private var debug: Boolean = false

        private var diagnostic: Boolean = true

        private var fetchUserId: IFetchUserId? = null

        private var fetchLanguage: IFetchLanguage? = null

        private var fetchRpcHeader: IFetchRpcHeader? = null

        private var asapConfiguration: ASAPConfiguration? = null

        private var rpcSignerMode: RPCSignerMode? = null

        fun setDebug(isDebug: Boolean): Builder {
            this.debug = isDebug
            return this@Builder
        }

        fun setDiagnostic(isDiagnostic: Boolean): Builder {
            this.diagnostic = isDiagnostic
            return this@Builder
        }

        fun setFetchUserId(fetchUserId: IFetchUserId): Builder {
            this.fetchUserId = fetchUserId
            return this@Builder
        }

        fun setFetchLanguage(fetchLanguage: IFetchLanguage): Builder {
            this.fetchLanguage = fetchLanguage
            return this@Builder
        }

        fun setFetchRpcHeader(fetchRpcHeader: IFetchRpcHeader): Builder {
            this.fetchRpcHeader = fetchRpcHeader
            return this@Builder
        }

        fun setASAPConfiguration(asap: ASAPConfiguration): Builder {
            this.asapConfiguration = asap
            return this@Builder
        }

        fun setRpcSingerMode(rpcSingerMode: RPCSignerMode): Builder {
            this.rpcSignerMode = rpcSingerMode
            return this@Builder
        }

        /**
         * Copies references, not objects, so a shared ASAPConfiguration's vars can still change
         * later. Calling build again yields an independent instance with the builder's current
         * values.
         */
        fun build(): Configuration {
            val configuration = Configuration()
            configuration.isDebug = this.debug
            configuration.isDiagnostic = this.diagnostic
            configuration.fetchUserId = this.fetchUserId
            configuration.fetchLanguage = this.fetchLanguage
            configuration.fetchRpcHeader = this.fetchRpcHeader
            configuration.ASAPConfiguration = this.asapConfiguration
            configuration.rpcSingerMode = this.rpcSignerMode
            return configuration
        }
    }
}
