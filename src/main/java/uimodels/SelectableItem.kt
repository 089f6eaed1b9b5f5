package uimodels

import java.io.Serializable

/** An entry of a selection list: its id, and the name the list shows. */
interface SelectableItem : Serializable {
    /**
     * Since this is Serializable, every field of an implementation must be serializable too.
     */
    val id: Long
    val name: String
}
