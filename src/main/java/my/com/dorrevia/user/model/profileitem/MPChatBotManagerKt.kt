/*
 * Holds the mini-program id that MPChatBotManager opens on tap.
 */
@file:JvmName("MPChatBotManagerKt")

package my.com.dorrevia.user.model.profileitem

const val CHAT_BOT_MINI_ID = "2171020107875148"
