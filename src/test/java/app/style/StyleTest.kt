package app.style

import android.graphics.Shader
import graphics.Color
import graphics.ShaderBrush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StyleTest {
    @Test
    fun mergeRules() {
        // Two distinct brushes, so equality shows which side's brush survived.
        val first = ShaderBrush(Shader())
        val second = ShaderBrush(Shader())
        val red = ColorStyle(Color(1f, 0f, 0f))
        val blue = ColorStyle(Color(0f, 0f, 1f, 0.5f))
        // two brushes: the other brush, with its alpha unless that is NaN
        assertEquals(BrushStyle(second, 0.3f), BrushStyle(first, 0.8f).merge(BrushStyle(second, 0.3f)))
        assertEquals(BrushStyle(second, 0.8f), BrushStyle(first, 0.8f).merge(BrushStyle(second, Float.NaN)))
        // a brush beats a color on either side
        val brush = BrushStyle(first, 1f)
        // assertSame rather than equals: merge returns the winning instance itself.
        assertSame(brush, red.merge(brush))
        assertSame(brush, brush.merge(red))
        // colors: the other one, unless it is unspecified
        assertSame(blue, red.merge(blue))
        assertSame(red, red.merge(UnspecifiedStyle))
        assertSame(red, UnspecifiedStyle.merge(red))
        assertSame(UnspecifiedStyle, UnspecifiedStyle.merge(UnspecifiedStyle))
        // Unspecified has its own style, so a ColorStyle refuses it.
        assertThrows(IllegalArgumentException::class.java) { ColorStyle(Color.Unspecified) }
    }
}
