/*
 * Marker type making request models both Parcelable and Java-Serializable.
 */
package com.miridex.utility.model.request

import android.os.Parcelable
import java.io.Serializable

interface BiRequest : Parcelable, Serializable
