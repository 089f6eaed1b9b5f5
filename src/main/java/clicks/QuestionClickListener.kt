package clicks

import android.view.View
import survey.model.QuestionUI
import survey.questions.QuestionAdapter
import survey.questions.SignatureViewHolder

/** "Add signature" ([case] 2): records the row's position and asks for the capture to start. */
class QuestionClickListener(
    val case: Int,
    private val adapter: QuestionAdapter,
    private val questionUI: QuestionUI,
    private val holder: SignatureViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The position is read at click time because the holder's position can change after it was
        // bound.
        adapter.viewModel.startSignatureCapture(questionUI.identifier, holder.currentPosition())
    }
}
