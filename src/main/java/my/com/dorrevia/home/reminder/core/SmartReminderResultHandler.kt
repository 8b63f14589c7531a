package my.com.dorrevia.home.reminder.core

import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.domain.SmartReminderTypeResult

/**
 * 智能提醒结果处理器接口
 */
interface SmartReminderResultHandler {
    /**
     * 处理智能提醒
     * @param reminder 智能提醒对象
     * @return 该提醒类型的处理结果
     */
    suspend fun handleResult(reminder: SmartReminder): SmartReminderTypeResult?
}
