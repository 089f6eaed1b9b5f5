package media

/** The decryption setup a DRM session gives a decoder. */
interface CryptoSettings
