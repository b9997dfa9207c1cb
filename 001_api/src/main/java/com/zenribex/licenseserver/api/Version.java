/*
 * Mutable holder for a long version number that defaults to 0; copying from a null Version throws
 * NullPointerException.
 */
package com.zenribex.licenseserver.api;

public class Version
{
  public long version;

  public Version()
  {
    version = 0;
  }

  public Version(Version version)
  {
    this.version = version.version;
  }

  public Version(long version)
  {
    this.version = version;
  }
}
