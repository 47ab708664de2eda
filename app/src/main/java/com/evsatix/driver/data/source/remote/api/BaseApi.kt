package com.evsatix.driver.data.source.remote.api

/**
 * Base marker interface for all API interfaces.
 */
interface BaseApi
