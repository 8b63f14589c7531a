/*
 * Key that holds the favourites entry and requests only it.
 */
package my.com.dorrevia.home.services.mpc.repo

const val FAVOURITE_KEY = "FAVOURITE"
