package callback;

/**
 * Receives the clicks a binding's ClickListener reports, with the source id the binding gave it.
 */
public interface ClickHandler
{
	/**
	 * sourceId tells one handler which of the binding's views was clicked.
	 */
	void onClick(int sourceId);
}
