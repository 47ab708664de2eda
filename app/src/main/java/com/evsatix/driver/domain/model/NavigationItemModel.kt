/*
 * Immutable pair of a name and a drawableId, and equality compares both values.
 */
package com.evsatix.driver.domain.model

data class NavigationItemModel(val name: String, val drawableId: Int)
