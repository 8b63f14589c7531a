/*
 * Fixed dev5 setup: its own amcs code, the quake code shared with dev4, and sit1.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdDev5Env: AbsTngdEnv(DEV_5, DEV_5_AMCS_CODE, DEV_SAND_QUAKE_CODE, SIT1_WORK_SPACE_ID)
