/*
 * Maps server journey codes to entries; toJourneyType returns null for unknown codes such as 0.
 */
package app.audio

enum class JourneyType(val value: Int, val label: String) {
    ON_DEMAND(1, "onDemand"),
    SCHEDULED(2, "scheduled");

    companion object {
        fun toJourneyType(value: Int): JourneyType? = entries.firstOrNull { it.value == value }
    }
}
