/*
 * JVM unit tests for the SectionsMapper companion helpers that need no Android runtime. They cover
 * Cache-Control parsing, status lines, HTTP cache and request-body helpers, cipher suite lookup
 * and TLS handshakes, JSON string escaping, and mapping from data-layer types to domain and screen
 * types. Each test feeds crafted input to one helper and compares a list of the result's fields
 * against the expected values. Any error is checked by its exception type and, where it matters,
 * by its message.
 */
package app.helpers

import bytestreams.Buffer
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionFlagDTO
import files.FileType
import http.CipherSpec
import http.ContentTypeParser
import http.HeaderSet
import http.HttpAddress
import http.HttpProtocol
import http.HttpResponse
import httpstatus.ParsedStatusLine
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.ProtocolException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test
import rooms.RoomSection
import screens.ScreenEvent
import screens.ScreenOrigin
import screens.ScreenSection
import sections.MediaSection
import tlsnames.TlsVersion
import uimodels.FeatureIcon

class SectionsMapperTest {
    /** The companion, holding the static helpers. */
    private val sm = SectionsMapper

    @Test
    fun cacheControlDirectivesAndQuoting() {
        // Every directive appears once, with names matched in any case. A negative s-maxage is
        // clamped to 0, a max-stale with no value becomes Int.MAX_VALUE, and a non-numeric
        // min-fresh stays at -1.
        val all = "no-cache, NO-STORE, max-age=60, s-maxage=-5, private, public, must-revalidate, " +
            "max-stale, min-fresh=abc, only-if-cached, no-transform, immutable"
        val d = sm.parseCacheControl(HeaderSet("Cache-Control", all, "Age", "3"))
        assertEquals(
            listOf(true, true, 60, 0, true, true, true, Int.MAX_VALUE, -1, true, true, true, all),
            listOf(d.noCache, d.noStore, d.maxAgeSeconds, d.sMaxAgeSeconds, d.isPrivate, d.isPublic,
                d.mustRevalidate, d.maxStaleSeconds, d.minFreshSeconds, d.onlyIfCached, d.noTransform,
                d.immutable, d.headerValue),
        )
        // quoted parameters keep their separators; ';' separates too; a later directive wins
        val q = sm.parseCacheControl(HeaderSet("cache-control", "private=\"x,max-age=5;public\", max-age = \"30\";max-stale=9, max-stale=4"))
        // The quoted value of private hides the max-age=5 and public inside it. max-age written
        // with spaces and quotes still gives 30. Of the two max-stale values, 9 and then 4, the
        // later one wins. No s-maxage leaves -1.
        assertEquals(listOf(true, false, 30, 4, -1), listOf(q.isPrivate, q.isPublic, q.maxAgeSeconds, q.maxStaleSeconds, q.sMaxAgeSeconds))
        // an unclosed quote runs to the end of the value
        assertEquals(45, sm.parseCacheControl(HeaderSet("Cache-Control", "public, max-age=\"45")).maxAgeSeconds)
        // a second Cache-Control or a Pragma header makes the raw value unusable but still counts
        val two = sm.parseCacheControl(HeaderSet("Cache-Control", "max-age=1", "Pragma", "no-cache"))
        assertEquals(listOf(true, 1, null), listOf(two.noCache, two.maxAgeSeconds, two.headerValue))
        assertNull(sm.parseCacheControl(HeaderSet("Cache-Control", "a", "Cache-Control", "b")).headerValue)
    }

    @Test
    fun statusLineAndItsErrors() {
        assertEquals(ParsedStatusLine(HttpProtocol.HTTP_1_1, 404, "Not Found"), sm.parseStatusLine("HTTP/1.1 404 Not Found"))
        // The reason phrase is optional and becomes an empty string. An ICY status line is read as
        // HTTP/1.0.
        assertEquals(ParsedStatusLine(HttpProtocol.HTTP_1_0, 200, ""), sm.parseStatusLine("HTTP/1.0 200"))
        assertEquals(ParsedStatusLine(HttpProtocol.HTTP_1_0, 200, "OK"), sm.parseStatusLine("ICY 200 OK"))
        // Each line is rejected for its own reason: an unknown minor version, a missing code, a
        // wrong separator after the version, a short code, a non-digit in the code, no space
        // before the reason, and an unknown protocol.
        for (bad in listOf("HTTP/1.2 200 OK", "HTTP/1.1", "HTTP/1.1x200 OK", "ICY 20", "HTTP/1.1 2x0 OK", "HTTP/1.1 200x", "SPDY/3 200 OK")) {
            val e = assertThrows(ProtocolException::class.java) { sm.parseStatusLine(bad) }
            assertEquals("Unexpected status line: $bad", e.message)
        }
    }

