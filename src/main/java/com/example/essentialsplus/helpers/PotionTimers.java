/*
 * Maps inventory item ids to effects and turns each effect's server counter into a tick countdown
 * that the overlay can query. Game ticks refresh every effect, and varbit changes refresh only the
 * effects they touch. Both paths read the live counter through Effect.units and pass it to a
 * per-effect TimerState, which recomputes the end tick only when the counter changes. The timers
 * map and the dead flag are shared by all handlers: a local death or leaving the logged-in and
 * loading states clears them.
 */
package com.example.essentialsplus.helpers;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;

/**
 * Tracks active item-effect durations from varbits and varps. Display is keyed to the item's own
 * effect: a timer derived from one effect never affects the timer of another.
 */
@Singleton
public class PotionTimers
{
	/**
	 * Poison varp values below this count as antivenom units measured from the cutoff, and values
	 * from the cutoff up to -1 count as antipoison units; for example -55 gives 17 antivenom units
	 * and -38 gives 38 antipoison units.
	 */
	private static final int VENOM_CUTOFF = -38;
	private static final Map<Integer, Effect> ITEMS;

	/**
	 * Each constant pairs the varbit holding its remaining units with the ticks one unit lasts; a
	 * varbit of -1 marks the two effects read from the poison varp instead.
	 */
	private enum Effect
	{
		STAMINA(24, 10),
		ANTIFIRE(3981, 30, true),
		SUPER_ANTIFIRE(6101, 20, true),
		ANTIPOISON(-1, 30, true),
		ANTIVENOM(-1, 30, true),
		DIVINE_ATTACK(8429, 1),
		DIVINE_STRENGTH(8430, 1),
		DIVINE_DEFENCE(8431, 1),
		DIVINE_RANGING(8432, 1),
		DIVINE_MAGIC(8433, 1),
		DIVINE_COMBAT(13663, 1),
		DIVINE_BASTION(13664, 1),
		DIVINE_BATTLEMAGE(13665, 1),
		MOONLIGHT(10029, 1),
		MENAPHITE_REMEDY(14448, 25),
		GOADING(11294, 6),
		PRAYER_REGENERATION(11361, 12),
		NMZ_OVERLOAD(3955, 25, true),
		RAIDS_OVERLOAD(5418, 25, true),
		DEADMAN_OVERLOAD(10954, 25, true),
		;

		private final int varbit;
		private final int ticksPerUnit;
		/**
		 * When true, a counter that rises before the pending unit change keeps that change tick
		 * instead of restarting the cycle.
		 */
		private final boolean preservePhase;

		Effect(int varbit, int ticksPerUnit)
		{
			this(varbit, ticksPerUnit, false);
		}

		Effect(int varbit, int ticksPerUnit, boolean preservePhase)
		{
			this.varbit = varbit;
			this.ticksPerUnit = ticksPerUnit;
			this.preservePhase = preservePhase;
		}

		/**
		 * Returns 0 whenever the effect is inactive, so callers treat 0 as removal.
		 */
		private int units(Client client)
		{
			if (this == ANTIPOISON || this == ANTIVENOM)
			{
				// Varp 102 holds the poison state; negative values mean protection is active.
				final int poison = client.getVarpValue(102);
				return this == ANTIVENOM
					? (poison < VENOM_CUTOFF ? VENOM_CUTOFF - poison : 0)
					: (poison < 0 && poison >= VENOM_CUTOFF ? -poison : 0);
			}

			// Varbit 25 flags an active stamina effect.
			if (this == STAMINA && client.getVarbitValue(25) != 1)
			{
				return 0;
			}
			// Varbit 5432 flags being inside a raid.
			if (this == RAIDS_OVERLOAD && client.getVarbitValue(5432) != 1)
			{
				return 0;
			}

			return Math.max(0, client.getVarbitValue(varbit));
		}

