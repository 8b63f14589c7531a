/*
 * Holds the environment names that getTngdEvn matches against, plus the auth codes and workspace
 * ids that each environment class passes to AbsTngdEnv.
 */
package my.com.dorrevia.kit.rpc.environment

/**
 * The name constants must stay lowercase, because getTngdEvn lowercases its input before matching;
 * dev selects the same setup as dev1.
 */
const val DEV = "dev"
const val DEV_1 = "dev1"
const val DEV_2 = "dev2"
const val DEV_3 = "dev3"
const val DEV_4 = "dev4"
const val DEV_5 = "dev5"
const val DEV_6 = "dev6"
const val PRE = "pre"
const val SIT = "sit"
const val PROD = "prod"
const val SAND = "sandbox"
const val DEV_1_AMCS_CODE = "125c_01"
const val DEV_1_QUAKE_CODE = "dev1"
const val DEV_2_AMCS_CODE = "125c_02"
const val DEV_2_QUAKE_CODE = "dev2"
const val DEV_3_AMCS_CODE = "125c_03"
const val DEV_3_QUAKE_CODE = "dev3"

const val DEV_4_AMCS_CODE = "125c_04"
/**
 * Shared by dev4 and dev5, so changing it moves both.
 */
const val DEV_SAND_QUAKE_CODE = "11cd_orange_test"

const val DEV_5_AMCS_CODE = "125c_05"

const val DEV_6_AMCS_CODE = "125c_06"
const val DEV_6_QUAKE_CODE = "dev6"

/**
 * Used by both the sit and sandbox setups.
 */
const val SIT_SAND_AMCS_CODE = "125c_2"
const val SIT_QUAKE_CODE = "sit1"
const val SAND_QUAKE_CODE = "sandbox"
const val PRE_AMCS_CODE = "125c_3"
const val PRE_QUAKE_CODE = "11cd_3"
const val PROD_AMCS_CODE = "125c"
const val PROD_QUAKE_CODE = "11cd_1"

const val PROD_ORANGE_AMCS_CODE = "125c_prod_o"
const val PROD_ORANGE_QUAKE_CODE = "11cd_prod_o"

const val SAND_WORK_SPACE_ID = "sandbox1"
/**
 * Every dev setup and sit use this workspace, whatever id the caller passes.
 */
const val SIT1_WORK_SPACE_ID = "sit1"
