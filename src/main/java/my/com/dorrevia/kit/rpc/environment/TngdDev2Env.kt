/*
 * Fixed dev2 setup: dev2 name and codes, with the shared sit1 workspace.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdDev2Env:AbsTngdEnv(DEV_2, DEV_2_AMCS_CODE, DEV_2_QUAKE_CODE, SIT1_WORK_SPACE_ID)