		/**
		 * Also matches the gating flags for stamina and raids overload, so that turning a flag off
		 * refreshes the effect even though its counter is unchanged.
		 */
		private boolean affectedBy(VarbitChanged event)
		{
			return varbit >= 0 && event.getVarbitId() == varbit
				|| varbit < 0 && event.getVarpId() == 102
				|| this == STAMINA && event.getVarbitId() == 25
				|| this == RAIDS_OVERLOAD && event.getVarbitId() == 5432;
		}
	}

	/**
	 * Later puts overwrite earlier ones, so an id listed under two effects maps to the last.
	 */
	private static void add(Map<Integer, Effect> items, Effect effect, int... ids)
	{
		for (int id : ids)
		{
			items.put(id, effect);
		}
	}

	static
	{
		final Map<Integer, Effect> items = new HashMap<>();
		add(items, Effect.STAMINA, 12625, 12627, 12629, 12631, 31638, 31641, 31644, 31647,
			12633, 12635, 23583, 23585, 23587, 23589);
		add(items, Effect.ANTIFIRE, 2452, 2454, 2456, 2458, 11951, 11953, 11955, 11957,
			11505, 11507, 11960, 11962);
		add(items, Effect.SUPER_ANTIFIRE, 21978, 21981, 21984, 21987,
			22209, 22212, 22215, 22218, 21994, 21997, 22221, 22224);
		add(items, Effect.ANTIPOISON, 2446, 175, 177, 179, 2448, 181, 183, 185, 5943, 5945,
			5947, 5949, 5952, 5954, 5956, 5958, 11433, 11435, 11473, 11475, 11501, 11503,
			10925, 10927, 10929, 10931, 23559, 23561, 23563, 23565,
			25754, 25755, 25756, 25757, 25758, 25759, 25760, 25761, 25762, 25763, 25764, 25765);
		add(items, Effect.ANTIVENOM, 12905, 12907, 12909, 12911, 12913, 12915, 12917, 12919,
			29824, 29827, 29830, 29833);
		add(items, Effect.DIVINE_ATTACK, 23697, 23700, 23703, 23706);
		add(items, Effect.DIVINE_STRENGTH, 23709, 23712, 23715, 23718);
		add(items, Effect.DIVINE_DEFENCE, 23721, 23724, 23727, 23730);
		add(items, Effect.DIVINE_RANGING, 23733, 23736, 23739, 23742);
		add(items, Effect.DIVINE_MAGIC, 23745, 23748, 23751, 23754);
		add(items, Effect.DIVINE_COMBAT, 23685, 23688, 23691, 23694);
		add(items, Effect.DIVINE_BASTION, 24635, 24638, 24641, 24644);
		add(items, Effect.DIVINE_BATTLEMAGE, 24623, 24626, 24629, 24632);
		add(items, Effect.MOONLIGHT, 29080, 29081, 29082, 29083);
		add(items, Effect.MENAPHITE_REMEDY, 27202, 27205, 27208, 27211);
		add(items, Effect.GOADING, 30137, 30140, 30143, 30146);
		add(items, Effect.PRAYER_REGENERATION, 30125, 30128, 30131, 30134);
		add(items, Effect.NMZ_OVERLOAD, 11730, 11731, 11732, 11733);
		add(items, Effect.RAIDS_OVERLOAD, 20985, 20986, 20987, 20988, 20989, 20990,
			20991, 20992, 20993, 20994, 20995, 20996);
		add(items, Effect.DEADMAN_OVERLOAD, 29631, 29634, 29637, 29640);
		ITEMS = Collections.unmodifiableMap(items);
	}

	/**
	 * endTick is the tick at which the last unit runs out; nextChangeTick is when the current unit
	 * is expected to drop.
	 */
	private static class TimerState
	{
		private int units;
		private int nextChangeTick;
		private int endTick;

