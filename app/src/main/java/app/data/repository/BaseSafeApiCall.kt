package app.data.repository

import com.evsatix.driver.data.source.remote.api.BaseApi
import com.evsatix.driver.network.SafeApiCall

/** Base for repositories that hold a [BaseApi] and make calls through [SafeApiCall]. */
abstract class BaseSafeApiCall<A : BaseApi>(val api: A) : SafeApiCall
