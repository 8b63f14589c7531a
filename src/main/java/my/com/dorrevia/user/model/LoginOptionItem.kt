/*
 * Describes one login option entry: its key, title, drawable value and registration status.
 */
package my.com.dorrevia.user.model

data class LoginOptionItem(val key: String,
                           val title:String,
                           val drawable:Int,
                           val status: LoginOptionStatus= LoginOptionStatus.UNKNOWN)
