/*
 * Fixed dev6 setup: dev6 name and codes, with the shared sit1 workspace.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdDev6Env:AbsTngdEnv(DEV_6, DEV_6_AMCS_CODE, DEV_6_QUAKE_CODE, SIT1_WORK_SPACE_ID)
