package app.di

import javax.inject.Provider

/**
 * The provider of a class this app fragment does not contain, kept under its key so the maps stay
 * as listed; asking it fails with the class's name.
 */
class AbsentProvider(private val className: String) : Provider<Any> {
    /**
     * Throws on every call; nothing is ever built.
     */
    override fun get(): Any = throw IllegalStateException("$className is not part of this app")
}
