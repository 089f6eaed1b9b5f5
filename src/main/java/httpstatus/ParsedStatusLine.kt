package httpstatus

import http.HttpProtocol

/** The protocol, code and message of a response's first line. */
data class ParsedStatusLine(val protocol: HttpProtocol, val code: Int, val message: String)