    @Test
    fun httpHelpers() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", sm.cacheKey(HttpAddress("")))

        // Vary values from headers named in any case are merged. Field names are deduplicated
        // without regard to case, keeping the first spelling seen, and returned sorted.
        val vary = HeaderSet("Vary", "User-Agent, Accept-Encoding", "vary", "accept-encoding,Cookie", "Other", "x")
        assertEquals(listOf("Accept-Encoding", "Cookie", "User-Agent"), sm.varyFields(vary).toList())
        assertTrue(sm.varyFields(HeaderSet("Other", "x")).isEmpty())

        // Transfer-Encoding is not end-to-end, while Content-Type and a null name are.
        assertEquals(listOf(false, true, true), listOf("transfer-encoding", "Content-Type", null).map { sm.isEndToEnd(it) })

        val status = ParsedStatusLine(HttpProtocol.HTTP_1_1, 200, "OK")
        val bodiless = HttpResponse(status, HeaderSet(), null)
        // A response that has no body is returned as the same instance. Otherwise a copy keeps the
        // status line and drops the body.
        assertSame(bodiless, sm.stripBody(bodiless))
        assertNull(sm.stripBody(null))
        val stripped = sm.stripBody(HttpResponse(status, HeaderSet(), byteArrayOf(1)))!!
        assertEquals(listOf(null, status), listOf(stripped.body, stripped.statusLine))

        // no charset: UTF-8, and the type says so
        for ((type, result) in listOf("text/plain" to "text/plain; charset=utf-8 2", "text/plain; charset=latin1" to "text/plain; charset=latin1 1")) {
            // é takes two bytes in UTF-8 and one in latin1, which gives content lengths of 2 and
            // 1.
            assertEquals(result, sm.stringRequestBody("é", ContentTypeParser.parse(type)).run { "$contentType ${contentLength()}" })
        }
        assertNull(sm.stringRequestBody("a", null).contentType)
        val out = ByteArrayOutputStream()
        // Offset 1 and count 2 write only the bytes 2 and 3.
        sm.byteRequestBody(byteArrayOf(1, 2, 3, 4), null, 1, 2).writeTo(out)
        assertEquals(listOf<Byte>(2, 3), out.toByteArray().toList())
        // Offset 2 plus count 3 runs past the length of 4, so building the body fails before
        // anything is written.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { sm.byteRequestBody(ByteArray(4), null, 2, 3) }

        val key = StringBuilder()
        // The quote, newline and carriage return are percent-encoded, and the whole key is wrapped
        // in quotes.
        sm.appendQuotedKey(key, "a\"b\nc\rd")
        assertEquals("\"a%22b%0Ac%0Dd\"", key.toString())

