/*
 * Describes a child category item with an id, image, name and a mutable selection flag, and writes
 * it to and reads it from a Parcel in one fixed field order.
 */
package com.quarator.classesification.category.bean

import android.os.Parcel
import android.os.Parcelable

data class ChildrenBean (
    val id: String,
    val imgUrl: String?,
    val name: String?,
    var isSelect:Boolean = false
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a null id fails the non-null
     * assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imgUrl)
        parcel.writeString(name)
        // Stores the flag as 1 or 0, and the reader turns any nonzero value into true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildrenBean> {
        override fun createFromParcel(parcel: Parcel): ChildrenBean {
            return ChildrenBean(parcel)
        }

        override fun newArray(size: Int): Array<ChildrenBean?> {
            return arrayOfNulls(size)
        }
    }
}
