/*
 * Gives Gson the full HashMap<String, String> type for parsing JSON.
 */
package com.evsatix.driver

import com.google.gson.reflect.TypeToken

class RemoteAppConfigTypeToken : TypeToken<HashMap<String, String>>()
