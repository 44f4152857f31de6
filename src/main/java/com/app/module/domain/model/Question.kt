/*
 * Carries a question with an id, a required title and optional image, audio and content, and
 * flattens it into a Parcel so Android can pass it between components.
 */
package com.app.module.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val id: Int = 0,
    val title: String,
    val image: String? = null,
    val audio: String? = null,
    val content: String? = null
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them; a null title fails the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(audio)
        parcel.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question = Question(parcel)
        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }
}
