/*
 * Fixed dev1 setup: dev1 name and codes, with the shared sit1 workspace.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdDev1Env:AbsTngdEnv(DEV_1, DEV_1_AMCS_CODE, DEV_1_QUAKE_CODE, SIT1_WORK_SPACE_ID)
