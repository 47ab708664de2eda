package com.evsatix.driver.domain.model

/** One document row of the profile's documents tab. */
data class DocumentUiModel(
    val docName: String?,
    val docNumber: String?,
    val expiryDate: String?
)

/** Orders documents by their shown name; rows without a name go last. */
class DocComparator : Comparator<DocumentUiModel> {
    override fun compare(first: DocumentUiModel, second: DocumentUiModel): Int =
        compareValues(first.docName ?: "\uFFFF", second.docName ?: "\uFFFF")
}
