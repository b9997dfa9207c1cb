package com.zenribex.licenseserver.api;

import com.zenribex.licenseserver.api.LSAPI.Product;
import com.zenribex.licenseserver.api.LSAPI.SerialNumberType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;

/**
 * Class that represents a serial number in the license server.
 */
public class SerialNumber
{
  /**
   * Serial number's ID.
   */
  public long   id;
  
  /**
   * Serial number.
   */
  public String serialNumber;
  
  /**
   * Number of licenses.
   */
  public int    numLicenses;
  
  /**
   * Associated product.
   */
  public Product product;
  
  /**
   * Type of serial number.
   */
  public SerialNumberType type;
  
  /**
   * Enabled status of serial number.
   */
  public boolean  isEnabled;
  
  /**
   * Expiration status of serial number.
   */
  public boolean  isExpired;
  
  /**
   * Whether this serial number is an evaluation.
   */
  public boolean  isEvaluation;
  
  /**
   * Version of the serial number.
   */
  public int      version;                
  
  /**
   * Date of serial number.
   */
  public Date   serialNumberDate;
  
  /**
   * Date of serial number expiration.
   */
  public Date   expireDate;               
  
  /**
   * Serial numbers that extend this serial number's maintenance.
   */
  public List<String> maintenanceExtenders;	

  /**
   * Creates and initializes an empty serial number object.
   */
  public SerialNumber()
  {
    // An id of -1 marks an unsaved serial number; both dates default to now, so an unset expiry
    // looks like it expires today.
    id                  = -1;
    serialNumber        = "";
    numLicenses         = 0;
    product             = Product.ttp;
    type                = SerialNumberType.floating;
    isEnabled           = false;
    isExpired           = false;
    isEvaluation        = false;
    version             = 0;
    serialNumberDate    = new Date();
    expireDate          = new Date();
    maintenanceExtenders = new ArrayList<String>(0);
  }

  /**
   * Creates a string representation of a serial number. Serves as a convenience method for display purposes. The format consists of all the 
   * serial number items separated by tabs. For items such as the maintenanceExtenders, which could contain more than one item, 
   * each item is separated by a comma.
   *
   * @return All of the serial number items separated by tabs
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    Formatter formatter = new Formatter(sb);

    // The 12 tab-separated columns follow displayHeader; the version is pre-formatted as text, and
    // the dates use Date.toString.
    formatter.format("%d\t%s\t%d\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s",
    id, serialNumber, numLicenses, product.toString(), type.toString(), (isEnabled ? "yes" : "no"), (isExpired ? "yes" : "no"), (isEvaluation ? "yes" : "no"),
    Integer.toString(version), serialNumberDate.toString(), expireDate.toString(), maintenanceExtenders.toString());

    return formatter.toString();
  }

  /**
   * Creates a string representation of the header fields for the SerialNumber class. Serves as a convenience method for display purposes.
   *
   * @return A string representation of the header fields for the SerialNumber class
   */
  public static String displayHeader()
  {
    // Keep this column order matched to toString.
    return "id\tserial number\tnumber of licenses\tproduct\ttype\tis enabled\tis expired\tis evaluation\tversion\tserial number date\texpiration date\tmaintenance extenders";
  }
}
