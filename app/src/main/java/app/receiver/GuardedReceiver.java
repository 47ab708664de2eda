/*
 * Gives every receiver subclass instance its own atomic flag, starting false.
 */
package app.receiver;

import android.content.BroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GuardedReceiver extends BroadcastReceiver {

    public final AtomicBoolean consumed = new AtomicBoolean(false);
}
