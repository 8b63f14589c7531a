package my.com.dorrevia.common.configcenter

import java.util.Properties

/**
 * The build's settings: web and gateway addresses, environment, app and mini-program ids, and the
 * switches of the checks. Built once by the app's IConfigCenter from the settings file shipped in
 * the app (assets/settings.properties, keys named as the fields) and handed to
 * ClientHelper.initConfig by TngdConfigCenter at start. Java callers read the fields directly.
 */
class TngBuildConfig(settings: Properties) {

    // Web pages: each base ends with "/", callers append paths such as "s/ekyc/index.html".
    @JvmField val webBaseUrl: String = settings.text("webBaseUrl")
    @JvmField val baseUrl: String = settings.text("baseUrl")
    @JvmField val h5BaseUrl: String = settings.text("h5BaseUrl")
    @JvmField val h5ServerUrl: String = settings.text("h5ServerUrl")
    @JvmField val routeHost: String = settings.text("routeHost")
    @JvmField val resourceAddress: String = settings.text("resourceAddress")
    /** Base URL of the in-house face verification API. */
    @JvmField val biGwUrl: String = settings.text("biGwUrl")
    /** The legacy OP gateway (ApiManager posts its signed "code" form here). */
    @JvmField val gatewayUrl: String = settings.text("gatewayUrl")
    @JvmField val autoInsuranceUrl: String = settings.text("autoInsuranceUrl")
    @JvmField val emadaniUrl: String = settings.text("emadaniUrl")
    @JvmField val flightUrl: String = settings.text("flightUrl")
    @JvmField val movieNewUrl: String = settings.text("movieNewUrl")
    @JvmField val gameCreditUrl: String = settings.text("gameCreditUrl")
    @JvmField val roadTaxUrl: String = settings.text("roadTaxUrl")
    @JvmField val urlParking: String = settings.text("urlParking")
    @JvmField val urlParkingM: String = settings.text("urlParkingM")
    @JvmField val goPlusTutorialUrl: String = settings.text("goPlusTutorialUrl")
    @JvmField val quickReloadFaqUrl: String = settings.text("quickReloadFaqUrl")
    @JvmField val tntFaqUrl: String = settings.text("tntFaqUrl")
    /** The home page's help link. */
    @JvmField val learnMoreUrl: String = settings.text("learnMoreUrl")
    // "Learn more" pages of the security error screens, one per event.
    @JvmField val securityRootedFaq: String = settings.text("securityRootedFaq")
    @JvmField val securityPrivateSpaceFaq: String = settings.text("securityPrivateSpaceFaq")
    @JvmField val securityInsecureWifiFaq: String = settings.text("securityInsecureWifiFaq")
    @JvmField val securityCloningAppFaq: String = settings.text("securityCloningAppFaq")
    @JvmField val securityEmulatorFaq: String = settings.text("securityEmulatorFaq")
    @JvmField val securityDebuggingFaq: String = settings.text("securityDebuggingFaq")
    /** Only the malware scan screen has it; absent means that screen shows no link. */
    @JvmField val securityMalwareFaq: String? = settings.getProperty("securityMalwareFaq")

    /** Comma-separated host regexes a deeplink's url may open. */
    @JvmField val hostWhitelist: String = settings.text("hostWhitelist")
    /** Comma-separated host regexes an outside link may open in the web view. */
    @JvmField val defaultUrlHostWhitelist: String = settings.text("defaultUrlHostWhitelist")
    /** Comma-separated hosts openAppLink refuses. */
    @JvmField val defaultBlockDomain: String = settings.text("defaultBlockDomain")

    /** DEV, SIT, SAND, PRE or PROD. */
    @JvmField val env: String = settings.text("env")
    @JvmField val CFG_ENV_NAME: String = settings.text("CFG_ENV_NAME")
    /** The environment's name as reported in tracking and given to the mini-program container. */
    @JvmField val environment: String = settings.text("environment")
    @JvmField val flavor: String = settings.text("flavor")
    /** Environment type of the Alipay+ SDKs. */
    @JvmField val gnEnvType: String = settings.text("gnEnvType")

