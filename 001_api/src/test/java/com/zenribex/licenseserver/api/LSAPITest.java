/*
 * Checks LSAPI against a license server expected on localhost:27000, with an in-memory LDAP
 * directory started once for the whole class. start fills the directory with person entries and
 * names the LDAP servers "corp" and "other" through system properties. It then opens one admin
 * session that every test shares. Users and pools added by one test stay on the server for the
 * others, so each test uses its own login and pool names. No test depends on another test's
 * additions.
 */
package com.zenribex.licenseserver.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.zenribex.licenseserver.api.LSAPI.LicenseType;
import com.zenribex.licenseserver.api.LSAPI.Product;
import com.zenribex.licenseserver.api.LSAPI.SecurityLevel;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * LSAPI's jobs against the stand-in license server of stubs/lsadmin, with an in-memory directory as
 * its LDAP server.
 */
class LSAPITest
{
	private static final String HOST = "localhost";
	/**
	 * Connections to this port must succeed; PORT + 1 is expected to be refused.
	 */
	private static final int PORT = 27000;
	private static final List<LicenseType> NO_LICENSES = List.of();
	private static InMemoryDirectoryServer directory;
	private static LSAPI admin;

	@BeforeAll
	static void start() throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=corp,dc=example");
		// This is the directory's bind credential for the query user under the base DN.
		config.addAdditionalBindCredentials("cn=query,dc=corp,dc=example", "query-secret");
		// This lets the query user bind under the other server's base DN, so that server's lookups
		// get past the bind and fail at the search.
		config.addAdditionalBindCredentials("cn=query,ou=missing,dc=corp,dc=example", "query-secret");
		directory = new InMemoryDirectoryServer(config);
		// The base entry is added first because an LDAP entry can only be added under an existing
		// parent.
		directory.add("dn: dc=corp,dc=example", "objectClass: domain", "dc: corp");
		person("ajax", "ajax", "Ajax");
		person("hector", "hector", "Hector");
		// Two entries share the uid "twin", so a lookup by that uid finds two people.
		person("twin1", "twin", "Castor");
		person("twin2", "twin", "Pollux");
		// The directory listens on a free port, and the URL is built from getListenPort after this
		// call.
		directory.startListening();
		String url = "ldap://localhost:" + directory.getListenPort();
		System.setProperty("lsadmin.ldap.corp.url", url);
		// No bind credential is registered with this password, so a bind as intruder fails.
		System.setProperty("lsadmin.ldap.corp.user.intruder", "guessed");
		// A registered server whose base DN holds nothing, so every search fails
		System.setProperty("lsadmin.ldap.other.url", url);
		System.setProperty("lsadmin.ldap.other.baseDN", "ou=missing,dc=corp,dc=example");
		System.setProperty("lsadmin.ldap.other.user.query", "query-secret");
		// One admin connection is opened once and then shared by all tests.
		admin = connected("admin", "admin");
	}

	@AfterAll
	static void stop()
	{
		// Passing true also closes the connections that are still open.
		directory.shutDown(true);
	}

	/**
	 * Each entry's sn is always "Ldap" and its mail is derived from cn, so the import tests can
	 * predict these fields. Entries with the same uid still differ in cn and mail.
	 */
	private static void person(String cn, String uid, String givenName) throws Exception
	{
		directory.add("dn: cn=" + cn + ",dc=corp,dc=example", "objectClass: inetOrgPerson", "cn: " + cn, "uid: " + uid,
			"givenName: " + givenName, "sn: Ldap", "mail: " + cn + "@corp.example");
	}

	private static LSAPI connected(String login, String password) throws Exception
	{
		LSAPI api = new LSAPI();
		api.connect(HOST, PORT, login, password);
		return api;
	}

	/**
	 * Every user made here has the password "pw", which the connect tests log in with.
	 */
	private static GlobalUser user(String login, String first, String last)
	{
		GlobalUser user = new GlobalUser();
		user.username = login;
		user.password = "pw";
		user.firstName = first;
		user.lastName = last;
		user.securityLevel = SecurityLevel.retrieveUsers;
		return user;
	}

	/**
	 * Unknown logins are dropped from getUsers's result, so get(0) throws
	 * IndexOutOfBoundsException for a login that is not stored.
	 */
	private static GlobalUser get(String login) throws Exception
	{
		return admin.getUsers(List.of(login)).get(0);
	}

	private static Pool pool(String name, Product product)
	{
		Pool pool = new Pool();
		pool.name = name;
		pool.product = product;
		return pool;
	}

	/**
	 * Returns null when no pool has the name, which the delete test relies on.
	 */
	private static Pool find(String name) throws Exception
	{
		return admin.getPools().stream().filter(pool -> pool.name.equals(name)).findFirst().orElse(null);
	}

	@Test
	void connectShowsTheUserLoggedInUntilDisconnect() throws Exception
	{
		admin.addUserEx(user("operator", "Op", "Erator"));
		long id = get("operator").id;
		LSAPI api = connected("operator", "pw");
		assertTrue(admin.getLoggedInUsers().stream().anyMatch(loggedIn -> loggedIn.id == id));
		api.disconnect();
		assertFalse(admin.getLoggedInUsers().stream().anyMatch(loggedIn -> loggedIn.id == id));
		// Once disconnected, the object refuses calls instead of reconnecting.
		assertThrows(NotConnectedException.class, () -> api.getUsers(null));
	}

	@Test
	void connectRefusals() throws Exception
	{
		// This object is never connected successfully, so it can be reused for every refusal
		// below.
		LSAPI api = new LSAPI();
		assertThrows(NotConnectedException.class, api::getPools);
		// Port 0 is rejected as an argument, not reported as CantConnect.
		assertThrows(IllegalArgumentException.class, () -> api.connect(HOST, 0, "admin", "admin"));
		assertThrows(CantConnect.class, () -> api.connect("elsewhere", PORT, "admin", "admin"));
		assertThrows(CantConnect.class, () -> api.connect(HOST, PORT + 1, "admin", "admin"));
		assertThrows(BadCredentialsException.class, () -> api.connect(HOST, PORT, "admin", "wrong"));
		GlobalUser inactive = user("inactive", "In", "Active");
		inactive.isActive = false;
		GlobalUser locked = user("locked", "Lo", "Cked");
		locked.isLocked = true;
		GlobalUser noAccess = user("noaccess", "No", "Access");
		noAccess.securityLevel = SecurityLevel.noAccess;
		for (GlobalUser barred : List.of(inactive, locked, noAccess))
		{
			admin.addUserEx(barred);
			assertThrows(LogonNotAllowedException.class, () -> api.connect(HOST, PORT, barred.username, "pw"));
		}
		GlobalUser renew = user("renew", "Re", "New");
		renew.changePasswordAtLogon = true;
		admin.addUserEx(renew);
		// The right password still fails while a password change at logon is pending.
		assertThrows(ChangePasswordException.class, () -> api.connect(HOST, PORT, "renew", "pw"));
	}

	@Test
	void addUserMapsItsSecurityLevelAndLicenseTypes() throws Exception
	{
		admin.addUser("fields", "pw", "Field", "F", "Filler", "Dr", "Corp", "f@corp.example", "1", "2", "3",
			SecurityLevel.manageUsers, List.of(LicenseType.scmFloating, LicenseType.rmFloating));
		GlobalUser stored = get("fields");
		assertEquals(SecurityLevel.manageUsers, stored.securityLevel);
		// The license types come back in the order they were given.
		assertEquals(List.of(LicenseType.scmFloating, LicenseType.rmFloating),
			stored.licenses.stream().map(license -> license.licenseType).toList());
		assertEquals("f@corp.example", stored.emailAddress);
	}

	@Test
	void addUserExStoresACopy() throws Exception
	{
		GlobalUser user = user("copied", "Co", "Pied");
		admin.addUserEx(user);
		// The change made after adding does not reach the stored user, so the server holds its own
		// copy.
		user.firstName = "Changed";
		GlobalUser stored = get("copied");
		assertEquals("Co", stored.firstName);
		assertTrue(stored.id > 1);
	}

	@Test
	void getUsersListsRowsUnderTheHeader() throws Exception
	{
		GlobalUser user = user("listed", "List", "Ed");
		user.notes = "a note";
		user.authenticationProvider = "internal";
		admin.addUserEx(user);
		// An unknown login is skipped without an error.
		assertEquals(List.of("admin", "listed"),
			admin.getUsers(List.of("admin", "unknown", "listed")).stream().map(listed -> listed.username).toList());
		// Columns are looked up by their header names, which begin with a space, for example "
		// notes".
		List<String> header = List.of(GlobalUser.displayHeader().split("\t"));
		// A limit of -1 keeps trailing empty columns, so the row's length matches the header's
		// even when the last fields are empty.
		String[] row = get("listed").toString().split("\t", -1);
		assertEquals(header.size(), row.length);
		assertEquals("\"a note\"", row[header.indexOf(" notes")]);
		assertEquals("internal", row[header.indexOf(" authentication provider")]);
		assertTrue(admin.getUsers(null).stream().anyMatch(listed -> listed.username.equals("listed")));
	}

	@Test
	void editUserKeepsTheIdAndRecordsTheFormerLogin() throws Exception
	{
		admin.addUserEx(user("before", "Ed", "It"));
		GlobalUser edited = get("before");
		edited.username = "after";
		edited.company = "New Corp";
		// The user is found by its old login. The id stays the same and the old login goes into
		// oldUsernames.
		admin.editUser("before", edited);
		GlobalUser stored = get("after");
		assertEquals(edited.id, stored.id);
		assertEquals("New Corp", stored.company);
		assertEquals(List.of("before"), stored.oldUsernames);
		// No user has the login "before" any more, so a second edit under it fails.
		assertThrows(UnknownUserException.class, () -> admin.editUser("before", edited));
	}

	@Test
	void userValidation() throws Exception
	{
		admin.addUserEx(user("unique", "Uni", "Que"));
		GlobalUser named = user("named", "Na", "Med");
		named.licenses.add(new LicenseAssignment(LicenseType.ttpNamed, LicenseAssignment.DEFAULT_ID));
		GlobalUser assigned = user("assigned", "As", "Signed");
		assigned.licenses.add(new LicenseAssignment(LicenseType.ttpFloating, 7));
		GlobalUser ldap = user("ldap", "Ld", "Ap");
		ldap.ldapServer = "corp";
		// "UNIQUE" clashes with "unique", so login uniqueness ignores case. "other" repeats
		// unique's first and last name. A named license with the default id, a floating license
		// with id 7, and a preset ldapServer are each refused. Map.of gives no iteration order,
		// and the cases do not depend on one another.
		Map<Class<? extends Exception>, GlobalUser> cases = Map.of(LoginNameBlankException.class, user(" ", "Bl", "Ank"),
			NameBlankException.class, user("blank", "", " "),
			LoginNameNotUniqueException.class, user("UNIQUE", "Other", "Name"),
			NameNotUniqueException.class, user("other", "Uni", "Que"),
			NoNamedLicenseException.class, named,
			BadAssignmentException.class, assigned,
			LDAPConflictException.class, ldap);
		cases.forEach((expected, user) -> assertThrows(expected, () -> admin.addUserEx(user)));

		GlobalUser manager = user("manager", "Man", "Ager");
		manager.securityLevel = SecurityLevel.manageUsers;
		admin.addUserEx(manager);
		GlobalUser elevated = user("elevated", "Ele", "Vated");
		elevated.securityLevel = SecurityLevel.fullControl;
		// A user with manageUsers may not add a fullControl user.
		assertThrows(ElevatedSecurityException.class, () -> connected("manager", "pw").addUserEx(elevated));
	}

	@Test
	void importLDAPUserTakesItsFieldsFromTheDirectory() throws Exception
	{
		// The entry is found by its uid, and the user's fields come from the directory entry.
		admin.importLDAPUser("ajax", "corp", "query", SecurityLevel.retrieveUsers, List.of(LicenseType.tcmFloating));
		GlobalUser imported = get("ajax");
		assertEquals(List.of("Ajax", "Ldap", "ajax@corp.example", "corp"),
			List.of(imported.firstName, imported.lastName, imported.emailAddress, imported.ldapServer));
		imported.lastName = "Renamed";
		// Fields filled from the directory cannot be changed by editUser.
		assertThrows(LDAPFieldsException.class, () -> admin.editUser("ajax", imported));
	}

	@Test
	void associateToLDAPUserSetsItsLDAPFields() throws Exception
	{
		admin.addUserEx(user("hector", "Hec", "Tor"));
		// The existing user is matched to the directory entry with uid "hector", and its first
		// name and mail are overwritten from that entry.
		admin.associateToLDAPUser("corp", "query", "hector");
		GlobalUser associated = get("hector");
		assertEquals(List.of("Hector", "hector@corp.example", "corp"),
			List.of(associated.firstName, associated.emailAddress, associated.ldapServer));
		assertThrows(UnknownUserException.class, () -> admin.associateToLDAPUser("corp", "query", "paris"));
	}

	@Test
	void ldapLookupFailures()
	{
		// The cases fail in this order: an unregistered server name, a bind with a wrong password,
		// a search under an empty base DN, a uid with no entry, and a uid with two entries.
		SecurityLevel level = SecurityLevel.retrieveUsers;
		assertThrows(NoLDAPServerException.class, () -> admin.importLDAPUser("ajax", "unknown", "query", level, NO_LICENSES));
		assertThrows(LDAPBindFailedException.class, () -> admin.importLDAPUser("ajax", "corp", "intruder", level, NO_LICENSES));
		assertThrows(LDAPQueryFailedException.class, () -> admin.importLDAPUser("ajax", "other", "query", level, NO_LICENSES));
		assertThrows(NoLDAPResultsException.class, () -> admin.importLDAPUser("paris", "corp", "query", level, NO_LICENSES));
		assertThrows(TooManyLDAPResultsException.class, () -> admin.importLDAPUser("twin", "corp", "query", level, NO_LICENSES));
	}

	@Test
	void addPoolAndGetPoolsUnderTheHeader() throws Exception
	{
		Pool added = pool("Listed pool", Product.rm);
		admin.addPool(added);
		// The change made after adding does not show up in the stored pool.
		added.serialNumbers.add(new SerialNumCounter(1, 5));
		Pool stored = find("Listed pool");
		assertEquals(Product.rm, stored.product);
		assertEquals(List.of(), stored.serialNumbers);
		assertEquals(Pool.displayHeader().split("\t").length, stored.toString().split("\t").length);
	}

	@Test
	void editPoolsAndDeletePool() throws Exception
	{
		admin.addPool(pool("Old name", Product.scm));
		Pool stored = find("Old name");
		stored.name = "New name";
		admin.editPools(List.of(stored));
		// Renaming through editPools keeps the pool's id.
		assertEquals(stored.id, find("New name").id);
		admin.deletePool(stored.id);
		assertNull(find("New name"));
		// Any exception type passes for deleting a pool that is already gone.
		assertThrows(Exception.class, () -> admin.deletePool(stored.id));
	}

	@Test
	void poolValidation()
	{
		Pool allocated = pool("Allocated", Product.tcm);
		// A pool that claims counts from serial number 1 is refused as over-allocated.
		allocated.serialNumbers.add(new SerialNumCounter(1, 5));
		assertThrows(NoProductException.class, () -> admin.addPool(pool("No product", null)));
		// A name of 41 characters is one over the limit.
		assertThrows(PoolNameLengthException.class, () -> admin.addPool(pool("x".repeat(41), Product.ttp)));
		assertThrows(SerialNumberOverAllocatedException.class, () -> admin.addPool(allocated));
	}

	@Test
	void serialNumbersAreRefusedSoNoneIsHeldOrCounted() throws Exception
	{
		// Every serial number is refused, so the lists below stay empty.
		assertThrows(InvalidSNException.class, () -> admin.addSerialNumber("ANY-SERIAL"));
		assertEquals(List.of(), admin.getSerialNumbers());
		assertThrows(InvalidSNException.class, () -> admin.deleteSerialNumber(1));
		assertEquals(List.of(), admin.getUsedFloatingLicenses());
		assertEquals(List.of(), admin.getAvailableFloatingLicenses());
	}

	@Test
	void getLicenseServerVersion() throws Exception
	{
		assertEquals(1000, admin.getLicenseServerVersion());
	}
}
