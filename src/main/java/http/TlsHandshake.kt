package http

import java.security.cert.Certificate
import tlsnames.TlsVersion

/** What a TLS handshake settled on; the peer's certificates are read when first asked for. */
class TlsHandshake(
    val tlsVersion: TlsVersion,
    val cipherSuite: CipherSpec,
    val localCertificates: List<Certificate>,
    peerCertificates: () -> List<Certificate>,
) {
    /**
     * The supplier runs on first read; lazy's default lock keeps concurrent readers from running
     * it twice.
     */
    val peerCertificates: List<Certificate> by lazy(peerCertificates)
}
