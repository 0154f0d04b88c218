// Stand-in for the game's server (its friends panel): a side panel whose served scripts add and
// remove friends and ignores through the client's script ops.
package gameserver.social;

import gameserver.cache.CacheContent;
import gameserver.content.Contents;
import gameserver.content.Interfaces;
import gameserver.scripts.ScriptCompiler;
import gameserver.session.Session;

/**
 * The friends panel: the "Friends" button on the top level (at the top right of the chat box)
 * opens it in the side panel, as the tabs open theirs. It holds a name field (component 1, a text
 * field the player types in) and four buttons, whose press scripts hand the field's text (op 2802
 * on the field) to the client's ops that add a friend (3600), remove one (3601), add an ignore
 * (3602) and remove one (3603): the client checks the name and sends the request, which Social
 * answers.
 */
public final class FriendsPanel
{
	/** The panel's components: the layer, the name field, its label, then the buttons. */
	public static final int FIELD = 1;
	static final int LABEL = 2;
	public static final int FIRST_BUTTON = 3;
	/** The component type of a text field (this client's numbering). */
	static final int TEXT_FIELD = 12;
	/** The buttons, in the order of their ops from FIRST_OP. */
	static final String[] BUTTONS = {"Add friend", "Remove friend", "Add ignore", "Remove ignore"};
	static final int FIRST_OP = 3600;
	/** A button's script: the field's text (op 2802 pops the field's id), then the button's op. */
	static final String SOURCE = """
		push_int %1$d
		op 2802
		op %2$d
		return
		""";

	/** The panel's group and the top level's button: the next free ones when the content is built. */
	public static int group;
	public static int button;

	private FriendsPanel()
	{
	}

	/** Opens the panel in the side panel when its button's option is chosen. */
	static void install()
	{
		Session.sidePanelButton(() -> button, () -> group);
	}

	/** Adds the button, the panel and its buttons' scripts. */
	public static void build(CacheContent content)
	{
		group = content.nextGroup(Contents.INTERFACES);
		button = content.nextFile(Contents.INTERFACES, Interfaces.TOP);
		Interfaces.put(content, Interfaces.TOP, button,
			Interfaces.component(Interfaces.TEXT, 0, 430, 342, 85, 20, Interfaces.ROOT, "Friends", -1, "Friends"));
		Interfaces.put(content, group, 0, Interfaces.component(Interfaces.LAYER, 0, 0, 0, 190, 261, Interfaces.NO_PARENT, "", -1));
		Interfaces.put(content, group, FIELD, Interfaces.component(TEXT_FIELD, 0, 10, 24, 170, 18, 0, "", -1));
		Interfaces.put(content, group, LABEL, Interfaces.component(Interfaces.TEXT, 0, 10, 4, 170, 18, 0, "Name:", -1));
		for (int index = 0; index < BUTTONS.length; index++)
		{
			int script = content.nextGroup(Contents.SCRIPTS);
			String source = String.format(SOURCE, Interfaces.component(group, FIELD), FIRST_OP + index);
			content.put(Contents.SCRIPTS, script, 0, ScriptCompiler.compile("friends_" + index, source));
			Interfaces.put(content, group, FIRST_BUTTON + index, Interfaces.component(Interfaces.TEXT, 0, 10, 54 + 24 * index, 170, 20, 0,
				BUTTONS[index], -1, new String[] {BUTTONS[index]}, null, new int[] {script}, -1));
		}
	}
}
