package my.com.dorrevia.funding.reload.homeentry.verification.eventbus

/**
 * 3ds返回结果
 */
class Verify3dsEvent(
        val isCancel: Boolean
)
