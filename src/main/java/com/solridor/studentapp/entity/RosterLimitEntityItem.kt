/*
 * Booking limits: whether more can be scheduled, allowed and made counts, days ahead.
 */
package com.solridor.studentapp.entity

data class RosterLimitEntityItem(val canScheduleMore: Boolean, val rosterScheduleDaysInAdvance: Int, val totalAllowedBookings: Int, val totalBookings: Int)
