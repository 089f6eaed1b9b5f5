package graphics

import android.graphics.Shader

/** Paints with an Android shader, such as a gradient. */
class ShaderBrush(val shader: Shader) : Brush() {
    /**
     * Two brushes are equal when their shaders are equal; hashCode follows that rule.
     */
    override fun equals(other: Any?): Boolean = other is ShaderBrush && other.shader == shader

    override fun hashCode(): Int = shader.hashCode()

    override fun toString(): String = "ShaderBrush(shader=$shader)"
}
