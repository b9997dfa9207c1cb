package com.zenribex.licenseserver.api;

import com.zenribex.licenseserver.api.LSAPI.Product;
import com.zenribex.licenseserver.api.LSAPI.SerialNumberType;

/**
 * Class that represents the number of licenses used.
 */
public class LicenseCount
{
  /**
   * The product.
   */
  public Product product;
  
  /**
   * Serial number type.
   */
  public SerialNumberType serialNumberType;
  
  /**
   * Number of licenses.
   */
  public long count;
  
  /**
   * Creates an empty LicenseCount object.
   */
  public LicenseCount()
  {
    // The empty count uses the ttp product and floating type with a count of zero.
    product = Product.ttp;
    serialNumberType = SerialNumberType.floating;
    count = 0;
  }
  
  /**
   * LicenseCount constructor.
   * Creates a new LicenseCount with the provided values.
   */
  public LicenseCount(Product product, SerialNumberType serialNumberType, long count)
  {
    // The values are stored as given, with no checks for null or a negative count.
    this.product = product;
    this.serialNumberType = serialNumberType;
    this.count = count;
  }
}
