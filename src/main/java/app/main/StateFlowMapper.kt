/*
 * Acts as one stage of a flow chain whose behaviour is fixed by the index it was built with,
 * passing each value on to the next collector. Indexes 0, 4 and 5 convert values through the view
 * model's mappers, 1 to 3 drop values that do not match the current product or selected room, and
 * any other index stores a Boolean in state and emits Unit.
 */
package app.main

import classes.ClassItem
import dto.SectionDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import rooms.RoomSummary
import sections.Section

class StateFlowMapper(
    private val index: Int,
    private val next: FlowCollector<Any?>,
    private val viewModel: StartupViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The cast is unchecked, so a value of the wrong type for this index fails with
                // ClassCastException during emit.
                val transformed = (value as List<SectionDto>).map { sectionDto ->
                    viewModel.settingsMapper.toModel(sectionDto)
                }
                next.emit(transformed)
            }
            1 -> {
                // Values that fail the product check are dropped, not held back, so next never
                // receives them.
                if (viewModel.state.value.currentProduct == RoomsProduct) next.emit(value)
            }
            2 -> {
                if (viewModel.state.value.currentProduct == MediaProduct) next.emit(value)
            }
            3 -> {
                val summary = value as RoomSummary
                // The selected room is read at each emission, so a summary is compared with the
                // selection at that moment.
                val currentRoomId = viewModel.classesRepository.selectedClass.value.data.id
                if (summary.roomId == currentRoomId) next.emit(summary)
            }
            4 -> {
                val section = value as Section
                val mapped = viewModel.sectionsMapper.sectionToNavigation(section)
                next.emit(mapped)
            }
            5 -> {
                val classItem = value as ClassItem
                val mapped = viewModel.sectionsMapper.toNotificationNavigation(classItem, null)
                next.emit(mapped)
            }
            else -> {
                val showTranslationsPicker = value as Boolean
                viewModel.mutableState.update {
                    it.copy(showTranslationsPicker = showTranslationsPicker)
                }
                // Unit is emitted after the state update, so downstream collectors already see the
                // new showTranslationsPicker value.
                next.emit(Unit)
            }
        }
    }
}
