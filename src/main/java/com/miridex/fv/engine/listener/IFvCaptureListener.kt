/*
 * Callback for the final verification status; the activity may be null and errors default to null
 * when omitted.
 */
package com.miridex.fv.engine.listener

import androidx.appcompat.app.AppCompatActivity

import com.miridex.fv.domain.model.ConsolidatedErrors
import com.miridex.fv.domain.status.FaceVerificationStatus

interface IFvCaptureListener {
    fun onResultReturn(
        faceAuthActivity: AppCompatActivity?,
        faceVerificationStatus: FaceVerificationStatus,
        errors: ConsolidatedErrors? = null,
    )
}
