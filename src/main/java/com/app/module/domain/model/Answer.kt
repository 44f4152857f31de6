package com.app.module.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * For example, index 2 with correct "b" gives isCorrect true. Correct "1" counts as right for every
 * index. Index 1 with correct "b" and a different content gives false.
 */
data class Answer(
    val index: Int = 0,
    val content: String,
    val correct: String,
    var isChecked: Boolean = false,
    // The option is the right one when the key equals its content, is "1", or is its letter (a-d by index)
    val isCorrect: Boolean = (correct != content && correct != "1"
            && (index != 1 || correct != "a")
            && (index != 2 || correct != "b")
            && (index != 3 || correct != "c")
            && (index != 4 || correct != "d")).not()
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes. The stored isCorrect is passed in, so the
     * default rule is not run again.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(content)
        parcel.writeString(correct)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isCorrect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return Answer(parcel)
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
