/*
 * Gives a load status with exactly three values: loading, loaded or error.
 */
package my.com.dorrevia.near_me.ui.brand_profile

enum class BrandProfileState {
  LOADING,
  LOADED,
  ERROR
}
