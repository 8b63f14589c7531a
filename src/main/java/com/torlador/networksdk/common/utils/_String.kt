package com.torlador.networksdk.common.utils

import app.malwarescan.aa

internal object _String {
    // Extension functions specific for building network requests
    fun String.sanitizeRequestPath(): String {
		// For example, "///a" becomes "a" before the prefix is added. An all-slash or empty path
		// is returned unchanged.
		val path = this.trimStart('/')
		if (path.isEmpty()) return this
		return aa.b(212) + path
	}
}
