package com.zenribex.licenseserver.api;

import com.zenribex.licenseserver.api.LSAPI.EmailType;
import com.zenribex.licenseserver.api.LSAPI.PhoneType;
import com.zenribex.licenseserver.api.LSAPI.SecurityLevel;
import com.zenribex.licenseserver.api.LSAPI.UserType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;

/**
 * Class that represents a user in the license server.
 */
public class GlobalUser
{
   
  /**
   * ID for this global user.
   */
  public long   id;							
  
  /**
   * User's first name.
   */
  public String   firstName;				
  
  /**
   * User's middle initial.
   */
  public String   initial;					
  
  /**
   * User's last name.
   */
  public String   lastName;					
  
  /**
   * User's username.
   */
  public String   username;				
  
  /**
   * User's password.
   */
  public String   password;					
  
  /**
   * Activation status of global user.
   */
  public boolean  isActive;					
  
  /**
   * Type of email address.
   */
  public EmailType emailAddressType;
  
  /**
   * User's email address.
   */
  public String   emailAddress;				
  
  /**
   * Type of phone number.
   */
  public PhoneType phoneNumber1Type;
  
  /**
   * User's first phone number.
   */
  public String   phoneNumber1;				
  
  /**
   * Type of second phone number.
   */
  public PhoneType phoneNumber2Type;
  
  /**
   * User's second phone number.
   */
  public String   phoneNumber2;				

  /**
   * Whether the user must change the password at the next logon.
   */
  public boolean  changePasswordAtLogon;	
  
  /**
   * Whether the user may change the password.
   */
  public boolean  cannotChangePassword;		
  
  /**
   * Whether the password ever expires.
   */
  public boolean  passwordNeverExpires;		
  
  /**
   * Type of user.
   */
  public UserType userType;
  
  /**
   * User's address.
   */
  public String   address;
  
  /**
   * User's company.
   */
  
  public String   company;					
  
  /**
   * User's division.
   */
  public String   division;					
  
  /**
   * User's department.
   */
  public String   department;				
  
  /**
   * User's security restrictions.
   */
  public SecurityLevel securityLevel;
  
  /**
   * Whether the user may use single sign-on.
   */
  public boolean  singleSignOn;	
  
  /**
   * A list of the licenses assigned to this user.
   */
  public List<LicenseAssignment> licenses;		
  
  /**
   * Any notes that were added while editing the user.
   */
  public String notes;
  
  /**
   * A list of this user's former login names.
   */
  public List<String> oldUsernames;				
  
  /**
   * Information showing which LDAP server authenticates this user.
   */
  public String   ldapServer;				
  
  /**
   * Whether the account is locked.
   */
  public boolean  isLocked;						
  
  /**
   * The date this user was added to the license server.
   */
  public Date creationDate;						
  
  /**
   * The string that identifies the authentication provider.
   */
  public String   authenticationProvider;		

  /**
   * Creates and initializes an empty global user object.
   */
  public GlobalUser()
  {
    // An id of -1 marks a user that has not been stored on the server yet.
    id                      = -1;
    firstName               = "";
    initial                 = "";
    lastName                = "";
    username                = "";
    password                = "";
    // New users start out active, unlocked and with no access rights.
    isActive                = true;
    emailAddressType        = EmailType.internetEmail;
    emailAddress            = "";
    phoneNumber1Type        = PhoneType.workPhone;
    phoneNumber1            = "";
    phoneNumber2Type        = PhoneType.faxPhone;
    phoneNumber2            = "";
    changePasswordAtLogon   = false;
    cannotChangePassword    = false;
    passwordNeverExpires    = false;
    userType                = UserType.user;
    address                 = "";
    company                 = "";
    division                = "";
    department              = "";
    securityLevel           = SecurityLevel.noAccess;
    singleSignOn            = false;
    // Collections start out empty rather than null, so toString and the copy constructor can rely
    // on them.
    licenses                = new ArrayList<LicenseAssignment>(0);
    notes                   = "";
    oldUsernames            = new ArrayList<String>(0);
    ldapServer              = "";
    isLocked                = false;
    // The creation date defaults to the time of construction, not to an unknown value.
    creationDate            = new Date();
    authenticationProvider  = "";
  }
  
