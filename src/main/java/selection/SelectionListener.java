package selection;

/**
 * The listener CheckableItemBinding holds for its row; the binding calls none of its members.
 */
public interface SelectionListener
{
}
