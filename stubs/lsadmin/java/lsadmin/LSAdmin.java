/*
 * Stand-in for the native lsadmin library and the license server behind it, which can't be had
 * here: an in-memory license server, one per JVM and shared by every LSAPI object, as a server is.
 * lsadmin.c forwards each native method of LSAPI to the static method of the same name here, which
 * answers with LSAPI's APIERROR_* codes. Its settings are in lsadmin.properties. It grants no
 * license: it holds no serial number and refuses every one.
 */
package lsadmin;

import com.zenribex.licenseserver.api.GlobalUser;
import com.zenribex.licenseserver.api.LSAPI;
import com.zenribex.licenseserver.api.LSAPI.LicenseType;
import com.zenribex.licenseserver.api.LSAPI.SecurityLevel;
import com.zenribex.licenseserver.api.LicenseAssignment;
import com.zenribex.licenseserver.api.LoggedInUser;
import com.zenribex.licenseserver.api.Pool;
import com.zenribex.licenseserver.api.SerialNumCounter;
import com.zenribex.licenseserver.api.Version;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public final class LSAdmin
{
	// LSAPI's APIERROR_* values
	private static final int OK = 0, INVALIDARGS = 1, GENERALAPIERROR = 3, LOGONNOTALLOWED = 4, BADCREDENTIALS = 7,
		CHANGEPASSWORD = 8, NOTCONNECTED = 9, LOGINNAMENOTUNIQUE = 10, NAMENOTUNIQUE = 11, LOGINNAMEBLANK = 12,
		NAMEBLANK = 13, NONAMEDLICENSE = 14, NOLDAPSERVER = 15, LDAPBINDFAILED = 16, LDAPQUERYFAILED = 17,
		NOLDAPRESULTS = 18, TOOMANYLDAPRESULTS = 19, LDAPCONFLICT = 20, BADASSIGNMENT = 21, ELEVATEDSECURITY = 22,
		CANTCONNECT = 23, LDAPFIELDS = 26, UNKNOWNUSER = 27, INVALIDSN = 31, SNOVERALLOCATED = 34,
		POOLNAMELENGTH = 37, NOPRODUCT = 38;

	private static final Properties settings = loadSettings();
	/** Each handle given out, mapped to the id of the user connected on it, or to null. */
	private static final Map<Long, Long> handles = new HashMap<Long, Long>();
	private static final List<GlobalUser> users = new ArrayList<GlobalUser>();
	private static final List<Pool> pools = new ArrayList<Pool>();
	private static long nextHandle = 1;
	private static long nextUserId = 1;
	private static long nextPoolId = 1;

	static
	{
		GlobalUser administrator = new GlobalUser();
		administrator.username = setting("admin.login");
		administrator.password = setting("admin.password");
		administrator.firstName = "Administrator";
		administrator.securityLevel = SecurityLevel.fullControl;
		store(administrator);
	}

	private LSAdmin()
	{
	}

	/** A failed LDAP step, carrying its APIERROR code. */
	private static final class Failure extends Exception
	{
		final int code;

		Failure(int code)
		{
			this.code = code;
		}
	}

	public static synchronized int createLSAdmin(LSAPI api) throws ReflectiveOperationException
	{
		// LSAPI leaves its handle to the native side
		Field handle = LSAPI.class.getDeclaredField("lsAdminHandle");
		handle.setAccessible(true);
		handle.setLong(api, nextHandle);
		handles.put(nextHandle++, null);
		return OK;
	}

	public static synchronized int destroyLSAdmin(long admin)
	{
		handles.remove(admin);
		return OK;
	}

	public static synchronized int lsAdminConnect(long admin, String server, int port, String login, String password)
	{
		if (isBlank(server) || isBlank(login) || port <= 0 || !handles.containsKey(admin))
			return INVALIDARGS;
		if (!server.equalsIgnoreCase(setting("host")) || port != Integer.parseInt(setting("port")))
			return CANTCONNECT;
		GlobalUser user = find(login);
		if (user == null || !Objects.equals(user.password, password))
			return BADCREDENTIALS;
		if (!user.isActive || user.isLocked || user.securityLevel == SecurityLevel.noAccess)
			return LOGONNOTALLOWED;
		if (user.changePasswordAtLogon)
			return CHANGEPASSWORD;
		handles.put(admin, user.id);
		return OK;
	}

	public static synchronized int lsAdminDisconnect(long admin)
	{
		if (connectedUser(admin) == null)
			return NOTCONNECTED;
		handles.put(admin, null);
		return OK;
	}

	public static synchronized int lsAdminImportLDAPUser(long admin, String login, String ldapServer, String ldapUser,
		int securityLevel, int[] licenseTypes)
	{
		if (connectedUser(admin) == null)
			return NOTCONNECTED;
		if (login == null || ldapServer == null || ldapUser == null)
			return INVALIDARGS;
		GlobalUser user = new GlobalUser();
		user.username = login;
		try
		{
			readLDAPUser(user, ldapServer, ldapUser, login);
		}
		catch (Failure failure)
		{
			return failure.code;
		}
		return addNumbered(admin, user, securityLevel, licenseTypes, true);
	}

	public static synchronized int lsAdminAddUser(long admin, String login, String password, String first,
		String middle, String last, String title, String company, String email, String phone, String fax,
		String mobile, int securityLevel, int[] licenseTypes)
	{
		// GlobalUser has no title or mobile number, so neither is kept
		GlobalUser user = new GlobalUser();
		user.username = login;
		user.password = password;
		user.firstName = first;
		user.initial = middle;
		user.lastName = last;
		user.company = company;
		user.emailAddress = email;
		user.phoneNumber1 = phone;
		user.phoneNumber2 = fax;
		return addNumbered(admin, user, securityLevel, licenseTypes, false);
	}

	public static synchronized int lsAdminAddUserEx(long admin, GlobalUser user)
	{
		return add(admin, user, false);
	}

	public static synchronized int lsAdminGetUsers(long admin, List<String> names, List<GlobalUser> result)
	{
		int code = checkArgument(admin, result);
		if (code != OK)
			return code;
		if (names == null || names.isEmpty())
		{
			for (GlobalUser user : users)
				result.add(new GlobalUser(user));
		}
		else
		{
			for (String name : names)
			{
				GlobalUser user = find(name);
				if (user != null)
					result.add(new GlobalUser(user));
			}
		}
		return OK;
	}

	public static synchronized int lsAdminEditUser(long admin, String login, GlobalUser user)
	{
		GlobalUser actor = connectedUser(admin);
		if (actor == null)
			return NOTCONNECTED;
		if (login == null || user == null)
			return INVALIDARGS;
		GlobalUser existing = find(login);
		if (existing == null)
			return UNKNOWNUSER;
		// An LDAP user's names and e-mail address come from the LDAP server
		if (!isBlank(existing.ldapServer) && !(Objects.equals(existing.firstName, user.firstName)
			&& Objects.equals(existing.lastName, user.lastName) && Objects.equals(existing.emailAddress, user.emailAddress)))
			return LDAPFIELDS;
		return replace(existing, user, actor);
	}

	public static synchronized int lsAdminAssociateToLDAPUser(long admin, String ldapServer, String ldapUser, String login)
	{
		GlobalUser actor = connectedUser(admin);
		if (actor == null)
			return NOTCONNECTED;
		if (ldapServer == null || ldapUser == null || login == null)
			return INVALIDARGS;
		GlobalUser existing = find(login);
		if (existing == null)
			return UNKNOWNUSER;
		GlobalUser associated = new GlobalUser(existing);
		try
		{
			readLDAPUser(associated, ldapServer, ldapUser, login);
		}
		catch (Failure failure)
		{
			return failure.code;
		}
		return replace(existing, associated, actor);
	}

	public static synchronized int lsAdminAddPool(long admin, Pool pool)
	{
		int code = checkArgument(admin, pool);
		if (code == OK)
			code = validate(pool);
		if (code == OK)
		{
			Pool stored = copy(pool);
			stored.id = nextPoolId++;
			pools.add(stored);
		}
		return code;
	}

	public static synchronized int lsAdminGetPools(long admin, List<Pool> result)
	{
		int code = checkArgument(admin, result);
		if (code == OK)
		{
			for (Pool pool : pools)
				result.add(copy(pool));
		}
		return code;
	}

	public static synchronized int lsAdminEditPools(long admin, List<Pool> edited)
	{
		int code = checkArgument(admin, edited);
		// The whole batch is checked before any pool changes
		for (int index = 0; code == OK && index < edited.size(); index++)
			code = findPool(edited.get(index).id) == null ? GENERALAPIERROR : validate(edited.get(index));
		if (code == OK)
		{
			for (Pool pool : edited)
				pools.set(pools.indexOf(findPool(pool.id)), copy(pool));
		}
		return code;
	}

	public static synchronized int lsAdminDeletePool(long admin, long poolId)
	{
		if (connectedUser(admin) == null)
			return NOTCONNECTED;
		return pools.remove(findPool(poolId)) ? OK : GENERALAPIERROR;
	}

	public static synchronized int lsAdminAddSerialNumber(long admin, String serialNumber)
	{
		int code = checkArgument(admin, serialNumber);
		// A stand-in grants no license, so every serial number is refused
		return code == OK ? INVALIDSN : code;
	}

	public static synchronized int lsAdminGetSerialNumbers(long admin, List<?> serialNumbers)
	{
		// It holds no serial number, so the list stays empty
		return checkArgument(admin, serialNumbers);
	}

	public static synchronized int lsAdminDeleteSerialNumber(long admin, long serialNumberId)
	{
		if (connectedUser(admin) == null)
			return NOTCONNECTED;
		return INVALIDSN;
	}

	public static synchronized int lsAdminGetLoggedInUsers(long admin, List<LoggedInUser> result)
	{
		int code = checkArgument(admin, result);
		if (code == OK)
		{
			for (Long id : handles.values())
			{
				if (id != null)
				{
					LoggedInUser loggedIn = new LoggedInUser();
					loggedIn.id = id;
					result.add(loggedIn);
				}
			}
		}
		return code;
	}

	public static synchronized int lsAdminGetUsedFloatingLicenses(long admin, List<?> counts)
	{
		// Without a serial number there is no floating license to count
		return checkArgument(admin, counts);
	}

	public static synchronized int lsAdminGetAvailableFloatingLicenses(long admin, List<?> counts)
	{
		return checkArgument(admin, counts);
	}

	public static synchronized int lsAdminGetLicenseServerVersion(long admin, List<Version> version)
	{
		int code = checkArgument(admin, version);
		if (code == OK)
			version.add(new Version(Long.parseLong(setting("version"))));
		return code;
	}

	private static Properties loadSettings()
	{
		Properties loaded = new Properties();
		try (InputStream stream = LSAdmin.class.getResourceAsStream("/lsadmin.properties"))
		{
			loaded.load(stream);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return loaded;
	}

	/** A setting from lsadmin.properties, or from the system property lsadmin.<key> where one is set. */
	private static String setting(String key)
	{
		return System.getProperty("lsadmin." + key, settings.getProperty(key));
	}

	private static boolean isBlank(String text)
	{
		return text == null || text.trim().isEmpty();
	}

	private static GlobalUser connectedUser(long admin)
	{
		Long id = handles.get(admin);
		for (GlobalUser user : users)
		{
			if (id != null && user.id == id)
				return user;
		}
		return null;
	}

	private static int checkArgument(long admin, Object argument)
	{
		if (connectedUser(admin) == null)
			return NOTCONNECTED;
		return argument == null ? INVALIDARGS : OK;
	}

	private static GlobalUser find(String login)
	{
		for (GlobalUser user : users)
		{
			if (user.username.equalsIgnoreCase(login))
				return user;
		}
		return null;
	}

	private static void store(GlobalUser user)
	{
		user.id = nextUserId++;
		user.creationDate = new Date();
		users.add(user);
	}

	/** Adds a user given LSAPI's one-based security level and license type numbers (ordinal + 1). */
	private static int addNumbered(long admin, GlobalUser user, int securityLevel, int[] licenseTypes, boolean imported)
	{
		if (securityLevel < 1 || securityLevel > SecurityLevel.values().length || licenseTypes == null)
			return INVALIDARGS;
		user.securityLevel = SecurityLevel.values()[securityLevel - 1];
		for (int licenseType : licenseTypes)
		{
			if (licenseType < 1 || licenseType > LicenseType.values().length)
				return INVALIDARGS;
			user.licenses.add(new LicenseAssignment(LicenseType.values()[licenseType - 1], LicenseAssignment.DEFAULT_ID));
		}
		return add(admin, user, imported);
	}

	private static int add(long admin, GlobalUser user, boolean imported)
	{
		int code = checkArgument(admin, user);
		if (code == OK)
			code = validate(user, null, connectedUser(admin));
		// Only an import may bring a user that an LDAP server authenticates
		if (code == OK && !imported && !isBlank(user.ldapServer))
			code = LDAPCONFLICT;
		if (code == OK)
			store(new GlobalUser(user));
		return code;
	}

	/** Puts the edited user in the existing one's place, keeping its id, creation date and former login names. */
	private static int replace(GlobalUser existing, GlobalUser edited, GlobalUser actor)
	{
		int code = validate(edited, existing, actor);
		if (code == OK)
		{
			GlobalUser stored = new GlobalUser(edited);
			stored.id = existing.id;
			stored.creationDate = existing.creationDate;
			stored.oldUsernames = new ArrayList<String>(existing.oldUsernames);
			if (!existing.username.equals(edited.username))
				stored.oldUsernames.add(existing.username);
			users.set(users.indexOf(existing), stored);
		}
		return code;
	}

	/** Checks a user against every stored user but itself, as the connected user adds or edits it. */
	private static int validate(GlobalUser user, GlobalUser itself, GlobalUser actor)
	{
		if (isBlank(user.username))
			return LOGINNAMEBLANK;
		if (isBlank(user.firstName) && isBlank(user.lastName))
			return NAMEBLANK;
		for (GlobalUser other : users)
		{
			if (other != itself && other.username.equalsIgnoreCase(user.username))
				return LOGINNAMENOTUNIQUE;
		}
		for (GlobalUser other : users)
		{
			if (other != itself && Objects.equals(other.firstName, user.firstName) && Objects.equals(other.lastName, user.lastName))
				return NAMENOTUNIQUE;
		}
		if (user.securityLevel.ordinal() > actor.securityLevel.ordinal())
			return ELEVATEDSECURITY;
		for (LicenseAssignment license : user.licenses)
		{
			// It holds no serial number, so an assignment can name none
			if (license.licenseType == null || license.associatedID != LicenseAssignment.DEFAULT_ID)
				return BADASSIGNMENT;
			if (license.licenseType.name().endsWith("Named"))
				return NONAMEDLICENSE;
		}
		return OK;
	}

	/** Looks up uid=name on a registered LDAP server, as its LDAP user, and sets the user's LDAP fields. */
	private static void readLDAPUser(GlobalUser user, String ldapServer, String ldapUser, String name) throws Failure
	{
		String key = "ldap." + ldapServer + ".";
		if (setting(key + "url") == null)
			throw new Failure(NOLDAPSERVER);
		String password = setting(key + "user." + ldapUser);
		if (password == null)
			throw new Failure(LDAPBINDFAILED);
		Hashtable<String, String> environment = new Hashtable<String, String>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		environment.put(Context.PROVIDER_URL, setting(key + "url"));
		environment.put(Context.SECURITY_PRINCIPAL, "cn=" + ldapUser + "," + setting(key + "baseDN"));
		environment.put(Context.SECURITY_CREDENTIALS, password);
		DirContext context;
		try
		{
			context = new InitialDirContext(environment);
		}
		catch (NamingException e)
		{
			throw new Failure(LDAPBINDFAILED);
		}
		try
		{
			SearchControls controls = new SearchControls();
			controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			List<SearchResult> found = Collections.list(context.search(setting(key + "baseDN"), "(uid={0})", new Object[] { name }, controls));
			if (found.isEmpty())
				throw new Failure(NOLDAPRESULTS);
			if (found.size() > 1)
				throw new Failure(TOOMANYLDAPRESULTS);
			Attributes attributes = found.get(0).getAttributes();
			user.ldapServer = ldapServer;
			user.firstName = value(attributes, "givenName");
			user.lastName = value(attributes, "sn");
			user.emailAddress = value(attributes, "mail");
		}
		catch (NamingException e)
		{
			throw new Failure(LDAPQUERYFAILED);
		}
		finally
		{
			close(context);
		}
	}

	private static void close(DirContext context)
	{
		try
		{
			context.close();
		}
		catch (NamingException e)
		{
			// Nothing is left to do with a context that fails to close
		}
	}

	private static String value(Attributes attributes, String name) throws NamingException
	{
		Attribute attribute = attributes.get(name);
		return attribute == null ? "" : attribute.get().toString();
	}

	private static Pool findPool(long id)
	{
		for (Pool pool : pools)
		{
			if (pool.id == id)
				return pool;
		}
		return null;
	}

	private static Pool copy(Pool pool)
	{
		return new Pool(pool);
	}

	private static int validate(Pool pool)
	{
		if (pool.product == null)
			return NOPRODUCT;
		if (pool.name == null || pool.name.isEmpty() || pool.name.length() > 40)
			return POOLNAMELENGTH;
		// It holds no serial number, so any count allocates more than a serial number grants
		for (SerialNumCounter counter : pool.serialNumbers)
		{
			if (counter.count > 0)
				return SNOVERALLOCATED;
		}
		return OK;
	}
}
