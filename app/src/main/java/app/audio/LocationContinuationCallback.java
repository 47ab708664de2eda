/*
 * Adapts a callback that receives a Location into resuming a suspended Kotlin coroutine with that
 * location.
 */
package app.audio;

import android.location.Location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LocationContinuationCallback implements Function1 {
    public final Continuation continuation;

    public LocationContinuationCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not a Location throws ClassCastException here, before the continuation
        // is touched.
        Location it = (Location) value;
        this.continuation.resumeWith(it);
        return Unit.INSTANCE;
    }
}
