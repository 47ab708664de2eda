// Stand-in for the logging SDK's OkHttp event-listener factory (the SDK is not served here):
// listens to nothing.
package events

import okhttp3.Call
import okhttp3.EventListener

class BottomSheetDialogFragment2 : EventListener.Factory {
    /**
     * No per-call timings are recorded, unlike the SDK's factory.
     */
    override fun create(call: Call): EventListener = EventListener.NONE
}
