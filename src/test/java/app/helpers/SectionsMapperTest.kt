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
import org.junit.Assert.fail
import org.junit.Test
import rooms.RoomSection
import screens.ScreenEvent
import screens.ScreenOrigin
import screens.ScreenSection
import sections.MediaSection
import tlsnames.TlsVersion
import uimodels.FeatureIcon

class SectionsMapperTest {
    private fun fails(expected: Class<out Throwable>, block: () -> Unit): Throwable {
        try {
            block()
        } catch (e: Throwable) {
            if (expected.isInstance(e)) return e
            throw e
        }
        fail("no ${expected.simpleName}")
        throw AssertionError()
    }

    @Test
    fun cacheControlDirectivesAndQuoting() {
        val all = "no-cache, NO-STORE, max-age=60, s-maxage=-5, private, public, must-revalidate, " +
            "max-stale, min-fresh=abc, only-if-cached, no-transform, immutable"
        val d = SectionsMapper.parseCacheControl(HeaderSet("Cache-Control", all, "Age", "3"))
        assertEquals(
            listOf(true, true, 60, 0, true, true, true, Int.MAX_VALUE, -1, true, true, true, all),
            listOf(d.noCache, d.noStore, d.maxAgeSeconds, d.sMaxAgeSeconds, d.isPrivate, d.isPublic,
                d.mustRevalidate, d.maxStaleSeconds, d.minFreshSeconds, d.onlyIfCached, d.noTransform,
                d.immutable, d.headerValue),
        )
        // quoted parameters keep their separators; ';' separates too; a later directive wins
        val q = SectionsMapper.parseCacheControl(
            HeaderSet("cache-control", "private=\"a,b;c\", max-age = \"30\";max-stale=9, max-age=7"),
        )
        assertTrue(q.isPrivate)
        assertEquals(listOf(7, 9, -1), listOf(q.maxAgeSeconds, q.maxStaleSeconds, q.sMaxAgeSeconds))
        assertFalse(q.isPublic)
        // a second Cache-Control or a Pragma header makes the raw value unusable but still counts
        val two = SectionsMapper.parseCacheControl(HeaderSet("Cache-Control", "max-age=1", "Pragma", "no-cache"))
        assertTrue(two.noCache)
        assertEquals(1, two.maxAgeSeconds)
        assertNull(two.headerValue)
        assertNull(SectionsMapper.parseCacheControl(HeaderSet("Cache-Control", "a", "Cache-Control", "b")).headerValue)
    }

    @Test
    fun statusLineAndItsErrors() {
        assertEquals(ParsedStatusLine(HttpProtocol.HTTP_1_1, 404, "Not Found"), SectionsMapper.parseStatusLine("HTTP/1.1 404 Not Found"))
        assertEquals(ParsedStatusLine(HttpProtocol.HTTP_1_0, 200, ""), SectionsMapper.parseStatusLine("HTTP/1.0 200"))
        assertEquals(ParsedStatusLine(HttpProtocol.HTTP_1_0, 200, "OK"), SectionsMapper.parseStatusLine("ICY 200 OK"))
        for (bad in listOf("HTTP/1.2 200 OK", "HTTP/1.1", "HTTP/1.1x200 OK", "ICY 20", "HTTP/1.1 2x0 OK", "HTTP/1.1 200x", "SPDY/3 200 OK")) {
            val e = fails(ProtocolException::class.java) { SectionsMapper.parseStatusLine(bad) }
            assertEquals("Unexpected status line: $bad", e.message)
        }
    }

