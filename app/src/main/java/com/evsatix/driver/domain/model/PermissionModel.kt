/*
 * Immutable record pairing a name and description with an Int icon.
 */
package com.evsatix.driver.domain.model

data class PermissionModel(
        val name : String,
        val description : String,
        val icon : Int
)
