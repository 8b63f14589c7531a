/*
 * Sit setup: the amcs code shared with sandbox, sit1 quake code and workspace.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdSitEnv:AbsTngdEnv(SIT, SIT_SAND_AMCS_CODE, SIT_QUAKE_CODE, SIT1_WORK_SPACE_ID)
