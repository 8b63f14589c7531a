/*
 * Prod setup with the orange codes, still reporting the prod name, caller's workspace.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdProdOrangeSignEnv(workSpaceId: String):AbsTngdEnv(PROD, PROD_ORANGE_AMCS_CODE, PROD_ORANGE_QUAKE_CODE, workSpaceId)
