/*
 * An empty class with no fields, used as OnlineStatusResponse's data type.
 */
package com.evsatix.driver.data.model.response

class OnlineData
