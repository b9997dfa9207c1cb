package com.zenribex.licenseserver.api;

import com.zenribex.licenseserver.api.LSAPI.LicenseType;

/**
 * Class that represents a license that a user has been assigned.
 */
public class LicenseAssignment
{	
	/**
	 * Sentinel for an assignment that has no associated serial number ID.
	 */
	public static final long DEFAULT_ID = -1;
	
	/**
	 * Type of license.
	 */
	public LicenseType licenseType;

	/**
	 * The serial number ID.
	 */
	public long associatedID;
  
  /**
   * LicenseAssignment constructor.
   * Creates a new LicenseAssignment of type floating.
   */
  public LicenseAssignment() {
  	// The default is a floating license with no serial number attached.
  	licenseType = LicenseType.ttpFloating;
  	associatedID = DEFAULT_ID;
  }
	
	/**
	 * LicenseAssignment constructor.
	 * Creates a new LicenseAssignment with specified type.
	 */
	public LicenseAssignment(LicenseType type, long id) {
		// Both the type and the id are stored exactly as given; a null type is accepted here.
		licenseType = type;
		associatedID = id;
	}
}
