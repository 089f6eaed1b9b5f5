/*
 * Robolectric tests for the SectionsMapper helpers that need Android classes: hashing, showing the
 * selection, attachments and instruction dialogs, card shadow padding, blur, frame timing, codecs,
 * media extractors, GIF encoding, a bitmap pool, navigation types, back stack entries, the
 * lifecycle report fragment, paging events and index checks. The dialog tests share one pattern. A
 * helper shows a dialog through a FragmentManager from a freshly built FragmentActivity, and the
 * shown extension then runs the pending transactions and looks the fragment up by tag. The test
 * then compares the dialog's Bundle arguments and callback fields with the inputs. Instance
 * helpers are called on mapper and companion helpers on sm.
 */
package app.helpers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.renderscript.RSIllegalArgumentException
import android.renderscript.RenderScript
import android.util.TypedValue
import android.view.Surface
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
import org.junit.Assert.assertThrows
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
import paging.PageInsertEvent
import resources.ResourceHolder
import tracing.FrameDuration
import uimodels.GroupedSelectableItem

@RunWith(RobolectricTestRunner::class)
class SectionsMapperAndroidTest {
    /** The companion, holding the static helpers. */
    private val sm = SectionsMapper

    /**
     * A minimal GroupedSelectableItem. Setting isHeader to true makes an item a group heading in
     * the grouped dialog.
     */
    class Item(override val id: Long, override val name: String, override val isHeader: Boolean = false) : GroupedSelectableItem