    @JvmField val isDebug: Boolean = settings.flag("isDebug")
    @JvmField val debuggable: Boolean = settings.flag("debuggable")
    @JvmField val throwOnError: Boolean = settings.flag("throwOnError")
    @JvmField val throwDisabled: Boolean = settings.flag("throwDisabled")
    /** Turns SSL pinning off whatever the environment. */
    @JvmField val isAllOff: Boolean = settings.flag("isAllOff")
    @JvmField val isStandalone: Boolean = settings.flag("isStandalone")
    /** Build expiry: checked when on; validUntil is in ms since the epoch, 0 means no expiry. */
    @JvmField val validationEnabled: Boolean = settings.flag("validationEnabled")
    @JvmField val validUntil: Long? = settings.getProperty("validUntil")?.trim()?.toLong()
    @JvmField val skipJailBrokenDetect: Boolean = settings.flag("skipJailBrokenDetect")

    @JvmField val appId: String = settings.text("appId")
    @JvmField val applicationId: String = settings.text("applicationId")
    @JvmField val appName: String = settings.text("appName")
    @JvmField val version: String = settings.text("version")
    @JvmField val workspaceId: String = settings.text("workspaceId")
    /** The "abl-clientId" header of OpMp calls. */
    @JvmField val clientId: String = settings.text("clientId")
    @JvmField val autoDebitId: String = settings.text("autoDebitId")
    @JvmField val pelnevanAppId: String = settings.text("pelnevanAppId")
    @JvmField val onboardingAppId: String? = settings.getProperty("onboardingAppId")
    @JvmField val defaultAppId: String? = settings.getProperty("defaultAppId")
    @JvmField val merchantId: String = settings.text("merchantId")
    @JvmField val merchantOnboardId: String = settings.text("merchantOnboardId")
    @JvmField val merchantToRegisterId: String = settings.text("merchantToRegisterId")
    @JvmField val wafCaptchaKey: String = settings.text("wafCaptchaKey")
    /** Key of the F2F pay OTP cipher. */
    @JvmField val otpAesKey: String = settings.text("otpAesKey")
    // Key and secret of the in-house face verification SDK.
    @JvmField val biKey: String = settings.text("biKey")
    @JvmField val biSecret: String = settings.text("biSecret")
    @JvmField val adNetworkCode: String = settings.text("adNetworkCode")
    @JvmField val customNativeId: String = settings.text("customNativeId")
    @JvmField val gamNativeCustomFormatId: String = settings.text("gamNativeCustomFormatId")
    @JvmField val gamCustomNativeAdUnitId: String = settings.text("gamCustomNativeAdUnitId")

    fun isDev(): Boolean = env == DEV

    fun isSit(): Boolean = env == SIT

    fun isUat(): Boolean = env == SAND

    fun isPreProd(): Boolean = env == PRE

    fun isProd(): Boolean = env == PROD

    fun isRelease(): Boolean = isProd()

    fun isPreRelease(): Boolean = isPreProd()

    fun isReleaseEnv(): Boolean = isProd()

    fun isPreReleaseEnv(): Boolean = isPreProd()

    fun isProdEnv(): Boolean = isProd()

    fun isPreProdEnv(): Boolean = isPreProd()

    fun isSandboxEnv(): Boolean = isUat()

    fun isTestEnv(): Boolean = isSit() || isDev()

    private companion object {
        const val DEV = "DEV"
        const val SIT = "SIT"
        const val SAND = "SAND"
        const val PRE = "PRE"
        const val PROD = "PROD"
    }
}

/** A setting the build must have: a missing key is an error of the settings file. */
private fun Properties.text(key: String): String =
    getProperty(key) ?: throw IllegalStateException("settings: no $key")

private fun Properties.flag(key: String): Boolean = text(key).trim().toBooleanStrict()
