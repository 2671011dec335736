/*
 * Holds an Int icon, text, status flag and count, with no Gson key bindings.
 */
package com.fensaria.erke360office.model

data class InfoMainItem(
	var icon : Int = 0,
	var text : String? = null,
	var status : Boolean = false,
	val count : String? = null
)
