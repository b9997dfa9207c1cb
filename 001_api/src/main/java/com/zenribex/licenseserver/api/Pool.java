package com.zenribex.licenseserver.api;

import com.zenribex.licenseserver.api.LSAPI.Product;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

/**
 * Class that represents a pool of serial numbers.
 */
public class Pool
{
  /**
   * ID of pool.
   */
  public long id;
  
  /**
   * Name of pool.
   */
  public String name;
  
  /**
   * Associated product.
   */
  public Product product;
  
  /**
   * Allocated serial numbers.
   */
  public List<SerialNumCounter> serialNumbers;
  
  /**
   * Creates an empty Pool object.
   */
  public Pool()
  {
    // An id of -1 marks a pool that has not been stored yet; it starts with the ttp product and no
    // serial numbers.
    id = -1;
    name = "";
    product = Product.ttp;
    serialNumbers = new ArrayList<SerialNumCounter>(0);
  }
  
  /**
   * Creates and initializes a copy of a Pool object.
   *
   * @param refPool The pool object to be copied
   */
  public Pool(Pool refPool)
  {
    id = refPool.id;
    name = refPool.name;
    product = refPool.product;
    // As in GlobalUser, the list is copied, so adding or removing serial numbers in the copy leaves
    // the original pool unchanged.
    serialNumbers = new ArrayList<SerialNumCounter>(refPool.serialNumbers);
  }
  
  /**
   * Creates a string representation of a pool. Serves as a convenience method for display purposes.  The format consists of all of the items in this class separated by tabs.
   *
   * @return All of the items in this pool separated by tabs
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    Formatter formatter = new Formatter(sb);
    
    // The four columns follow displayHeader's order; the serial number list uses List.toString, so
    // it appears as bracketed objects.
    formatter.format("%d\t%s\t%s\t%s",
        id, name, product.toString(), serialNumbers.toString());
    
    return formatter.toString();
  }
  
  /**
   * Creates a string representation of the header fields for the Pool class. Serves as a convenience method for display purposes.
   *
   * @return A string representation of the header fields for the Pool class
   */
  public static String displayHeader()
  {
    // Keep this column order matched to toString.
    return "id\tname\tproduct\tserial number counts";
  }
}
