/*
 * Turns an environment name into a ready AbsTngdEnv, choosing the prod variant from a per-context
 * signing check.
 */
package my.com.dorrevia.kit.rpc.environment

import android.content.Context

/**
 * Returns the orange-signed prod codes when the check passes, otherwise the plain prod codes,
 * keeping the same workspace id.
 */
private fun getProdEnv(workSpaceId: String, context: Context): AbsTngdEnv {
    return if (OrangeSignCheck.isOrangeSignEnabled(context)) {
        TngdProdOrangeSignEnv(workSpaceId)
    } else {
        TngdProdEnv(workSpaceId)
    }
}

fun getTngdEvn(context: Context, envName: String, workSpaceId: String): AbsTngdEnv {
    // Matching ignores case, so "PROD" works; any unknown name falls back to sandbox.
    when (envName.lowercase()) {
        DEV -> return TngdDev1Env()
        // Only pre and prod use the caller's workSpaceId; every other branch uses a fixed one.
        PRE -> return TngdPreEnv(workSpaceId)
        SIT -> return TngdSitEnv()
        // Prod takes the orange codes only when OrangeSignCheck reports orange signing enabled for
        // this context.
        PROD -> return getProdEnv(workSpaceId, context)
        SAND -> return TngdSandEnv()

        DEV_1 -> return TngdDev1Env()
        DEV_2 -> return TngdDev2Env()
        DEV_3 -> return TngdDev3Env()
        DEV_4 -> return TngdDev4Env()
        DEV_5 -> return TngdDev5Env()
        DEV_6 -> return TngdDev6Env()
        else -> return TngdSandEnv()

    }

}
