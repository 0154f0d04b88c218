// Stand-in for the game's server (its client scripts): the scripts it serves and the interface
// that runs them.
package gameserver.scripts;

import gameserver.cache.CacheContent;
import gameserver.session.Session;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import unnamed.ServerPacket;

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
	static final int CONFIGS = 11;
	static final int VARBITS = 14;
	static final int VARPS = 16;
	static final int INTERFACES = 12;
	public static final int SCRIPTS = 17;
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

	/** The session's component (over the game view) the interface opens in, as an overlay. */
	static final int PARENT = 7;

	/** Opens the interface in each session once it has started (before any login). */
	public static void install()
	{
		Session.afterLogin(session -> session.send(ServerPacket.INTERFACE_OPEN, new byte[] {0, 0, 0, PARENT, 0, INTERFACE, 1}));
	}

	/** Adds the var and its varbit, the scripts and the interface; returns the var's id. */
	public static int build(CacheContent content)
	{
		int var = next(content, VARPS);
		int varbit = next(content, VARBITS);
		content.put(CONFIGS, VARPS, var, new byte[] {0});
		// the varbit's layout (ObjectIndex): the var (short), its first and last bit
		content.put(CONFIGS, VARBITS, varbit, new byte[] {(byte) (var >> 8), (byte) var, 0, 0});
		content.put(SCRIPTS, TOGGLE, 0, ScriptCompiler.compile("toggle", String.format(TOGGLE_SOURCE, varbit)));
		content.put(SCRIPTS, SHOW_WHILE_SET, 0, ScriptCompiler.compile("show_while_set", String.format(SHOW_WHILE_SET_SOURCE, varbit)));
		Object[] showPanel = {SHOW_WHILE_SET, INTERFACE << 16 | PANEL};
		content.put(INTERFACES, INTERFACE, LAYER, component(0, 8, 8, 180, 60, 65535, "", null, showPanel, var));
		content.put(INTERFACES, INTERFACE, BUTTON, component(4, 0, 0, 180, 20, LAYER, "Show/hide the panel", new Object[] {TOGGLE}, null, 0));
		content.put(INTERFACES, INTERFACE, PANEL, component(4, 0, 30, 180, 20, LAYER, "Panel shown by a script", null, null, 0));
		return var;
	}

	/** The next free file id of a config group. */
	static int next(CacheContent content, int group)
	{
		CacheContent.Group files = content.groups(CONFIGS).get(group);
		return files == null ? 0 : files.files.lastKey() + 1;
	}

	/**
	 * A component in the scripted layout CacheEntry.decodeSpecial reads (position and size in
	 * pixels, modes 0): its press runs the press listener (a script id and its int arguments), its
	 * load and the var's changes the load listener.
	 */
	static byte[] component(int type, int x, int y, int width, int height, int parent, String text, Object[] press, Object[] load, int var)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(-1);
			out.writeByte(type);
			out.writeShort(0);
			out.writeShort(Short.reverseBytes((short) x));
			out.writeShort(Short.reverseBytes((short) y));
			out.writeShort(0);
			out.writeShort(width);
			out.writeShort(Short.reverseBytes((short) height));
			out.writeShort(0);
			out.writeShort(parent);
			out.writeByte(0);
			if (type == 0)
			{
				out.writeInt(0);
				out.writeByte(0);
			}
			out.write(text.getBytes(StandardCharsets.ISO_8859_1));
			out.writeByte(0);
			// no action name, no menu options, no click mask, drag dead zone and time, scroll-through
			out.writeShort(0);
			out.writeInt(0);
			out.writeShort(0);
			out.writeByte(0);
			// the sixteen listeners: load, press, ..., var transmit (11th), ...; then the trigger lists
			for (int listener = 0; listener < 16; listener++)
			{
				Object[] args = listener == 0 || listener == 10 ? load : listener == 1 ? press : null;
				out.writeByte(args == null ? 0 : args.length);
				for (int arg = 0; args != null && arg < args.length; arg++)
				{
					out.writeByte(0);
					out.writeInt((Integer) args[arg]);
				}
			}
			out.writeByte(load == null ? 0 : 1);
			if (load != null)
			{
				out.writeInt(var);
			}
			out.writeShort(0);
			return bytes.toByteArray();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
