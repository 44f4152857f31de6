/*
 * Holds one photograph question: four options, the answer key, image and audio addresses, and a
 * content text. DAO.getPhotographs builds these from the rows of one level. It is Parcelable so it
 * can be passed between Android components.
 */
package com.app.module.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Photograph(
    val id: Int,
    val AnswerA: String,
    val AnswerB: String,
    val AnswerC: String,
    val AnswerD: String,
    val CorrectAnswer: String,
    val image: String,
    val audio: String,
    val content: String
) : Parcelable {
    // PhotographsFragment reads these names; @JvmName keeps their getters apart from the fields'.
    @get:JvmName("answerA") val answerA get() = AnswerA
    @get:JvmName("answerB") val answerB get() = AnswerB
    @get:JvmName("answerC") val answerC get() = AnswerC
    @get:JvmName("answerD") val answerD get() = AnswerD
    @get:JvmName("correctAnswer") val correctAnswer get() = CorrectAnswer

    /**
     * Reads in the order writeToParcel writes. Every field is required, so a null read from the
     * parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The field order here must stay aligned with the parcel constructor above, because the values
     * are read back by position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(AnswerA)
        parcel.writeString(AnswerB)
        parcel.writeString(AnswerC)
        parcel.writeString(AnswerD)
        parcel.writeString(CorrectAnswer)
        parcel.writeString(image)
        parcel.writeString(audio)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photograph> {
        override fun createFromParcel(parcel: Parcel): Photograph {
            return Photograph(parcel)
        }

        override fun newArray(size: Int): Array<Photograph?> {
            return arrayOfNulls(size)
        }
    }
}
