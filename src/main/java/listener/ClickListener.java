package listener;

import android.view.View;

import callback.ClickHandler;

/**
 * A binding's click listener: a click on its view is reported to the handler with the source id.
 */
public final class ClickListener implements View.OnClickListener
{
	private final int sourceId;
	private final ClickHandler handler;

	public ClickListener(int sourceId, ClickHandler handler)
	{
		this.sourceId = sourceId;
		this.handler = handler;
	}

	@Override
	public void onClick(View view)
	{
		// The view is not passed on; handlers tell sources apart only by sourceId.
		this.handler.onClick(this.sourceId);
	}
}
