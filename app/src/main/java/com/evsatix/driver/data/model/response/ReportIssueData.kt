/*
 * Declares a class with no properties, so its instances hold no values.
 */
package com.evsatix.driver.data.model.response

class ReportIssueData
(

)
