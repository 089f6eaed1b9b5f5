package survey.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import survey.questions.R

/** View binding of item_date_time.xml. */
class ItemDateTimeBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup throws IllegalArgumentException when the id is missing from the layout, so a
     * renamed id fails as soon as the binding is built.
     */
    val questionTitle: TextView = ViewCompat.requireViewById(rootView, R.id.question_title)
    val tvDateTimeQuestion: TextView = ViewCompat.requireViewById(rootView, R.id.tv_date_time_question)
    val tvDateTimeQuestionOptionalIndicator: TextView = ViewCompat.requireViewById(rootView, R.id.tv_date_time_question_optional_indicator)
    val tvDateTimeQuestionDescription: TextView = ViewCompat.requireViewById(rootView, R.id.tv_date_time_question_description)
    /**
     * Date part, shown when the configuration's isDisplaySelectedTab is set.
     */
    val tvDateTitle: TextView = ViewCompat.requireViewById(rootView, R.id.tv_date_title)
    val tvDate: TextView = ViewCompat.requireViewById(rootView, R.id.tv_date)
    /**
     * Time part, shown when the configuration's isForShowingTime is set.
     */
    val tvTimeTitle: TextView = ViewCompat.requireViewById(rootView, R.id.tv_time_title)
    val tvTime: TextView = ViewCompat.requireViewById(rootView, R.id.tv_time)
    val tvTextAnswerError: TextView = ViewCompat.requireViewById(rootView, R.id.tv_text_answer_error)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The layout root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemDateTimeBinding(inflateRow(inflater, R.layout.item_date_time, parent, attachToParent) as LinearLayout)
    }
}
