/*
 * Declares an empty class with no members or behaviour.
 */
package my.com.dorrevia.transportation.rfid.ui.list.tag

class TagListHolder
