/*
 * Bundles a class check-in's barcode, result texts, timestamp and mutable virtual-meeting fields.
 */
package com.solridor.studentapp.entity

data class ClassCheckInRoster(val barcode: String, val message: String, val result: String, val timestamp: String, var virtualClassURL: String?, var virtualMeetingInstructions: String?)
