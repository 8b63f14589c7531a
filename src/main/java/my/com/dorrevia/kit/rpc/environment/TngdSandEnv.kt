/*
 * Sandbox setup: sit name and amcs code, but sandbox quake code and workspace.
 */
package my.com.dorrevia.kit.rpc.environment

class TngdSandEnv:AbsTngdEnv(SIT, SIT_SAND_AMCS_CODE, SAND_QUAKE_CODE, SAND_WORK_SPACE_ID)
