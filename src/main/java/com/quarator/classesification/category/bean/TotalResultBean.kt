/*
 * Defines an entry with an optional list of ChildrenBean children and a mutable selection flag,
 * and makes it Parcelable so it can pass through an Android Parcel. The write and read paths must
 * use the same field order: a presence flag, then the count and the children, then id, imgUrl,
 * name, and isSelect stored as an int.
 */
package com.quarator.classesification.category.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * isSelect is a var defaulting to false, so it can be toggled after construction.
 */
data class TotalResultBean(val children: List<ChildrenBean>?,
                           val id: String,
                           val imgUrl: String?,
                           val name: String?,
                           var isSelect:Boolean = false) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // a leading 1/0 marks whether the children list is present
        if (children != null) {
            dest.writeInt(1)
            // The count tells createFromParcel how many ChildrenBean records follow.
            dest.writeInt(children.size)
            for (i in children) {
                i.writeToParcel(dest,0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(id)
        dest.writeString(imgUrl)
        dest.writeString(name)
        dest.writeInt(if (isSelect){1}else{0})
    }


    companion object CREATOR : Parcelable.Creator<TotalResultBean> {
        override fun createFromParcel(source: Parcel): TotalResultBean {
            var children: ArrayList<ChildrenBean>? = null
            // Example: a flag of 1 and then 3 reads three children, while a flag of 0 leaves
            // children null, so null and empty lists stay distinct.
            if (source.readInt() != 0) {
                var size = source.readInt()
                children = ArrayList(size)
                while (size != 0) {
                    children.add(ChildrenBean.CREATOR.createFromParcel(source) as ChildrenBean)
                    size--
                }
            }
            // id is non-nullable, so a null string read here throws.
            val id = source.readString()!!
            val imgUrl = source.readString()
            val name = source.readString()
            val isSelect = source.readInt() != 0

            val mBean = TotalResultBean(children,
                    id,
                    imgUrl,
                    name,isSelect
            )
            return mBean
        }

        override fun newArray(size: Int): Array<TotalResultBean?> {
            return arrayOfNulls(size)
        }
    }


}
