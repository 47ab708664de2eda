/*
 * Builds the fare rows that the earnings screens show from a name-to-amount map, with the total
 * always first.
 */
package app.support

import com.evsatix.driver.domain.model.response.FareBreakupUiModel

/**
 * Turns an earnings breakdown (name to amount) into fare rows. The first row is always the total
 * ("total", or the sum when it is missing); negative amounts are marked as deductions.
 */
class ActionQueue(val kind: Int, val flags: Byte) {
    fun buildEntries(amounts: Map<String, Double>): ArrayList<FareBreakupUiModel> {
        val rows = amounts.filterKeys { it != "total" }
        // Without a "total" key the other amounts are summed, so {"base": 3.0, "fee": -1.0} gives
        // a total row of 2.0. An empty map gives a single row of 0.0, so the result always has at
        // least one entry.
        val total = amounts["total"] ?: rows.values.sum()
        val entries = arrayListOf(FareBreakupUiModel("total", total, total < 0.0))
        rows.mapTo(entries) { (name, amount) -> FareBreakupUiModel(name, amount, amount < 0.0) }
        return entries
    }
}
