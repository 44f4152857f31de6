/*
 * A list entry that implements both Base and Item, adding optional image, description, video and
 * subtitle fields. It is Parcelable so it can be passed between Android components. DAO builds
 * these from database rows, usually setting only id, title, table and a few of the optional
 * fields.
 */
package com.app.module.domain.model

import android.os.Parcel
import android.os.Parcelable

data class EntryItem(
    override val id: Int = 0,
    override val parentId: Int = 0,
    override val title: String,
    override val audio: String? = null,
    val image: String? = null,
    override val content: String? = null,
    val desc: String? = null,
    val video: String? = null,
    override val question: String? = null,
    override var favorite: String? = null,
    override val isSection: Boolean = false,
    override val table: TABLE = TABLE.LISTENING,
    val subTitle: String? = null
) : Base, Item, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Title and table name are
     * required, so a null read for either throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        TABLE.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(parentId)
        parcel.writeString(title)
        parcel.writeString(audio)
        parcel.writeString(image)
        parcel.writeString(content)
        parcel.writeString(desc)
        parcel.writeString(video)
        parcel.writeString(question)
        parcel.writeString(favorite)
        parcel.writeInt(if (isSection) 1 else 0)
        // The enum is stored by name and restored with TABLE.valueOf, so the name read back must
        // match an existing TABLE constant.
        parcel.writeString(table.name)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntryItem> {
        override fun createFromParcel(parcel: Parcel): EntryItem {
            return EntryItem(parcel)
        }

        override fun newArray(size: Int): Array<EntryItem?> {
            return arrayOfNulls(size)
        }
    }
}
