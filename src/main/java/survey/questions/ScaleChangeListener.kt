package survey.questions

import com.google.android.material.slider.Slider
import survey.databinding.ItemScaleBinding
import survey.model.Answer
import survey.model.QuestionUI

/** Stores a scale's new value as the question's answer and gives the slider the answered colours. */
class ScaleChangeListener(
    private val adapter: QuestionAdapter,
    private val binding: ItemScaleBinding,
    private val slider: Slider,
    private val questionUI: QuestionUI
) : Slider.OnChangeListener {
    override fun onValueChange(changed: Slider, value: Float, fromUser: Boolean) {
        // toInt truncates, so 7.9 is stored as "7"; any earlier answer for the question is
        // replaced.
        adapter.viewModel.answers[questionUI.identifier] = Answer(value = value.toInt().toString())
        adapter.applySliderColors(binding.root.context, slider, true)
    }
}
