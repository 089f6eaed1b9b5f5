package app.helpers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.renderscript.RSIllegalArgumentException
import android.renderscript.RenderScript
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import cards.CardViewHost
import cardshapes.RoundedCardDrawable
import codec.CodecConfiguration
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.core.ui.InstructionDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import gif.AnimatedGifDrawable
import gifdecode.StandardGifFrameDecoder
import java.io.File
import java.nio.ByteBuffer
import java.security.Security
import navigation.NavigatorNames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.xmlpull.v1.XmlPullParserException
import paging.LoadKind
import paging.LoadStates
import resources.ResourceHolder
import tracing.FrameDuration
import uimodels.GroupedSelectableItem

@RunWith(RobolectricTestRunner::class)
class SectionsMapperAndroidTest {
    class Item(override val id: Long, override val name: String, override val isHeader: Boolean = false) : GroupedSelectableItem

    /** An activity driving its own LifecycleRegistry through the report fragment, as the helper sets it up. */
    class HostActivity : Activity(), LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            SectionsMapper.injectReportFragment(this)
        }
    }

    private val mapper = SectionsMapper()

    private fun fragments(): FragmentManager =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager

    private inline fun <reified T> FragmentManager.shown(tag: String): T {
        executePendingTransactions()
        return findFragmentByTag(tag) as T
    }

    @Test
    fun sha256GivesHexOrNullWithoutTheAlgorithm() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", mapper.sha256("abc"))
        val providers = Security.getProviders()
        providers.forEach { Security.removeProvider(it.name) }
        try {
            assertNull(mapper.sha256("abc"))
        } finally {
            providers.forEachIndexed { i, p -> Security.insertProviderAt(p, i + 1) }
        }
    }

    @Test
    fun selectionDialogsPutArgumentsAndCallbacksAndShow() {
        val a = Item(1, "a")
        val b = Item(2, "b")
        val onSelection: (Any?) -> Unit = {}
        val onCancel: () -> Unit = {}
        var fm = fragments()
        val plain = mapper.showSelectionDialog(
            fm, "T", arrayOf(a, b), arrayOf(b), minOneItemSelected = true, disableSearch = true,
            callbackSelection = onSelection, callbackCancel = onCancel,
        )
        assertSame(plain, fm.shown<SelectionBottomSheetDialog>("javaClass"))
        assertSame(onSelection, plain.selectionCallback)
        assertSame(onCancel, plain.cancelCallback)
        val args = plain.requireArguments()
        assertEquals("T", args.getString("title"))
        assertEquals(listOf(a, b), (args.getSerializable("items") as Array<*>).toList())
        assertEquals(listOf(b), (args.getSerializable("selected_items") as Array<*>).toList())
        assertEquals(listOf(true, false, false, false, false), listOf("min_one_selected", "single_selection",
            "is_saving_active", "list_headers", "is_search_active").map { args.getBoolean(it) })
        // disableSearch keeps the search field away
        assertFalse((plain.requireView() as ViewGroup).getChildAt(1) is EditText)
        val searching = mapper.showSelectionDialog(fm, "S", arrayOf(a), null)
        fm.executePendingTransactions()
        assertTrue((searching.requireView() as ViewGroup).getChildAt(1) is EditText)

        fm = fragments()
        val onNoFilter: () -> Unit = {}
        mapper.showSingleSelectionDialog(fm, "One", arrayOf(a, b), 2L, onSelection, onNoFilter)
        val single = fm.shown<SelectionBottomSheetDialog>("javaClass")
        assertSame(onNoFilter, single.cancelCallback)
        assertTrue(single.requireArguments().getBoolean("single_selection"))
        assertEquals(listOf(b), (single.requireArguments().getSerializable("selected_items") as Array<*>).toList())
        mapper.showSingleSelectionDialog(fragments().also { fm = it }, "One", arrayOf(a, b), 9L, onSelection, onNoFilter)
        assertEquals(0, (fm.shown<SelectionBottomSheetDialog>("javaClass").requireArguments().getSerializable("selected_items") as Array<*>).size)

        fm = fragments()
        val grouped = mapper.showGroupedSelectionDialog(fm, "G", arrayOf(Item(0, "g", true), a), arrayOf(a))
        assertSame(grouped, fm.shown<SelectionBottomSheetDialog>("javaClass"))
        assertEquals(listOf(true, true, false), listOf("list_headers", "is_saving_active", "single_selection")
            .map { grouped.requireArguments().getBoolean(it) })
    }

    @Test
    fun attachmentsAndInstructionDialogsPutArgumentsAndCallbacksAndShow() {
        val fm = fragments()
        val onAttachments: (Any?) -> Unit = {}
        val attachment = AttachmentUI("1", "a.png", "url", "image/png")
        SectionsMapper.showAttachmentsDialog(fm, arrayListOf(attachment), sectionName = "Forms", callback = onAttachments, imagesLimit = 5, documentsLimit = 3)
        val sheet = fm.shown<AttachmentsBottomSheetDialog>("javaClass")
        assertSame(onAttachments, sheet.attachmentListener)
        val args = sheet.requireArguments()
        assertEquals(listOf(attachment), args.getParcelableArrayList<AttachmentUI>("attachmentsList"))
        assertEquals("Forms", args.getString("sectionName"))
        // a forms limit that is not positive falls back to images + documents
        assertEquals(listOf(5, 3, 8), listOf("imagesLimit", "documentsLimit", "formsAttachmentLimit").map { args.getInt(it) })
        assertEquals(listOf(false, false, true), listOf("hideLinks", "showVideo", "alt_description_required").map { args.getBoolean(it) })
        SectionsMapper.showAttachmentsDialog(fm, null, sectionName = "S", callback = {}, imagesLimit = 5, formsLimit = 2)
        assertEquals(2, fm.shown<AttachmentsBottomSheetDialog>("javaClass").requireArguments().getInt("formsAttachmentLimit"))

        val onOk: () -> Unit = {}
        SectionsMapper.showInstructionDialog(fm, "Title", "Message", callbackOk = onOk)
        val dialog = fm.shown<InstructionDialog>("SectionsMapper")
        assertSame(onOk, dialog.onActionPressed)
        assertEquals(listOf("Title", "Message", 2132017610, null, 2132082990, false),
            listOf(dialog.title, dialog.message, dialog.cancelText, dialog.actionText, dialog.theme, dialog.isCancelable))
        // while one is shown under the tag, no second one is
        SectionsMapper.showInstructionDialog(fm, "Again", "M", cancelable = true)
        assertEquals("Title", fm.shown<InstructionDialog>("SectionsMapper").title)
        SectionsMapper.showInstructionDialog(fm, "T", "M", cancelable = true, tag = "free")
        assertNull(fm.shown<InstructionDialog>("free").cancelText)
        SectionsMapper.showInstructionDialog(fm, "T", "M", okButton = android.R.string.yes, cancelButton = android.R.string.no, cancelable = true, tag = "set")
        assertEquals(listOf(android.R.string.no, android.R.string.yes), fm.shown<InstructionDialog>("set").let { listOf(it.cancelText, it.actionText) })
    }

    @Test
    fun viewsAndMedia() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = CardView(activity).apply { useCompatPadding = true }
        val background = RoundedCardDrawable(Color.WHITE, 10f)
        val host = CardViewHost(card, background)
        mapper.setCardElevation(host, 4f)
        assertEquals(listOf(4f, true, true), listOf(background.padding, background.insetForPadding, background.insetForRadius))
        // 4 + (1 - cos 45) * 10 and 1.5 * 4 + the same, rounded up
        assertEquals(Rect(7, 9, 7, 9), host.shadowPadding)
        val flat = CardViewHost(CardView(activity), RoundedCardDrawable(Color.WHITE, 10f))
        flat.shadowPadding.set(1, 1, 1, 1)
        mapper.updateCardPadding(flat)
        assertEquals(Rect(), flat.shadowPadding)

        SectionsMapper.renderScript = RenderScript.create(activity)
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        SectionsMapper.blurBitmap(bitmap, 25)
        try {
            SectionsMapper.blurBitmap(bitmap, 26)
            fail("radius not passed on")
        } catch (expected: RSIllegalArgumentException) {
        }

        FrameDuration.nanos = -1
        @Suppress("DEPRECATION") val display = activity.windowManager.defaultDisplay
        shadowOf(display).setRefreshRate(120f)
        assertEquals(8_333_333L, SectionsMapper.frameTimeNanos(View(activity)))
        shadowOf(display).setRefreshRate(50f)
        assertEquals(8_333_333L, SectionsMapper.frameTimeNanos(View(activity)))
        FrameDuration.nanos = -1
        shadowOf(display).setRefreshRate(240f)
        assertEquals(16_666_666L, SectionsMapper.frameTimeNanos(View(activity)))

        assertEquals(listOf(6, 3, 3), listOf(7, 6, 2).map { mapper.logPriorityFor(it) })

        val format = MediaFormat.createAudioFormat("audio/raw", 44100, 1)
        val adapter = mapper.createAdapter(CodecConfiguration(codecInfo("c2.test.good"), format, null, null))
        assertEquals("c2.test.good", adapter.codec.name)
        ShadowMediaCodec.addDecoder("c2.test.bad", ShadowMediaCodec.CodecConfig(8, 8, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) = Unit
            override fun onConfigured(f: MediaFormat?, s: android.view.Surface?, c: android.media.MediaCrypto?, flags: Int) =
                throw IllegalStateException("refused")
        }))
        try {
            mapper.createAdapter(CodecConfiguration(codecInfo("c2.test.bad"), format, null, null))
            fail("configure failure swallowed")
        } catch (e: IllegalStateException) {
            assertEquals("refused", e.message)
        }

        val file = File.createTempFile("media", ".bin").apply { writeBytes(byteArrayOf(1, 2)) }
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(pfd.fileDescriptor), format, byteArrayOf(1))
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(pfd.fileDescriptor), MediaMetadataRetriever.METADATA_KEY_TITLE, "song")
            val extractor = MediaExtractor()
            mapper.initializeExtractor(extractor, pfd)
            assertEquals(1, extractor.trackCount)
            val retriever = MediaMetadataRetriever()
            mapper.initializeRetriever(retriever, pfd)
            assertEquals("song", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE))
        }

        val gif = ResourceHolder(AnimatedGifDrawable(AnimatedGifDrawable.State(AnimatedGifDrawable.FrameLoader(
            StandardGifFrameDecoder(ByteBuffer.wrap(byteArrayOf(71, 73, 70)))))))
        assertTrue(mapper.encode(gif, file, null))
        assertEquals("GIF", file.readText())
        assertFalse(mapper.encode(gif, File(file, "not-a-dir/x.gif"), null))

        val first = mapper.get(3, 2, Bitmap.Config.ARGB_8888)
        assertEquals(listOf(3, 2), listOf(first.width, first.height))
        assertFalse(first === mapper.getDirty(3, 2, Bitmap.Config.ARGB_8888))
        mapper.put(first)
        assertTrue(first.isRecycled)
    }

    private fun codecInfo(name: String): MediaCodecInfo = MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/raw") }).build())
        .build()

    @Test
    fun navigationAndLifecycleGlue() {
        val value = TypedValue()
        assertSame(NavType.IntType, SectionsMapper.checkNavType(value, null, NavType.IntType, "integer", "int"))
        assertSame(NavType.IntType, SectionsMapper.checkNavType(value, NavType.IntType, NavType.IntType, "integer", "int"))
        try {
            SectionsMapper.checkNavType(value, NavType.StringType, NavType.IntType, "string", "integer")
            fail("type mismatch accepted")
        } catch (e: XmlPullParserException) {
            assertTrue(e.message!!.startsWith("Type is string but found integer: 0"))
        }

        assertEquals("activity", SectionsMapper.navigatorName(ActivityNavigator::class.java))
        assertEquals("activity", NavigatorNames.annotationNames[ActivityNavigator::class.java])
        try {
            SectionsMapper.navigatorName(String::class.java)
            fail("unnamed navigator accepted")
        } catch (expected: IllegalArgumentException) {
        }

        val destination = NavDestination("test")
        val arguments = Bundle().apply { putString("k", "v") }
        val entry = SectionsMapper.createBackStackEntry(null, destination, arguments, Lifecycle.State.STARTED, null)
        assertSame(destination, entry.destination)
        assertEquals("v", entry.arguments!!.getString("k"))
        assertFalse(entry.id == SectionsMapper.createBackStackEntry(null, destination, null, Lifecycle.State.STARTED, null).id)

        // the report fragment, added once, drives the activity's own registry
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.registry.currentState)
        SectionsMapper.injectReportFragment(activity)
        val tag = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"
        assertTrue(activity.fragmentManager.findFragmentByTag(tag) is ReportFragment)
        @Suppress("DEPRECATION")
        assertEquals(1, activity.fragmentManager.fragments.size)
        SectionsMapper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_PAUSE)
        assertEquals(Lifecycle.State.STARTED, activity.registry.currentState)

        val states = LoadStates(LoadStates.State.NOT_LOADING, LoadStates.State.LOADING, LoadStates.State.ERROR)
        val insert = SectionsMapper.refreshInsert(listOf("page"), 1, 2, states, null)
        assertEquals(listOf(LoadKind.REFRESH, listOf("page"), 1, 2, states, null), insert.let {
            listOf(it.loadType, it.pages, it.placeholdersBefore, it.placeholdersAfter, it.sourceLoadStates, it.mediatorLoadStates)
        })

        SectionsMapper.checkBoundsIndexes(2, 2, 4)
        SectionsMapper.checkRangeIndexes(0, 4, 4)
        for (check in listOf(SectionsMapper.Companion::checkBoundsIndexes, SectionsMapper.Companion::checkRangeIndexes)) {
            for ((start, end, error) in listOf(Triple(2, 5, IndexOutOfBoundsException::class.java),
                Triple(-1, 2, IndexOutOfBoundsException::class.java), Triple(3, 1, IllegalArgumentException::class.java))) {
                try {
                    check(start, end, 4)
                    fail("$start..$end accepted")
                } catch (e: RuntimeException) {
                    assertSame(error, e.javaClass)
                }
            }
        }
    }
}
