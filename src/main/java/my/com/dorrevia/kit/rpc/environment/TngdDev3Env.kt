/*
 * Fixed dev3 setup: dev3 name and codes, with the shared sit1 workspace.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdDev3Env:AbsTngdEnv(DEV_3, DEV_3_AMCS_CODE, DEV_3_QUAKE_CODE, SIT1_WORK_SPACE_ID)
