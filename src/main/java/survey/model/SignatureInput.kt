package survey.model

import androidx.recyclerview.widget.RecyclerView

/** Signature state of one question: the row it is shown in and whether a signature was captured. */
data class SignatureInput(
    var questionId: Int = 0,
    var position: Int = RecyclerView.NO_POSITION,
    var hasSignature: Boolean = false
)
