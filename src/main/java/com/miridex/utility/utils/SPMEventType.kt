/*
 * The kinds of SPM event: an item being shown or an item being clicked.
 */
package com.miridex.utility.utils

enum class SPMEventType {
    EXPOSE, CLICK
}
