/*
 * Binds a list of survey questions into RecyclerView rows, one row layout per question type, and
 * fills each row from its QuestionUI item and from the answers held in the SurveyViewModel.
 * getItemViewType takes the view type from the item's question type, onCreateViewHolder inflates
 * the matching binding and wraps it in a holder that keeps this adapter, and onBindViewHolder uses
 * the holder's class to pick the fill steps. Every input row gets listeners built with the adapter
 * and the question, such as text watchers, option click listeners, slider and picker callbacks.
 * Holders are recycled, so a bind first removes or replaces what an earlier bind attached and then
 * restores the stored answer.
 */
package survey.questions

import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.Slider
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import callbacks.OptionSelectedCallback
import clicks.QuestionClickListener
import comparators.OptionComparator
import diffing.ItemDiffCallback
import functions.OptionsSelectedCallback
import listadapter.BaseListAdapter
import listeners.ViewClickListener
import preferences.SettingsRepository
import recycler.BaseViewHolder
import survey.databinding.ItemCheckboxOptionBinding
import survey.databinding.ItemDateTimeBinding
import survey.databinding.ItemEmailBinding
import survey.databinding.ItemMultipleChoiceBinding
import survey.databinding.ItemPhoneNumberBinding
import survey.databinding.ItemRadioOptionBinding
import survey.databinding.ItemScaleBinding
import survey.databinding.ItemSignatureBinding
import survey.databinding.ItemSingleChoiceBinding
import survey.databinding.ItemTextAnswerBinding
import survey.model.Answer
import survey.model.QuestionType
import survey.model.QuestionUI
import survey.model.SignatureInput
import survey.options.MultipleChoiceOptionAdapter
import survey.options.SingleChoiceOptionAdapter
import utils.ViewUtils

import kotlin.jvm.internal.Ref

/**
 * Items and their diffing are handled by BaseListAdapter with DIFF_CALLBACK. viewModel is read on
 * every bind for the answers a row restores: answers, multipleChoiceAnswers and signatureInputs.
 */
