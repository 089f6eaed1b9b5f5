package drm

import android.media.MediaDrmException
import media.CryptoSettings
import players.PlayerIdentity

/** The calls a player makes on a DRM system: sessions, key and provisioning exchanges, crypto setup. */
interface MediaDrmBridge {
    fun setOnEventListener(listener: DrmEventListener?)

    @Throws(MediaDrmException::class)
    fun openSession(): ByteArray

    fun closeSession(sessionId: ByteArray?)

    fun setPlayerIdForSession(sessionId: ByteArray?, playerId: PlayerIdentity?)

    fun getKeyRequest(scope: ByteArray?, schemeDatas: List<*>?, keyType: Int, optionalParameters: HashMap<*, *>?): KeyRequest

    fun provideKeyResponse(scope: ByteArray?, response: ByteArray?): ByteArray?

    fun getProvisionRequest(): ProvisionRequest

    fun provideProvisionResponse(response: ByteArray?)

    fun queryKeyStatus(sessionId: ByteArray?): Map<*, *>

    fun requiresSecureDecoder(mimeType: String?, sessionId: ByteArray?): Boolean

    fun restoreKeys(sessionId: ByteArray?, keySetId: ByteArray?)

    fun createCryptoConfig(sessionId: ByteArray?): CryptoSettings

    fun getCryptoType(): Int

    fun acquire()

    fun release()
}
