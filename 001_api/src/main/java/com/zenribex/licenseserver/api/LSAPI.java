package com.zenribex.licenseserver.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Java Wrapper for LSAdmin.dll
 * 
 */
public class LSAPI
{
	/**
	 * Each enum in this class has only its Java name shown. Where an enum is converted by ordinal,
	 * the order of its constants is significant.
	 */
	public enum EmailType
	{
		internetEmail,
		mapiEmail,
		otherEmail
	}

	public enum PhoneType
	{
		workPhone,
		faxPhone,
		homePhone,
		pagerPhone,
		mobilePhone
	}

	/**
	 * No method here converts Product, so its constant order is not tied to any call in this
	 * class.
	 */
	public enum Product
	{
		ttp,
		scm,
		tcm,
		rm,
		almrp,
		rmReviewer,
		zenribexSuite,
		SOAP
	}

	public enum SecurityLevel
	{
		noAccess,
		retrieveUsers,
		manageUsers,
		fullControl
	}

	public enum SerialNumberType
	{
		floating,
		named
	}

	public enum LicenseType
	{
		ttpFloating,
		ttpNamed,
		scmFloating,
		scmNamed,
		tcmFloating,
		tcmNamed,
		rmFloating,
		rmNamed,
		rmReviewerFloating,
		rmReviewerNamed,
		zenribexSuiteFloating,
		zenribexSuiteNamed
	}

	public enum UserType
	{
		user,
		customer
	}

	//Error values returned by the native library
	private static final int APIERROR_INVALIDARGS = 1;
	private static final int APIERROR_OUTOFMEMORY = 2;
	private static final int APIERROR_GENERALAPIERROR = 3;
	private static final int APIERROR_LOGONNOTALLOWED = 4;
	private static final int APIERROR_DBCONVERSIONINPROGRESS = 5;
	private static final int APIERROR_RESTARTSERVER = 6;
	private static final int APIERROR_BADCREDENTIALS = 7;
	private static final int APIERROR_CHANGEPASSWORD = 8;
	private static final int APIERROR_NOTCONNECTED = 9;
	private static final int APIERROR_LOGINNAMENOTUNIQUE = 10;
	private static final int APIERROR_NAMENOTUNIQUE = 11;
	private static final int APIERROR_LOGINNAMEBLANK = 12;
	private static final int APIERROR_NAMEBLANK = 13;
	private static final int APIERROR_NONAMEDLICENSE = 14;
	private static final int APIERROR_NOLDAPSERVER = 15;
	private static final int APIERROR_LDAPBINDFAILED = 16;
	private static final int APIERROR_LDAPQUERYFAILED = 17;
	private static final int APIERROR_NOLDAPRESULTS = 18;
	private static final int APIERROR_TOOMANYLDAPRESULTS = 19;
	private static final int APIERROR_LDAPCONFLICT = 20;
	private static final int APIERROR_BADASSIGNMENT = 21;
	private static final int APIERROR_ELEVATEDSECURITY = 22;
	private static final int APIERROR_CANTCONNECT = 23;
	private static final int APIERROR_VERSIONMISMATCH = 24;
	private static final int APIERROR_MODIFYNAMEDLICENSELIMIT = 25;
	private static final int APIERROR_LDAPFIELDS = 26;
	private static final int APIERROR_UNKNOWNUSER = 27;
	private static final int APIERROR_MAINTENANCEREQUIRED = 28;
	private static final int APIERROR_NONMAINTENANCEREQUIRED = 29;
	private static final int APIERROR_SINGLEUSERSN = 30;
	private static final int APIERROR_INVALIDSN = 31;
	private static final int APIERROR_DUPLICATESN = 32;
	private static final int APIERROR_ADDLICENSEFAILLIMIT = 33;
	private static final int APIERROR_SNOVERALLOCATED = 34;
	private static final int APIERROR_SNUNDERALLOCATED = 35;
	private static final int APIERROR_SNPRODUCTMISMATCH = 36;
	private static final int APIERROR_POOLNAMELENGTH = 37;
	private static final int APIERROR_NOPRODUCT = 38;
	/**
	 * The handle starts at 0, and no Java code here ever assigns it. Every native call passes this
	 * field as the admin handle, so any non-zero value has to come from the native side.
	 */
	private long lsAdminHandle = 0;
 
	/* Native methods */
	private native int createLSAdmin();
	private native int destroyLSAdmin(long phAdmin);

	private native int lsAdminConnect(long phAdmin,
		String szLicenseServer, 
		int nPort, 
		String szLoginName, 
		String szPassword);

	private native int lsAdminDisconnect(long phAdmin);

