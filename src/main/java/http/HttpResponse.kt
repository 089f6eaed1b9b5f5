package http

import httpstatus.ParsedStatusLine

/** A response: its status line, headers and body, if any. newBuilder gives a copy to change. */
class HttpResponse(val statusLine: ParsedStatusLine, val headers: HeaderSet, val body: ByteArray?) {
    /**
     * Building makes a new response and leaves this one unchanged; the body array is shared, not
     * copied.
     */
    fun newBuilder(): Builder = Builder(statusLine, headers, body)

    class Builder(var statusLine: ParsedStatusLine, var headers: HeaderSet, var body: ByteArray?) {
        fun build(): HttpResponse = HttpResponse(statusLine, headers, body)
    }
}
