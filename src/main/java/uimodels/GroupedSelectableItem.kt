package uimodels

/** An entry of a list split into groups; a header names the group of the entries after it. */
interface GroupedSelectableItem : SelectableItem {
    /**
     * A header is still a SelectableItem, so it carries an id and a name as well.
     */
    val isHeader: Boolean
}
