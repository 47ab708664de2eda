// Stand-in for the logging SDK's logs-feature configuration (the SDK is not served here).
package com.google.firebase.remoteconfig

/** Holds no settings: events are kept in memory, so there is no endpoint or event mapper. */
class b_2
