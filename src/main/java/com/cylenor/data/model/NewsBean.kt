/*
 * Holds one news item and implements Parcelable so it can be passed in an Intent or Bundle.
 * writeToParcel and createFromParcel must keep the same five-field order, because fields are read
 * back purely by position.
 */
package com.cylenor.data.model

import android.os.Parcel
import android.os.Parcelable

data class NewsBean(
    val id: String,
    val title: String,
    val remark: String,
    val createDateStr: String,
    val htmltxt: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(remark)
        parcel.writeString(createDateStr)
        parcel.writeString(htmltxt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsBean> {
        /**
         * Each read asserts a non-null string, so a parcel not written by writeToParcel, or one
         * with fewer strings, throws rather than building a partial item.
         */
        override fun createFromParcel(parcel: Parcel): NewsBean {
            return NewsBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewsBean?> {
            return arrayOfNulls(size)
        }
    }
}
