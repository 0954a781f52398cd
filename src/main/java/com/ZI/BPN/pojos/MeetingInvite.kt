/*
 * Carries one meeting invitation's alert, badge, sound, room, booking and caller details as a
 * Serializable value.
 */
package com.ZI.BPN.pojos

import java.io.Serializable

/**
 * Only tokenType and userEmail are nullable and may be omitted, defaulting to empty strings;
 * userEmail alone can be reassigned.
 */
data class MeetingInvite(
    val alert: String,
    val badge: Int,
    val sound: String,
    val meetingRoomID: String,
    val subject: String,
    val userAvatar: String,
    val displayName: String,
    val bookingID: String,
    val callOption: String,
    val tokenType: String ?= "",
    var userEmail: String ?= "",
): Serializable
