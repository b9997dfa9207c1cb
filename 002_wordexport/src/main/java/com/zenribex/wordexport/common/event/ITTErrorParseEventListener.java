package com.zenribex.wordexport.common.event;

/**
 * Receives the template errors found while parsing.
 */
public interface ITTErrorParseEventListener
{
	void processEvent(CTTErrorParseEvent errorEvent);
}
