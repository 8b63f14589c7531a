package my.com.dorrevia.common.aliservice.amcs

// AMCS 灰度类型
enum class AmcsType {
    // AMCS 配置类型
    ALI_SERVICE,

    // Firebase 配置类型
    FIREBASE
}
