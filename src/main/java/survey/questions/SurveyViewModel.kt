package survey.questions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Event
import survey.model.Answer
import survey.model.SignatureInput

/**
 * Holds a survey's answers while it is filled in, keyed by question identifier: one answer per
 * question in [answers], the chosen options of multiple choice questions in [multipleChoiceAnswers],
 * and the signature state of signature questions in [signatureInputs].
 */
class SurveyViewModel : ViewModel() {
    /**
     * Values are nullable, so a question can have a key with no answer.
     */
    val answers = mutableMapOf<Int, Answer?>()
    val multipleChoiceAnswers = mutableMapOf<Int, List<Answer>>()
    val signatureInputs = mutableListOf<SignatureInput>()

    private val _signatureCapture = MutableLiveData<Event<SignatureInput>>()

    /** Asks the screen to capture a signature for the input it carries. */
    val signatureCapture: LiveData<Event<SignatureInput>> = _signatureCapture

    /** Records the row of a signature question and asks for the capture to start. */
    fun startSignatureCapture(questionId: Int, position: Int) {
        // Keeps at most one input per question: a repeated capture reuses and updates the same
        // entry.
        val input = signatureInputs.firstOrNull { it.questionId == questionId }
            ?: SignatureInput(questionId).also { signatureInputs.add(it) }
        // Updated on every request, since the row may have moved since the last one.
        input.position = position
        // LiveData.setValue must run on the main thread.
        _signatureCapture.value = Event(input)
    }
}
