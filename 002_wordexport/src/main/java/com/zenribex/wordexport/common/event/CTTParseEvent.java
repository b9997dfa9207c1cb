package com.zenribex.wordexport.common.event;

/**
 * An event the parser fires while it reads a template.
 */
public abstract class CTTParseEvent
{
	/**
	 * Hands the event to the listener's processEvent overload for its type.
	 */
	abstract void dispatch(CTTAbstractParseEventListener listener);
}
