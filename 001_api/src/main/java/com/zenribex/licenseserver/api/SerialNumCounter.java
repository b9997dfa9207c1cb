/*
 * Mutable pair of a serial number ID and a count, held in a Pool's list; the no-argument
 * constructor yields -1 and 0.
 */
package com.zenribex.licenseserver.api;

public class SerialNumCounter
{
  public long serialNumberID;
  public int count;
  
  public SerialNumCounter()
  {
    serialNumberID = -1;
    count = 0;
  }
  
  public SerialNumCounter(long id, int count)
  {
    serialNumberID = id;
    this.count = count;
  }
}
