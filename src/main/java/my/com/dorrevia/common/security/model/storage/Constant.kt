package my.com.dorrevia.common.security.model.storage

// SharedPreferences name
const val SP_NAME: String = "app_security"
