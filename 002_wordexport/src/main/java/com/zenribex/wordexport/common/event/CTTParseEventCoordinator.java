/*
 * Fans events out to two separate listener lists. Parse events go through each event's dispatch to
 * its typed overload, while errors go straight to the error listeners. Both run synchronously in
 * registration order, and a listener registered twice is called twice.
 */
package com.zenribex.wordexport.common.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners and hands each event to them in registration order.
 */
public class CTTParseEventCoordinator
{
	private final List<CTTAbstractParseEventListener> m_Listeners = new ArrayList<CTTAbstractParseEventListener>();
	private final List<ITTErrorParseEventListener> m_ErrorListeners = new ArrayList<ITTErrorParseEventListener>();
	
	public void registerParseEventListener(final CTTAbstractParseEventListener listener)
	{
		m_Listeners.add(listener);
	}
	
	public void registerErrorParseEventListener(final ITTErrorParseEventListener listener)
	{
		m_ErrorListeners.add(listener);
	}
	
	public void fireEvent(final CTTParseEvent event)
	{
		for(CTTAbstractParseEventListener listener : m_Listeners)
			event.dispatch(listener);
	}
	
	/**
	 * Validation strategies call this from inside fireEvent, so an error reaches every error
	 * listener before the next parse listener sees the event.
	 */
	public void fireErrorEvent(final CTTErrorParseEvent errorEvent)
	{
		for(ITTErrorParseEventListener listener : m_ErrorListeners)
			listener.processEvent(errorEvent);
	}
}
