/*
 * Fixed dev4 setup: its own amcs code, the quake code shared with dev5, and sit1.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdDev4Env:AbsTngdEnv(DEV_4, DEV_4_AMCS_CODE, DEV_SAND_QUAKE_CODE, SIT1_WORK_SPACE_ID)
