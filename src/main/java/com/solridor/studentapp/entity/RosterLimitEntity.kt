/*
 * A list of roster-limit items, usable wherever an ArrayList of them fits.
 */
package com.solridor.studentapp.entity

class RosterLimitEntity : ArrayList<RosterLimitEntityItem>()
