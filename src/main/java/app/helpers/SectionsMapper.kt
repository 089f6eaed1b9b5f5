/*
 * Gathers unrelated helpers behind one class that implements many media, image, logging, consent,
 * DRM and lifecycle interfaces. Many of those overrides return fixed values, throw
 * IllegalStateException or have empty bodies; a few do real work, such as codec setup, GIF
 * encoding and profile-result logging. The instance methods show selection bottom sheets by
 * putting callbacks on the dialog and passing other options in a Bundle, keep card shadow padding
 * in step with the card view, and resolve cipher suites through a shared cache. The companion
 * holds static helpers for HTTP header and status-line parsing, JSON escaping, TLS handshake
 * capture, navigation and screen-event mapping. The mutable companion field renderScript must be
 * set before blurBitmap runs, and the shared caches CipherSpec.INSTANCES,
 * NavigatorNames.annotationNames and FrameDuration.nanos fill on first use.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaDrmException
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.Navigator
import bitmaps.BitmapStore
import buffers.ByteBufferFiles
import bytestreams.ByteSink
import bytestreams.ByteSource
import bytestrings.ByteStrings
import cards.CardHost
import cardshapes.CardShadowMath
import cardshapes.RoundedCardDrawable
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.SyncCodecAdapter
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionFlagDTO
import com.branelor.core.ui.InstructionDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.bumptech.glide.load.Options
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.pool.FactoryPools
import media.FormatHolder
import tracing.FrameDuration
import consent.ConsentProvider
import consentstate.ConsentCallback
import consentstate.ConsentState
import drm.DrmEventListener
import drm.KeyRequest
import drm.MediaDrmBridge
import drm.ProvisionRequest
import encode.ResourceEncoder
import extensions.orFalse
import extensions.orTrue
import extractor.ExtractorStream
import extractor.IntChecks
import extractor.SeekIndex
import extractor.UnseekableIndex
import features.FeatureHook
import files.FileType
import gif.AnimatedGifDrawable
import gifdecode.StandardGifFrameDecoder
import graph.GraphNode
import hashing.HashMessages
import hashing.HexFormatters
import hooks.ComponentHook
import http.ByteRequestBody
import http.CacheDirectives
import http.CipherSpec
import http.ContentType
import http.ContentTypeParser
import http.HeaderSet
import http.HttpAddress
import http.HttpProtocol
import http.HttpResponse
import http.TlsHandshake
import httpstatus.ParsedStatusLine
import httputil.HttpUtils
import java.io.File
import java.io.IOException
import java.net.ProtocolException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.util.TreeSet
import java.util.UUID
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import json.JsonEscapes
import logadapters.LogAdapter
import logadapters.LogChannel
import loggers.InternalLogs
import api.LogLevel
import api.LogTarget
import media.CryptoSettings
import media.SampleBuffer
import navigation.NavigatorNames
import ogg.PageSeeker
import org.xmlpull.v1.XmlPullParserException
import paging.LoadKind
import paging.LoadStates
import paging.PageInsertEvent
import players.PlayerIdentity
import playback.PlaybackHooks
import plugins.PluginHooks
import profiles.DiagnosticsListener
import resources.ResourceHolder
import rooms.RoomSection
import screens.ScreenEvent
import screens.ScreenOrigin
import screens.ScreenSection
import sections.MediaSection
import source.SampleSource
import suppliers.ValueSupplier
import api.SdkInstance
import tlsnames.TlsVersionNames
import tracing.TraceSections
import tracking.TrackingHook
import uimodels.FeatureIcon
import uimodels.GroupedSelectableItem
import uimodels.SelectableItem

class SectionsMapper : ComponentHook, ResourceEncoder, hooks.FrameWaiter,
    com.bumptech.glide.manager.Lifecycle, FactoryPools.Factory<Any>, PluginHooks, PlaybackHooks, CodecAdapterFactory, SampleSource,
    DiagnosticsListener, ConsentProvider, LogAdapter, ValueSupplier, MediaDrmBridge, FeatureHook, PageSeeker,
    TrackingHook, BitmapStore {

    /**
     * Creates the codec by name, configures it with the configuration's media format, surface and
     * crypto using flags 0, starts it and wraps it in a SyncCodecAdapter. Each stage sits inside
     * its own TraceSections begin/end pair. If configure or start throws an IOException or
     * RuntimeException, the codec created so far is released and the same exception is rethrown.
     * If createCodec itself throws, codec is still null, so the release call is skipped.
     */
    public override fun createAdapter(h: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        return try {
            codec = createCodec(h)
            TraceSections.begin("configureCodec")
            codec.configure(h.mediaFormat, h.surface, h.crypto, 0)
            TraceSections.end()
            TraceSections.begin("startCodec")
            codec.start()
            TraceSections.end()
            SyncCodecAdapter(codec)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Reads nothing from the stream and returns -1 on every call.
     */
    public override fun read(r: ExtractorStream): Long {
        return -1L
    }

    /**
     * Throws IllegalStateException on every call. getKeyRequest, requiresSecureDecoder,
     * createCryptoConfig, restoreKeys, provideKeyResponse, queryKeyStatus and getProvisionRequest
     * do the same, so callers must not reach them on this object.
     */
    public override fun provideProvisionResponse(bs: ByteArray?) {
        throw IllegalStateException()
    }

    /**
     * Every call builds a new UnseekableIndex with the same fixed Long constant, so the stream is
     * never offered as seekable.
     */
    public override fun createSeekMap(): SeekIndex {
        return UnseekableIndex(-9223372036854775807L)
    }

    public override fun getKeyRequest(
        bs: ByteArray?,
        list: List<*>?,
        i: Int,
        map: HashMap<*, *>?,
    ): KeyRequest {
        throw IllegalStateException()
    }

    public override fun requiresSecureDecoder(s1: String?, bs: ByteArray?): Boolean {
        throw IllegalStateException()
    }

    public override fun grantConsent() {
    }

    public override fun createCryptoConfig(bs: ByteArray?): CryptoSettings {
        throw IllegalStateException()
    }

    public override fun setPlayerIdForSession(bs: ByteArray?, f: PlayerIdentity?) {
    }

    /**
     * Each call returns a new empty ArrayList, so no two callers of this factory share a list.
     */
    public override fun create(): Any {
        return ArrayList<Any?>()
    }

    /**
     * The opaque argument must be a ParcelFileDescriptor. A null or any other type makes the cast
     * throw before the extractor is touched.
     */
    @Throws(IOException::class)
    public override fun initializeExtractor(extractor: MediaExtractor, o: Any?) {
        extractor.setDataSource((o as ParcelFileDescriptor).fileDescriptor)
    }

    public override fun registerSelf(activity: Activity?) {
    }

    public override fun dispose() {
    }

    /**
     * getDirty and get both allocate a new bitmap of the requested size and config. Nothing is
     * taken from a pool, and put recycles whatever it is given.
     */
    public override fun getDirty(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * No session id is ever produced here, so closeSession and setPlayerIdForSession accept any id
     * and do nothing with it.
     */
    @Throws(MediaDrmException::class)
    public override fun openSession(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    /**
     * Always true. Together with skipData returning 0 and readData reporting the same flags, the
     * source never holds pending samples to skip.
     */
    public override fun isReady(): Boolean {
        return true
    }

    public override fun skipData(l: Long): Int {
        return 0
    }

    public override fun restoreKeys(bs: ByteArray?, bs1: ByteArray?) {
        throw IllegalStateException()
    }

    public override fun provideKeyResponse(bs: ByteArray?, bs1: ByteArray?): ByteArray? {
        throw IllegalStateException()
    }

    public override fun closeSession(bs: ByteArray?) {
    }

    /**
     * Returns GRANTED no matter what grantConsent, registerCallback or unregisterCallback were
     * called with before.
     */
    public override fun getConsent(): ConsentState {
        return ConsentState.GRANTED
    }

    public override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Always the empty string, and setValue ignores its argument, so setValue has no effect on
     * this result.
     */
    public override fun getDefaultValue(): String {
        return ""
    }

    public override fun maybeThrowError() {
    }

    public override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * Expects o to be a ResourceHolder whose get() returns an AnimatedGifDrawable with a
     * StandardGifFrameDecoder as its frame loader's decoder. Any other type fails a cast, and that
     * exception is not caught. The decoder's raw data is written to the file through a read-only
     * view. Only an IOException from the write turns into a false result; success returns true.
     */
    public override fun encode(o: Any?, file: File?, l: Options?): Boolean {
        val drawable = (o as ResourceHolder).get() as AnimatedGifDrawable
        try {
            ByteBufferFiles.toFile(
                (drawable.state.frameLoader.decoder as StandardGifFrameDecoder).rawData.asReadOnlyBuffer(),
                file,
            )
        } catch (ex: IOException) {
            // The warning is logged only when the GifEncoder tag is loggable at WARN, but false is
            // returned either way.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", ex)
            }
            return false
        }
        return true
    }

    public override fun initialize(context: Context?) {
    }

    public override fun clear() {
    }

    /**
     * The bitmap is recycled at once, so the caller must not draw or read it after handing it
     * over.
     */
    public override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * The listener is told onStart immediately and is not stored, so removeListener has nothing to
     * remove and later lifecycle changes are not forwarded from here.
     */
    public override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Maps a profile-install result code to its name. Code 9 and any value outside 1..11 leave the
     * message empty, and that empty message is still logged at debug level. For codes 6, 7 and 8
     * the second argument is cast to Throwable?, so it must be a Throwable or null.
     */
    public override fun onResultReceived(i: Int, o: Any?) {
        var message = ""
        when (i) {
            1 -> message = "RESULT_INSTALL_SUCCESS"
            2 -> message = "RESULT_ALREADY_INSTALLED"
            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> message = "RESULT_NOT_WRITABLE"
            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> message = "RESULT_IO_EXCEPTION"
            8 -> message = "RESULT_PARSE_EXCEPTION"
            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> {}
        }
        // For example, i = 7 logs "RESULT_IO_EXCEPTION" as an error with o attached as the
        // throwable, while i = 2 logs "RESULT_ALREADY_INSTALLED" at debug level and ignores o.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", message, o as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
    }

    /**
     * Ignores the format holder and the requested flags, sets the buffer's flags to 4 and returns
     * -4 on every call without writing sample data.
     */
    public override fun readData(k1: FormatHolder?, f: SampleBuffer, i: Int): Int {
        f.flags = 4

        return -4
    }

    public override fun get(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    public override fun onInitialize(sdkCore: SdkInstance, context: Context) {
    }

    public override fun startSeek(l: Long) {
    }

    public override fun onStop() {
    }

    public override fun queryKeyStatus(bs: ByteArray?): Map<*, *> {
        throw IllegalStateException()
    }

    public override fun acquire() {
    }

    /**
     * Every call builds a separate TimberLogChannel for the given name. Channels are not cached,
     * so two calls with the same name return different objects.
     */
    public override fun newChannel(s1: String): LogChannel {
        // Every new channel also sets the shared flag TimberLogChannel.inited to true. The previous
        // value from getAndSet is discarded.
        val h = logadapters.TimberLogChannel(s1)
        logadapters.TimberLogChannel.inited.getAndSet(true)
        return h
    }

    public override fun setValue(value: String) {
    }

    public override fun setOnEventListener(e: DrmEventListener?) {
    }

    public override fun trimMemory(i: Int) {
    }

    public override fun getCryptoType(): Int {
        return 1
    }

    public override fun registerCallback(callback: ConsentCallback) {
    }

    public override fun unregisterCallback(callback: ConsentCallback) {
    }

    public override fun getEncodeStrategy(l: Options?): Int {
        return 1
    }

    public override fun getProvisionRequest(): ProvisionRequest {
        throw IllegalStateException()
    }

    /**
     * Same precondition as initializeExtractor: o must be a non-null ParcelFileDescriptor or the
     * cast throws before the retriever is touched.
     */
    public override fun initializeRetriever(retriever: MediaMetadataRetriever, o: Any?) {
        retriever.setDataSource((o as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Returns the node's stored value as is, which may be null.
     */
    public override fun valueOf(node: GraphNode): Any? {
        return node.value
    }

    public override fun release() {
    }

    /**
     * Builds a new SelectionBottomSheetDialog on every call. The three callbacks are set as fields
     * on the dialog, and every other option travels in the arguments Bundle under fixed keys. Two
     * keys are not named after their parameters: disableSelection is stored as "is_saving_active",
     * and "is_search_active" holds the inverse of disableSearch. The dialog is shown at once and
     * returned, so callers can keep a handle to it.
     */
    fun showSelectionDialog(
        fragmentManager: FragmentManager,
        title: String?,
        items: Array<out SelectableItem>?,
        selectedItems: Array<out SelectableItem>?,
        minOneItemSelected: Boolean = false,
        isSingleSelection: Boolean = false,
        disableSearch: Boolean = false,
        disableSelection: Boolean = false,
        showHeaders: Boolean = false,
        callbackSelection: (Any?) -> Unit = {},
        callbackNoFilter: (Any?) -> Unit = {},
        callbackCancel: () -> Unit = {},
    ): SelectionBottomSheetDialog {
        val fragment = SelectionBottomSheetDialog()
        fragment.selectionCallback = callbackSelection
        fragment.noFilterCallback = callbackNoFilter
        fragment.cancelCallback = callbackCancel
        // noFilterResponse is always set to an empty lambda; no parameter of this method feeds it.
        fragment.noFilterResponse = {}

        val arguments = Bundle()
        arguments.putString("title", title)
        // Both arrays go in through putSerializable, so the SelectableItem elements must be
        // serializable whenever the Bundle is written out. Null arrays are stored as null.
        arguments.putSerializable("items", items)
        arguments.putSerializable("selected_items", selectedItems)
        arguments.putBoolean("single_selection", isSingleSelection)
        arguments.putBoolean("is_saving_active", disableSelection)
        arguments.putBoolean("min_one_selected", minOneItemSelected)
        arguments.putBoolean("list_headers", showHeaders)
        // Inverted on purpose: with the default disableSearch = false, the dialog receives
        // is_search_active = true.
        arguments.putBoolean("is_search_active", !disableSearch)

        fragment.arguments = arguments
        // The tag is the literal string "javaClass", so every selection dialog shown through here
        // uses the same tag.
        fragment.show(fragmentManager, "javaClass")
        return fragment
    }

    /**
     * Preselects at most one item: the first whose id equals selectedId. For example, items with
     * ids 3, 5, 5 and selectedId 5 preselect only the first id-5 item, and selectedId 9 preselects
     * nothing. onNoFilterSelected is wired to the cancel callback, not to the no-filter callback.
     * The dialog instance is not returned.
     */
    fun showSingleSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<SelectableItem>,
        selectedId: Long,
        onSingleSelection: (Any?) -> Unit,
        onNoFilterSelected: () -> Unit,
    ) {
        // A mutable list is used so that a missing match gives an empty array instead of an array
        // holding null.
        val selected = ArrayList<SelectableItem>()
        val match = items.firstOrNull { it.id == selectedId }
        if (match != null) {
            selected.add(match)
        }
        showSelectionDialog(
            fragmentManager,
            title,
            items,
            selected.toTypedArray(),
            isSingleSelection = true,
            callbackSelection = onSingleSelection,
            callbackCancel = onNoFilterSelected,
        )
    }

    /**
     * Opens the multi-select variant with list headers on and disableSelection set, so the Bundle
     * carries is_saving_active = true. Search stays enabled, the dialog does not require at least
     * one selected item, and all callbacks keep their empty defaults.
     */
    fun showGroupedSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<GroupedSelectableItem>,
        selectedItems: Array<GroupedSelectableItem>,
    ): SelectionBottomSheetDialog {
        return showSelectionDialog(
            fragmentManager,
            title,
            items,
            selectedItems,
            isSingleSelection = false,
            disableSelection = true,
            showHeaders = true,
        )
    }

    /**
     * Copies the new padding and the card view's useCompatPadding and preventCornerOverlap flags
     * into the background drawable. Bounds are recomputed and the drawable invalidated only when
     * at least one of the three values differs, which avoids redundant redraws. Shadow padding is
     * recomputed on every call. card.cardView must be a CardView and the background a
     * RoundedCardDrawable, or a cast throws.
     */
    fun setCardElevation(card: CardHost, padding: Float) {
        val drawable = cardBackground(card)
        val useCompatPadding = (card.cardView as CardView).useCompatPadding
        val preventCornerOverlap = (card.cardView as CardView).preventCornerOverlap
        if (padding != drawable.padding || drawable.insetForPadding != useCompatPadding ||
            drawable.insetForRadius != preventCornerOverlap
        ) {
            drawable.padding = padding
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        updateCardPadding(card)
    }

    /**
     * Without compat padding, the shadow padding is cleared to zero on all four sides. Otherwise
     * the drawable's padding is passed as the elevation and its radius to CardShadowMath, and each
     * result is rounded up to whole pixels, so 4.2 becomes 5. Left and right get the horizontal
     * value and top and bottom the vertical one.
     */
    fun updateCardPadding(card: CardHost) {
        if (!(card.cardView as CardView).useCompatPadding) {
            card.setShadowPadding(0, 0, 0, 0)
            return
        }
        val elevation = (card.background as RoundedCardDrawable).padding
        val radius = (card.background as RoundedCardDrawable).radius
        val horizontal = Math.ceil(
            CardShadowMath.horizontalPadding(elevation, radius, (card.cardView as CardView).preventCornerOverlap)
                .toDouble()
        ).toInt()
        val vertical = Math.ceil(
            CardShadowMath.verticalPadding(elevation, radius, (card.cardView as CardView).preventCornerOverlap)
                .toDouble()
        ).toInt()
        card.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Synchronized on this instance. A lookup first tries the exact name, then the name with its
     * TLS_/SSL_ prefix swapped, and only then builds a new CipherSpec. The result is cached under
     * the requested name, so after "SSL_X" is resolved through an existing "TLS_X" entry, both
     * names map to the same object.
     */
    @Synchronized
    fun cipherSuiteForName(javaName: String): CipherSpec {
        val instances = CipherSpec.INSTANCES
        var suite = instances[javaName]
        if (suite == null) {
            // the same suite may be known under its TLS_ or SSL_ prefixed name
            suite = instances[secondaryCipherName(javaName)]
            if (suite == null) {
                suite = CipherSpec(javaName)
            }
            instances[javaName] = suite
        }
        return suite
    }

    /**
     * Hashes the UTF-8 bytes of the input and joins the 32-byte digest into one string using
     * BYTE_TO_HEX per byte with no separator. The result is null only when the platform has no
     * SHA-256 implementation, and that failure is logged first.
     */
    fun sha256(input: String): String? {
        var result: String?
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = input.toByteArray(Charsets.UTF_8)
            digest.update(bytes)
            val hashBytes = digest.digest()
            result = hashBytes.joinToString("", transform = HexFormatters.BYTE_TO_HEX)
        } catch (e: NoSuchAlgorithmException) {
            InternalLogs.DETACHED.log(LogLevel.ERROR, LogTarget.USER, HashMessages.SHA_256_FAILURE, e)
            result = null
        }
        return result
    }

    /**
     * Only Log.ASSERT is raised to Log.ERROR. Every other priority, including ERROR and WARN,
     * comes back as Log.DEBUG; for example, Log.WARN maps to Log.DEBUG.
     */
    fun logPriorityFor(priority: Int): Int {
        return if (priority == Log.ASSERT) Log.ERROR else Log.DEBUG
    }

    companion object {
        @JvmField
        var instance: SectionsMapper? = null

        /**
         * Shared, nullable and mutable. blurBitmap reads it on every call, so it must be assigned
         * before any blur.
         */
        @JvmField
        var renderScript: RenderScript? = null

        /**
         * True when at least one FileType entry accepts the extension; matching is left entirely
         * to each entry's matchesExtension.
         */
        @JvmStatic
        fun isSupportedExtension(extension: String): Boolean {
            return FileType.entries.any { it.matchesExtension(extension) }
        }

        /**
         * The key is the hex form of the MD5 digest of the URL's string form in UTF-8. Equal
         * strings always give equal keys, but URLs that are written differently give different
         * keys even when they point to the same resource.
         */
        @JvmStatic
        fun cacheKey(url: HttpAddress): String {
            return ByteStrings.encodeUtf8(url.urlString).digest("MD5").hex()
        }

        /**
         * Callbacks are set as fields on a new AttachmentsBottomSheetDialog, and lists, limits and
         * flags go into its Bundle. hideLinks and showVideo are always false. A null
         * attachmentList is stored as null. Worked case for the forms limit: if
         * IntChecks.isValidLimit rejects formsLimit while imagesLimit is 5 and documentsLimit is
         * 3, the Bundle gets formsAttachmentLimit 8. The dialog is shown under the literal tag
         * "javaClass".
         */
        @JvmStatic
        fun showAttachmentsDialog(
            fragmentManager: FragmentManager,
            attachmentList: ArrayList<AttachmentUI>?,
            linkList: ArrayList<out Parcelable>? = ArrayList(),
            sectionName: String,
            callback: (Any?) -> Unit,
            linkCallback: (Any?) -> Unit = {},
            openVideoAttachment: (Any?, Any?) -> Unit = { _, _ -> },
            imagesLimit: Int = 0,
            documentsLimit: Int = 0,
            formsLimit: Int = 0,
            isAltDescriptionVisible: Boolean = true,
        ) {
            // a forms limit that does not qualify falls back to the sum of the other limits
            val maxAttachmentsForms = formsLimit.takeIf { IntChecks.isValidLimit(it) } ?: (imagesLimit + documentsLimit)
            val attachmentsBottomSheetDialog = AttachmentsBottomSheetDialog()
            attachmentsBottomSheetDialog.attachmentListener = callback
            attachmentsBottomSheetDialog.linkListener = linkCallback
            attachmentsBottomSheetDialog.videoListener = openVideoAttachment
            val bundle = Bundle()
            bundle.putParcelableArrayList("attachmentsList", attachmentList)
            bundle.putParcelableArrayList("linksList", linkList)
            bundle.putString("sectionName", sectionName)
            bundle.putBoolean("hideLinks", false)
            bundle.putBoolean("showVideo", false)
            bundle.putInt("imagesLimit", imagesLimit)
            bundle.putInt("documentsLimit", documentsLimit)
            bundle.putInt("formsAttachmentLimit", maxAttachmentsForms)
            bundle.putBoolean("alt_description_required", isAltDescriptionVisible)
            attachmentsBottomSheetDialog.arguments = bundle
            attachmentsBottomSheetDialog.show(fragmentManager, "javaClass")
        }

        @JvmStatic
        fun parseCacheControl(headers: HeaderSet): CacheDirectives {
            val size = headers.size
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            for (i in 0 until size) {
                val name = headers.name(i)
                val value = headers.value(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else {
                    if (!name.equals("Pragma", ignoreCase = true)) {
                        continue
                    }
                    canUseHeaderValue = false
                }
                // Each pass consumes one directive and its optional parameter, leaving pos on the
                // first character after that directive's separator.
                var pos = 0
                while (pos < value.length) {
                    val length = value.length
                    var tokenEnd = pos
                    // The directive name runs up to the first '=', ',' or ';', or to the end of
                    // the value.
                    while (true) {
                        if (tokenEnd >= length) {
                            tokenEnd = value.length
                            break
                        }
                        if ("=,;".contains(value[tokenEnd])) {
                            break
                        }
                        tokenEnd++
                    }
                    val directive = value.substring(pos, tokenEnd).trim()
                    // A parameter is read only when the name stopped at '='. Stopping at ',', ';'
                    // or the end means the directive has no parameter.
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        tokenEnd++
                        // skip spaces and tabs before the parameter
                        val length1 = value.length
                        while (true) {
                            if (tokenEnd >= length1) {
                                tokenEnd = value.length
                                break
                            }
                            val c = value[tokenEnd]
                            if (c != ' ' && c != '\t') {
                                break
                            }
                            tokenEnd++
                        }
                        if (tokenEnd < value.length && value[tokenEnd] == '"') {
                            // A quoted parameter runs to the next double quote, or to the end of
                            // the value when none closes it, and may contain ',' or ';'. For
                            // example, no-cache="a,b" yields the parameter a,b.
                            tokenEnd++
                            val closeQuote = value.indexOf('"', tokenEnd).takeIf { it != -1 } ?: value.length
                            parameter = value.substring(tokenEnd, closeQuote)
                            // pos moves past the closing quote. The following ',' then starts the
                            // next pass as an empty directive, which matches no name and is
                            // ignored.
                            pos = closeQuote + 1
                        } else {
                            // An unquoted parameter runs to the next ',' or ';' and is trimmed.
                            // For example, "max-age = 60 ,x" yields directive "max-age" and
                            // parameter "60", then directive "x".
                            val length2 = value.length
                            pos = tokenEnd
                            while (true) {
                                if (pos >= length2) {
                                    pos = value.length
                                    break
                                }
                                if (",;".contains(value[pos])) {
                                    break
                                }
                                pos++
                            }
                            parameter = value.substring(tokenEnd, pos).trim()
                        }
                    } else {
                        // Skips the separator. At the end of the value this makes pos one past the
                        // length, which ends the loop.
                        tokenEnd++
                        pos = tokenEnd
                        parameter = null
                    }
                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        // The parameter text is converted by HttpUtils.toNonNegativeInt with -1 as
                        // the fallback; s-maxage and min-fresh use the same fallback.
                        maxAgeSeconds = HttpUtils.toNonNegativeInt(-1, parameter)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = HttpUtils.toNonNegativeInt(-1, parameter)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        // Unlike the other numeric directives, max-stale uses Int.MAX_VALUE as the
                        // fallback, not -1.
                        maxStaleSeconds = HttpUtils.toNonNegativeInt(Int.MAX_VALUE, parameter)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = HttpUtils.toNonNegativeInt(-1, parameter)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        immutable = true
                    }
                }
            }
            // For example, two separate Cache-Control headers still merge their directives, but
            // the returned header value is null.
            val resultHeaderValue = if (!canUseHeaderValue) null else headerValue
            return CacheDirectives(
                noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, resultHeaderValue,
            )
        }

        /**
         * Accepts "HTTP/1.0 " or "HTTP/1.1 " followed by a three-character code, or "ICY "
         * followed by a code; ICY keeps the protocol at HTTP_1_0. Any text after the code must be
         * preceded by one space and becomes the message. For example, "HTTP/1.1 200 OK" gives
         * HTTP_1_1, 200, "OK", and "HTTP/1.0 404" gives an empty message. Every rejection is a
         * ProtocolException carrying the whole line.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): ParsedStatusLine {
            var protocol = HttpProtocol.HTTP_1_0
            val codeStart: Int
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                // The prefix check guarantees at least 7 characters. This length check runs before
                // the character at index 8 is read, so an 8-character line throws here without an
                // index error.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // The minor version is taken from a single character, so "HTTP/1.2 " yields 2 and
                // is rejected, as is any non-digit.
                val httpMinorVersion = statusLine[7] - '0'
                if (httpMinorVersion != 0) {
                    if (httpMinorVersion != 1) {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    protocol = HttpProtocol.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 4
            }
            val codeEnd = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code: Int
            try {
                code = Integer.parseInt(statusLine.substring(codeStart, codeEnd))
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val message: String
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Skips the code and the single space after it; any further spaces stay in the
                // message.
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return ParsedStatusLine(protocol, code, message)
        }

        /**
         * Reads a decimal number and then the rest of its line, which must be empty. Negative
         * values, values above Int.MAX_VALUE and trailing characters all raise IOException. For
         * example, "42\n" gives 42, while "42 x\n" fails with expected an int but was "42 x". A
         * NumberFormatException from reading the number is rethrown as an IOException with the
         * same message.
         */
        @JvmStatic
        fun readInt(source: ByteSource): Int {
            try {
                val value = source.readDecimalLong()
                val line = source.readUtf8LineStrict(Long.MAX_VALUE)
                if (value < 0L || value > Int.MAX_VALUE || line.length > 0) {
                    throw IOException("expected an int but was \"$value$line\"")
                }
                return value.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message)
            }
        }

        /**
         * Swaps a leading TLS_ for SSL_ or the other way round, so "TLS_X" becomes "SSL_X". Names
         * with neither prefix come back unchanged.
         */
        @JvmStatic
        fun secondaryCipherName(javaName: String): String {
            var name = javaName
            if (name.startsWith("TLS_")) {
                name = "SSL_" + name.substring(4)
            } else if (name.startsWith("SSL_")) {
                name = "TLS_" + name.substring(4)
            }
            return name
        }

        /**
         * Shows at most one visible dialog per tag. The default tag is this class's simple name.
         * The dialog uses the STYLE_NO_FRAME style with a fixed theme id. The cancelable parameter
         * only affects the cancel label, because the dialog itself is always made non-cancelable.
         */
        @JvmStatic
        fun showInstructionDialog(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            okButton: Int? = null,
            cancelButton: Int? = null,
            cancelable: Boolean = false,
            callbackOk: () -> Unit = {},
            callbackCancel: () -> Unit = {},
            tag: String = SectionsMapper::class.java.simpleName
        ) {
            val fragment = fragmentManager.findFragmentByTag(tag)
            // A dialog is shown when no fragment holds the tag, or when the fragment found returns
            // false from isAdded.
            if (fragment?.let { !it.isAdded }.orTrue()) {
                val dialog = InstructionDialog()
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 2132082990)
                dialog.onCancelPressed = callbackCancel
                dialog.onActionPressed = callbackOk
                dialog.title = title
                dialog.message = message
                // An explicit cancelButton wins. Otherwise cancelable = true leaves no cancel
                // label, and cancelable = false uses a fixed string id.
                dialog.cancelText = cancelButton ?: if (cancelable) null else 2132017610
                dialog.actionText = okButton
                dialog.isCancelable = false
                dialog.show(fragmentManager, tag)
            }
        }

        @JvmStatic
        fun writeJsonString(sink: ByteSink, value: String) {
            val replacements = JsonEscapes.REPLACEMENT_CHARS
            sink.writeByte(34)
            val length = value.length
            var last = 0
            for (i in 0 until length) {
                val c = value[i]
                val replacement: String
                if (c < '\u0080') {
                    // A null table entry means the character is copied as is and stays part of the
                    // current unchanged run.
                    replacement = replacements[c.code] ?: continue
                } else if (c == '\u2028') {
                    replacement = "\\u2028"
                } else {
                    if (c != '\u2029') {
                        continue
                    }
                    replacement = "\\u2029"
                }
                // Flushes the run of unchanged characters before the replacement; last then moves
                // just past the replaced character.
                if (last < i) {
                    sink.writeUtf8Range(last, i, value)
                }
                sink.writeUtf8(replacement)
                last = i + 1
            }
            // Writes the tail after the last replacement, or the whole string when nothing needed
            // escaping.
            if (last < length) {
                sink.writeUtf8Range(last, length, value)
            }
            sink.writeByte(34)
        }

        /**
         * Entries with a null or blank name are dropped, and a null isEnabled becomes false. The
         * map keeps the order of first appearance. When a name repeats, the later value overwrites
         * the earlier one but the key keeps its first position.
         */
        @JvmStatic
        fun toFlagMap(list: List<SubscriptionFlagDTO>): LinkedHashMap<String, Boolean> {
            val named = list.filter { !it.name.isNullOrBlank() }
            return named.associateTo(LinkedHashMap()) { it.name!! to it.isEnabled.orFalse() }
        }

        /**
         * Collects the comma-separated field names of every Vary header into one set that is
         * sorted and compared ignoring case. For example, "Accept, accept" and a second header
         * "ACCEPT" leave only the first spelling added. Without any Vary header the immutable
         * empty set is returned.
         */
        @JvmStatic
        fun varyFields(headers: HeaderSet): Set<String> {
            val size = headers.size
            var result: TreeSet<String>? = null
            for (i in 0 until size) {
                if ("Vary".equals(headers.name(i), ignoreCase = true)) {
                    val value = headers.value(i)
                    if (result == null) {
                        result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                    }
                    for (field in value.split(',')) {
                        result.add(field.trim())
                    }
                }
            }
            return result ?: emptySet()
        }

        /**
         * Wraps the pages, placeholder counts and load states unchanged into an insert event of
         * kind REFRESH.
         */
        @JvmStatic
        fun refreshInsert(
            pages: List<*>,
            placeholdersBefore: Int,
            placeholdersAfter: Int,
            sourceLoadStates: LoadStates,
            mediatorLoadStates: LoadStates?,
        ): PageInsertEvent {
            return PageInsertEvent(
                LoadKind.REFRESH, pages, placeholdersBefore, placeholdersAfter, sourceLoadStates, mediatorLoadStates,
            )
        }

        /**
         * Always builds a new CipherSpec and overwrites any cached entry for that name, so later
         * cipherSuiteForName calls return this object.
         */
        @JvmStatic
        fun registerCipherSuite(mapper: SectionsMapper, javaName: String): CipherSpec {
            val suite = CipherSpec(javaName)
            CipherSpec.INSTANCES[javaName] = suite
            return suite
        }

        /**
         * A null response, or one without a body, is returned as is. Otherwise a copy is built
         * with the body set to null, and the original keeps its body.
         */
        @JvmStatic
        fun stripBody(response: HttpResponse?): HttpResponse? {
            var result = response
            if (result?.body != null) {
                val builder = result.newBuilder()
                builder.body = null
                result = builder.build()
            }
            return result
        }

        /**
         * Wraps the key in double quotes and percent-encodes only line feed, carriage return and
         * the double quote; everything else is copied as is. For example, a"b becomes "a%22b".
         */
        @JvmStatic
        fun appendQuotedKey(builder: StringBuilder, key: String) {
            builder.append('"')
            val length = key.length
            for (i in 0 until length) {
                val c = key[i]
                if (c == '\n') {
                    builder.append("%0A")
                } else if (c == '\r') {
                    builder.append("%0D")
                } else if (c == '"') {
                    builder.append("%22")
                } else {
                    builder.append(c)
                }
            }
            builder.append('"')
        }

        /**
         * Blurs the bitmap in place. It is copied into an allocation, blurred into a second
         * allocation of the same type using four unsigned bytes per element, and the result is
         * copied back over the original pixels. renderScript must already be set.
         */
        @JvmStatic
        fun blurBitmap(bmp: Bitmap, blurRadius: Int) {
            val input = Allocation.createFromBitmap(renderScript, bmp)
            val result = Allocation.createTyped(renderScript, input.type)
            val script = renderScript
            val blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
            blur.setRadius(blurRadius.toFloat())
            blur.setInput(input)
            blur.forEach(result)
            result.copyTo(bmp)
        }

        /**
         * Accepts a half-open range [startIndex, endIndex) inside [0, size]. Bounds are checked
         * before order. For example, (2, 5, 4) throws IndexOutOfBoundsException, (3, 2, 4) throws
         * IllegalArgumentException, and (-1, -3, 4) hits the bounds check first. An empty range
         * such as (4, 4, 4) passes.
         */
        @JvmStatic
        fun checkBoundsIndexes(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        }

        /**
         * A null navType yields expectedNavType. A navType that is the same instance is returned.
         * Any other instance, even an equal one, is rejected with XmlPullParserException citing
         * the raw data of the TypedValue.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkNavType(
            value: TypedValue,
            navType: NavType<*>?,
            expectedNavType: NavType<*>,
            argType: String?,
            foundType: String,
        ): NavType<*> {
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
            }
            return navType ?: expectedNavType
        }

        /**
         * Same rules as checkBoundsIndexes with fromIndex and toIndex. For example, (0, 3, 2)
         * throws IndexOutOfBoundsException, and (2, 1, 5) throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun roomsScreenEvent(section: RoomSection?, arguments: Bundle?): ScreenEvent? {
            // A null section gives null. Otherwise every call gets a fresh random event id. The
            // screen depends on the ordinal of the section type, so reordering that enum changes
            // the mapping, and any ordinal above 8 throws NoWhenBranchMatchedException.
            val event: ScreenEvent?
            if (section != null) {
                val eventId = UUID.randomUUID().toString()
                val sectionId = section.id.toString()
                val screen = when (section.type.ordinal) {
                    0 -> ScreenSection.MESSAGES
                    1 -> ScreenSection.CLASSWORK
                    2 -> ScreenSection.MATERIALS
                    3 -> ScreenSection.STREAMS
                    4 -> ScreenSection.CLASS_INFO
                    5 -> ScreenSection.LOGIN
                    6 -> ScreenSection.BEHAVIOR
                    7 -> ScreenSection.FORMS_ROOMS
                    8 -> ScreenSection.NOTIFICATION_CENTER
                    else -> throw NoWhenBranchMatchedException()
                }
                event = ScreenEvent(eventId, sectionId, arguments, screen, ScreenOrigin.ROOMS)
            } else {
                event = null
            }
            return event
        }

        /**
         * A null response, or any null field in it, becomes an empty string, and a missing
         * isFlagged becomes false. No thumbnail is passed here.
         */
        @JvmStatic
        fun toAttachment(response: CreateAttachmentResponse?): Attachment {
            return Attachment(
                response?.id ?: "",
                response?.presigned_url ?: "",
                response?.public_url ?: "",
                response?.file_name ?: "",
                response?.mime_type ?: "",
                isFlagged = response?.isFlagged.orFalse(),
            )
        }

        /**
         * Copies six fields into the UI model. Note that AttachmentUI takes fileName before
         * publicUrl, the reverse of the local order.
         */
        @JvmStatic
        fun toAttachmentUI(attachment: Attachment): AttachmentUI {
            val id = attachment.id
            val publicUrl = attachment.public_url
            val fileName = attachment.fileName
            val mimeType = attachment.mime_type
            val flagged = attachment.isFlagged
            val thumbnail = attachment.thumbnail
            return AttachmentUI(id, fileName, publicUrl, mimeType, isFlagged = flagged, thumbnail = thumbnail)
        }

        /**
         * Unlike roomsScreenEvent, an ordinal outside 0..15 maps to UNKNOWN instead of throwing.
         * Here the section id is passed first and the section name second, with null arguments and
         * the MEDIA origin.
         */
        @JvmStatic
        fun mediaScreenEvent(mapper: SectionsMapper, section: MediaSection): ScreenEvent {
            val sectionId = section.id.toString()
            val screen = when (section.type.ordinal) {
                0 -> ScreenSection.HOME
                1 -> ScreenSection.LIVE_FEED
                2 -> ScreenSection.NEWS
                3 -> ScreenSection.COMBINED_FEED
                4 -> ScreenSection.EVENTS
                5 -> ScreenSection.ATHLETICS
                6 -> ScreenSection.STAFF
                7 -> ScreenSection.DINING
                8 -> ScreenSection.NOTIFICATIONS
                9 -> ScreenSection.DOCUMENTS
                10 -> ScreenSection.SETTINGS
                11 -> ScreenSection.PAGES
                12 -> ScreenSection.FORMS
                13 -> ScreenSection.FORMS_V2
                14 -> ScreenSection.FORMS_V2_DETAIL
                15 -> ScreenSection.SOCIAL_MEDIA
                else -> ScreenSection.UNKNOWN
            }
            val name = section.name
            return ScreenEvent(sectionId, name, null, screen, ScreenOrigin.MEDIA)
        }

        /**
         * A null content type encodes the text as UTF-8 with no content type. A content type
         * without a charset also uses UTF-8 and is replaced by a new one parsed from the original
         * text plus "; charset=utf-8". A content type with a charset keeps it and encodes with it.
         */
        @JvmStatic
        fun stringRequestBody(text: String, contentType: ContentType?): ByteRequestBody {
            var charset: Charset = Charsets.UTF_8
            var finalContentType = contentType
            if (contentType != null) {
                val resolved = contentType.charset(null)
                if (resolved == null) {
                    finalContentType = ContentTypeParser.parse("$contentType; charset=utf-8")
                } else {
                    charset = resolved
                }
            }
            val bytes = text.toByteArray(charset)
            return byteRequestBody(bytes, finalContentType, 0, bytes.size)
        }

        /**
         * The offset and count are checked against the array size by HttpUtils.checkOffsetAndCount
         * before the body is built. ByteRequestBody takes the count before the offset.
         */
        @JvmStatic
        fun byteRequestBody(bytes: ByteArray, contentType: ContentType?, offset: Int, byteCount: Int): ByteRequestBody {
            HttpUtils.checkOffsetAndCount(bytes.size, offset, byteCount)
            return ByteRequestBody(contentType, bytes, byteCount, offset)
        }

        /**
         * Each entry gets a new random UUID as its id, so two entries for the same destination
         * never share one. The last create argument is passed as null.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?,
        ): NavBackStackEntry {
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        /**
         * The codec is created from the exact name in codecInfo, traced as "createCodec:" plus
         * that name. createByCodecName can throw IOException, which is declared here.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val name = configuration.codecInfo.name
            TraceSections.begin("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            TraceSections.end()
            return codec
        }

        /**
         * The event is forwarded only when the activity is a LifecycleOwner whose lifecycle is a
         * LifecycleRegistry; in every other case nothing happens.
         */
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        /**
         * A null cipher suite or protocol throws IllegalStateException from checkNotNull. The
         * NULL_WITH_NULL_NULL suites under either prefix, and the protocol "NONE", throw
         * IOException. Local and peer certificates are turned into lists, with null giving the
         * empty list.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): TlsHandshake {
            val empty = emptyList<Certificate>()
            val cipherSuite = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
            if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val suite = CipherSpec.lookup.cipherSuiteForName(cipherSuite)
            val protocol = checkNotNull(session.protocol) { "tlsVersion == null" }
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersionNames.forJavaName(protocol)
            // An unverified peer yields an empty list instead of an exception. The list is built
            // here, once, and the supplier handed to TlsHandshake returns that same list.
            val peerCertificatesCopy = try {
                val peerCertificates = session.peerCertificates
                if (peerCertificates != null) {
                    HttpUtils.immutableListOf(*peerCertificates)
                } else {
                    empty
                }
            } catch (e: SSLPeerUnverifiedException) {
                empty
            }
            val localCertificates = session.localCertificates
            val localList = if (localCertificates != null) HttpUtils.immutableListOf(*localCertificates) else empty
            return TlsHandshake(tlsVersion, suite, localList) { peerCertificatesCopy }
        }

        /**
         * Throws a ClassCastException if the card's background is not a RoundedCardDrawable;
         * setCardElevation and updateCardPadding both depend on this.
         */
        @JvmStatic
        fun cardBackground(card: CardHost): RoundedCardDrawable {
            return card.background as RoundedCardDrawable
        }

        @JvmStatic
        fun frameTimeNanos(view: View?): Long {
            // The frame time is computed once and cached in FrameDuration.nanos, where a negative value means
            // not yet computed. Later display rate changes are not picked up.
            if (FrameDuration.nanos < 0L) {
                // A null view, or one whose context is not an Activity, leaves window null and
                // falls back to 60.
                var window: Window? = null
                val context = view?.context
                if (context is Activity) {
                    window = context.window
                }
                val fallbackRate = 60.0f
                val refreshRate = if (window != null) {
                    window.windowManager.defaultDisplay.refreshRate
                } else {
                    fallbackRate
                }
                // rates outside 30..200 fall back to 60
                val usedRate = if (!(refreshRate < 30.0f) && !(refreshRate > 200.0f)) refreshRate else fallbackRate
                // Converts the rate to a frame length in nanoseconds: 60 Hz gives about 16,666,666
                // and 120 Hz about 8,333,333.
                FrameDuration.nanos = (1000 / usedRate * 1000000).toLong()
            }
            return FrameDuration.nanos
        }

        /**
         * A null value is matched as an empty string. The first entry in declaration order that
         * accepts the value as either a MIME type or an extension wins, and UNDEFINED is returned
         * when none does.
         */
        @JvmStatic
        fun findFileType(value: String?): FileType {
            val match = FileType.entries.firstOrNull {
                it.matchesMimeType(value ?: "") || it.matchesExtension(value ?: "")
            }
            return match ?: FileType.UNDEFINED
        }

        /**
         * Returns the first icon in declaration order whose features contain the given string, or
         * DEFAULT when none does.
         */
        @JvmStatic
        fun iconForFeature(icon: String): FeatureIcon {
            val match = FeatureIcon.values().firstOrNull { it.features.contains(icon) }
            return match ?: FeatureIcon.DEFAULT
        }

        @JvmStatic
        fun navigatorName(navigatorClass: Class<*>): String {
            val names = NavigatorNames.annotationNames
            var name = names[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(Navigator.Name::class.java)
                name = annotation?.value
                require(!(name == null || name.length <= 0)) {
                    "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
                }
                names[navigatorClass] = name
            }
            return name!!
        }

        /**
         * The report fragment is added to the platform fragment manager only when no fragment
         * holds its tag yet. executePendingTransactions makes the fragment attached before this
         * method returns, so a second call finds the tag instead of adding a duplicate.
         */
        @JvmStatic
        fun injectReportFragment(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ReportFragment.injectIfNeededIn(activity) // registers the callbacks, adds the fragment
            }
            val fragmentManager = activity.fragmentManager
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                fragmentManager.executePendingTransactions()
            }
        }

        /**
         * False only for the eight hop-by-hop names, matched ignoring case. Any other name,
         * including null, counts as end-to-end.
         */
        @JvmStatic
        fun isEndToEnd(name: String?): Boolean {
            return !"Connection".equals(name, ignoreCase = true) &&
                !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) &&
                !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                !"Upgrade".equals(name, ignoreCase = true)
        }
    }
}