		/**
		 * The early return on an unchanged value stops the per-tick refresh from restarting the
		 * countdown, so an expired timer stays at zero while the counter reads the same.
		 */
		private void update(Effect effect, int value, int tick)
		{
			if (value == units)
			{
				return;
			}

			// Most effects restart their current cycle when the value changes. Phase-preserving
			// effects keep their pending cycle when the value grows before the next change.
			if (!effect.preservePhase || units == 0 || value < units || nextChangeTick <= tick)
			{
				nextChangeTick = tick + effect.ticksPerUnit;
			}
			// Antifire at 30 ticks per unit: 20 at tick 100 gives next 130 and end 700 (600 left);
			// 19 at tick 120 restarts to next 150, end 690; 20 at tick 125 keeps next 150, giving
			// end 720 (595 left).
			endTick = nextChangeTick + (value - 1) * effect.ticksPerUnit;
			units = value;
		}
	}

	private final Client client;
	private final Map<Effect, TimerState> timers = new EnumMap<>(Effect.class);
	/**
	 * Kept until a game tick sees the player alive, so varbit changes in between are ignored.
	 */
	private boolean dead;

	@Inject
	public PotionTimers(Client client)
	{
		this.client = client;
	}

	@Subscribe
	public void onGameTick(final GameTick event)
	{
		if (client.getGameState() != GameState.LOGGED_IN || client.getLocalPlayer() == null)
		{
			return;
		}
		if (client.getLocalPlayer().isDead())
		{
			timers.clear();
			dead = true;
			return;
		}
		dead = false;

		// Refreshing every effect each tick also picks up counters that were set before any change
		// event.
		for (Effect effect : Effect.values())
		{
			refresh(effect);
		}
	}

	@Subscribe
	public void onVarbitChanged(final VarbitChanged event)
	{
		// Skipped changes are resynced from the live values by the next game tick.
		if (!canDisplay())
		{
			return;
		}
		for (Effect effect : Effect.values())
		{
			if (effect.affectedBy(event))
			{
				refresh(effect);
			}
		}
	}

	private void refresh(Effect effect)
	{
		final int units = effect.units(client);
		if (units == 0)
		{
			timers.remove(effect);
		}
		else
		{
			timers.computeIfAbsent(effect, key -> new TimerState()).update(effect, units, client.getTickCount());
		}
	}

	@Subscribe
	public void onActorDeath(final ActorDeath event)
	{
		if (event.getActor() == client.getLocalPlayer())
		{
			timers.clear();
			dead = true;
		}
	}

	@Subscribe
	public void onGameStateChanged(final GameStateChanged event)
	{
		// LOADING keeps the timers so a region change preserves the countdown phase; other states,
		// such as the login screen or hopping, drop them so old values do not carry over.
		if (event.getGameState() != GameState.LOGGED_IN && event.getGameState() != GameState.LOADING)
		{
			reset();
		}
	}

	public void reset()
	{
		timers.clear();
		dead = false;
	}

	private boolean canDisplay()
	{
		final Player player = client.getLocalPlayer();
		return !dead && client.getGameState() == GameState.LOGGED_IN && player != null && !player.isDead();
	}

	/**
	 * Re-reads the live counter, so a value already at 0 hides the timer before the stored state
	 * is removed; otherwise returns the ticks until endTick, never negative.
	 */
	public int getRemainingTicks(int itemId)
	{
		final Effect effect = ITEMS.get(itemId);
		if (effect == null || !canDisplay() || effect.units(client) == 0)
		{
			return 0;
		}

		final TimerState timer = timers.get(effect);
		return timer == null ? 0 : Math.max(0, timer.endTick - client.getTickCount());
	}

	public static String formatTime(int ticks)
	{
		// Converts ticks to milliseconds at 600 per tick and rounds up to whole seconds, so zero
		// appears only at expiry: 10 ticks gives 6999 / 1000 = 6 seconds.
		final long seconds = (ticks * 600L + 999L) / 1000L;
		return (seconds / 60L) + ":" + (seconds % 60L < 10L ? "0" : "") + (seconds % 60L);
	}
}
