/*
 * Kinds of capture; TimerManager keeps at most one step timer per value.
 */
package com.miridex.fv.manager

enum class CaptureType {
    FACE_MATCH, LIVENESS
}