    /** An activity driving its own LifecycleRegistry through the report fragment, as the helper sets it up. */
    class HostActivity : Activity(), LifecycleOwner {
        /**
         * The registry belongs to this plain Activity and nothing in the framework moves it. Its
         * state changes only through the events that the injected report fragment dispatches.
         */
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Injecting in onCreate puts the fragment in place before start and resume, which is
            // why the registry has reached RESUMED once setup finishes.
            SectionsMapper.injectReportFragment(this)
        }
    }

    private val mapper = SectionsMapper()

    /**
     * Each call builds a new activity, so every dialog check starts with an empty fragment manager
     * and no dialog left over under the same tag.
     */
    private fun fragments(): FragmentManager =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager

    private inline fun <reified T> FragmentManager.shown(tag: String): T {
        // Showing a dialog only schedules its transaction. Executing the pending transactions
        // first makes the fragment findable by tag and creates its view.
        executePendingTransactions()
        return findFragmentByTag(tag) as T
    }

    @Test
    fun sha256GivesHexOrNullWithoutTheAlgorithm() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", mapper.sha256("abc"))
        val providers = Security.getProviders()
        // Removing every security provider leaves no SHA-256 MessageDigest, so sha256 has to
        // return null instead of throwing.
        providers.forEach { Security.removeProvider(it.name) }
        try {
            assertNull(mapper.sha256("abc"))
        } finally {
            // Providers are reinserted at their 1-based positions in the original order. This
            // restores the provider list for the tests that run later in the same JVM.
            providers.forEachIndexed { i, p -> Security.insertProviderAt(p, i + 1) }
        }
    }

    /**
     * Reads boolean arguments by key. Bundle.getBoolean gives false for a key that was never put.
     */
    private fun SelectionBottomSheetDialog.flags(vararg keys: String) = keys.map { requireArguments().getBoolean(it) }

    /**
     * The item lists are stored as serializable arrays, and converting them to lists lets them
     * compare by content.
     */
    private fun SelectionBottomSheetDialog.items(key: String) = (requireArguments().getSerializable(key) as Array<*>).toList()

    @Test
    fun selectionDialogsPutArgumentsAndCallbacksAndShow() {
        val a = Item(1, "a")
        val b = Item(2, "b")
        val onSelection: (Any?) -> Unit = {}
        val onCancel: () -> Unit = {}
        var fm = fragments()
        // Of the optional flags, only minOneItemSelected and disableSearch are passed. So among
        // the five flags checked below, only min_one_selected is true and is_search_active is
        // false.
        val plain = mapper.showSelectionDialog(fm, "T", arrayOf(a, b), arrayOf(b), minOneItemSelected = true,
            disableSearch = true, callbackSelection = onSelection, callbackCancel = onCancel)
        // The dialog that is returned is the same instance the helper added under the tag
        // "javaClass".
        assertSame(plain, fm.shown<SelectionBottomSheetDialog>("javaClass"))
        assertEquals(listOf(onSelection, onCancel, "T"), listOf(plain.selectionCallback, plain.cancelCallback, plain.requireArguments().getString("title")))
        assertEquals(listOf(listOf(a, b), listOf(b)), listOf(plain.items("items"), plain.items("selected_items")))
        assertEquals(listOf(true, false, false, false, false),
            plain.flags("min_one_selected", "single_selection", "is_saving_active", "list_headers", "is_search_active"))
        // disableSearch keeps the search field away; by default it is there
        assertFalse((plain.requireView() as ViewGroup).getChildAt(1) is EditText)
        // This call passes null for the selected items and keeps search on by default. The second
        // child of the dialog's root view is then the search EditText.
        val searching = mapper.showSelectionDialog(fm, "S", arrayOf(a), null)
        fm.executePendingTransactions()
        assertTrue((searching.requireView() as ViewGroup).getChildAt(1) is EditText)

        val onNoFilter: () -> Unit = {}
        // Id 2 matches item b, so b comes back preselected. Id 9 matches no item, which gives an
        // empty selection rather than an error.
        for ((id, selected) in listOf(2L to listOf(b), 9L to listOf())) {
            // A new manager on each pass keeps the previous pass's dialog, which used the same
            // tag, from being found.
            fm = fragments()
            mapper.showSingleSelectionDialog(fm, "One", arrayOf(a, b), id, onSelection, onNoFilter)
            val single = fm.shown<SelectionBottomSheetDialog>("javaClass")
            // The no-filter callback is stored in the dialog's cancel slot.
            assertSame(onNoFilter, single.cancelCallback)
            assertEquals(listOf(true), single.flags("single_selection"))
            assertEquals(selected, single.items("selected_items"))
        }

        fm = fragments()
        // A header item leads the list. The grouped variant turns on headers and saving but leaves
        // single selection off.
        val grouped = mapper.showGroupedSelectionDialog(fm, "G", arrayOf(Item(0, "g", true), a), arrayOf(a))
        assertSame(grouped, fm.shown<SelectionBottomSheetDialog>("javaClass"))
        assertEquals(listOf(true, true, false), grouped.flags("list_headers", "is_saving_active", "single_selection"))
    }

    @Test
    fun attachmentsAndInstructionDialogsPutArgumentsAndCallbacksAndShow() {
        val fm = fragments()
        val onAttachments: (Any?) -> Unit = {}
        val attachment = AttachmentUI("1", "a.png", "url", "image/png")
        // No formsLimit is passed here, so the fallback described below applies.
        sm.showAttachmentsDialog(fm, arrayListOf(attachment), sectionName = "Forms", callback = onAttachments, imagesLimit = 5, documentsLimit = 3)
        val sheet = fm.shown<AttachmentsBottomSheetDialog>("javaClass")
        assertSame(onAttachments, sheet.attachmentListener)
        val args = sheet.requireArguments()
        // The attachment list goes in as a parcelable ArrayList and the section name as a string.
        assertEquals(listOf(listOf(attachment), "Forms"), listOf(args.getParcelableArrayList<AttachmentUI>("attachmentsList"), args.getString("sectionName")))
        // a forms limit that is not positive falls back to images + documents
        assertEquals(listOf(5, 3, 8), listOf("imagesLimit", "documentsLimit", "formsAttachmentLimit").map { args.getInt(it) })
        // With the defaults, links are not hidden and video is not shown, but an alt description
        // is required.
        assertEquals(listOf(false, false, true), listOf("hideLinks", "showVideo", "alt_description_required").map { args.getBoolean(it) })
        // A positive forms limit of 2 is kept as given. A null attachment list is also accepted
        // and still shows a sheet.
        sm.showAttachmentsDialog(fm, null, sectionName = "S", callback = {}, imagesLimit = 5, formsLimit = 2)
        assertEquals(2, fm.shown<AttachmentsBottomSheetDialog>("javaClass").requireArguments().getInt("formsAttachmentLimit"))

        val onOk: () -> Unit = {}
        sm.showInstructionDialog(fm, "Title", "Message", callbackOk = onOk)
        // Without an explicit tag, the instruction dialog is added under the tag "SectionsMapper".
        val dialog = fm.shown<InstructionDialog>("SectionsMapper")
        // The expected cancel text and theme are resource ids compared by value. The action text
        // is null and the dialog is not cancelable by default.
        assertEquals(listOf(onOk, "Title", "Message", 2132017610, null, 2132082990, false), dialog.run {
            listOf(onActionPressed, title, message, cancelText, actionText, theme, isCancelable)
        })
        // while one is shown under the tag, no second one is
        sm.showInstructionDialog(fm, "Again", "M", cancelable = true)
        assertEquals("Title", fm.shown<InstructionDialog>("SectionsMapper").title)
        // A new tag lets a second dialog be shown. With cancelable set and no texts passed,
        // cancelText is null, unlike the first call where it held a resource id.
        sm.showInstructionDialog(fm, "T", "M", cancelable = true, tag = "free")
        assertNull(fm.shown<InstructionDialog>("free").cancelText)
        // The texts are passed by position: yes becomes the action text and no becomes the cancel
        // text, which is why the expected list has them swapped.
        sm.showInstructionDialog(fm, "T", "M", android.R.string.yes, android.R.string.no, cancelable = true, tag = "set")
        assertEquals(listOf(android.R.string.no, android.R.string.yes), fm.shown<InstructionDialog>("set").run { listOf(cancelText, actionText) })
    }

    @Test
    fun viewsAndMedia() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Compat padding is turned on so that setCardElevation also sets both inset flags on the
        // drawable.
        val card = CardView(activity).apply { useCompatPadding = true }
        val background = RoundedCardDrawable(Color.WHITE, 10f)
        val host = CardViewHost(card, background)
        // The elevation of 4 is stored as the drawable's padding, and the shadow padding on the
        // host is derived from it and the radius of 10.
        mapper.setCardElevation(host, 4f)
        assertEquals(listOf(4f, true, true), listOf(background.padding, background.insetForPadding, background.insetForRadius))
        // 4 + (1 - cos 45) * 10 and 1.5 * 4 + the same, rounded up
        assertEquals(Rect(7, 9, 7, 9), host.shadowPadding)
        val flat = CardViewHost(CardView(activity), RoundedCardDrawable(Color.WHITE, 10f))
        // A card without compat padding has its shadow padding reset to zero by updateCardPadding,
        // which overwrites the preset value of 1 on every side.
        flat.shadowPadding.set(1, 1, 1, 1)
        mapper.updateCardPadding(flat)
        assertEquals(Rect(), flat.shadowPadding)

        // The blur helper uses the RenderScript held on the companion, so it has to be created
        // before blurBitmap is called.
        sm.renderScript = RenderScript.create(activity)
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // A radius of 25 is accepted, while 26 is outside the range the RenderScript blur
        // intrinsic allows and makes it throw.
        sm.blurBitmap(bitmap, 25)
        assertThrows(RSIllegalArgumentException::class.java) { sm.blurBitmap(bitmap, 26) }

        // Setting the kept duration to -1 makes frameTimeNanos compute it again from the view.
        // Robolectric's display yields 16,666,666 ns, which is 1e9 divided by 60 and truncated.
        FrameDuration.nanos = -1
        assertEquals(16_666_666L, sm.frameTimeNanos(View(activity)))
        // once computed, the value is kept
        FrameDuration.nanos = 8_333_333
        assertEquals(8_333_333L, sm.frameTimeNanos(View(activity)))

        assertEquals(listOf(6, 3, 3), listOf(7, 6, 2).map { mapper.logPriorityFor(it) })

        val format = MediaFormat.createAudioFormat("audio/raw", 44100, 1)
        // createAdapter creates the codec by the name in the codec info, as the adapter's codec
        // name shows.
        val adapter = mapper.createAdapter(CodecConfiguration(codecInfo("c2.test.good"), format, null, null))
        assertEquals("c2.test.good", adapter.codec.name)
        // This shadow decoder throws from onConfigured, so configuring it inside createAdapter
        // fails. The test expects the exception to come out with its message unchanged.
        ShadowMediaCodec.addDecoder("c2.bad", ShadowMediaCodec.CodecConfig(8, 8, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) = Unit
            override fun onConfigured(f: MediaFormat?, s: Surface?, c: MediaCrypto?, flags: Int) = throw IllegalStateException("refused")
        }))
        assertEquals("refused", assertThrows(IllegalStateException::class.java) {
            mapper.createAdapter(CodecConfiguration(codecInfo("c2.bad"), format, null, null))
        }.message)

        val file = File.createTempFile("media", ".bin").apply { writeBytes(byteArrayOf(1, 2)) }
        // left open: closing needs java.io opened to Robolectric
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).let { pfd ->
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(pfd.fileDescriptor), format, byteArrayOf(1))
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(pfd.fileDescriptor), MediaMetadataRetriever.METADATA_KEY_TITLE, "song")
            val extractor = MediaExtractor()
            mapper.initializeExtractor(extractor, pfd)
            assertEquals(1, extractor.trackCount)
            val retriever = MediaMetadataRetriever()
            mapper.initializeRetriever(retriever, pfd)
            assertEquals("song", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE))
        }

        // A GIF drawable wraps a decoder over a three-byte buffer. encode writes those bytes to
        // the file, which then reads back as text.
        val gif = ResourceHolder(AnimatedGifDrawable(AnimatedGifDrawable.State(AnimatedGifDrawable.FrameLoader(
            StandardGifFrameDecoder(ByteBuffer.wrap(byteArrayOf(71, 73, 70)))))))
        assertTrue(mapper.encode(gif, file, null))
        assertEquals("GIF", file.readText())
        // A path under a regular file cannot be created, so encode returns false instead of
        // throwing.
        assertFalse(mapper.encode(gif, File(file, "not-a-dir/x.gif"), null))

        // get returns a bitmap with the requested width and height.
        val first = mapper.get(3, 2, Bitmap.Config.ARGB_8888)
        assertEquals(listOf(3, 2), listOf(first.width, first.height))
        // getDirty for the same size returns a different bitmap, so nothing is reused between the
        // two calls.
        assertFalse(first === mapper.getDirty(3, 2, Bitmap.Config.ARGB_8888))
        // put recycles the bitmap it is given instead of keeping it for later reuse.
        mapper.put(first)
        assertTrue(first.isRecycled)
    }

    /**
     * Describes a decoder that advertises audio/raw, matching the format used in the codec tests,
     * so the shadow codec can be created under the given name.
     */
    private fun codecInfo(name: String): MediaCodecInfo = MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/raw") }).build())
        .build()

    @Test
    fun navigationAndLifecycleGlue() {
        val value = TypedValue()
        // With no declared type, the inferred type is returned as is.
        assertSame(NavType.IntType, sm.checkNavType(value, null, NavType.IntType, "integer", "int"))
        val mismatch = assertThrows(XmlPullParserException::class.java) {
            // A declared type that conflicts with the one found raises XmlPullParserException. Its
            // message names both types and the TypedValue's data, which is 0 here.
            sm.checkNavType(value, NavType.StringType, NavType.IntType, "string", "integer")
        }
        assertTrue(mismatch.message!!.startsWith("Type is string but found integer: 0"))

        // The name is read from the navigator class and agrees with the entry in NavigatorNames.
        assertEquals("activity", sm.navigatorName(ActivityNavigator::class.java))
        assertEquals("activity", NavigatorNames.annotationNames[ActivityNavigator::class.java])
        // A class that has no navigator name is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { sm.navigatorName(String::class.java) }

        val destination = NavDestination("test")
        val arguments = Bundle().apply { putString("k", "v") }
        // The entry keeps the destination and the arguments it was given.
        val entry = sm.createBackStackEntry(null, destination, arguments, Lifecycle.State.STARTED, null)
        assertSame(destination, entry.destination)
        assertEquals("v", entry.arguments!!.getString("k"))
        // Two entries built from the same inputs still get different ids.
        assertFalse(entry.id == sm.createBackStackEntry(null, destination, null, Lifecycle.State.STARTED, null).id)

        // the report fragment, added once, drives the activity's own registry
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.registry.currentState)
        // Injecting a second time adds no second fragment, which the count of one confirms.
        sm.injectReportFragment(activity)
        assertTrue(activity.fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") is ReportFragment)
        assertEquals(1, activity.fragmentManager.fragments.size)
        // ON_PAUSE moves the registry from RESUMED down to STARTED.
        sm.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_PAUSE)
        assertEquals(Lifecycle.State.STARTED, activity.registry.currentState)

        val states = LoadStates(LoadStates.State.NOT_LOADING, LoadStates.State.LOADING, LoadStates.State.ERROR)
        // refreshInsert builds an insert event of kind REFRESH from its arguments, in the order
        // given.
        assertEquals(PageInsertEvent(LoadKind.REFRESH, listOf("page"), 1, 2, states, null), sm.refreshInsert(listOf("page"), 1, 2, states, null))

        // The bounds check allows start to equal end, and the range check allows end to equal the
        // size of 4.
        sm.checkBoundsIndexes(2, 2, 4)
        sm.checkRangeIndexes(0, 4, 4)
        // Both checks share the failure rules. An end past the size or a negative start raises
        // IndexOutOfBoundsException, and a start after the end raises IllegalArgumentException.
        // The exact class is compared, so a subclass would not pass.
        for (check in listOf(sm::checkBoundsIndexes, sm::checkRangeIndexes)) {
            for ((start, end, error) in listOf(Triple(2, 5, IndexOutOfBoundsException::class.java),
                Triple(-1, 2, IndexOutOfBoundsException::class.java), Triple(3, 1, IllegalArgumentException::class.java))) {
                assertSame(error, assertThrows(RuntimeException::class.java) { check(start, end, 4) }.javaClass)
            }
        }
    }
}
