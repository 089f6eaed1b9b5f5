package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.slider.Slider
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_scale.xml. */
class ItemScaleBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup throws IllegalArgumentException when the id is missing from the layout.
     */
    val inputSliderTitle: TextView = ViewCompat.requireViewById(rootView, R.id.input_slider_title)
    val tvScaleQuestion: TextView = ViewCompat.requireViewById(rootView, R.id.tv_scale_question)
    val tvScaleOptionalIndicator: TextView = ViewCompat.requireViewById(rootView, R.id.tv_scale_optional_indicator)
    val tvScaleQuestionDescription: TextView = ViewCompat.requireViewById(rootView, R.id.tv_scale_question_description)
    /**
     * ScaleChangeListener stores its value as an integer string; the scale's top comes from
     * maxValue.
     */
    val slider: Slider = ViewCompat.requireViewById(rootView, R.id.slider)
    val tvMinSlider: TextView = ViewCompat.requireViewById(rootView, R.id.tv_min_slider)
    val tvMaxSlider: TextView = ViewCompat.requireViewById(rootView, R.id.tv_max_slider)
    val tvTextAnswerError: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_error)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemScaleBinding(inflateRow(inflater, R.layout.item_scale, parent, attachToParent) as LinearLayout)
    }
}