        // readInt reads a decimal number from a line. Trailing text, a negative value or
        // non-digits all raise IOException.
        assertEquals(42, sm.readInt(Buffer().writeUtf8("42\n")))
        assertEquals("expected an int but was \"42 x\"", assertThrows(IOException::class.java) { sm.readInt(Buffer().writeUtf8("42 x\n")) }.message)
        for (bad in listOf("-1\n", "abc\n")) {
            assertThrows(IOException::class.java) { sm.readInt(Buffer().writeUtf8(bad)) }
        }
    }

    @Test
    fun cipherAliasesAndHandshake() {
        val mapper = CipherSpec.lookup
        // The suite is registered under its SSL_ name only.
        val ssl = sm.registerCipherSuite(mapper, "SSL_RSA_WITH_RC4_128_MD5")
        // an unknown TLS_ name finds the suite known under its SSL_ alias and caches it
        assertSame(ssl, mapper.cipherSuiteForName("TLS_RSA_WITH_RC4_128_MD5"))
        assertSame(ssl, CipherSpec.INSTANCES["TLS_RSA_WITH_RC4_128_MD5"])
        // A name with no alias gets a new suite, and that suite is cached, so a second lookup
        // returns the same instance.
        val fresh = mapper.cipherSuiteForName("TLS_FAKE_CIPHER")
        assertSame(fresh, mapper.cipherSuiteForName("TLS_FAKE_CIPHER"))
        // Only an SSL_ prefix is swapped for TLS_. Other names pass through unchanged.
        assertEquals(listOf("TLS_X", "RSA_X"), listOf("SSL_X", "RSA_X").map { sm.secondaryCipherName(it) })

        val h = sm.handshakeOf(session("TLS_AES_128_GCM_SHA256", "TLSv1.3"))
        assertEquals(TlsVersion.TLS_1_3, h.tlsVersion)
        assertSame(mapper.cipherSuiteForName("TLS_AES_128_GCM_SHA256"), h.cipherSuite)
        // Both certificate lists are empty. The peer list is empty because getPeerCertificates
        // throws the unverified exception, and the local list is empty because the proxy returns
        // null.
        assertEquals(listOf(emptyList<Any>(), emptyList()), listOf(h.localCertificates, h.peerCertificates))
        // A null cipher suite and a protocol of NONE are each rejected with IOException.
        assertThrows(IOException::class.java) { sm.handshakeOf(session("SSL_NULL_WITH_NULL_NULL", "TLSv1.2")) }
        assertThrows(IOException::class.java) { sm.handshakeOf(session("TLS_AES_128_GCM_SHA256", "NONE")) }
    }

    /** A session whose peer is unverified and which has no local certificates. */
    private fun session(cipherSuite: String, protocol: String): SSLSession =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, method, _ ->
            when (method.name) {
                "getCipherSuite" -> cipherSuite
                "getProtocol" -> protocol
                "getPeerCertificates" -> throw SSLPeerUnverifiedException("unverified")
                else -> null
            }
        } as SSLSession

    @Test
    fun jsonStringEscapes() {
        val sink = Buffer()
        sm.writeJsonString(sink, "a\"b\\c\n\t\u0001é\u2028x\u2029")
        assertEquals("\"a\\\"b\\\\c\\n\\t\\u0001é\\u2028x\\u2029\"", sink.readUtf8())
        // readUtf8 drained the sink above, so this second value is read on its own.
        sm.writeJsonString(sink, "plain")
        assertEquals("\"plain\"", sink.readUtf8())
    }

    @Test
    fun mappers() {
        // A null response maps to an attachment whose fields are all empty strings.
        assertEquals(Attachment("", "", "", "", ""), sm.toAttachment(null))
        val attachment = sm.toAttachment(CreateAttachmentResponse("1", "put", "get", "a.png", "image/png", true))
        assertEquals(Attachment("1", "put", "get", "a.png", "image/png", isFlagged = true), attachment)
        assertEquals(
            AttachmentUI("1", "a.png", "get", "image/png", isFlagged = true, thumbnail = "t"),
            sm.toAttachmentUI(attachment.copy(thumbnail = "t")),
        )

        // Blank and null keys are dropped and a null value becomes false. A later duplicate
        // overwrites the earlier value but keeps the key in its first position.
        val flags = sm.toFlagMap(listOf(
            SubscriptionFlagDTO("a", true), SubscriptionFlagDTO(" ", true), SubscriptionFlagDTO(null, true),
            SubscriptionFlagDTO("b", null), SubscriptionFlagDTO("a", false),
        ))
        assertEquals(listOf("a" to false, "b" to false), flags.toList())

        // Without a room there is no event.
        assertNull(sm.roomsScreenEvent(null, null))
        val room = sm.roomsScreenEvent(RoomSection(7, RoomSection.Type.FORMS), null)!!
        assertEquals(listOf("7", ScreenSection.FORMS_ROOMS, ScreenOrigin.ROOMS), listOf(room.detail, room.section, room.origin))
        // Each event gets a new id, even for the same room.
        assertFalse(room.id == sm.roomsScreenEvent(RoomSection(7, RoomSection.Type.FORMS), null)!!.id)
        val mapper = SectionsMapper()
        assertEquals(
            ScreenEvent("3", "News", null, ScreenSection.NEWS, ScreenOrigin.MEDIA),
            sm.mediaScreenEvent(mapper, MediaSection(3, "News", MediaSection.Type.NEWS)),
        )
        // A media section of type OTHER maps to the UNKNOWN screen section.
        assertEquals(ScreenSection.UNKNOWN, sm.mediaScreenEvent(mapper, MediaSection(3, null, MediaSection.Type.OTHER)).section)

        // Both MIME types and extensions are accepted, with or without a leading dot and in any
        // case. Unknown input and null give UNDEFINED.
        assertEquals(
            listOf(FileType.IMAGE, FileType.PDF, FileType.SPREADSHEET, FileType.UNDEFINED, FileType.UNDEFINED),
            listOf("image/png", ".PDF", "text/csv", "exe", null).map { sm.findFileType(it) },
        )
        assertTrue(sm.isSupportedExtension("mp4"))
        assertFalse(sm.isSupportedExtension("exe"))
        // Feature names the helper does not know fall back to the DEFAULT icon.
        assertEquals(
            listOf(FeatureIcon.EVENTS, FeatureIcon.DOCUMENTS, FeatureIcon.DEFAULT),
            listOf("athletics", "pages", "unknown").map { sm.iconForFeature(it) },
        )
    }
}
