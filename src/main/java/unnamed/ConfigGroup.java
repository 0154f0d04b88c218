/*
 * Building a group registers it, so it can be found by its group id as soon as it exists. get
 * reads one file of the group through archive.getFile.
 */
package unnamed;

/**
 * One group of the config archive read in the client language: get gives the file of an id, or null while the group has not arrived.
 */
public final class ConfigGroup {

	final int group;
	final int language;
	final Archive3 archive;

	public ConfigGroup(ConfigRegistry registry, int group, int language, Archive3 archive) {
		this.group = group;
		this.language = language;
		this.archive = archive;
		// Registration comes last, so the registry never holds a group whose fields are still
		// unset.
		registry.register(this);
	}

	public byte[] get(int id) {
		return this.archive.getFile(this.group, id, 0);
	}
}
