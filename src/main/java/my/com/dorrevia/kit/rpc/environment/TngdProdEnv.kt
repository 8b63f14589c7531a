/*
 * Prod setup: fixed prod codes, with the workspace id supplied by the caller.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdProdEnv(workSpaceId: String):AbsTngdEnv(PROD, PROD_AMCS_CODE, PROD_QUAKE_CODE, workSpaceId)