class QuestionAdapter(val viewModel: SurveyViewModel, parentFragmentManager: FragmentManager) :
    BaseListAdapter<QuestionUI, BaseViewHolder>(DIFF_CALLBACK) {
    /**
     * Keeps the constructor's parentFragmentManager as a property so it stays reachable after
     * construction.
     */
    val fragmentManager = parentFragmentManager

    /**
     * DIFF_CALLBACK is passed to the superclass constructor, so it has to exist before any adapter
     * is built; the companion object is initialised before that first call.
     */
    companion object {
        /**
         * Converted to pixels once, when the companion is initialised. It is used only as the
         * minimum height of long-answer fields; short answers set the minimum height back to 0.
         */
        val MIN_TEXT_ANSWER_HEIGHT = ViewUtils.toPixels(200)
        /**
         * The single diff callback shared by every instance and handed to BaseListAdapter.
         */
        val DIFF_CALLBACK = ItemDiffCallback(17)
    }

    /**
     * Builds the header every row uses: a string resource, a space, the question number, then "/"
     * and the total. The "/total" part is drawn at 90% size. For number 3 and total 10 the text
     * ends in " 3/10", and the smaller span covers the three characters "/10".
     */
    fun buildQuestionTitle(context: Context, questionUI: QuestionUI): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(context.getString(2132018003))
        builder.append(" ")
        builder.append(questionUI.number)
        // The total count is shown slightly smaller than the question number
        val span = RelativeSizeSpan(0.9f)
        val length = builder.length
        builder.append("/" + questionUI.total)
        // The span runs from just before the slash to the end of the string.
        builder.setSpan(span, length, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Sets the thumb stroke, the active track, the inactive track and the inactive ticks from one
     * of two fixed sets of colour state lists, chosen by isAnswered. Both branches set the same
     * four properties, so a recycled slider never keeps the colours of the question it showed
     * before. The scale bind passes whether the question has a selectedAnswer.
     */
    fun applySliderColors(context: Context, slider: Slider, isAnswered: Boolean) {
        if (isAnswered) {
            slider.setThumbStrokeColor(context.getColorStateList(2131100480))
            slider.setTrackActiveTintList(context.getColorStateList(2131100480))
            slider.setTrackInactiveTintList(context.getColorStateList(2131100496))
            slider.setTickInactiveTintList(context.getColorStateList(2131100497))
        } else {
            slider.setThumbStrokeColor(context.getColorStateList(2131099811))
            slider.setTrackActiveTintList(context.getColorStateList(2131099809))
            slider.setTrackInactiveTintList(context.getColorStateList(2131099809))
            slider.setTickInactiveTintList(context.getColorStateList(2131099811))
        }
    }

    /**
     * The view type comes from the question type of the item. onCreateViewHolder must therefore
     * handle every viewType a QuestionType can carry; any value it does not list falls into its
     * else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).questionType.viewType
    }

    /**
     * Uses the holder's class, which onCreateViewHolder picked from the same view type, and fills
     * that row from the item at position. Most branches follow the same order: highlight
     * background, numbered title, question text, optional indicator and description, then the
     * stored answer and the listeners. Branches reach the adapter through holder.adapter; for
     * holders created here, that is this adapter. A holder of any other class is left as it is.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is TextAnswerViewHolder -> {
                val questionUI = getItem(position)
                holder.binding.run {
                    // A highlighted answer gets the bubble card background. Resource 0 removes the
                    // background, so a recycled row does not keep the highlight of an earlier
                    // question.
                    if (questionUI.isAnswerHighlighted) {
                        root.setBackgroundResource(R.drawable.card_background_bubble)
                    } else {
                        root.setBackgroundResource(0)
                    }
                    questionTitle.text =
                        holder.adapter.buildQuestionTitle(
                            root.context,
                            questionUI
                        )
                    tvTextAnswerQuestion.text = questionUI.text
                    val configuration = questionUI.questionConfiguration
                    // A title configuration restyles the question text through
                    // ViewUtils.styleAsTitle, and the indicator below is hidden for it.
                    if (configuration.isTitle) {
                        ViewUtils.styleAsTitle(tvTextAnswerQuestion)
                    }
                    // The optional indicator shows for every question whose configuration is not a
                    // title.
                    tvTextAnswerOptionalIndicator.setVisibility(
                        when (configuration.isTitle) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }
                    )
                    // This row takes its description from configuration.explanation. An empty
                    // explanation hides the view.
                    tvTextAnswerQuestionDescription.apply {
                        visibility =
                            when (configuration.explanation.isNotEmpty()) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        text = configuration.explanation
                    }
                    // The counter maximum and the LengthFilter below both use
                    // configuration.length, so the counter and the limit on input agree.
                    noteAnswerText.counterMaxLength = configuration.length
                    etTextAnswer.apply {
                        // Assigning a new array drops any filter that was set on this field
                        // earlier.
                        filters =
                            arrayOf<InputFilter>(InputFilter.LengthFilter(configuration.length))
                        // A long answer gets a taller, top-aligned field; a short answer gets the
                        // field's usual look back.
                        if (questionUI.questionType == QuestionType.LONG_ANSWER) {
                            // MIN_TEXT_ANSWER_HEIGHT applies only to long answers. Both branches
                            // set textAlignment to follow gravity, so gravity alone decides where
                            // the text sits.
                            minHeight = MIN_TEXT_ANSWER_HEIGHT
                            gravity = Gravity.TOP
                            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                        } else {
                            minHeight = 0
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                        }
                        // The previous bind's watcher is removed and the stored answer is
                        // restored before this bind's watcher is added.
                        removeTextChangedListener(holder.answerWatcher)
                        // The stored value is looked up by question identifier. A missing answer
                        // gives null, which leaves the field empty.
                        setText(
                            holder.adapter.viewModel.answers[questionUI.identifier]?.value
                        )
                        // The new watcher is saved in holder.answerWatcher, which is the one the
                        // next bind of this holder removes.
                        addTextChangedListener(
                            AnswerTextWatcher(
                                holder.adapter,
                                questionUI,
                                3
                            ).also { holder.answerWatcher = it }
                        )
                        // An editor action on the field is passed to EditorActionHandler, which is
                        // built with this row's binding.
                        setOnEditorActionListener(EditorActionHandler(0, this@run))
                    }
                    // The error text shows only while the answer is highlighted, the same
                    // condition as the bubble background.
                    tvTextAnswerError.setVisibility(
                        when (questionUI.isAnswerHighlighted) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    )
                }
            }

            is SingleChoiceViewHolder -> {
                val questionUI = getItem(position)
                holder.binding.run {
                    if (questionUI.isAnswerHighlighted) {
                        root.setBackgroundResource(R.drawable.card_background_bubble)
                    } else {
                        root.setBackgroundResource(0)
                    }
                    questionTitle.text =
                        holder.adapter.buildQuestionTitle(
                            root.context,
                            questionUI
                        )
                    tvSingleChoiceQuestion.text = questionUI.text
                    val configuration = questionUI.questionConfiguration
                    if (configuration.isTitle) {
                        ViewUtils.styleAsTitle(tvSingleChoiceQuestion)
                    }
                    tvSingleChoiceOptionalIndicator.setVisibility(
                        when (configuration.isTitle) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }
                    )
                    // The other branches read their description from questionUI.description rather
                    // than from the configuration. An empty description hides the view.
                    tvSingleChoiceQuestionDescription.apply {
                        visibility =
                            when (questionUI.description.isNotEmpty()) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        text = questionUI.description
                    }
                    // The dropdown and the inline list are mutually exclusive. isForTab selects
                    // the dropdown with its own adapter, otherwise the inline list is shown.
                    cbDropdownSingleChoiceOptions.setVisibility(
                        when (configuration.isForTab) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    )
                    radioGroupSingleChoiceOptions.setVisibility(
                        when (configuration.isForTab) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }
                    )
                    // Both display modes look up the stored answer with this identifier in the
                    // same view model.
                    val idQuestion = questionUI.identifier
                    val surveyViewModel =
                        holder.adapter.viewModel
                    if (configuration.isForTab) {
                        // The dropdown's click listener is built with the dropdown view and this
                        // binding. It is replaced on every bind, and so is the option adapter.
                        cbDropdownSingleChoiceOptions.setOnClickListener(
                            ViewClickListener(15, cbDropdownSingleChoiceOptions, this)
                        )
                        // A new SingleChoiceOptionAdapter gets the view model, the question id and
                        // a callback that holds the binding, the adapter and the question. It
                        // receives the options in their given order; only the inline list below
                        // sorts them.
                        val singleChoiceOptionAdapter =
                            SingleChoiceOptionAdapter(
                                surveyViewModel, idQuestion,
                                OptionSelectedCallback(18, this, holder.adapter, questionUI)
                            )
                        singleChoiceOptionAdapter.submitList(questionUI.options)
                        // Assigning the new adapter to answerOption replaces the adapter of the
                        // previous bind.
                        answerOption.adapter = singleChoiceOptionAdapter
                    } else {
                        // sortedWith returns a new list, so questionUI.options keeps its order and
                        // the sorting affects only this inline list.
                        val options =
                            questionUI.options.sortedWith(OptionComparator(13))
                        // The rows of earlier binds are removed, then a new row is added for each
                        // option.
                        radioGroupSingleChoiceOptions.removeAllViews()
                        for (option in options) {
                            // Each row is inflated with the group as parent, to get layout params,
                            // but is not attached. The addView below attaches it.
                            val inflater = LayoutInflater.from(radioGroupSingleChoiceOptions.context)
                            val radio =
                                ItemRadioOptionBinding.inflate(
                                    inflater, radioGroupSingleChoiceOptions, false
                                )
                            with(
                                radio
                            )
                            {
                                optionRadio.run {
                                    // A radio is checked only when the stored answer's optionId
                                    // equals this option's id. When there is no stored answer, no
                                    // radio is checked. The rows are new on every bind, so no
                                    // check state carries over from a recycled row.
                                    if (surveyViewModel.answers[idQuestion]?.optionId == option.id) {
                                        isChecked = true
                                    }
                                    text = option.text
                                    // Each radio gets its own OptionClickListener with the
                                    // adapter, the question and this option.
                                    setOnClickListener(
                                        OptionClickListener(holder.adapter, questionUI, option, 1)
                                    )
                                }
                                // Each row root gets a newly generated id before it is added, so
                                // rows added on different binds never share an id.
                                root.id = View.generateViewId()
                                radioGroupSingleChoiceOptions.addView(root)
                            }
                        }
                    }
                    // The error view shows only while the answer is highlighted.
                    tvTextAnswerError.setVisibility(
                        when (questionUI.isAnswerHighlighted) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    )
                }
            }

            is MultipleChoiceViewHolder -> {
                val questionUI = getItem(position)
                holder.binding.run {
                    if (questionUI.isAnswerHighlighted) {
                        root.setBackgroundResource(R.drawable.card_background_bubble)
                    } else {
                        root.setBackgroundResource(0)
                    }
                    questionTitle.text =
                        holder.adapter.buildQuestionTitle(
                            root.context,
                            questionUI
                        )
                    tvMultipleChoiceQuestion.text = questionUI.text
                    val configuration = questionUI.questionConfiguration
                    if (configuration.isTitle) {
                        ViewUtils.styleAsTitle(tvMultipleChoiceQuestion)
                    }
                    tvMultipleChoiceOptionalIndicator.setVisibility(
                        when (configuration.isTitle) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }
                    )
                    tvMultipleChoiceQuestionDescription.apply {
                        visibility =
                            when (questionUI.description.isNotEmpty()) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        text = questionUI.description
                    }
                    // As with single choice, the dropdown and the inline container exclude each
                    // other, and isForTab decides which one shows.
                    cbDropdownMultipleChoiceOptions.setVisibility(
                        when (configuration.isForTab) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    )
                    llMultipleChoiceOptionsContainer.setVisibility(
                        when (configuration.isForTab) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }
                    )
                    val idQuestion = questionUI.identifier
                    val surveyViewModel =
                        holder.adapter.viewModel
                    if (configuration.isForTab) {
                        // The dropdown's click listener is built with the dropdown view and this
                        // binding and is replaced on every bind.
                        cbDropdownMultipleChoiceOptions.setOnClickListener(
                            ViewClickListener(14,
                                cbDropdownMultipleChoiceOptions, this)
                        )
                        // This follows the single-choice dropdown path, with
                        // OptionsSelectedCallback in place of OptionSelectedCallback, and gets the
                        // options unsorted.
                        val multipleChoiceOptionAdapter =
                            MultipleChoiceOptionAdapter(
                                surveyViewModel, idQuestion,
                                OptionsSelectedCallback(5, this, holder.adapter, questionUI)
                            )
                        multipleChoiceOptionAdapter.submitList(questionUI.options)
                        answerOption.adapter = multipleChoiceOptionAdapter
                    } else {
                        // The checkbox rows are built from a sorted copy; questionUI.options keeps
                        // its order.
                        val options =
                            questionUI.options.sortedWith(OptionComparator(12))
                        // As with the radio group, the container is cleared before the checkbox
                        // rows are added.
                        llMultipleChoiceOptionsContainer.removeAllViews()
                        for (option in options) {
                            // Each row is inflated with the container as parent but is not
                            // attached; addView attaches it below.
                            val inflater = LayoutInflater.from(llMultipleChoiceOptionsContainer.context)
                            val checkbox =
                                ItemCheckboxOptionBinding.inflate(
                                    inflater,
                                    llMultipleChoiceOptionsContainer,
                                    false
                                )
                            with(
                                checkbox
                            )
                            {
                                optionCheckbox.run {
                                    // multipleChoiceAnswers holds a collection for each question,
                                    // and a box is checked when any entry in it carries this
                                    // option's id. The comparison with true makes a missing
                                    // collection count as unchecked, so a question with no answers
                                    // leaves every box clear.
                                    if (surveyViewModel.multipleChoiceAnswers[idQuestion]?.any {
                                            it.optionId == option.id
                                        } == true
                                    ) {
                                        isChecked = true
                                    }
                                    text = option.text
                                    // This is the same OptionClickListener class the radio rows
                                    // use, built with 0 where the radio rows pass 1.
                                    setOnClickListener(
                                        OptionClickListener(holder.adapter, questionUI, option, 0)
                                    )
                                }
                                // Each row root gets a new generated id before it is added to the
                                // container.
                                root.id = View.generateViewId()
                                llMultipleChoiceOptionsContainer.addView(root)
                            }
                        }
                    }
                    tvTextAnswerError.setVisibility(
                        when (questionUI.isAnswerHighlighted) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    )
                }
            }

            is DateTimeViewHolder -> {
                val questionUI = getItem(position)
                // Shared with the date and time picker callbacks
                val selectedAnswer = Ref.ObjectRef<Answer>()
                // The box starts as the question's selectedAnswer, or a new Answer when there is
                // none. The date and time callbacks both receive the box itself, not its value, so
                // whatever one of them stores in element is what the other reads.
                selectedAnswer.element = questionUI.selectedAnswer ?: Answer()
                holder.binding.run {
                    if (questionUI.isAnswerHighlighted) {
                        root.setBackgroundResource(R.drawable.card_background_bubble)
                    } else {
                        root.setBackgroundResource(0)
                    }
                    questionTitle.text =
                        holder.adapter.buildQuestionTitle(
                            root.context,
                            questionUI
                        )
                    tvDateTimeQuestion.text = questionUI.text
                    val configuration = questionUI.questionConfiguration
                    if (configuration.isTitle) {
                        ViewUtils.styleAsTitle(tvDateTimeQuestion)
                    }
                    tvDateTimeQuestionOptionalIndicator.setVisibility(
                        when (configuration.isTitle) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }
                    )
                    tvDateTimeQuestionDescription.apply {
                        visibility =
                            when (questionUI.description.isNotEmpty()) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        text = questionUI.description
                    }
                    tvDateTimeQuestion.text = questionUI.text
                    // The date title and the date view both follow isDisplaySelectedTab; the time
                    // pair further down follows isForShowingTime.
                    tvDateTitle.visibility =
                        when (configuration.isDisplaySelectedTab) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    tvDate.visibility =
                        when (configuration.isDisplaySelectedTab) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                    val surveyViewModel = holder.adapter.viewModel
                    // A date counts as chosen only when the stored answer's dateTime.date is
                    // present and not blank. A missing answer, a null dateTime and a date made
                    // only of spaces all give false.
                    val hasSelectedDate =
                        !surveyViewModel.answers[questionUI.identifier]?.dateTime?.date.isNullOrBlank()
                    // With a chosen date, the label is the stored date formatted by
                    // ViewUtils.formatDate, and orEmpty turns a null from the chain into an empty
                    // string. Without a chosen date, the label is the appointment_selection
                    // string.
                    val selectedDateLabel =
                        when (hasSelectedDate) {
                            true -> surveyViewModel.answers[questionUI.identifier]?.dateTime?.date?.let {
                                ViewUtils.formatDate(it, true, 2)
                            }
                                .orEmpty()
                            else -> root.context.getString(R.string.appointment_selection)
                        }
                    // The time label also depends on hasSelectedDate, not on the time itself. With
                    // a date and no stored time it is an empty string; without a date it is the
                    // no_appointment string.
                    val selectedTimeLabel =
                        when (hasSelectedDate) {
                            true -> surveyViewModel.answers[questionUI.identifier]?.dateTime?.time.orEmpty()
                            else -> root.context.getString(R.string.no_appointment)
                        }
                    tvDate.text = selectedDateLabel
                    tvTime.text = selectedTimeLabel

                    // A new date picker with the choice_date title is built on every bind and
                    // given to tvDate's click listener below.
                    val datePicker = MaterialDatePicker.Builder.datePicker()
                        .setTitleText(root.context.getString(R.string.choice_date))
                        .build()

                    // A confirmed date goes to DatePositiveButtonListener, which wraps a
                    // DateSelectedCallback that holds the holder, the shared answer box, the
                    // question and the adapter.
                    datePicker.addOnPositiveButtonClickListener(
                        DatePositiveButtonListener(
                            0,
                            DateSelectedCallback(holder, selectedAnswer, questionUI, holder.adapter)
                        )
                    )
                    tvDate.setOnClickListener(ViewClickListener(12, datePicker, holder.adapter))

                    tvTimeTitle.visibility = when (configuration.isForShowingTime) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    tvTime.visibility = when (configuration.isForShowingTime) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    // The 12-hour or 24-hour clock follows the saved settings as read at bind
                    // time, so a change to the setting shows on the next bind.
                    val is24HourFormat = SettingsRepository.getSettings().is24HourFormat
                    val timeFormat =
                        if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
                    val timeDialogTitle = root.context.getString(R.string.selection_hour)
                    // The time picker starts at hour 0 and minute 0 on every bind, whatever time
                    // is stored.
                    val timePicker = MaterialTimePicker.Builder()
                        .setTimeFormat(timeFormat)
                        .setHour(0)
                        .setMinute(0)
                        .setTitleText(timeDialogTitle)
                        .build()
                    // The confirm listener receives the picker itself, whose chosen hour and
                    // minute it can read, together with this binding and the shared answer box.
                    timePicker.addOnPositiveButtonClickListener(
                        TimeSelectedListener(
                            holder.adapter,
                            timePicker,
                            this,
                            selectedAnswer,
                            questionUI,
                            0
                        )
                    )
                    tvTime
                        .setOnClickListener(ViewClickListener(13, timePicker, holder.adapter))
                    // The error view shows only while the answer is highlighted.
                    tvTextAnswerError.visibility =
                        when (questionUI.isAnswerHighlighted) {
                            true -> View.VISIBLE
                            else -> View.GONE
                        }
                }
            }
            is EmailViewHolder -> {
                val questionUI = getItem(position)
                holder.binding.run {
                    if (questionUI.isAnswerHighlighted) {
                        root.setBackgroundResource(R.drawable.card_background_bubble)
                    } else {
                        root.setBackgroundResource(0)
                    }
                    inputTitle.text =
                        holder.adapter.buildQuestionTitle(
                            root.context,
                            questionUI
                        )
                    tvEmailQuestion.text = questionUI.text
                    val configuration = questionUI.questionConfiguration

                    tvEmailQuestionDescription.apply {
                        visibility =
                            when (questionUI.description.isNotEmpty()) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        text = questionUI.description
                    }

                    // The indicator shows when isTitle is false. This is the same rule as in the
                    // rows above, written with the cases swapped.
                    tvEmailOptionalIndicator.setVisibility(
                        when (configuration.isTitle) {
                            false -> View.VISIBLE
                            else -> View.GONE
                        }
                    )

                    if (configuration.isTitle) {
                        ViewUtils.styleAsTitle(tvEmailQuestion)
                    }

                    // The email answer is a plain string taken from the view model; null leaves
                    // the field empty.
                    val textAnswer =
                        holder.adapter.viewModel.answers[questionUI.identifier]?.value
                    // As in the text-answer row, the old watcher is removed before setText, so
                    // restoring the stored email does not reach a watcher. The new watcher is
                    // added last.
                    etEmail.removeTextChangedListener(holder.answerWatcher)
                    etEmail.setText(textAnswer)
                    etEmail.addTextChangedListener(
                        AnswerTextWatcher(
                            holder.adapter,
                            questionUI,
                            0
                        ).also { holder.answerWatcher = it }
                    )
                    // Unlike the earlier rows, this error view also gets its text, from
                    // questionUI.errorMessage used as a string resource id. getString runs on
                    // every bind, even while the view is hidden, so that id must resolve.
                    tvTextAnswerError.apply {
                        visibility =
                            when (questionUI.isAnswerHighlighted) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        setText(root.context.getString(questionUI.errorMessage))
                    }
                }
            }
            is PhoneNumberViewHolder -> {
                val questionUI = getItem(position)
                holder.binding.run {
                    if (questionUI.isAnswerHighlighted) {
                        root.setBackgroundResource(R.drawable.card_background_bubble)
                    } else {
                        root.setBackgroundResource(0)
                    }
                    emailTitle.text =
                        holder.adapter.buildQuestionTitle(
                            root.context,
                            questionUI
                        )
                    tvPhoneNumberQuestion.text = questionUI.text
                    val configuration = questionUI.questionConfiguration

                    tvPhoneNumberQuestionDescription.apply {
                        visibility =
                            when (questionUI.description.isNotEmpty()) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        text = questionUI.description
                    }

                    // The indicator shows for every question whose configuration is not a title.
                    tvPhoneNumberOptionalIndicator.setVisibility(
                        when (configuration.isTitle) {
                            false -> View.VISIBLE
                            else -> View.GONE
                        }
                    )

                    if (configuration.isTitle) {
                        ViewUtils.styleAsTitle(tvPhoneNumberQuestion)
                    }

                    // The phone answer is read by question identifier like the other text answers;
                    // null leaves the field empty.
                    val phoneAnswer =
                        holder.adapter.viewModel.answers[questionUI.identifier]?.value
                    // The old watcher is removed before the stored number is set, and the new
                    // watcher is saved on the holder for the next bind to remove.
                    etPhoneNumber.removeTextChangedListener(holder.answerWatcher)
                    etPhoneNumber.setText(phoneAnswer)
                    etPhoneNumber.addTextChangedListener(
                        AnswerTextWatcher(
                            holder.adapter,
                            questionUI,
                            1
                        ).also { holder.answerWatcher = it }
                    )
                    // The error text comes from questionUI.errorMessage, resolved on every bind
                    // whether or not the view shows.
                    tvTextAnswerError.apply {
                        visibility =
                            when (questionUI.isAnswerHighlighted) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        setText(root.context.getString(questionUI.errorMessage))
                    }
                }
            }

            is ScaleViewHolder -> {
                val questionUI = getItem(position)
                holder.binding.run {
                    if (questionUI.isAnswerHighlighted) {
                        root.setBackgroundResource(R.drawable.card_background_bubble)
                    } else {
                        root.setBackgroundResource(0)
                    }
                    inputSliderTitle.text =
                        holder.adapter.buildQuestionTitle(
                            root.context,
                            questionUI
                        )
                    tvScaleQuestion.text = questionUI.text
                    val configuration = questionUI.questionConfiguration

                    tvScaleQuestionDescription.apply {
                        visibility =
                            when (questionUI.description.isNotEmpty()) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        text = questionUI.description
                    }

                    // The indicator shows for every question whose configuration is not a title.
                    tvScaleOptionalIndicator.setVisibility(
                        when (configuration.isTitle) {
                            false -> View.VISIBLE
                            else -> View.GONE
                        }
                    )

                    if (configuration.isTitle) {
                        ViewUtils.styleAsTitle(tvScaleQuestion)
                    }

                    // The stored answer is a string. The toFloat below throws
                    // NumberFormatException when that string is not a number.
                    val numberAnswer =
                        holder.adapter.viewModel.answers[questionUI.identifier]?.value
                    slider.apply {
                        // Listeners of earlier binds go first, so restoring the value stores no
                        // answer for another question.
                        clearOnChangeListeners()
                        // With no stored answer, the slider's value is left untouched.
                        numberAnswer?.let {
                            value = it.toFloat()
                        }
                        // Only the upper bound comes from the configuration; valueFrom is not set
                        // in this method.
                        valueTo = configuration.maxValue
                        // The answered colours depend on questionUI.selectedAnswer, not on the
                        // view model answer restored above.
                        holder.adapter.applySliderColors(
                            root.context,
                            this,
                            questionUI.selectedAnswer != null
                        )
                    }
                    // This listener is added after the stored value is restored, so restoring does
                    // not trigger it on this bind.
                    slider.addOnChangeListener(
                        ScaleChangeListener(
                            holder.adapter,
                            holder.binding,
                            slider,
                            questionUI
                        )
                    )
                    // The labels for the two ends of the scale come from the configuration.
                    tvMinSlider.text = configuration.minValueExplanation
                    tvMaxSlider.text = configuration.maxValueExplanation
                    // Only the visibility is set here; the error view's text is left as it is.
                    tvTextAnswerError.apply {
                        visibility =
                            when (questionUI.isAnswerHighlighted) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                    }
                }
            }
            is SignatureViewHolder -> {
                val questionUI = getItem(position)
                // The signature state is the first entry in signatureInputs that has this
                // question's identifier. When there is none, a new SignatureInput is used, and
                // this method does not add it to the list.
                val questionInput =
                    holder.adapter.viewModel.signatureInputs.firstOrNull {
                        it.questionId == questionUI.identifier
                    } ?: SignatureInput()
                // The holder's current position is written into that input on every bind, so an
                // input that is already in the list records where its row is now.
                questionInput.position = holder.currentPosition()
                holder.binding.run {
                    // With a signature the field shows instead of the add button; without one the
                    // add button shows.
                    if (questionInput.hasSignature) {
                        btnAddSignature.visibility = View.GONE
                        tiAddSignature.visibility = View.VISIBLE
                        // The ImageSpan wraps the drawable and is drawn in place of the character
                        // it covers.
                        val icon = ImageSpan(
                            root.context,
                            R.drawable.ic_icon_desc_date
                        )
                        // This prefixes the text questionTime holds, less the prefix that a previous
                        // bind gave it.
                        val formattedText = SpannableString(
                            "  " + questionTime.text.trimStart()
                        )
                        // The span covers only index 0, the first of the two spaces; the second
                        // space separates the icon from the text. For the text "X" the result is "
                        // X", with the icon drawn over the first space.
                        formattedText.setSpan(icon, 0, 1, 0)
                        questionTime.text = formattedText
                    } else {
                        btnAddSignature.visibility = View.VISIBLE
                        tiAddSignature.visibility = View.GONE
                    }
                    // The same highlight background rule as the other rows, written as a when
                    // expression.
                    when (questionUI.isAnswerHighlighted) {
                        true -> root.setBackgroundResource(R.drawable.card_background_bubble)
                        else -> root.setBackgroundResource(0)
                    }

                    title.text =
                        holder.adapter.buildQuestionTitle(
                            root.context,
                            questionUI
                        )

                    tvSignatureQuestion.text = questionUI.text
                    val configuration = questionUI.questionConfiguration

                    // The indicator shows for every question whose configuration is not a title.
                    tvSignatureQuestionOptionalIndicator.setVisibility(
                        when (configuration.isTitle) {
                            false -> View.VISIBLE
                            else -> View.GONE
                        }
                    )

                    if (configuration.isTitle) {
                        ViewUtils.styleAsTitle(tvSignatureQuestion)
                    }

                    tvSignatureQuestionDescription.apply {
                        visibility =
                            when (questionUI.description.isNotEmpty()) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        text = questionUI.description
                    }

                    // The add button gets a QuestionClickListener built with the adapter, the
                    // question and this holder, and it is replaced on every bind.
                    btnAddSignature.setOnClickListener(
                        QuestionClickListener(
                            2,
                            holder.adapter,
                            questionUI,
                            holder
                        )
                    )

                    // Only the visibility is set; no error text is assigned for this row.
                    tvTextAnswerError.apply {
                        visibility =
                            when (questionUI.isAnswerHighlighted) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                    }
                    // The font is loaded through ResourcesCompat.getFont on every bind and applied
                    // to answerDate.
                    val customFont =
                        ResourcesCompat.getFont(
                            root.context,
                            R.font.sf_pro_display_medium
                        )
                    answerDate.typeface = customFont
                    // The previous bind's watcher is removed, and the new one is stored on the
                    // holder so the next bind can remove it.
                    answerDate.removeTextChangedListener(holder.answerWatcher)
                    answerDate.addTextChangedListener(
                        AnswerTextWatcher(
                            holder.adapter,
                            questionUI,
                            2
                        ).also { holder.answerWatcher = it }
                    )
                    // The stored value is read by question identifier like the other text answers;
                    // null leaves answerDate empty.
                    val dateAnswer = holder.adapter.viewModel.answers[questionUI.identifier]?.value
                    answerDate.setText(dateAnswer)
                }
            }
        }
    }


    /**
     * Picks the binding and holder for each view type, and every holder receives this adapter,
     * which onBindViewHolder reaches as holder.adapter. View types 1 and 2 share the text-answer
     * layout. Any value not listed, such as 0 or 9 to 11, gets the signature layout, the same as
     * 12.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // The two types share one layout; in the bind step, questionType tells a long answer
            // from a short one and sets the height and gravity to match.
            1, 2 -> {
                // Each binding is inflated with the parent for layout params, but with
                // attachToParent false, because RecyclerView adds the row itself.
                val binding =
                    ItemTextAnswerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                TextAnswerViewHolder(this, binding)

            }
            3 -> {
                val binding =
                    ItemSingleChoiceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SingleChoiceViewHolder(this, binding)

            }
            4 -> {

                val binding =
                    ItemMultipleChoiceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                MultipleChoiceViewHolder(this, binding)
            }
            5 -> {
                val binding =
                    ItemDateTimeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                DateTimeViewHolder(this, binding)
            }
            6 -> {

                val binding =
                    ItemEmailBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                EmailViewHolder(this, binding)
            }
            7 -> {
                val binding =
                    ItemPhoneNumberBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PhoneNumberViewHolder(this, binding)
            }
            8 -> {
                val binding =
                    ItemScaleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ScaleViewHolder(this, binding)
            }
            12 -> {
                val binding =
                    ItemSignatureBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SignatureViewHolder(this, binding)

            }
            else -> {
                val binding =
                    ItemSignatureBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SignatureViewHolder(this, binding)
            }
        }
    }

}
