// Stand-in for the analytics SDK (not served here): the same facade as analytics.Analytics.
package metrics

typealias Analytics = analytics.Analytics
