/*
 * Declares an empty User class with no properties or behavior.
 */
package com.evsatix.driver.domain.model

class User
