/*
 * Enumerates five source tags: two network loads, cache, edit and show change.
 */
package my.com.dorrevia.home.services.mpc

enum class FromType {
  FAVORITE_NET,
  RECOMMEND_NET,
  CACHE,
  EDIT,
  SHOW_CHANGE
}
