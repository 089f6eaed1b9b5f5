/*
 * Binds survey questions through QuestionAdapter into a RecyclerView inside a minimal themed
 * activity. For each question type it checks which view holder renders the row, how stored answers
 * from SurveyViewModel are shown, and how edits, clicks and picker results are written back into
 * that view model. Each test seeds vm.answers, multipleChoiceAnswers or signatureInputs first,
 * then calls show, which submits the list and lays it out. Pickers are reached as fragments in the
 * host's fragment manager by tag, and a last test rebinds holders to other questions.
 */
package survey.questions

import android.app.Application
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.Slider
import com.google.android.material.timepicker.MaterialTimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import survey.model.Answer
import survey.model.QuestionConfiguration
import survey.model.QuestionOption
import survey.model.QuestionType
import survey.model.QuestionUI
import survey.model.SignatureInput
import com.google.android.material.R as M

/**
 * A plain Application replaces the app's own, so the app's start-up code does not run and only the
 * adapter and view model are exercised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionAdapterTest {
    /**
     * The theme is set before super.onCreate so the Material widgets and pickers inflate under the
     * app theme. The only content is the list that setUp finds by android.R.id.list.
     */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_App)
            super.onCreate(savedInstanceState)
            setContentView(RecyclerView(this).apply { id = android.R.id.list; layoutManager = LinearLayoutManager(context) })
        }
    }

    private lateinit var activity: Host
    private lateinit var list: RecyclerView
    /**
     * JUnit makes a new test instance for each test, so every test starts with a fresh view model.
     */
    private val vm = SurveyViewModel()
    private lateinit var adapter: QuestionAdapter
    /**
     * b (id 32) is given before a (id 31). The inline radio and checkbox rows show a first, while
     * the tab dropdown keeps the given b, a order.
     */
    private val options = listOf(QuestionOption(32, "b"), QuestionOption(31, "a"))

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Host::class.java).setup().get()
        list = activity.findViewById(android.R.id.list)
        adapter = QuestionAdapter(vm, activity.supportFragmentManager)
        list.adapter = adapter
    }

    /**
     * The title text is the id, and every question claims a total of 20, which the title check
     * reads back as 3/20.
     */
    private fun q(id: Int, type: QuestionType, config: QuestionConfiguration = QuestionConfiguration(), selected: Answer? = null) =
        QuestionUI(id, "$id", 20, type, "question $id", questionConfiguration = config, options = options, selectedAnswer = selected)

    private fun show(vararg questions: QuestionUI) {
        adapter.submitList(questions.toList())
        layout()
    }

    private fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        // The 30000 pixel height keeps every row inside the laid out area. RecyclerView then binds
        // all rows, so findViewHolderForAdapterPosition does not return null for later positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 30000)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <H> row(position: Int): H {
        layout()
        return list.findViewHolderForAdapterPosition(position) as H
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> ViewGroup.kids(): List<V> = (0 until childCount).map { getChildAt(it) as V }

    private fun TextView.shown() = text.toString()

    @Test
    fun titleIsPrefixWithNumberOverTotal() {
        val question = q(3, QuestionType.SHORT_ANSWER)
        val expected = activity.getString(R.string.survey_question_prefix) + " 3/20"
        assertEquals(expected, adapter.buildQuestionTitle(activity, question).toString())
        show(question)
        assertEquals(expected, row<TextAnswerViewHolder>(0).binding.questionTitle.shown())
    }

    @Test
    fun viewTypeFollowsQuestionTypeAndUnknownTypesRenderAsSignature() {
        // There is one question per type, in declaration order. Position i holds the i-th type, so
        // the holders list below must keep that same order.
        show(*QuestionType.values().mapIndexed { i, type -> q(i + 1, type) }.toTypedArray())
        val holders = listOf(TextAnswerViewHolder::class, TextAnswerViewHolder::class, SingleChoiceViewHolder::class,
            MultipleChoiceViewHolder::class, DateTimeViewHolder::class, EmailViewHolder::class,
            PhoneNumberViewHolder::class, ScaleViewHolder::class, SignatureViewHolder::class)
        QuestionType.values().forEachIndexed { i, type ->
            assertEquals(type.viewType, adapter.getItemViewType(i))
            assertEquals(holders[i], row<RecyclerView.ViewHolder>(i)::class)
        }
        // 99 matches no question type's view type and still gets a signature holder.
        assertTrue(adapter.onCreateViewHolder(list, 99) is SignatureViewHolder)
    }

    @Test
    fun textAnswerRestoresLimitsAndSaves() {
        vm.answers[1] = Answer(value = "hello")
        show(q(1, QuestionType.SHORT_ANSWER, QuestionConfiguration(length = 5)), q(2, QuestionType.LONG_ANSWER))
        val short = row<TextAnswerViewHolder>(0).binding
        assertEquals("hello", short.etTextAnswer.shown())
        assertEquals(5, short.noteAnswerText.counterMaxLength)
        // Eight characters typed against the limit of 5 are saved as their first five, abcde.
        short.etTextAnswer.setText("abcdefgh")
        assertEquals("abcde", vm.answers[1]?.value)

        val long = row<TextAnswerViewHolder>(1).binding.etTextAnswer
        // Only the long answer gets the taller minimum height and top-aligned text; the short
        // field keeps a different height.
        assertEquals(QuestionAdapter.MIN_TEXT_ANSWER_HEIGHT, long.minHeight)
        assertEquals(Gravity.TOP, long.gravity and Gravity.VERTICAL_GRAVITY_MASK)
        assertNotEquals(QuestionAdapter.MIN_TEXT_ANSWER_HEIGHT, short.etTextAnswer.minHeight)
        long.setText("long text")
        assertEquals("long text", vm.answers[2]?.value)
    }

    @Test
    fun singleChoiceChecksStoredOptionSavesClicksAndTabUsesDropdown() {
        vm.answers[3] = Answer(optionId = 31)
        show(q(3, QuestionType.SINGLE_CHOICE), q(4, QuestionType.SINGLE_CHOICE, QuestionConfiguration(isForTab = true)))
        val inline = row<SingleChoiceViewHolder>(0).binding
        val radios = inline.radioGroupSingleChoiceOptions.kids<CompoundButton>()
        // The stored option 31 is a, so a is checked, and it is shown first.
        assertEquals(listOf("a" to true, "b" to false), radios.map { it.shown() to it.isChecked })
        // Clicking b (id 32) saves its id and moves the check, so exactly one radio stays on.
        radios[1].performClick()
        assertEquals(32, vm.answers[3]?.optionId)
        assertEquals(listOf(false, true), radios.map { it.isChecked })

        val tab = row<SingleChoiceViewHolder>(1).binding
        // A tab question hides both the radio group and the dropdown list until the dropdown
        // toggle is clicked.
        assertEquals(View.GONE, tab.radioGroupSingleChoiceOptions.visibility)
        assertEquals(View.GONE, tab.answerOption.visibility)
        tab.cbDropdownSingleChoiceOptions.performClick()
        assertEquals(View.VISIBLE, tab.answerOption.visibility)
        layout()
        val rows = tab.answerOption.kids<CompoundButton>()
        assertEquals(listOf("b", "a"), rows.map { it.shown() })
        // Picking a (id 31) saves it, closes the list and unchecks the toggle.
        rows[1].performClick()
        assertEquals(31, vm.answers[4]?.optionId)
        assertEquals(View.GONE, tab.answerOption.visibility)
        assertEquals(false, tab.cbDropdownSingleChoiceOptions.isChecked)
    }

    @Test
    fun multipleChoiceChecksStoredOptionsAndSavesEachClick() {
        vm.multipleChoiceAnswers[5] = listOf(Answer(optionId = 32))
        show(q(5, QuestionType.MULTIPLE_CHOICE), q(6, QuestionType.MULTIPLE_CHOICE, QuestionConfiguration(isForTab = true)))
        val boxes = row<MultipleChoiceViewHolder>(0).binding.llMultipleChoiceOptionsContainer.kids<CompoundButton>()
        assertEquals(listOf("a" to false, "b" to true), boxes.map { it.shown() to it.isChecked })
        // Each click toggles one option. Clicking a adds 31 to the stored 32, then clicking b
        // drops 32 and leaves only 31.
        boxes[0].performClick()
        assertEquals(setOf(31, 32), vm.multipleChoiceAnswers[5]!!.map { it.optionId }.toSet())
        boxes[1].performClick()
        assertEquals(listOf(31), vm.multipleChoiceAnswers[5]!!.map { it.optionId })

        val tab = row<MultipleChoiceViewHolder>(1).binding
        assertEquals(View.GONE, tab.llMultipleChoiceOptionsContainer.visibility)
        tab.cbDropdownMultipleChoiceOptions.performClick()
        assertEquals(View.VISIBLE, tab.answerOption.visibility)
        layout()
        // The dropdown's first row is b (id 32), in the given order, so 32 is saved for question
        // 6.
        tab.answerOption.kids<CompoundButton>()[0].performClick()
        assertEquals(listOf(32), vm.multipleChoiceAnswers[6]!!.map { it.optionId })
    }

    @Test
    fun dateAndTimeRestoreAndPickersStoreTheirValues() {
        val stored = Answer(dateTime = Answer.DateTime("2024-03-05", "10:30"))
        vm.answers[7] = stored
        show(q(7, QuestionType.DATE_TIME, QuestionConfiguration(isDisplaySelectedTab = true, isForShowingTime = true), stored))
        val binding = row<DateTimeViewHolder>(0).binding
        // The stored ISO date is shown as Mar 5, 2024 under the test run's default locale.
        assertEquals("Mar 5, 2024", binding.tvDate.shown())
        assertEquals("10:30", binding.tvTime.shown())

        binding.tvTime.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is looked up only after idling, because showing a dialog fragment commits
        // through posted work.
        val timePicker = activity.supportFragmentManager.findFragmentByTag("time_picker") as MaterialTimePicker
        timePicker.hour = 9
        timePicker.minute = 5
        timePicker.requireView().findViewById<View>(M.id.material_timepicker_ok_button).performClick()
        // Confirming 9:05 keeps the stored date and writes the time zero-padded as 09:05.
        assertEquals(Answer.DateTime("2024-03-05", "09:05"), vm.answers[7]?.dateTime)
        assertEquals("09:05", binding.tvTime.shown())

        binding.tvDate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val datePicker = activity.supportFragmentManager.findFragmentByTag("date_picker") as MaterialDatePicker<*>
        val grid = datePicker.requireView().findViewById<ViewGroup>(M.id.month_grid) as android.widget.GridView
        // This picks the cell showing 15 among the month grid's children. performItemClick takes
        // an adapter position, so the child index is offset by firstVisiblePosition.
        val day = grid.kids<TextView>().indexOfFirst { it.shown() == "15" }
        grid.performItemClick(grid.getChildAt(day), day + grid.firstVisiblePosition, 0)
        datePicker.requireView().findViewById<View>(M.id.confirm_button).performClick()
        // The expected value is the 15th of the current month in UTC, the zone MaterialDatePicker
        // works in. So the picker opens on today's month, not on the stored March 2024 date.
        val fifteenth = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(Calendar.DAY_OF_MONTH, 15) }.time)
        // The 09:05 chosen earlier survives the date change, so the two picker steps must stay in
        // this order.
        assertEquals(Answer.DateTime(fifteenth, "09:05"), vm.answers[7]?.dateTime)
        // The label is compared through utils.ViewUtils.formatDate, not a literal, so the
        // expectation holds whatever today's month is.
        assertEquals(utils.ViewUtils.formatDate(fifteenth, true, 2), binding.tvDate.shown())
    }

    @Test
    fun timePickerUsesTwelveOrTwentyFourHoursFromSettings() {
        fun periodToggleShown(): Boolean {
            show(q(7, QuestionType.DATE_TIME, QuestionConfiguration(isForShowingTime = true)))
            // show resubmits an equal question, which the list diff treats as unchanged. The row
            // is therefore marked changed so it binds again under the current default locale.
            adapter.notifyItemChanged(0)
            row<DateTimeViewHolder>(0).binding.tvTime.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = activity.supportFragmentManager.findFragmentByTag("time_picker") as MaterialTimePicker
            val shown = picker.requireView().findViewById<View>(M.id.material_clock_period_toggle).visibility == View.VISIBLE
            // Dismissing at once removes the picker, so the next call finds only its own picker
            // under the same tag.
            picker.dismissNow()
            return shown
        }
        val locale = Locale.getDefault()
        try {
            // US formatting uses a 12 hour clock and so shows the AM/PM toggle. German formatting
            // uses 24 hours and hides it.
            Locale.setDefault(Locale.US)
            assertEquals(true, periodToggleShown())
            Locale.setDefault(Locale.GERMANY)
            assertEquals(false, periodToggleShown())
        } finally {
            // Locale.setDefault is process-wide, so the previous default is restored even when an
            // assertion fails.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun emptyRowsShowPlaceholdersAndNothingChecked() {
        show(q(1, QuestionType.SHORT_ANSWER), q(3, QuestionType.SINGLE_CHOICE), q(5, QuestionType.MULTIPLE_CHOICE),
            q(7, QuestionType.DATE_TIME, QuestionConfiguration(isDisplaySelectedTab = true, isForShowingTime = true)),
            q(8, QuestionType.EMAIL), q(12, QuestionType.SIGNATURE))
        assertEquals("", row<TextAnswerViewHolder>(0).binding.etTextAnswer.shown())
        assertTrue(row<SingleChoiceViewHolder>(1).binding.radioGroupSingleChoiceOptions.kids<CompoundButton>().none { it.isChecked })
        assertTrue(row<MultipleChoiceViewHolder>(2).binding.llMultipleChoiceOptionsContainer.kids<CompoundButton>().none { it.isChecked })
        val date = row<DateTimeViewHolder>(3).binding
        assertEquals(activity.getString(R.string.appointment_selection), date.tvDate.shown())
        assertEquals(activity.getString(R.string.no_appointment), date.tvTime.shown())
        assertEquals("", row<EmailViewHolder>(4).binding.etEmail.shown())
        val signature = row<SignatureViewHolder>(5).binding
        assertEquals(View.VISIBLE, signature.btnAddSignature.visibility)
        assertEquals(View.GONE, signature.tiAddSignature.visibility)
        // Binding empty rows must write nothing: every stored answer, if there are any, has a null
        // or empty value.
        assertTrue(vm.answers.values.all { it?.value.isNullOrEmpty() })
    }

    @Test
    fun emailAndPhoneRestoreSaveAndShowTheirErrorText() {
        vm.answers[8] = Answer(value = "a@b.c")
        // errorMessage is a string resource id. survey_date and survey_time serve only as two
        // distinct texts that tell the rows apart.
        show(q(8, QuestionType.EMAIL).copy(isAnswerHighlighted = true, errorMessage = R.string.survey_date),
            q(9, QuestionType.PHONE_NUMBER).copy(isAnswerHighlighted = true, errorMessage = R.string.survey_time))
        val email = row<EmailViewHolder>(0).binding
        val phone = row<PhoneNumberViewHolder>(1).binding
        assertEquals("a@b.c", email.etEmail.shown())
        assertEquals(activity.getString(R.string.survey_date), email.tvTextAnswerError.shown())
        assertEquals(activity.getString(R.string.survey_time), phone.tvTextAnswerError.shown())
        email.etEmail.setText("x@y.z")
        phone.etPhoneNumber.setText("+123")
        assertEquals("x@y.z", vm.answers[8]?.value)
        assertEquals("+123", vm.answers[9]?.value)
    }

    @Test
    fun scaleRestoresValueRangeAndLabelsAndSavesChanges() {
        vm.answers[10] = Answer(value = "7")
        val config = QuestionConfiguration(maxValue = 20f, minValueExplanation = "low", maxValueExplanation = "high")
        // The stored 7 sets the slider value, maxValue sets the range end, and the min and max
        // explanations become the two labels.
        show(q(10, QuestionType.SCALE, config, Answer(value = "7")))
        val binding = row<ScaleViewHolder>(0).binding
        assertEquals(7f, binding.slider.value)
        assertEquals(20f, binding.slider.valueTo)
        assertEquals("low", binding.tvMinSlider.shown())
        assertEquals("high", binding.tvMaxSlider.shown())
        binding.slider.value = 15f
        // The float 15 is saved as the whole-number text 15, with no fraction.
        assertEquals("15", vm.answers[10]?.value)
    }

    @Test
    fun sliderColoursFollowWhetherTheQuestionIsAnswered() {
        // This reads the thumb stroke, active track, inactive track and inactive tick colours in
        // that order, matching the two expected lists below.
        fun colours(slider: Slider) = listOf(slider.thumbStrokeColor, slider.trackActiveTintList,
            slider.trackInactiveTintList, slider.tickInactiveTintList).map { it!!.defaultColor }
        val answered = listOf(R.color.survey_slider_answered, R.color.survey_slider_answered,
            R.color.survey_slider_answered_track_inactive, R.color.survey_slider_answered_tick).map(activity::getColor)
        val unanswered = listOf(R.color.survey_slider_unanswered, R.color.survey_slider_unanswered_track,
            R.color.survey_slider_unanswered_track, R.color.survey_slider_unanswered).map(activity::getColor)
        // Question 10 has a selected answer and question 11 has none, which picks the answered or
        // the unanswered colour set.
        show(q(10, QuestionType.SCALE, selected = Answer(value = "2")), q(11, QuestionType.SCALE))
        assertEquals(answered, colours(row<ScaleViewHolder>(0).binding.slider))
        val open = row<ScaleViewHolder>(1).binding.slider
        assertEquals(unanswered, colours(open))
        // Moving the open slider switches it to the answered colours at once, without a rebind.
        open.value = 4f
        assertEquals(answered, colours(open))
    }

    @Test
    fun signatureShowsFieldOrButtonRecordsPositionAndStartsCapture() {
        vm.answers[12] = Answer(value = "01.02.2024")
        // hasSignature marks question 12 as signed, so its row shows the text field and not the
        // add button.
        vm.signatureInputs += SignatureInput(12, hasSignature = true)
        show(q(11, QuestionType.SIGNATURE), q(12, QuestionType.SIGNATURE))
        val signed = row<SignatureViewHolder>(1).binding
        assertEquals(View.GONE, signed.btnAddSignature.visibility)
        assertEquals(View.VISIBLE, signed.tiAddSignature.visibility)
        assertEquals("  " + activity.getString(R.string.survey_signed), signed.questionTime.shown())
        // The two leading spaces carry one ImageSpan at the start of the signed label.
        assertEquals(1, (signed.questionTime.text as Spanned).getSpans(0, 1, ImageSpan::class.java).size)
        assertEquals("01.02.2024", signed.answerDate.shown())
        // Binding records the row's adapter position, 1, in the signature input.
        assertEquals(1, vm.signatureInputs[0].position)
        signed.answerDate.text = "03.04.2024"
        assertEquals("03.04.2024", vm.answers[12]?.value)

        val unsigned = row<SignatureViewHolder>(0).binding
        assertEquals(View.VISIBLE, unsigned.btnAddSignature.visibility)
        unsigned.btnAddSignature.performClick()
        // Clicking add on the unsigned row posts a capture event for question 11 at position 0 and
        // appends that input to signatureInputs.
        assertEquals(SignatureInput(11, 0, false), vm.signatureCapture.value?.content)
        assertEquals(SignatureInput(11, 0, false), vm.signatureInputs.last())
    }

    @Test
    fun reboundRowsShowAndSaveOnlyTheirNewQuestion() {
        // Only questions 1, 8, 10, 13 and 15 start with answers. The expected list at the end
        // shows which answers each rebound row must leave alone.
        vm.answers[1] = Answer(value = "first")
        vm.answers[8] = Answer(value = "a@b.c")
        vm.answers[10] = Answer(value = "+1")
        vm.answers[13] = Answer(value = "2")
        vm.answers[15] = Answer(value = "01.02.2024")
        vm.signatureInputs += SignatureInput(15, hasSignature = true)
        show(q(1, QuestionType.SHORT_ANSWER), q(2, QuestionType.SHORT_ANSWER), q(3, QuestionType.SINGLE_CHOICE),
            q(4, QuestionType.SINGLE_CHOICE), q(5, QuestionType.MULTIPLE_CHOICE), q(6, QuestionType.MULTIPLE_CHOICE),
            q(8, QuestionType.EMAIL), q(9, QuestionType.EMAIL), q(10, QuestionType.PHONE_NUMBER),
            q(11, QuestionType.PHONE_NUMBER), q(13, QuestionType.SCALE), q(14, QuestionType.SCALE),
            q(15, QuestionType.SIGNATURE), q(16, QuestionType.SIGNATURE))
        // This binds the holder laid out at position p to the question at p + 1, as recycling
        // would. Listeners from the first binding must no longer write into the earlier question.
        fun <H : recycler.BaseViewHolder> rebound(position: Int): H = row<H>(position).also { adapter.onBindViewHolder(it, position + 1) }
        rebound<TextAnswerViewHolder>(0).binding.etTextAnswer.setText("second")
        // Rebinding a choice row replaces its options instead of adding to them, so two remain.
        assertEquals(2, rebound<SingleChoiceViewHolder>(2).binding.radioGroupSingleChoiceOptions.childCount)
        assertEquals(2, rebound<MultipleChoiceViewHolder>(4).binding.llMultipleChoiceOptionsContainer.childCount)
        rebound<EmailViewHolder>(6).binding.etEmail.setText("x@y.z")
        rebound<PhoneNumberViewHolder>(8).binding.etPhoneNumber.setText("+2")
        rebound<ScaleViewHolder>(10).binding.slider.value = 3f
        val signature = rebound<SignatureViewHolder>(12).binding
        // Holder 12 first showed signed question 15; rebound to unsigned question 16, it is back
        // to the add button.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(signature.btnAddSignature, signature.tiAddSignature).map { it.visibility })
        assertEquals(listOf("first", "second", "a@b.c", "x@y.z", "+1", "+2", "2", "3", "01.02.2024"),
            listOf(1, 2, 8, 9, 10, 11, 13, 14, 15).map { vm.answers[it]?.value })
    }

    @Test
    fun highlightShowsBubbleAndErrorAndTitleRowsHideOptionalMark() {
        show(q(8, QuestionType.EMAIL, QuestionConfiguration(isTitle = true)).copy(isAnswerHighlighted = true, description = "more"),
            q(9, QuestionType.EMAIL))
        val marked = row<EmailViewHolder>(0).binding
        val plain = row<EmailViewHolder>(1).binding
        // A highlighted row gets a background bubble; a plain row has none.
        assertNotEquals(null, marked.root.background)
        assertNull(plain.root.background)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(marked, plain).map { it.tvTextAnswerError.visibility })
        // isTitle hides the optional mark and bolds the question text.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(marked, plain).map { it.tvEmailOptionalIndicator.visibility })
        assertEquals(listOf(true, false), listOf(marked, plain).map { it.tvEmailQuestion.typeface?.style == Typeface.BOLD })
        assertEquals("more", marked.tvEmailQuestionDescription.shown())
        // The description row shows only when a description is given.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(marked, plain).map { it.tvEmailQuestionDescription.visibility })
    }
}
