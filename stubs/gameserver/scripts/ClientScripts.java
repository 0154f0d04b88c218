// Stand-in for the game's server (its client scripts): the scripts it serves and the interface
// that runs them.
package gameserver.scripts;

import gameserver.cache.CacheContent;
import gameserver.content.Configs;
import gameserver.content.Contents;
import gameserver.content.Interfaces;
import gameserver.session.Session;

/**
 * The stand-in's client scripts, compiled by ScriptCompiler into the script archive (group = script
 * id), and the small interface (group 10 of the interface archive) whose components run them: a
 * button whose click flips a varbit of its own (bit 0 of the next free varp of the config archive,
 * the next free varbit), and a panel shown while the varbit is 1, which the layer's script sets on
 * load and on each change of the var (the frame walk skips a hidden component, so the panel's own
 * listeners would not run while it is hidden).
 */
public final class ClientScripts
{
	/** The script archive. */
	public static final int SCRIPTS = Contents.SCRIPTS;
	/** The interface group and its components. */
	public static final int INTERFACE = 10;
	public static final int LAYER = 0;
	public static final int BUTTON = 1;
	public static final int PANEL = 2;
	/** The scripts by id. */
	public static final int TOGGLE = 0;
	public static final int SHOW_WHILE_SET = 1;

	/** Flips the varbit (the operand of get_varbit/set_varbit is filled in). */
	static final String TOGGLE_SOURCE = """
		get_varbit %1$d
		push_int 1
		if_eq set
		push_int 1
		set_varbit %1$d
		return
		set:
		push_int 0
		set_varbit %1$d
		return
		""";
	/** Shows the component its argument names while the varbit is 1, else hides it (op 2003: hidden flag by id). */
	static final String SHOW_WHILE_SET_SOURCE = """
		args 1 0 0
		push_int 1
		get_varbit %1$d
		if_eq show
		push_int 1
		jump set
		show:
		push_int 0
		set:
		get_int_local 0
		op 2003
		return
		""";

	private ClientScripts()
	{
	}

	/**
	 * Opens the interface in each session once it has started, as an overlay in the session's
	 * component over the game view (before any login).
	 */
	public static void install()
	{
		Session.afterLogin(session -> session.openInterface(Interfaces.component(Interfaces.TOP, Interfaces.OVERLAY), INTERFACE, Session.OVERLAY));
	}

	/** Adds the var and its varbit, the scripts and the interface; returns the var's id. */
	public static int build(CacheContent content)
	{
		int var = Configs.varp(content);
		int varbit = content.nextFile(Contents.CONFIGS, Configs.VARBITS);
		Configs.varbit(content, varbit, var, 0, 0);
		content.put(SCRIPTS, TOGGLE, 0, ScriptCompiler.compile("toggle", String.format(TOGGLE_SOURCE, varbit)));
		content.put(SCRIPTS, SHOW_WHILE_SET, 0, ScriptCompiler.compile("show_while_set", String.format(SHOW_WHILE_SET_SOURCE, varbit)));
		int[] showPanel = {SHOW_WHILE_SET, Interfaces.component(INTERFACE, PANEL)};
		String[] none = {};
		Interfaces.put(content, INTERFACE, LAYER,
			Interfaces.component(Interfaces.LAYER, 0, 324, 8, 180, 60, Interfaces.NO_PARENT, "", -1, none, showPanel, null, var));
		Interfaces.put(content, INTERFACE, BUTTON,
			Interfaces.component(Interfaces.TEXT, 0, 0, 0, 180, 20, LAYER, "Show/hide the panel", -1, new String[] {"Toggle"}, null, new int[] {TOGGLE}, -1));
		Interfaces.put(content, INTERFACE, PANEL, Interfaces.component(Interfaces.TEXT, 0, 0, 30, 180, 20, LAYER, "Panel shown by a script", -1));
		return var;
	}
}
