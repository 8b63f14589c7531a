package my.com.dorrevia.home.viewmodel

const val CDP_HOME_XB_CAPSULE = "HOME_XB_CAPSULE"

const val CDP_HOME_XB_CAPSULE_FOR_SEARCH = "HOME_XB_CAPSULE_SEARCH"
