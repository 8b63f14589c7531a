package com.alipay.iapminiprogram.griverh5ng.api.navigation

// 容器应用类型。
enum class PelnevanH5NGWebContainerAppType {
    // H5+ 应用
    H5Plus,

    // H5 线上应用.
    H5Online
}
