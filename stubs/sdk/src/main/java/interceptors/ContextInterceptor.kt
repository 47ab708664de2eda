// Stand-in for the logging SDK's OkHttp interceptor (the SDK is not served here): passes each
// request on unchanged.
package interceptors

import okhttp3.Interceptor
import okhttp3.Response

class ContextInterceptor : Interceptor {
    /**
     * No trace headers or spans are added, unlike the SDK's interceptor.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
