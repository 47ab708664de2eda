/*
 * Declares no properties, and as a plain class its instances compare by identity only.
 */
package com.evsatix.driver.data.model.request

class Filter
