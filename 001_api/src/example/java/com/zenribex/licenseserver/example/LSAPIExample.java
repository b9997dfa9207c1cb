/*
 * Runs one session against a license server in a fixed order: it connects with the four command
 * line arguments, makes every other call on that connection, and disconnects last. It adds a user
 * in two ways, by positional arguments and from a filled-in GlobalUser object, and then lists all
 * users. It adds a pool and lists the pools. It then prints the logged-in users, both floating
 * license lists through printCounts, and the server version.
 */
package com.zenribex.licenseserver.example;

import com.zenribex.licenseserver.api.GlobalUser;
import com.zenribex.licenseserver.api.LSAPI;
import com.zenribex.licenseserver.api.LSAPI.LicenseType;
import com.zenribex.licenseserver.api.LSAPI.Product;
import com.zenribex.licenseserver.api.LSAPI.SecurityLevel;
import com.zenribex.licenseserver.api.LicenseCount;
import com.zenribex.licenseserver.api.LoggedInUser;
import com.zenribex.licenseserver.api.Pool;

import java.util.Arrays;
import java.util.List;

/**
 * A short example of LSAPI: connects to a license server, adds two users and a pool and lists them,
 * prints the logged-in users, the floating license counts and the server version, and disconnects.
 * <p>
 * Arguments: license server, port, login name, password
 */
public class LSAPIExample
{
	public static void main(String[] args) throws Exception
	{
		LSAPI api = new LSAPI();
		// args[1] goes through Integer.parseInt, so a port that is not a number fails here before
		// any connection is tried.
		api.connect(args[0], Integer.parseInt(args[1]), args[2], args[3]);

		// The security level and the list of license types come last; the test stores them as the
		// user's securityLevel and licenses.
		api.addUser("jsmith", "changeit", "John", "Q", "Smith", "Mr", "Example Corp", "jsmith@corp.example",
			"555-0100", "555-0101", "555-0102", SecurityLevel.retrieveUsers, Arrays.asList(LicenseType.ttpFloating));
		// A login name and both name parts are set because the server refuses a user whose login
		// or name is blank.
		GlobalUser user = new GlobalUser();
		user.username = "mjones";
		user.firstName = "Mary";
		user.lastName = "Jones";
		user.securityLevel = SecurityLevel.manageUsers;
		user.notes = "added from a GlobalUser";
		api.addUserEx(user);
		System.out.println(GlobalUser.displayHeader());
		// A null list asks for every user instead of only the named ones.
		for (GlobalUser listed : api.getUsers(null))
			System.out.println(listed);

		// A pool needs a product and a name of at most 40 characters.
		Pool pool = new Pool();
		pool.name = "Engineering";
		pool.product = Product.scm;
		api.addPool(pool);
		System.out.println(Pool.displayHeader());
		for (Pool listed : api.getPools())
			System.out.println(listed);

		for (LoggedInUser loggedIn : api.getLoggedInUsers())
			System.out.println("logged in: user " + loggedIn.id);
		printCounts("used floating licenses", api.getUsedFloatingLicenses());
		printCounts("available floating licenses", api.getAvailableFloatingLicenses());
		System.out.println("license server version: " + api.getLicenseServerVersion());
		api.disconnect();
	}

	/**
	 * Prints the number of entries and then one tab-separated line per entry; an empty list prints
	 * only "title: 0".
	 */
	private static void printCounts(String title, List<LicenseCount> counts)
	{
		System.out.println(title + ": " + counts.size());
		for (LicenseCount count : counts)
			System.out.println("\t" + count.product + "\t" + count.serialNumberType + "\t" + count.count);
	}
}
