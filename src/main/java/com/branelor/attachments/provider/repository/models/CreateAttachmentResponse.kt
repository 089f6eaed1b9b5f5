package com.branelor.attachments.provider.repository.models

/** The server's answer to creating an attachment; any field may be missing. */
data class CreateAttachmentResponse(
    val id: String? = null,
    val presigned_url: String? = null,
    val public_url: String? = null,
    val file_name: String? = null,
    val mime_type: String? = null,
    val isFlagged: Boolean? = null,
)
