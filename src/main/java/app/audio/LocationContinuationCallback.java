package app.audio;

import android.location.Location;

import coroutines.Continuation3;
import functions.Function1;
import lang.UnitValue;

/**
 * Bridges a location callback into a waiting continuation.
 */
public final class LocationContinuationCallback implements Function1 {
    public final Continuation3 continuation;

    public LocationContinuationCallback(Continuation3 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object value) {
        Location it = (Location) value;
        // The delivered location is passed straight through to resume the continuation.
        this.continuation.resumeWith(it);
        // Function1 must return a value, so Unit is returned.
        return UnitValue.INSTANCE;
    }
}
