// Stand-in for the game's server: what the plug-in's jobs need from a game session.
package gameserver.plugin;

import gameserver.Packet;
import gameserver.content.Definitions;
import gameserver.content.Interfaces;
import gameserver.content.PluginContent;
import gameserver.session.Session;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.PacketType;

/**
 * Joins each session through its hooks: the top level's "Bank" button opens the bank over the
 * game view with its items (container 95) and the bank's title closes it; an item used in the
 * inventory (its first option) plays the use sequence, and a potion drunk starts or lengthens its
 * effect, whose units the varbits the plug-in's potion timers read hold, counting down each tick
 * as the effect wears off.
 */
public final class PluginSession
{
	/** The component the bank opens in, over the game view. */
	static final int BANK_PARENT = Interfaces.component(Interfaces.TOP, PluginContent.BANK_LAYER);
	/** What the bank holds: potions with their doses and jewellery with its charges in their names. */
	static final int[] BANK_ITEMS = {12629, 2452, Definitions.RING.id, Definitions.NECKLACE.id, Definitions.COINS.id};
	static final int[] BANK_COUNTS = {1, 1, 1, 1, 1000};

	/** An effect: its varbit's place (varp and first bit), the units a dose gives and the ticks a unit lasts. */
	enum Effect
	{
		STAMINA("Stamina potion", 1, 20, 10),
		ANTIFIRE("Antifire potion", 0, 20, 30);

		final String potion;
		final int shift;
		final int dose;
		final int ticksPerUnit;

		Effect(String potion, int shift, int dose, int ticksPerUnit)
		{
			this.potion = potion;
			this.shift = shift;
			this.dose = dose;
			this.ticksPerUnit = ticksPerUnit;
		}

		int varp()
		{
			return this == STAMINA ? PluginContent.staminaVarp : PluginContent.antifireVarp;
		}

		/** The varp's value for these units: stamina also sets its flag (bit 0) while it lasts. */
		int value(int units)
		{
			return units << shift | (this == STAMINA && units > 0 ? 1 : 0);
		}
	}

	/** Per session while it lasts, the units left of each effect and the ticks until its next unit wears off. */
	static final Map<Session, int[][]> EFFECTS = new ConcurrentHashMap<>();

	private PluginSession()
	{
	}

	/** Registers the hooks, once, before any login. */
	public static void install()
	{
		Session.afterLogin(session -> EFFECTS.put(session, new int[Effect.values().length][2]));
		Session.onPacket(PacketType.MENU_OP_57, PluginSession::option);
		Session.onTick(PluginSession::tick);
		Session.onEnd(EFFECTS::remove);
	}

	/** A component's option (MENU_OP_57: component, option, child, item). */
	static void option(Session session, byte[] body)
	{
		int component = Packet.readInt(body, 0);
		int option = body[4];
		Definitions.Item item = Definitions.item(Packet.readShort(body, 7));
		if (component == Interfaces.component(Interfaces.TOP, PluginContent.BANK_BUTTON))
		{
			session.sendContainer(PluginContent.BANK_CONTAINER, BANK_ITEMS, BANK_COUNTS);
			session.openInterface(BANK_PARENT, PluginContent.BANK, Session.MODAL);
		}
		else if (component == Interfaces.component(PluginContent.BANK, PluginContent.BANK_TITLE))
		{
			session.closeInterface(BANK_PARENT);
		}
		else if (component == Interfaces.component(Interfaces.INVENTORY, 0) && option == 1 && item != null)
		{
			session.animate(PluginContent.useSequence);
			int[][] states = EFFECTS.get(session);
			for (Effect effect : Effect.values())
			{
				if (states != null && item.name.startsWith(effect.potion + "("))
				{
					int[] state = states[effect.ordinal()];
					if (state[0] == 0)
					{
						state[1] = effect.ticksPerUnit;
					}
					state[0] += effect.dose;
					session.sendVar(effect.varp(), effect.value(state[0]));
				}
			}
		}
	}

	/** Each tick a unit of each effect wears off when its time is up. */
	static void tick(Session session)
	{
		int[][] states = EFFECTS.get(session);
		if (states == null)
		{
			// the session has ended: its end hook runs on the thread that closed it
			return;
		}
		for (Effect effect : Effect.values())
		{
			int[] state = states[effect.ordinal()];
			if (state[0] > 0 && --state[1] == 0)
			{
				state[0]--;
				state[1] = effect.ticksPerUnit;
				session.sendVar(effect.varp(), effect.value(state[0]));
			}
		}
	}
}
