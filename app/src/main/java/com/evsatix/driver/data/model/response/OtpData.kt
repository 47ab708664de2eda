/*
 * An empty class used as the payload type of both OTP responses.
 */
package com.evsatix.driver.data.model.response

class OtpData
