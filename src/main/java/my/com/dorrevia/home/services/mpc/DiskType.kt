/*
 * Enumerates four constants: FAVORITE, RECOMMEND, DEFAULT and FAVORITE_BI.
 */
package my.com.dorrevia.home.services.mpc

enum class DiskType {
  FAVORITE, RECOMMEND, DEFAULT, FAVORITE_BI
}
