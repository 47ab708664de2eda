/*
 * Class with no members, serving as the payload type of GeneralResponse.
 */
package com.evsatix.driver.data.model.response

class GeneralData