	private native int lsAdminImportLDAPUser(long phAdmin, 
											 String szLoginName, 
											 String szLDAPServerName, 
											 String szLDAPUser, 
											 int nSecurityLevel,
											 int[] pLicenseTypes);

	private native int lsAdminAddUser(long phAdmin, 
									  String szLoginName,
									  String szPassword,
									  String szFirst,
									  String szMiddle,
									  String szLast,
									  String szTitle,
									  String szCompany,
									  String szEmailAddr,
									  String szPhone,
									  String szFax,
									  String szMobile,
									  int nSecurityLevel,
									  int[] licenses);

	//user functions for GlobalUser
	private native int lsAdminAddUserEx(long phAdmin,
										GlobalUser user);

	private native int lsAdminGetUsers(long phAdmin,
									   List<String> users,
									   List<GlobalUser> globalUsers);

	private native int lsAdminEditUser(long phAdmin,
									   String szLoginName,
									   GlobalUser user);

	private native int lsAdminAssociateToLDAPUser(long phAdmin,
												  String szLDAPServerName,
												  String szLDAPUser,
												  String szLoginName);

	//pool functions
	private native int lsAdminAddPool(long phAdmin,
									  Pool pool);

	private native int lsAdminGetPools(long phAdmin,
									   List<Pool> pools);

	private native int lsAdminEditPools(long phAdmin,
										List<Pool> pools);

	private native int lsAdminDeletePool(long phAdmin,
										 long poolId);

	private native int lsAdminAddSerialNumber(long phAdmin,
											  String szSerialNumber);

	//serial number functions
	private native int lsAdminGetSerialNumbers(long phAdmin,
											   List<SerialNumber> serialNums);

	private native int lsAdminDeleteSerialNumber(long phAdmin, 
												 long serialNumberId);

	//logged in users functions
	private native int lsAdminGetLoggedInUsers(long phAdmin,
											   List<LoggedInUser> loggedInUsers);

	//used floating license counts functions
	private native int lsAdminGetUsedFloatingLicenses(long phAdmin,
													  List<LicenseCount> usedLicenses);

	//available floating license functions
	private native int lsAdminGetAvailableFloatingLicenses(long phAdmin,
														   List<LicenseCount> availableLicenses);

	//Get the version of the license server the API is communicating with
	private native int lsAdminGetLicenseServerVersion(long phAdmin,
													  List<Version> version);

	static
	{
		// The native library loads once, when the class initializes. If it cannot be found, the
		// first use of LSAPI fails before any constructor runs.
		System.loadLibrary("lsadmin");
	}

	//Java Code that calls the Native Methods
	/**
	 * Constructor to create admin handle
	 * 
	 * @throws IllegalArgumentException
	 * @throws OutOfMemoryError
	 */
	public LSAPI() throws IllegalArgumentException, OutOfMemoryError
	{
		// A return of APIERROR_INVALIDARGS or APIERROR_OUTOFMEMORY becomes an exception. Any other
		// value, including unlisted codes, lets construction complete silently.
		int retVal = createLSAdmin();
		if ( retVal == APIERROR_INVALIDARGS )
		{
			throw new IllegalArgumentException("Admin handle not provided");
		}
		else if ( retVal == APIERROR_OUTOFMEMORY )
		{
			throw new OutOfMemoryError("LSAPI could not allocated admin handle");
		}
	}

	@Override
	protected void finalize()
	{
		// This runs only when the garbage collector finalizes the object, with no fixed timing,
		// and its return code is ignored. disconnect() is a separate call and is not made here.
		destroyLSAdmin(lsAdminHandle);
	}

