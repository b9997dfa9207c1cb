package com.zenribex.wordexport.configuration;

import com.zenribex.wordexport.common.configuration.CTTConfigurationException;
import com.zenribex.wordexport.common.configuration.CTTConfigurationLoaderFactory;
import com.zenribex.wordexport.common.configuration.ITTConfigurationLoader;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Word Template parser configuration.
 */
public class CTTExportParserConfiguration
{
	private final Path m_TemplateLocation;
	private final Path m_ValidationDataLocation;
	private final Path m_ErrorTemplateSaveLocation;
	
	public CTTExportParserConfiguration(final Path configurationFile) throws CTTConfigurationException 
	{
		ITTConfigurationLoader configLoader = CTTConfigurationLoaderFactory.createLoader(configurationFile.toString());
		
		// TemplateFileLocation and FieldData are read unconditionally, while
		// ErrorTemplateSaveLocation is optional and becomes null when absent.
		m_TemplateLocation = Paths.get(configLoader.readStringValue("TemplateFileLocation"));
		m_ValidationDataLocation = Paths.get(configLoader.readStringValue("FieldData"));
		if(configLoader.containsValue("ErrorTemplateSaveLocation"))
			m_ErrorTemplateSaveLocation = Paths.get(configLoader.readStringValue("ErrorTemplateSaveLocation"));
		else
			m_ErrorTemplateSaveLocation = null;
	}
	
	/**
	 * @return The path to where the original template is located on disk.
	 */
	public Path getTemplateLocation()
	{
		return m_TemplateLocation;
	}
	
	/**
	 * @return The path to where the required field data is saved on disk.
	 */
	public Path getValidationDataLocation()
	{
		return m_ValidationDataLocation;
	}
	
	/**
	 * @return The path to where the error template is saved on disk.
	 */
	public Path getErrorTemplateSaveLocation()
	{
		// Returns null when no location is configured, so check hasErrorTemplateSaveLocation
		// first.
		return m_ErrorTemplateSaveLocation;
	}
	
	/**
	 * 
	 * @return true if an error template location has been configured.
	 */
	public boolean hasErrorTemplateSaveLocation()
	{
		return m_ErrorTemplateSaveLocation != null;
	}

}
