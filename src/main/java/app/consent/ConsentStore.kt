/*
 * Keeps a consent state that starts as PENDING, plus a list of ConsentObserver listeners guarded
 * by the instance lock. updateConsent always moves the state to GRANTED. Only on an actual change
 * does it submit, for each listener, a task to that listener's executor through
 * TelemetryUtils.submitSafely, carrying the old and new states and their payloads. Reads of the
 * state skip the lock and rely on the volatile field.
 */
package app.consent

import androidx.work.d_2
import app.garsato.ConsentObserver
import app.telemetry.TelemetryUtils
import java.util.LinkedList

class ConsentStore : ConsentRegistry {
	private val listeners = LinkedList<ConsentObserver>()

	@Volatile
	private var consentState = ConsentState.PENDING

	@Synchronized
	override fun clear() {
		listeners.clear()
	}

	@Synchronized
	override fun addListener(listener: ConsentObserver) {
		listeners.add(listener)
	}

	override fun getConsentState(): ConsentState = consentState

	override fun updateConsent() {
		val newState = ConsentState.GRANTED
		synchronized(this) {
			val oldState = consentState
			// A second call finds GRANTED already set and notifies no listener.
			if (newState != oldState) {
				consentState = newState
				for (observer in listeners) {
                    TelemetryUtils.submitSafely(
                        observer.executor,
                        "Data migration",
                        observer.telemetry,
                        d_2(
                            observer, oldState, observer.toPayload(oldState), newState, observer.toPayload(newState), 2
                        )
                    )
				}
			}
		}
	}

	@Synchronized
	override fun removeListener(listener: ConsentObserver) {
		listeners.remove(listener)
	}
}
