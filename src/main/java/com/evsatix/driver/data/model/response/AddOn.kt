package com.evsatix.driver.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable for Bundles and Intents; _id, name and refAddOnItemId may be null.
 */
@Parcelize
data class AddOn(
    val _id: String?,
    val price: Double,
    val name: String?,
    val quantity: Int,
    val refAddOnItemId: String?
) : Parcelable
