package com.zenribex.licenseserver.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that contains data about a logged-in user: ID and used licenses. When ID is set to -1, the logged in user has no associated data.
 */
public class LoggedInUser
{
  /**
   * User's ID.
   */
  public long id;
  
  /**
   * Used licenses.
   */
  public List<LicenseCount> usedLicenses;
  
  /**
   * Creates an empty LoggedInUser object.
   */
  public LoggedInUser()
  {
    // An id of -1 means there is no data for this logged-in user; the used-license list starts out
    // empty, not null.
    id = -1;
    usedLicenses = new ArrayList<LicenseCount> ();
  }
}
