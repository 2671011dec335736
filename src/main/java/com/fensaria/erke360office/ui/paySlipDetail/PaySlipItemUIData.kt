/*
 * Holds one name and value pair as nullable text, both defaulting to null.
 */
package com.fensaria.erke360office.ui.paySlipDetail

data class PaySlipItemUIData(
    val name: String? = null,
    val value: String? = null
)