	/**
	 * Connect to a license server
	 * 
	 * @param szLicenseServer - the server name or IP address
	 * @param nPort - the port where the license server is listening
	 * @param szLoginName - user name of an authorized global user
	 * @param szPassword - password of the specified global user
	 * @throws Exception
	 * @throws IllegalArgumentException
	 * @throws LogonException
	 */
	public void connect(String szLicenseServer,
		                int nPort, 
			            String szLoginName, 
			            String szPassword) throws IllegalArgumentException, 
	                                              Exception, 
	                                              LogonException
	{
		// Only the codes tested below raise exceptions. Any other non-zero return is ignored, and
		// the method returns as if it had connected.
		int retVal = lsAdminConnect(lsAdminHandle, szLicenseServer, nPort, szLoginName, szPassword);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminConnect");
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			// This is the generic native failure. The more specific logon codes are checked in the
			// branches after it.
			throw new Exception("Failed to connect to license server server"); 
		}
		else if (retVal == APIERROR_LOGONNOTALLOWED)
		{
			throw new LogonNotAllowedException();
		}
		else if (retVal == APIERROR_DBCONVERSIONINPROGRESS)
		{
			throw new DBConversionInProgressException();
		}
		else if (retVal == APIERROR_RESTARTSERVER)
		{
			throw new RestartServerException();
		}
		else if (retVal == APIERROR_BADCREDENTIALS)
		{
			throw new BadCredentialsException();
		}
		else if (retVal == APIERROR_CHANGEPASSWORD)
		{
			throw new ChangePasswordException();
		}
		else if (retVal == APIERROR_CANTCONNECT)
		{
			throw new CantConnect();
		}
		else if (retVal == APIERROR_VERSIONMISMATCH)
		{
			throw new VersionMismatch();
		}
	}

	/**
	 * Disconnect from a license server
	 * 
	 * @throws IllegalArgumentException
	 */
	public void disconnect() throws IllegalArgumentException
	{
		// Only APIERROR_INVALIDARGS is turned into an exception. Every other return value is
		// ignored.
		int retVal = lsAdminDisconnect(lsAdminHandle);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminDisconnect");
		}
	}
	
	//Non-native methods

	// **********************
	// *     Users Code     *
	// **********************

	/**
	 * Import a new named license user from Active Directory or Lightweight Directory Access Protocol server
	 * 
	 * @param szNewUser - the user to import from the LDAP/ADAM server
	 * @param szLDAPServerName - the DNS name of the LDAP server (e.g. LDAP-SERVER.corp.example)
	 * @param szLDAPUser - the common name (cn) of a user previously authorized for LDAP query
	 * @param securityLevel - security level
	 * @param licenseTypes - user's license types
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws UserValidationException
	 * @throws NoLDAPServerException
	 * @throws LDAPBindFailedException
	 * @throws LDAPQueryFailedException
	 * @throws NoLDAPResultsException
	 * @throws TooManyLDAPResultsException
	 * @throws LoginNameNotUniqueException
	 * @throws NameNotUniqueException
	 * @throws LoginNameBlankException
	 * @throws NameBlankException
	 * @throws NoNamedLicenseException
	 * @throws LDAPConflictException
	 * @throws BadAssignmentException
	 * @throws ElevatedSecurityException
	 * @throws LDAPException 
	 */
	public void importLDAPUser(
		String  szNewUser, 
		String  szLDAPServerName, 
		String  szLDAPUser, 
		SecurityLevel  securityLevel, 
		List<LicenseType>  licenseTypes) throws IllegalArgumentException, 
		                                        Exception, 
		                                        ConnectionException, 
		                                        UserValidationException, 
		                                        LDAPException
	{
		// A null licenseTypes throws NullPointerException here, before the native call. The array
		// length equals the list size, and duplicates are copied as given.
		int[] zenribexLicenseTypes = new int[licenseTypes.size()];
		int index = 0;
		for (LicenseType licenseType : licenseTypes)
		{		
			// Ordinals are shifted by one so the first constant maps to 1, not 0. Reordering or
			// inserting constants in LicenseType changes the value sent to the native library. For
			// example, ttpFloating is sent as 1 and scmNamed as 4.
			zenribexLicenseTypes[index] = licenseType.ordinal() + 1;
			++index;
		}

		int retVal = lsAdminImportLDAPUser(lsAdminHandle, 
			                               szNewUser, 
			                               szLDAPServerName, 
			                               szLDAPUser, 
			                               securityLevel.ordinal() + 1, 
			                               zenribexLicenseTypes);
		// These checks cover the LDAP lookup codes as well as the user validation codes shared
		// with addUser. Codes without a branch return normally.
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminImportLDAPUser");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_NOLDAPSERVER)
		{
			throw new NoLDAPServerException();
		}
		else if (retVal == APIERROR_LDAPBINDFAILED)
		{
			throw new LDAPBindFailedException();
		}
		else if (retVal == APIERROR_LDAPQUERYFAILED)
		{
			throw new LDAPQueryFailedException();
		}
		else if (retVal == APIERROR_NOLDAPRESULTS)
		{
			throw new NoLDAPResultsException();
		}
		else if (retVal == APIERROR_TOOMANYLDAPRESULTS)
		{
			throw new TooManyLDAPResultsException();
		}
		else if (retVal == APIERROR_LOGINNAMENOTUNIQUE)
		{
			throw new LoginNameNotUniqueException();
		}
		else if (retVal == APIERROR_NAMENOTUNIQUE)
		{
			throw new NameNotUniqueException();
		}
		else if (retVal == APIERROR_LOGINNAMEBLANK)
		{
			throw new LoginNameBlankException();
		}
		else if (retVal == APIERROR_NAMEBLANK)
		{
			throw new NameBlankException();
		}
		else if (retVal == APIERROR_NONAMEDLICENSE)
		{
			throw new NoNamedLicenseException();
		}
		else if (retVal == APIERROR_LDAPCONFLICT)
		{
			throw new LDAPConflictException();
		}
		else if (retVal == APIERROR_BADASSIGNMENT)
		{
			throw new BadAssignmentException();
		}
		else if (retVal == APIERROR_ELEVATEDSECURITY)
		{
			throw new ElevatedSecurityException();
		}
	}

	/**
	 * Add a new user to a license server
	 * 
	 * @see #addUserEx(GlobalUser)
	 * @param szLoginName - the login name associated with the new user, cannot be blank
	 * @param szPassword - the initial password for the new user
	 * @param szFirst - the first name
	 * @param szMiddle - the middle name
	 * @param szLast - the last name
	 * @param szTitle - the title value
	 * @param szCompany - the company name
	 * @param szEmailAddr - the email address
	 * @param szPhone - the phone number
	 * @param szFax - the fax number
	 * @param szMobile - the mobile phone number
	 * @param securityLevel - the initial security level
	 * @param licenseTypes - the named licenses for this user
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws UserValidationException
	 * @throws LoginNameNotUniqueException
	 * @throws NameNotUniqueException
	 * @throws LoginNameBlankException
	 * @throws NameBlankException
	 * @throws NoNamedLicenseException
	 * @throws LDAPConflictException
	 * @throws BadAssignmentException
	 * @throws ElevatedSecurityException
	 */
	public void addUser(String  szLoginName, 
		                String  szPassword, 
		                String  szFirst, 
		                String  szMiddle, 
		                String  szLast, 
		                String  szTitle, 
		                String  szCompany, 
		                String  szEmailAddr, 
		                String  szPhone, 
		                String  szFax, 
		                String  szMobile, 
		                SecurityLevel  securityLevel, 
		                List<LicenseType>  licenseTypes) throws IllegalArgumentException, 
		                                                         Exception, 
		                                                         ConnectionException, 
		                                                         UserValidationException
	{
		// A null licenseTypes throws NullPointerException before the native call is made.
		int[] zenribexLicenseTypes = new int[licenseTypes.size()];
		int index = 0;
		for (LicenseType licenseType : licenseTypes )
		{		
			// This is the same one-based mapping as in importLDAPUser. An empty license list
			// yields a zero-length array rather than null.
			zenribexLicenseTypes[index] = licenseType.ordinal() + 1;
			++index;
		}

		int retVal = lsAdminAddUser(lsAdminHandle, 
									szLoginName, 
									szPassword, 
									szFirst,
									szMiddle, 
									szLast, 
									szTitle,
									szCompany, 
									szEmailAddr, 
									szPhone, 
									szFax, 
									szMobile, 
									securityLevel.ordinal() + 1, 
									zenribexLicenseTypes);
		// This uses the same validation mapping as addUserEx and editUser, but without the LDAP
		// lookup codes.
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminAddUser");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_LOGINNAMENOTUNIQUE)
		{
			throw new LoginNameNotUniqueException();
		}
		else if (retVal == APIERROR_NAMENOTUNIQUE)
		{
			throw new NameNotUniqueException();
		}
		else if (retVal == APIERROR_LOGINNAMEBLANK)
		{
			throw new LoginNameBlankException();
		}
		else if (retVal == APIERROR_NAMEBLANK)
		{
			throw new NameBlankException();
		}
		else if (retVal == APIERROR_NONAMEDLICENSE)
		{
			throw new NoNamedLicenseException();
		}
		else if (retVal == APIERROR_LDAPCONFLICT)
		{
			throw new LDAPConflictException();
		}
		else if (retVal == APIERROR_BADASSIGNMENT)
		{
			throw new BadAssignmentException();
		}
		else if (retVal == APIERROR_ELEVATEDSECURITY)
		{
			throw new ElevatedSecurityException();
		}
	}

	/**
	 * Add a new extended user to a license server
	 * 
	 * @param user - the new global user
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws UserValidationException
	 * @throws LoginNameNotUniqueException
	 * @throws NameNotUniqueException
	 * @throws LoginNameBlankException
	 * @throws NameBlankException
	 * @throws NoNamedLicenseException
	 * @throws LDAPConflictException
	 * @throws BadAssignmentException
	 * @throws ElevatedSecurityException
	 */
	public void addUserEx(GlobalUser user) throws IllegalArgumentException,
			                                      Exception,
			                                      ConnectionException,
			                                      UserValidationException
	{
		// The GlobalUser object is passed straight through to the native library. Validation
		// failures arrive only as return codes.
		int retVal = lsAdminAddUserEx(lsAdminHandle, user);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminAddUserEx");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_LOGINNAMENOTUNIQUE)
		{
			throw new LoginNameNotUniqueException();
		}
		else if (retVal == APIERROR_NAMENOTUNIQUE)
		{
			throw new NameNotUniqueException();
		}
		else if (retVal == APIERROR_LOGINNAMEBLANK)
		{
			throw new LoginNameBlankException();
		}
		else if (retVal == APIERROR_NAMEBLANK)
		{
			throw new NameBlankException();
		}
		else if (retVal == APIERROR_NONAMEDLICENSE)
		{
			throw new NoNamedLicenseException();
		}
		else if (retVal == APIERROR_LDAPCONFLICT)
		{
			throw new LDAPConflictException();
		}
		else if (retVal == APIERROR_BADASSIGNMENT)
		{
			throw new BadAssignmentException();
		}
		else if (retVal == APIERROR_ELEVATEDSECURITY)
		{
			throw new ElevatedSecurityException();
		}
	}

	/**
	 * Get the specified users from a license server
	 * 
	 * @param usersToGet - the user names to get
	 * @return the users returned by the license server
	 * @throws ConnectionException
	 * @throws Exception
	 */
	public List<GlobalUser> getUsers(
		List<String>  usersToGet) throws ConnectionException, Exception
	{
		List<GlobalUser> usersToReturn = null;
		// A null usersToGet is still passed to the native call. Only the result list is sized to
		// zero, so what null selects is decided natively.
		if (usersToGet == null)
		{
			usersToReturn = new ArrayList<GlobalUser>(0);
		}
		else
		{
			// The capacity is only a sizing hint; the native call fills this list. The result may
			// hold fewer or more entries than were requested.
			usersToReturn = new ArrayList<GlobalUser>(usersToGet.size());
		}

		// usersToReturn is filled in place by the native call, so the method returns the same list
		// instance.
		int retVal = lsAdminGetUsers(lsAdminHandle, usersToGet, usersToReturn);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminGetUsers");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		// The list is returned even when the native call reported a code with no branch above. In
		// that case it may be partially filled or empty.
		return usersToReturn;
	}

	/**
	 * Edit a user already on the license server
	 * 
	 * @param szUserToEdit - the user to edit
	 * @param user - the information to change on the user
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws UserValidationException
	 * @throws LoginNameNotUniqueException
	 * @throws NameNotUniqueException
	 * @throws LoginNameBlankException
	 * @throws NameBlankException
	 * @throws NoNamedLicenseException
	 * @throws LDAPConflictException
	 * @throws BadAssignmentException
	 * @throws ElevatedSecurityException
	 * @throws ModifyNamedLicenseLimitException
	 * @throws LDAPFieldsException
	 * @throws UnknownUserException 
	 */
	public void editUser(String  szUserToEdit, 
		                 GlobalUser  user) throws IllegalArgumentException, 
		                                          Exception, 
		                                          ConnectionException, 
		                                          UserValidationException
	{
		// szUserToEdit selects the existing user, and user carries the new values. The native
		// library may also report the named license limit, LDAP field and unknown user codes.
		int retVal = lsAdminEditUser(lsAdminHandle, szUserToEdit, user);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminEditUser");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_LOGINNAMENOTUNIQUE)
		{
			throw new LoginNameNotUniqueException();
		}
		else if (retVal == APIERROR_NAMENOTUNIQUE)
		{
			throw new NameNotUniqueException();
		}
		else if (retVal == APIERROR_LOGINNAMEBLANK)
		{
			throw new LoginNameBlankException();
		}
		else if (retVal == APIERROR_NAMEBLANK)
		{
			throw new NameBlankException();
		}
		else if (retVal == APIERROR_NONAMEDLICENSE)
		{
			throw new NoNamedLicenseException();
		}
		else if (retVal == APIERROR_LDAPCONFLICT)
		{
			throw new LDAPConflictException();
		}
		else if (retVal == APIERROR_BADASSIGNMENT)
		{
			throw new BadAssignmentException();
		}
		else if (retVal == APIERROR_ELEVATEDSECURITY)
		{
			throw new ElevatedSecurityException();
		}
		else if (retVal == APIERROR_MODIFYNAMEDLICENSELIMIT)
		{
			throw new ModifyNamedLicenseLimitException();
		}
		else if (retVal == APIERROR_LDAPFIELDS)
		{
			throw new LDAPFieldsException();
		}
		else if (retVal == APIERROR_UNKNOWNUSER)
		{
			throw new UnknownUserException();
		}
	}

	/**
	 * Associates a Zenribex user with a user from Active Directory or Lightweight Directory Access Protocol server
	 * 
	 * @param szLDAPServerName - The DNS name of the LDAP server (e.g. LDAP-SERVER.corp.example)
	 * @param szLDAPUser - The common name (cn) of a user previously authorized for LDAP query
	 * @param szLoginName - A Zenribex user
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws UserValidationException
	 * @throws LoginNameNotUniqueException
	 * @throws NameNotUniqueException
	 * @throws LoginNameBlankException
	 * @throws NameBlankException
	 * @throws NoNamedLicenseException
	 * @throws LDAPConflictException
	 * @throws BadAssignmentException
	 * @throws ElevatedSecurityException
	 * @throws UnknownUserException
	 * @throws LDAPException 
	 */
	public void associateToLDAPUser(
		String  szLDAPServerName, 
		String  szLDAPUser, 
		String  szLoginName) throws IllegalArgumentException, 
		                            Exception, 
		                            ConnectionException, 
		                            UserValidationException, 
		                            LDAPException
	{
		// The argument order matters. The LDAP server and LDAP user come before the login name,
		// unlike the parameter order of importLDAPUser.
		int retVal = lsAdminAssociateToLDAPUser(lsAdminHandle, 
												szLDAPServerName, 
												szLDAPUser, 
												szLoginName);
		// This method also maps APIERROR_UNKNOWNUSER, which importLDAPUser does not.
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminAssociateToLDAPUser");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_NOLDAPSERVER)
		{
			throw new NoLDAPServerException();
		}
		else if (retVal == APIERROR_LDAPBINDFAILED)
		{
			throw new LDAPBindFailedException();
		}
		else if (retVal == APIERROR_LDAPQUERYFAILED)
		{
			throw new LDAPQueryFailedException();
		}
		else if (retVal == APIERROR_NOLDAPRESULTS)
		{
			throw new NoLDAPResultsException();
		}
		else if (retVal == APIERROR_TOOMANYLDAPRESULTS)
		{
			throw new TooManyLDAPResultsException();
		}
		else if (retVal == APIERROR_LOGINNAMENOTUNIQUE)
		{
			throw new LoginNameNotUniqueException();
		}
		else if (retVal == APIERROR_NAMENOTUNIQUE)
		{
			throw new NameNotUniqueException();
		}
		else if (retVal == APIERROR_LOGINNAMEBLANK)
		{
			throw new LoginNameBlankException();
		}
		else if (retVal == APIERROR_NAMEBLANK)
		{
			throw new NameBlankException();
		}
		else if (retVal == APIERROR_NONAMEDLICENSE)
		{
			throw new NoNamedLicenseException();
		}
		else if (retVal == APIERROR_LDAPCONFLICT)
		{
			throw new LDAPConflictException();
		}
		else if (retVal == APIERROR_BADASSIGNMENT)
		{
			throw new BadAssignmentException();
		}
		else if (retVal == APIERROR_ELEVATEDSECURITY)
		{
			throw new ElevatedSecurityException();
		}
		else if (retVal == APIERROR_UNKNOWNUSER)
		{
			throw new UnknownUserException();
		}
	}

	// **********************
	// *     Pools Code     *
	// **********************

	/**
	 * Add a new pool to the license server
	 * 
	 * @param pool - the new pool to add
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws PoolException
	 * @throws PoolNameLengthException
	 * @throws NoProductException
	 * @throws SerialNumberOverAllocatedException
	 * @throws SerialNumberUnderAllocatedException
	 * @throws ProductMismatchException 
	 */
	public void addPool(Pool pool) throws IllegalArgumentException, 
		                                  Exception,
		                                  ConnectionException,
		                                  PoolException
	{
		// Pool failures arrive as return codes 34 to 38. Each one is mapped to its own exception
		// below.
		int retVal = lsAdminAddPool(lsAdminHandle, pool);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminAddPool");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_SNOVERALLOCATED)
		{
			throw new SerialNumberOverAllocatedException();
		}
		else if (retVal == APIERROR_SNUNDERALLOCATED)
		{
			throw new SerialNumberUnderAllocatedException();
		}
		else if (retVal == APIERROR_SNPRODUCTMISMATCH)
		{
			throw new ProductMismatchException();
		}
		else if (retVal == APIERROR_POOLNAMELENGTH)
		{
			throw new PoolNameLengthException();
		}
		else if (retVal == APIERROR_NOPRODUCT)
		{
			throw new NoProductException();
		}
	}

	/**
	 * Get a list of all the pools
	 * 
	 * @return the pools on the license server
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 */
	public List<Pool> getPools() throws IllegalArgumentException,
		                                Exception, 
			                            ConnectionException
	{
		// The native call fills this list in place. An empty list means the server returned no
		// pools.
		List<Pool> pools = new ArrayList<Pool>(0);
		int retVal = lsAdminGetPools(lsAdminHandle, pools);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminGetPools");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		return pools;
	}

	/**
	 * Edit all of the pools on the license server
	 * 
	 * @param pools - the modified pool(s)
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws PoolException
	 * @throws PoolNameLengthException
	 * @throws NoProductException
	 * @throws SerialNumberOverAllocatedException
	 * @throws SerialNumberUnderAllocatedException
	 * @throws ProductMismatchException
	 */
	public void editPools(List<Pool> pools) throws IllegalArgumentException,
		                                           Exception,
		                                           ConnectionException,
		                                           PoolException
	{
		// The whole list is sent in one call. Allocation and product checks are reported for the
		// batch as a single return code.
		int retVal = lsAdminEditPools(lsAdminHandle, pools);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminEditPools");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_SNOVERALLOCATED)
		{
			throw new SerialNumberOverAllocatedException();
		}
		else if (retVal == APIERROR_SNUNDERALLOCATED)
		{
			throw new SerialNumberUnderAllocatedException();
		}
		else if (retVal == APIERROR_SNPRODUCTMISMATCH)
		{
			throw new ProductMismatchException();
		}
		else if (retVal == APIERROR_POOLNAMELENGTH)
		{
			throw new PoolNameLengthException();
		}
		else if (retVal == APIERROR_NOPRODUCT)
		{
			throw new NoProductException();
		}
	}

	/**
	 * Delete a pool on the license server
	 * 
	 * @param poolId - the id of the pool to delete
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 */
	public void deletePool(long poolId) throws IllegalArgumentException, 
		                                       Exception, 
		                                       ConnectionException
	{
		// poolId is passed as is, with no Java-side range check.
		int retVal = lsAdminDeletePool(lsAdminHandle, poolId);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminDeletePool");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
	}
	
	// ***********************************
	// *     Serial Numbers Code         *
	// ***********************************
	
	/**
	 * Add a new serial number to a license server
	 * 
	 * @param szSN - the new serial to add
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws SerialNumberException
	 * @throws MaintenanceRequiredException
	 * @throws NonMaintenanceRequiredException
	 * @throws SingleUserSNException
	 * @throws InvalidSNException
	 * @throws DuplicateSNException
	 * @throws AddLicenseFailureLimitException 
	 */
	public void addSerialNumber(String szSN) throws IllegalArgumentException,
			                                        Exception, 
			                                        ConnectionException, 
			                                        SerialNumberException
	{
		// The serial number string is passed without any Java-side validation. Format, duplicate
		// and maintenance checks are all reported by native return codes.
		int retVal = lsAdminAddSerialNumber(lsAdminHandle, szSN);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminAddSerialNumber");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_MAINTENANCEREQUIRED)
		{
			throw new MaintenanceRequiredException();
		}
		else if (retVal == APIERROR_NONMAINTENANCEREQUIRED)
		{
			throw new NonMaintenanceRequiredException();
		}
		else if (retVal == APIERROR_SINGLEUSERSN)
		{
			throw new SingleUserSNException();
		}
		else if (retVal == APIERROR_INVALIDSN)
		{
			throw new InvalidSNException();
		}
		else if (retVal == APIERROR_DUPLICATESN)
		{
			throw new DuplicateSNException();
		}
		else if (retVal == APIERROR_ADDLICENSEFAILLIMIT)
		{
			throw new AddLicenseFailureLimitException();
		}		
	}

	/**
	 * Get all of the serial numbers from a license server
	 * 
	 * @return the serial numbers on the license server
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 */
	public List<SerialNumber> getSerialNumbers() throws IllegalArgumentException, 
		                                                Exception, 
		                                                ConnectionException
	{
		// The native call fills this list in place and the same instance is returned.
		List<SerialNumber> serialNumbers = new ArrayList<SerialNumber>();
		int retVal = lsAdminGetSerialNumbers(lsAdminHandle, serialNumbers);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminGetSerialNumbers");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		return serialNumbers;
	}

	/**
	 * Delete a serial number
	 * 
	 * @param serialNumberId - the id of the serial number to delete
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 * @throws SerialNumberException
	 * @throws MaintenanceRequiredException
	 * @throws NonMaintenanceRequiredException
	 * @throws SingleUserSNException
	 * @throws InvalidSNException
	 * @throws DuplicateSNException
	 * @throws AddLicenseFailureLimitException 
	 */
	public void deleteSerialNumber(long serialNumberId) throws IllegalArgumentException,	
			                                                   Exception, 
			                                                   ConnectionException,
			                                                   SerialNumberException
	{
		// This reuses the serial number error mapping from addSerialNumber, including codes that
		// describe adding a serial number.
		int retVal = lsAdminDeleteSerialNumber(lsAdminHandle, serialNumberId);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminDeleteSerialNumber");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		else if (retVal == APIERROR_MAINTENANCEREQUIRED)
		{
			throw new MaintenanceRequiredException();
		}
		else if (retVal == APIERROR_NONMAINTENANCEREQUIRED)
		{
			throw new NonMaintenanceRequiredException();
		}
		else if (retVal == APIERROR_SINGLEUSERSN)
		{
			throw new SingleUserSNException();
		}
		else if (retVal == APIERROR_INVALIDSN)
		{
			throw new InvalidSNException();
		}
		else if (retVal == APIERROR_DUPLICATESN)
		{
			throw new DuplicateSNException();
		}
		else if (retVal == APIERROR_ADDLICENSEFAILLIMIT)
		{
			throw new AddLicenseFailureLimitException();
		}
	}

	// *********************************
	// *     LoggedInUser Code         *
	// *********************************

	/**
	 * Get all of the logged in users
	 * 
	 * @return the logged in users
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 */
	public List<LoggedInUser> getLoggedInUsers() throws IllegalArgumentException,
			                                            Exception,
			                                            ConnectionException
	{
		// The native call fills this list in place and the same instance is returned.
		List<LoggedInUser> loggedInUsers = new ArrayList<LoggedInUser>();
		int retVal = lsAdminGetLoggedInUsers(lsAdminHandle, loggedInUsers);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminGetLoggedInUsers");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		return loggedInUsers;
	}

	// **********************************
	// *     UsedFloatingLicenses Code  *
	// **********************************
	
	/**
	 * Get a list of the number of floating licenses in use, grouped by license type
	 * 
	 * @return the used floating license counts
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 */
	public List<LicenseCount> getUsedFloatingLicenses() throws IllegalArgumentException,
			                                                   Exception,
			                                                   ConnectionException
	{
		// Each LicenseCount is added by the native call. The list stays empty if nothing is
		// reported.
		List<LicenseCount> usedFloatingLicenses = new ArrayList<LicenseCount>();
		int retVal = lsAdminGetUsedFloatingLicenses(lsAdminHandle, usedFloatingLicenses);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminGetUsedFloatingLicenses");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		return usedFloatingLicenses;
	}

	// ****************************************
	// *     AvailableFloatingLicenses Code   *
	// ****************************************

	/**
	 * Get a list of the number of floating licenses available, grouped by license type
	 * 
	 * @return the available floating license counts
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 */
	public List<LicenseCount> getAvailableFloatingLicenses() throws IllegalArgumentException,
			                                                        Exception,
			                                                        ConnectionException
	{
		// This follows the same fill-in-place pattern as getUsedFloatingLicenses.
		List<LicenseCount> availableFloatingLicenses = new ArrayList<LicenseCount>();
		int retVal = lsAdminGetAvailableFloatingLicenses(lsAdminHandle, availableFloatingLicenses);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminGetAvailableFloatingLicenses");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}
		return availableFloatingLicenses;
	}

	// *******************************
	// *     LicenseServerVersion    *
	// *******************************

	/**
	 * Get the version of the license server
	 * @return the license server version
	 * @throws IllegalArgumentException
	 * @throws Exception
	 * @throws NotConnectedException
	 * @throws ConnectionException
	 */
	public long getLicenseServerVersion() throws IllegalArgumentException,
			                                     Exception,
			                                     ConnectionException
	{
		// The list serves as an output slot for a single Version written by the native call.
		List<Version> licenseVersion = new ArrayList<Version>();
		int retVal = lsAdminGetLicenseServerVersion(lsAdminHandle, licenseVersion);
		if (retVal == APIERROR_INVALIDARGS)
		{
			throw new IllegalArgumentException("Missing parameters in LSAdminGetLicenseServerVersion");
		}
		else if (retVal == APIERROR_NOTCONNECTED)
		{
			throw new NotConnectedException();
		}
		else if (retVal == APIERROR_GENERALAPIERROR)
		{
			throw new Exception("An unexpected error occurred");
		}

		// The version stays 0 when the first element is null.
		long version = 0;
		// get(0) throws IndexOutOfBoundsException if the native call added nothing. The null check
		// only covers a null element that was actually added.
		if (licenseVersion.get(0) != null)
		{
			version = licenseVersion.get(0).version;
		}
		return version;
	}
}
