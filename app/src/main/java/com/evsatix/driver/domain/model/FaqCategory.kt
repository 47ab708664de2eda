/*
 * Holds one FAQ category and its question-answer entries, and flattens them into an Android Parcel
 * so they can travel between components. writeToParcel writes the id, the name, the entry count
 * and then each entry. Creator.createFromParcel reads them back in that same order, so any change
 * to one side must be matched on the other.
 */
package com.evsatix.driver.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FaqCategory(
    var id: String,
    var categoryName: String,
    var qnAList: MutableList<QuestionAnswer> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(categoryName)
        // Size first, then each answer, as read back by Creator
        dest.writeInt(qnAList.size)
        for (answer in qnAList) {
            answer.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FaqCategory> {
        override fun createFromParcel(parcel: Parcel): FaqCategory {
            // The `!!` throws if a null string was read here, so the id must never be written as
            // null.
            val id = parcel.readString()!!
            val categoryName = parcel.readString()!!
            val size = parcel.readInt()
            val qnAList = ArrayList<QuestionAnswer>(size)
            repeat(size) {
                qnAList.add(QuestionAnswer.CREATOR.createFromParcel(parcel))
            }
            return FaqCategory(id, categoryName, qnAList)
        }

        override fun newArray(size: Int): Array<FaqCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaqCategory> = Creator()
    }
}
