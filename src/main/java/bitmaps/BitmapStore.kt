package bitmaps

import android.graphics.Bitmap

/** Hands out bitmaps and takes them back when their users are done. */
interface BitmapStore {
    fun get(width: Int, height: Int, config: Bitmap.Config?): Bitmap

    /** Like get, but the pixels may hold old content. */
    fun getDirty(width: Int, height: Int, config: Bitmap.Config?): Bitmap

    /**
     * Hands the bitmap back for reuse, so the caller must stop using it.
     */
    fun put(bitmap: Bitmap)

    fun clear()

    fun trimMemory(i: Int)
}
