/*
 * Represents a work order record that can be passed between Android components by flattening it
 * into a Parcel. writeToParcel writes all nineteen fields in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order, passing them to the constructor
 * by position. The two lists must stay in step, because a field added, removed or reordered in
 * only one of them shifts every later read onto the wrong value.
 */
package com.cylenor.data.model

import android.os.Parcel
import android.os.Parcelable

data class WorkOrderBean(
    val content: String,
    val createDate: Long,
    val createDateStr: String,
    val handleDate: String,
    val handleDateStr: String,
    val handleUserId: String,
    val handleUserName: String,
    val id: String,
    val jsonUpdateFlag: String,
    val mybatisRecordCount: Int,
    val openid: String,
    val orderNo: String,
    val remark: String,
    val reply: String,
    val userName: String,
    val userPhone: String,
    val workerNo: String,
    val wstatus: Int,
    val wstatusStr: String
) : Parcelable {

    /**
     * The write order is the wire format. For example, mybatisRecordCount is the tenth value
     * written, so createFromParcel must read it with readInt as its tenth argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeLong(createDate)
        parcel.writeString(createDateStr)
        parcel.writeString(handleDate)
        parcel.writeString(handleDateStr)
        parcel.writeString(handleUserId)
        parcel.writeString(handleUserName)
        parcel.writeString(id)
        parcel.writeString(jsonUpdateFlag)
        parcel.writeInt(mybatisRecordCount)
        parcel.writeString(openid)
        parcel.writeString(orderNo)
        parcel.writeString(remark)
        parcel.writeString(reply)
        parcel.writeString(userName)
        parcel.writeString(userPhone)
        parcel.writeString(workerNo)
        parcel.writeInt(wstatus)
        parcel.writeString(wstatusStr)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkOrderBean> {
        /**
         * Every readString result is asserted non-null with !!, so a null string in the parcel
         * throws NullPointerException instead of building a bean.
         */
        override fun createFromParcel(parcel: Parcel): WorkOrderBean {
            return WorkOrderBean(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot set to null, as
         * Parcelable.Creator requires for typed arrays.
         */
        override fun newArray(size: Int): Array<WorkOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
