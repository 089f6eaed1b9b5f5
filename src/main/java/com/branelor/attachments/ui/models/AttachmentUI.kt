/*
 * Lets an attachment travel inside a Parcel, such as the sheet's argument bundle. It writes its
 * six fields in a fixed order and reads them back in that same order.
 */
package com.branelor.attachments.ui.models

import android.os.Parcel
import android.os.Parcelable

/** An attachment as the attachment screens show it. */
data class AttachmentUI(
    val id: String,
    val fileName: String,
    val publicUrl: String,
    val mimeType: String,
    val isFlagged: Boolean = false,
    val thumbnail: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fileName)
        dest.writeString(publicUrl)
        dest.writeString(mimeType)
        // The flag is written as 1 or 0, and any non-zero int reads back as true.
        dest.writeInt(if (isFlagged) 1 else 0)
        dest.writeString(thumbnail)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AttachmentUI> {
        /**
         * Reads must follow the order of writeToParcel exactly. A null in any of the first four
         * strings comes back as empty, while a null thumbnail stays null.
         */
        override fun createFromParcel(source: Parcel): AttachmentUI = AttachmentUI(
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.readInt() != 0,
            source.readString(),
        )

        override fun newArray(size: Int): Array<AttachmentUI?> = arrayOfNulls(size)
    }
}
