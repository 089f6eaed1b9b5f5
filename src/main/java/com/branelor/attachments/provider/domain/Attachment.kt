package com.branelor.attachments.provider.domain

/** An uploaded file: presigned_url is where it was uploaded to, public_url where it is read from. */
data class Attachment(
    val id: String,
    val presigned_url: String,
    val public_url: String,
    val fileName: String,
    val mime_type: String,
    val isFlagged: Boolean = false,
    val thumbnail: String? = null,
)
