/*
 * Describes the content payload of a push notification for Gson mapping; every field is nullable,
 * so missing JSON keys stay null, and @Keep preserves the class when shrinking.
 */
package com.branelor.app.main.activity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

class PushNotificationMapper {
    @Keep
    data class Content(
        @SerializedName("class_id") val classId: String?,
        @SerializedName("parent_type") val parentType: String?,
        @SerializedName("chat_thread_id") val threadId: String?,
        @SerializedName("resource_id") val resourceId: String?,
        @SerializedName("stream_id") val streamId: String?,
        @SerializedName("wards_ids") val wards: List<String>?
    )
}