  /**
   * Creates and initializes a copy of a global user object.
   *
   * @param refUser The global user object to be copied
   */
  public GlobalUser(GlobalUser refUser)
  {
    id                      = refUser.id;
    firstName               = refUser.firstName;
    initial                 = refUser.initial;
    lastName                = refUser.lastName;
    username                = refUser.username;
    password                = refUser.password;
    isActive                = refUser.isActive;
    emailAddressType        = refUser.emailAddressType;
    emailAddress            = refUser.emailAddress;
    phoneNumber1Type        = refUser.phoneNumber1Type;
    phoneNumber1            = refUser.phoneNumber1;
    phoneNumber2Type        = refUser.phoneNumber2Type;
    phoneNumber2            = refUser.phoneNumber2;
    changePasswordAtLogon   = refUser.changePasswordAtLogon;
    cannotChangePassword    = refUser.cannotChangePassword;
    passwordNeverExpires    = refUser.passwordNeverExpires;
    userType                = refUser.userType;
    address                 = refUser.address;
    company                 = refUser.company;
    division                = refUser.division;
    department              = refUser.department;
    securityLevel           = refUser.securityLevel;
    singleSignOn            = refUser.singleSignOn;
    // The lists are copied so changes to the copy's lists leave the source unchanged, but the
    // LicenseAssignment elements and the Date are still shared with the source.
    licenses                = new ArrayList<LicenseAssignment>(refUser.licenses);
    notes                   = refUser.notes;
    oldUsernames            = new ArrayList<String>(refUser.oldUsernames);
    ldapServer              = refUser.ldapServer;
    isLocked                = refUser.isLocked;
    // The same Date instance is shared, so mutating it through either object changes both.
    creationDate            = refUser.creationDate;
    authenticationProvider  = refUser.authenticationProvider;
  }
  
  /**
   * Creates a string representation of a user. Serves as a convenience method for display purposes.  The format consists of all of the items in this class separated by tabs.
   *
   * @return All of the items of this user separated by tabs
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    Formatter formatter = new Formatter(sb);
    
    String dateText;
    // A time of zero or earlier, for example the epoch, is shown as "unknown" rather than as a
    // date.
    if(creationDate.getTime() > 0)
      dateText = creationDate.toString();
    else
      dateText = "unknown";
    
    // There are 28 tab-separated columns in the same order as displayHeader; notes is quoted so
    // embedded tabs stay visible. passwordNeverExpires and password are not included. Any null
    // field other than a list or enum prints as "null", while a null enum or list throws.
    formatter.format("%d\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t\"%s\"\t%s\t%s\t%s",
        id, firstName, initial, lastName, username, (isActive ? "yes" : "no"), emailAddressType.name(), emailAddress,
        phoneNumber1Type.name(), phoneNumber1, phoneNumber2Type.name(), phoneNumber2, (changePasswordAtLogon ? "yes" : "no"),
        (cannotChangePassword ? "yes" : "no"), userType.name(), address, company, division, department,
        securityLevel.name(), (singleSignOn ? "yes" : "no"),
        licenses.toString(), ldapServer, oldUsernames.toString(), notes, (isLocked ? "yes" : "no"), dateText, authenticationProvider);
    
    return formatter.toString();
  }
  
  /**
   * Creates a string representation of the header fields for the GlobalUser class. Serves as a convenience method for display purposes.
   *
   * @return A string representation of the header fields for the GlobalUser class
   */
  public static String displayHeader()
  {
    // Keep this column order matched to toString, or displayed rows will fall under the wrong
    // headings.
    return "id\t first name\t initials\t last name\t username\t activated\t email address type\t email address\t " +
    	"phone number 1 type\t phone number 1\t phone number 2 type\t phone number 2\t must change password at logon\t " +
        "cannot change password\t user type\t address\t company\t division\t department\t security level\t " +
        "allowed single sign-on\t licenses\t LDAP server\t old usernames\t notes\t locked\t creation date\t authentication provider";
  }
}
