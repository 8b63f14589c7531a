/*
 * Names the sections a scroll target can point to, with NONE meaning no target.
 */
package my.com.dorrevia.near_me.ui.brand_profile

enum class BrandProfileSection {
  NONE,
  VOUCHER,
  REVIEW
}
