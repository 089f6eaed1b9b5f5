/*
 * Sessions, keys and provisioning pass through this interface as raw byte arrays and untyped maps
 * and lists. Callers and implementations must therefore agree on their contents; no types check
 * them.
 */
package drm

import android.media.MediaDrmException
import media.CryptoSettings
import players.PlayerIdentity

/** The calls a player makes on a DRM system: sessions, key and provisioning exchanges, crypto setup. */
interface MediaDrmBridge {
    fun setOnEventListener(e: DrmEventListener?)

    /**
     * The annotation makes Java callers catch or declare MediaDrmException; Kotlin callers are not
     * forced to.
     */
    @Throws(MediaDrmException::class)
    fun openSession(): ByteArray

    fun closeSession(bs: ByteArray?)

    fun setPlayerIdForSession(bs: ByteArray?, f: PlayerIdentity?)

    /**
     * The list and map are raw-typed, so their element types are not checked when compiling.
     */
    fun getKeyRequest(bs: ByteArray?, list: List<*>?, i: Int, map: HashMap<*, *>?): KeyRequest

    fun provideKeyResponse(bs: ByteArray?, bs1: ByteArray?): ByteArray?

    fun getProvisionRequest(): ProvisionRequest

    fun provideProvisionResponse(bs: ByteArray?)

    fun queryKeyStatus(bs: ByteArray?): Map<*, *>

    fun requiresSecureDecoder(s1: String?, bs: ByteArray?): Boolean

    fun restoreKeys(bs: ByteArray?, bs1: ByteArray?)

    fun createCryptoConfig(bs: ByteArray?): CryptoSettings

    fun getCryptoType(): Int

    fun acquire()

    fun release()
}
