/*
 * Keeps working copies of the attachments and links it was given. showEntries rebuilds the whole
 * entry list after every change and decides whether each add button is enabled from the current
 * counts. onCreate fills the lists from the arguments, onCreateView builds the views and calls
 * showEntries, picker results go through add, and done reports copies of the lists and then
 * dismisses the sheet. showEntries does nothing until onCreateView has built the list.
 */
package com.branelor.attachments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.branelor.app.main.R
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import files.FileType

/**
 * A bottom sheet to review and add the attachments of "sectionName". It lists "attachmentsList"
 * and, unless "hideLinks", "linksList"; a tap removes an entry, or opens a video through
 * videoListener when "showVideo". Images and other files are added from the system picker while
 * under "imagesLimit" and "documentsLimit" (0 means none may be added) and while the total is under
 * "formsAttachmentLimit". Done hands the lists to attachmentListener and linkListener.
 */
class AttachmentsBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * done calls each listener with a new ArrayList copy of the sheet's list, so edits made after
     * that call do not reach the caller.
     */
    var attachmentListener: (Any?) -> Unit = {}
    var linkListener: (Any?) -> Unit = {}

    /** Gets a video attachment and its position when it is tapped. */
    var videoListener: (Any?, Any?) -> Unit = { _, _ -> }

    /**
     * onCreate fills these once from the arguments. Taps and picks change only these lists, never
     * the argument bundle.
     */
    private val attachments = ArrayList<AttachmentUI>()
    private val links = ArrayList<Parcelable>()
    /**
     * These are set in onCreateView. The buttons are null before that, which is why showEntries
     * uses safe calls on them.
     */
    private var list: LinearLayout? = null
    private var addImage: Button? = null
    private var addDocument: Button? = null

    /**
     * The launchers are registered when the fragment is constructed, as the result API requires
     * before the fragment starts. A cancelled pick delivers null, so nothing is added.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { it?.let(::add) }
    private val pickDocument = registerForActivityResult(ActivityResultContracts.GetContent()) { it?.let(::add) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the sheet is shown without a bundle. A missing list only
        // leaves the matching working list empty.
        val args = requireArguments()
        @Suppress("DEPRECATION")
        args.getParcelableArrayList<AttachmentUI>("attachmentsList")?.let(attachments::addAll)
        @Suppress("DEPRECATION")
        args.getParcelableArrayList<Parcelable>("linksList")?.let(links::addAll)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // This converts 16 dp to pixels; on a density of 2.0 it gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = requireArguments().getString("sectionName")
            textSize = 18f
        })
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(list)
        addImage = Button(context).apply {
            setText(R.string.attachments_add_image)
            setOnClickListener { pickImage.launch("image/*") }
        }
        addDocument = Button(context).apply {
            setText(R.string.attachments_add_document)
            setOnClickListener { pickDocument.launch("*/*") }
        }
        root.addView(addImage)
        root.addView(addDocument)
        root.addView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { done() }
        })
        // Fills the list and sets the enabled state of the buttons from the lists loaded in
        // onCreate.
        showEntries()
        return root
    }

    private fun showEntries() {
        val list = list ?: return
        val args = requireArguments()
        list.removeAllViews()
        // Each click handler captures its attachment and that attachment's index at the time the
        // list was built. Every removal rebuilds the list, so the index passed to videoListener
        // matches the current order.
        attachments.forEachIndexed { index, attachment ->
            list.addView(entry(attachment.fileName) {
                // With showVideo set, tapping a video entry reports it and keeps it. Tapping any
                // other entry removes it, and with showVideo off every entry is removed on tap.
                if (args.getBoolean("showVideo") && FileType.VIDEO.matchesMimeType(attachment.mimeType)) {
                    videoListener(attachment, index)
                } else {
                    attachments.remove(attachment)
                    showEntries()
                }
            })
        }
        // Links are shown by their toString. With hideLinks set they are neither shown nor
        // reported by done, but they are still kept in links.
        if (!args.getBoolean("hideLinks")) {
            links.toList().forEach { link ->
                list.addView(entry(link.toString()) {
                    links.remove(link)
                    showEntries()
                })
            }
        }
        // For example, with formsAttachmentLimit 5, imagesLimit 3, documentsLimit 2, two images
        // and two other files: the total check passes (4 < 5), image adding is on (2 < 3) and
        // document adding is off (2 < 2 fails). A missing limit reads as 0 and disables its
        // button.
        val images = attachments.count { FileType.IMAGE.matchesMimeType(it.mimeType) }
        val underTotal = attachments.size < args.getInt("formsAttachmentLimit")
        addImage?.isEnabled = underTotal && images < args.getInt("imagesLimit")
        addDocument?.isEnabled = underTotal && attachments.size - images < args.getInt("documentsLimit")
    }

    private fun entry(text: String, onClick: () -> Unit): View = TextView(requireContext()).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    /** Adds a picked file under its display name and MIME type; its address is the picked Uri. */
    private fun add(uri: Uri) {
        // The name is the provider's display name when the query returns a row. Otherwise it is
        // the Uri's last path segment, or an empty string if there is none. use closes the cursor.
        val resolver = requireContext().contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()
        // The Uri string is used as both the id and the public URL. If the resolver cannot report
        // a type, the MIME type is an empty string.
        attachments.add(AttachmentUI(uri.toString(), name, uri.toString(), resolver.getType(uri).orEmpty()))
        showEntries()
    }

    /**
     * Links are reported only when hideLinks is off, the same condition under which showEntries
     * shows them.
     */
    private fun done() {
        attachmentListener(ArrayList(attachments))
        if (!requireArguments().getBoolean("hideLinks")) {
            linkListener(ArrayList(links))
        }
        dismiss()
    }
}
