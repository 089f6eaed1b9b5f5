/*
 * Lists the HTTP versions a parsed status line can name.
 */
package http

enum class HttpProtocol {
    HTTP_1_0,
    HTTP_1_1,
}
