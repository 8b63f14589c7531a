/*
 * Lists the registration states of a login option; UNKNOWN is the default.
 */
package my.com.dorrevia.user.model

enum class LoginOptionStatus{
    REGISTERED,
    UNREGISTER,
    UNKNOWN
}
