// Stand-in for the commercial Aspose.Words library, which no registry here serves. It holds only the
// members the Word export calls, and it accepts no licence.
package com.aspose.words;

/**
 * Stands in for Aspose.Words' licence class.
 */
public class License
{
	/**
	 * Refuses every licence: the stand-in has none to grant.
	 * @param licenseName The licence file's name
	 * @throws Exception always
	 */
	public void setLicense(final String licenseName) throws Exception
	{
		throw new Exception("The Aspose.Words stand-in accepts no licence (" + licenseName + ").");
	}
}