    @Test
    fun httpHelpers() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SectionsMapper.cacheKey(HttpAddress("")))
        assertEquals(32, SectionsMapper.cacheKey(HttpAddress("https://example.com/a?b=c")).length)

        val vary = HeaderSet("Vary", "User-Agent, Accept-Encoding", "vary", "accept-encoding,Cookie", "Other", "x")
        assertEquals(listOf("Accept-Encoding", "Cookie", "User-Agent"), SectionsMapper.varyFields(vary).toList())
        assertTrue(SectionsMapper.varyFields(HeaderSet("Other", "x")).isEmpty())

        assertFalse(SectionsMapper.isEndToEnd("transfer-encoding"))
        assertTrue(SectionsMapper.isEndToEnd("Content-Type"))
        assertTrue(SectionsMapper.isEndToEnd(null))

        val status = ParsedStatusLine(HttpProtocol.HTTP_1_1, 200, "OK")
        val bodiless = HttpResponse(status, HeaderSet(), null)
        assertSame(bodiless, SectionsMapper.stripBody(bodiless))
        assertNull(SectionsMapper.stripBody(null))
        val stripped = SectionsMapper.stripBody(HttpResponse(status, HeaderSet(), byteArrayOf(1)))!!
        assertNull(stripped.body)
        assertSame(status, stripped.statusLine)

        val utf8 = SectionsMapper.stringRequestBody("é", ContentTypeParser.parse("text/plain"))
        assertEquals("text/plain; charset=utf-8", utf8.contentType.toString())
        assertEquals(2L, utf8.contentLength())
        val latin = SectionsMapper.stringRequestBody("é", ContentTypeParser.parse("text/plain; charset=iso-8859-1"))
        assertEquals("text/plain; charset=iso-8859-1", latin.contentType.toString())
        assertEquals(1L, latin.contentLength())
        assertNull(SectionsMapper.stringRequestBody("a", null).contentType)
        val out = ByteArrayOutputStream()
        SectionsMapper.byteRequestBody(byteArrayOf(1, 2, 3, 4), null, 1, 2).writeTo(out)
        assertEquals(listOf<Byte>(2, 3), out.toByteArray().toList())
        fails(ArrayIndexOutOfBoundsException::class.java) { SectionsMapper.byteRequestBody(ByteArray(4), null, 2, 3) }

        val key = StringBuilder()
        SectionsMapper.appendQuotedKey(key, "a\"b\nc\rd")
        assertEquals("\"a%22b%0Ac%0Dd\"", key.toString())

        assertEquals(42, SectionsMapper.readInt(Buffer().writeUtf8("42\n")))
        assertEquals("expected an int but was \"42 x\"", fails(IOException::class.java) { SectionsMapper.readInt(Buffer().writeUtf8("42 x\n")) }.message)
        for (bad in listOf("-1\n", "2147483648\n", "abc\n")) {
            fails(IOException::class.java) { SectionsMapper.readInt(Buffer().writeUtf8(bad)) }
        }
    }

    @Test
    fun cipherAliasesAndHandshake() {
        val mapper = CipherSpec.lookup
        val ssl = SectionsMapper.registerCipherSuite(mapper, "SSL_RSA_WITH_RC4_128_MD5")
        // an unknown TLS_ name finds the suite known under its SSL_ alias and caches it
        assertSame(ssl, mapper.cipherSuiteForName("TLS_RSA_WITH_RC4_128_MD5"))
        assertSame(ssl, CipherSpec.INSTANCES["TLS_RSA_WITH_RC4_128_MD5"])
        val fresh = mapper.cipherSuiteForName("TLS_FAKE_CIPHER")
        assertEquals("TLS_FAKE_CIPHER", fresh.javaName)
        assertSame(fresh, mapper.cipherSuiteForName("TLS_FAKE_CIPHER"))
        assertEquals("TLS_X", SectionsMapper.secondaryCipherName("SSL_X"))
        assertEquals("RSA_X", SectionsMapper.secondaryCipherName("RSA_X"))

        val h = SectionsMapper.handshakeOf(session("TLS_AES_128_GCM_SHA256", "TLSv1.3"))
        assertEquals(TlsVersion.TLS_1_3, h.tlsVersion)
        assertSame(mapper.cipherSuiteForName("TLS_AES_128_GCM_SHA256"), h.cipherSuite)
        assertTrue(h.localCertificates.isEmpty())
        assertTrue(h.peerCertificates.isEmpty())
        fails(IOException::class.java) { SectionsMapper.handshakeOf(session("SSL_NULL_WITH_NULL_NULL", "TLSv1.2")) }
        fails(IOException::class.java) { SectionsMapper.handshakeOf(session("TLS_AES_128_GCM_SHA256", "NONE")) }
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
        SectionsMapper.writeJsonString(sink, "a\"b\\c\n\t\u0001é\u2028x\u2029")
        assertEquals("\"a\\\"b\\\\c\\n\\t\\u0001é\\u2028x\\u2029\"", sink.readUtf8())
        SectionsMapper.writeJsonString(sink, "plain")
        assertEquals("\"plain\"", sink.readUtf8())
    }

    @Test
    fun mappers() {
        assertEquals(Attachment("", "", "", "", ""), SectionsMapper.toAttachment(null))
        val attachment = SectionsMapper.toAttachment(CreateAttachmentResponse("1", "put", "get", "a.png", "image/png", true))
        assertEquals(Attachment("1", "put", "get", "a.png", "image/png", isFlagged = true), attachment)
        assertEquals(
            AttachmentUI("1", "a.png", "get", "image/png", isFlagged = true, thumbnail = "t"),
            SectionsMapper.toAttachmentUI(attachment.copy(thumbnail = "t")),
        )

        val flags = SectionsMapper.toFlagMap(listOf(
            SubscriptionFlagDTO("a", true), SubscriptionFlagDTO(" ", true), SubscriptionFlagDTO(null, true),
            SubscriptionFlagDTO("b", null), SubscriptionFlagDTO("a", false),
        ))
        assertEquals(listOf("a" to false, "b" to false), flags.toList())

        assertNull(SectionsMapper.roomsScreenEvent(null, null))
        val room = SectionsMapper.roomsScreenEvent(RoomSection(7, RoomSection.Type.FORMS), null)!!
        assertEquals(listOf("7", ScreenSection.FORMS_ROOMS, ScreenOrigin.ROOMS), listOf(room.detail, room.section, room.origin))
        assertFalse(room.id == SectionsMapper.roomsScreenEvent(RoomSection(7, RoomSection.Type.FORMS), null)!!.id)
        val mapper = SectionsMapper()
        assertEquals(
            ScreenEvent("3", "News", null, ScreenSection.NEWS, ScreenOrigin.MEDIA),
            SectionsMapper.mediaScreenEvent(mapper, MediaSection(3, "News", MediaSection.Type.NEWS)),
        )
        assertEquals(ScreenSection.UNKNOWN, SectionsMapper.mediaScreenEvent(mapper, MediaSection(3, null, MediaSection.Type.OTHER)).section)

        assertEquals(
            listOf(FileType.IMAGE, FileType.PDF, FileType.SPREADSHEET, FileType.UNDEFINED, FileType.UNDEFINED),
            listOf("image/png", ".PDF", "text/csv", "exe", null).map { SectionsMapper.findFileType(it) },
        )
        assertTrue(SectionsMapper.isSupportedExtension("mp4"))
        assertFalse(SectionsMapper.isSupportedExtension("exe"))
        assertEquals(
            listOf(FeatureIcon.EVENTS, FeatureIcon.DOCUMENTS, FeatureIcon.DEFAULT),
            listOf("athletics", "pages", "unknown").map { SectionsMapper.iconForFeature(it) },
        )
    }
}
