/*
 * Three plain states with no fields or behaviour of their own.
 */
package my.com.dorrevia.common.aliservice.amcs

enum class EyeStatus(){
    ON,
    OFF,
    LOADING
}
