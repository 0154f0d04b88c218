/*
 * Decodes the client's stored account type and compares it; the argument is not read.
 */
package unnamed;

/**
 * The local account's rights: staff are the account types 2 and up.
 */
public class Privileges {
	static boolean isStaff(int check) {
		return client.accountType * -1013614091 >= 2;
	}
}
