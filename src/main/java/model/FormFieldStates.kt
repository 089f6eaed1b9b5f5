package model

/**
 * What the form bindings show of a field: its label and its toggle, a text shown only while
 * [toggled]. The fields are plain so the bindings read them and the text watcher writes [text] back.
 */
open class FieldState(
    @JvmField var label: String? = null,
    @JvmField var toggled: Boolean = false,
    @JvmField var toggleText: String? = null,
)

/**
 * This and the next two add no fields; they differ from FieldState only in type.
 */
class DropdownState(label: String? = null, toggled: Boolean = false, toggleText: String? = null) :
    FieldState(label, toggled, toggleText)

class ListItemState(label: String? = null, toggled: Boolean = false, toggleText: String? = null) :
    FieldState(label, toggled, toggleText)

class RecyclerState(label: String? = null, toggled: Boolean = false, toggleText: String? = null) :
    FieldState(label, toggled, toggleText)

/** A field with a text input; also the state of the button form. */
open class ContactFormState(
    label: String? = null,
    toggled: Boolean = false,
    toggleText: String? = null,
    @JvmField var text: String? = null,
) : FieldState(label, toggled, toggleText)

/** A text input whose length is limited, with a counter, when [maxLength] is positive. */
class ContactEditState(
    label: String? = null,
    toggled: Boolean = false,
    toggleText: String? = null,
    text: String? = null,
    @JvmField var maxLength: Int = 0,
) : ContactFormState(label, toggled, toggleText, text)
