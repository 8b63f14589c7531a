/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package com.torlador.networksdk.common.model

interface NetworkTask
