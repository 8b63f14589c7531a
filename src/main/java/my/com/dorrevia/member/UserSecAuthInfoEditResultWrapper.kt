/*
 * Pairs an edit request with its result so both travel together.
 */
package my.com.dorrevia.member

class UserSecAuthInfoEditResultWrapper(
        /**请求*/
        var request:UserSecAuthInfoEditRequest,
        /**响应*/
        var result: UserSecAuthInfoEditResult)
