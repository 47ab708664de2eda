/*
 * Robolectric shadow for GoogleApiAvailability whose availability check ignores the context and
 * always returns ConnectionResult.SUCCESS, so code under test always follows its
 * Play-services-present path.
 */
package com.evsatix.driver.testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A device with Google Play services: Robolectric has none, so tests that need it say so with this shadow. */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
