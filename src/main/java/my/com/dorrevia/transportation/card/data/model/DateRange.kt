package my.com.dorrevia.transportation.card.data.model

/**
 *description:用于存放各个日期的最大值和最小值
 *
 */
data class DateRange(
    var day: Int = -1,
    var month: Int = -1,
    var year: Int = -1,
    var startDay: Int = 0,
    var startMonth: Int = 0,
    var startYear: Int = 0,
    var endDay: Int = 0,
    var endMonth: Int = 0,
    var endYear: Int = 0
)
