/*
 * Pre setup: fixed pre codes, with the workspace id supplied by the caller.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdPreEnv(workSpaceId: String):AbsTngdEnv(PRE, PRE_AMCS_CODE, PRE_QUAKE_CODE, workSpaceId)
