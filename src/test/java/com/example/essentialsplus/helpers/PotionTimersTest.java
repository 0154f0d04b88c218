/*
 * Drives PotionTimers through a real EventBus against proxy fakes of Client and Player whose
 * answers come from the test's own fields. Helpers change a field and post the matching event, so
 * a test can also change a field without an event to check what is read live. The clock starts at
 * tick 100 and moves only through advance, which also posts a game tick.
 */
package com.example.essentialsplus.helpers;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PotionTimersTest
{
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final EventBus events = new EventBus();
	private PotionTimers timers;
	private Player player;
	private GameState state = GameState.LOGGED_IN;
	private int tick = 100;
	private int poison;
	private boolean dead;

	@Before
	public void setup()
	{
		// Only isDead is answered; every other Player call returns null.
		player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
			(proxy, method, args) -> method.getName().equals("isDead") ? dead : null);
		final Client client = (Client) Proxy.newProxyInstance(Client.class.getClassLoader(), new Class<?>[]{Client.class},
			(proxy, method, args) -> {
				switch (method.getName())
				{
					case "getGameState":
						return state;
					case "getLocalPlayer":
						return player;
					case "getTickCount":
						return tick;
					case "getVarbitValue":
						// Unset varbits read as 0, which the timers treat as inactive.
						return varbits.getOrDefault((Integer) args[0], 0);
					case "getVarpValue":
						// Only varp 102 is modelled, backed by the poison field.
						return (Integer) args[0] == 102 ? poison : 0;
					default:
						return null;
				}
			});

		timers = new PotionTimers(client);
		// Registration wires the subscribed handlers, so assertions right after a post see its
		// effect.
		events.register(timers);
	}

	private void varbit(int id, int value)
	{
		varbits.put(id, value);
		final VarbitChanged event = new VarbitChanged();
		event.setVarbitId(id);
		// A varp id of -1 keeps this event from matching the poison-based effects.
		event.setVarpId(-1);
		event.setValue(value);
		events.post(event);
	}

	private void poison(int value)
	{
		poison = value;
		final VarbitChanged event = new VarbitChanged();
		// A varbit id of -1 means only effects keyed to varp 102 react.
		event.setVarbitId(-1);
		event.setVarpId(102);
		event.setValue(value);
		events.post(event);
	}

	private void gameState(GameState value)
	{
		state = value;
		final GameStateChanged event = new GameStateChanged();
		event.setGameState(value);
		events.post(event);
	}

	private void advance(int ticks)
	{
		tick += ticks;
		// The tick number moves before the event is posted, so refreshes during that tick stamp
		// the new value.
		events.post(new GameTick());
	}

	@Test
	public void staminaCountsDownOnEveryDoseAndMixWithoutResettingEachTick()
	{
		varbit(25, 1);
		varbit(24, 20);

		for (int item : new int[]{12625, 12627, 12629, 12631, 12633, 12635, 31638, 31647})
		{
			assertEquals(200, timers.getRemainingTicks(item));
		}

		advance(5);
		assertEquals(195, timers.getRemainingTicks(12627));

		advance(5);
		varbit(24, 19);
		assertEquals(190, timers.getRemainingTicks(12627));

		advance(3);
		varbit(24, 20);
		assertEquals(200, timers.getRemainingTicks(12629));
	}

	@Test
	public void staminaNeedsBothActiveFlagAndRemainingDuration()
	{
		varbit(24, 20);
		assertEquals(0, timers.getRemainingTicks(12625));

		varbit(25, 1);
		assertEquals(200, timers.getRemainingTicks(12625));

		varbit(25, 0);
		assertEquals(0, timers.getRemainingTicks(12625));
	}

	@Test
	public void serverRemovalHidesTimerImmediatelyBeforeNextGameTick()
	{
		varbit(13663, 500);
		assertEquals(500, timers.getRemainingTicks(23685));

		// Set without an event, so only the live read in getRemainingTicks can hide the timer.
		varbits.put(13663, 0);
		assertEquals(0, timers.getRemainingTicks(23685));

		events.post(new GameTick());
		varbit(13663, 500);
		assertEquals(500, timers.getRemainingTicks(23688));
	}

	@Test
	public void expiredTimerDoesNotRestartFromAnUnchangedCounter()
	{
		varbit(11294, 1);
		advance(6);
		assertEquals(0, timers.getRemainingTicks(30137));

		advance(6);
		assertEquals(0, timers.getRemainingTicks(30137));
	}

	@Test
	public void antifireUsesItsServerCycleWhenRedrunk()
	{
		varbit(3981, 20);
		assertEquals(600, timers.getRemainingTicks(2452));
		advance(20);

		varbit(3981, 19);
		assertEquals(570, timers.getRemainingTicks(11953));
		advance(5);

		// Re-drinking/mixing while active must not restart from a full dose or from the tick change.
		varbit(3981, 20);
		assertEquals(595, timers.getRemainingTicks(11507));
		assertEquals(0, timers.getRemainingTicks(21978));

		// Super antifire has its own varbit: 15 units × 20 ticks = 300, untouched when the
		// antifire counter goes to 0.
		varbit(6101, 15);
		assertEquals(300, timers.getRemainingTicks(22215));

		varbit(3981, 0);
		assertEquals(0, timers.getRemainingTicks(2452));
		assertEquals(300, timers.getRemainingTicks(22215));
	}

	@Test
	public void poisonAndVenomProtectionFollowActualServerState()
	{
		poison(-10);
		assertEquals(300, timers.getRemainingTicks(2446));
		assertEquals(300, timers.getRemainingTicks(5958));
		assertEquals(300, timers.getRemainingTicks(10929));
		assertEquals(0, timers.getRemainingTicks(12913));

		poison(-55);
		assertEquals(510, timers.getRemainingTicks(29827));
		assertEquals(0, timers.getRemainingTicks(2446));

		poison(-39);
		assertEquals(30, timers.getRemainingTicks(12911));

		advance(30);
		poison(-38);
		assertEquals(0, timers.getRemainingTicks(12913));
		assertEquals(1140, timers.getRemainingTicks(5943));

		poison(0);
		assertEquals(0, timers.getRemainingTicks(5943));
		poison(10);
		assertEquals(0, timers.getRemainingTicks(5943));
		assertEquals(0, timers.getRemainingTicks(12913));
	}

	@Test
	public void divineEffectsStayIndependent()
	{
		final int[][] effects = {
			{8429, 23697},
			{8430, 23712},
			{8431, 23727},
			{8432, 23742},
			{8433, 23745},
			{13663, 23688},
			{13664, 24641},
			{13665, 24632},
			{10029, 29081},
		};
		for (int i = 0; i < effects.length; i++)
		{
			varbit(effects[i][0], 100 + i);
		}
		for (int i = 0; i < effects.length; i++)
		{
			assertEquals(100 + i, timers.getRemainingTicks(effects[i][1]));
		}

		varbit(13663, 0);
		assertEquals(0, timers.getRemainingTicks(23688));
		assertEquals(100, timers.getRemainingTicks(23697));
	}

	@Test
	public void longEffectsUseCorrectTickUnits()
	{
		varbit(11294, 100);
		varbit(11361, 100);
		varbit(14448, 20);
		varbit(3955, 20);
		varbit(10954, 20);

		assertEquals(600, timers.getRemainingTicks(30137));
		assertEquals(1200, timers.getRemainingTicks(30131));
		assertEquals(500, timers.getRemainingTicks(27211));
		assertEquals(500, timers.getRemainingTicks(11732));
		assertEquals(500, timers.getRemainingTicks(29640));
	}

	@Test
	public void leavingRaidHidesOverloadEvenIfCounterIsStillSet()
	{
		varbit(5432, 1);
		varbit(5418, 20);
		assertEquals(500, timers.getRemainingTicks(20996));

		varbit(5432, 0);
		assertEquals(0, timers.getRemainingTicks(20985));
	}

	@Test
	public void localDeathClearsTimersAndIgnoresStaleVarbitsUntilRespawn()
	{
		varbit(13663, 500);
		// An ActorDeath with no actor does not match the local player and is ignored.
		events.post(new ActorDeath(null));
		assertEquals(500, timers.getRemainingTicks(23685));

		events.post(new ActorDeath(player));
		assertEquals(0, timers.getRemainingTicks(23685));

		// While the player reads dead, each tick clears the timers and varbit changes are skipped.
		dead = true;
		advance(1);
		varbit(13663, 499);
		assertEquals(0, timers.getRemainingTicks(23688));

		varbits.clear();
		// The varbits are cleared, so the respawn tick finds no active effects and nothing
		// reappears.
		dead = false;
		advance(1);
		assertEquals(0, timers.getRemainingTicks(23688));
		varbit(13663, 500);
		assertEquals(500, timers.getRemainingTicks(23691));
	}

	@Test
	public void loginAndWorldHopResyncWithoutLeakingPreviousAccountTimers()
	{
		varbit(25, 1);
		varbit(24, 20);

		gameState(GameState.LOGIN_SCREEN);
		assertEquals(0, timers.getRemainingTicks(12625));
		varbits.clear();
		gameState(GameState.LOGGED_IN);
		advance(1);
		assertEquals(0, timers.getRemainingTicks(12625));

		varbit(13663, 300);
		gameState(GameState.HOPPING);
		assertEquals(0, timers.getRemainingTicks(23685));

		// After the hop reset, the next tick rebuilds the timer from the live 280 units: next
		// change one tick ahead, end 279 ticks after that, 280 left.
		varbits.put(13663, 280);
		gameState(GameState.LOGGED_IN);
		advance(1);
		assertEquals(280, timers.getRemainingTicks(23685));
	}

	@Test
	public void regionLoadingKeepsCountdownPhase()
	{
		varbit(6101, 15);
		advance(5);
		gameState(GameState.LOADING);
		assertEquals(0, timers.getRemainingTicks(21978));

		gameState(GameState.LOGGED_IN);
		advance(1);
		assertEquals(294, timers.getRemainingTicks(21978));
	}

	@Test
	public void startupReadsAlreadyActiveEffectsAndShutdownClearsThem()
	{
		// Values set without events model effects already active before startup; only the game
		// tick picks them up.
		varbits.put(25, 1);
		varbits.put(24, 7);
		events.post(new GameTick());

		assertEquals(70, timers.getRemainingTicks(12625));
		timers.reset();
		assertEquals(0, timers.getRemainingTicks(12625));
	}

	@Test
	public void instantPotionsEmptyVialsAndNotedPotionsHaveNoEffectTimer()
	{
		varbit(13663, 500);
		varbit(25, 1);
		varbit(24, 20);

		for (int item : new int[]{2434, 3024, 12695, 229, 12626, 0, -1})
		{
			assertEquals(0, timers.getRemainingTicks(item));
		}
	}

	@Test
	public void timeFormattingRoundsUpUntilActualExpiry()
	{
		assertEquals("0:01", PotionTimers.formatTime(1));
		assertEquals("0:06", PotionTimers.formatTime(10));
		assertEquals("2:00", PotionTimers.formatTime(200));
		assertEquals("4:59", PotionTimers.formatTime(498));
		assertEquals("20:00", PotionTimers.formatTime(2000));
	}
}
