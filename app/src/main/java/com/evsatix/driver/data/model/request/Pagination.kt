/*
 * Declares an empty class with no members, so every instance carries no data.
 */
package com.evsatix.driver.data.model.request

class Pagination
