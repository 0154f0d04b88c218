/*
 * Watches the local player for signs of activity and flags when they go idle after a long enough
 * stretch of it. Animations, menu clicks, widget drags, inventory, equipment and bank changes,
 * bank open and close, skill experience gains and attacking all count as activity. Each game tick
 * either extends the current run, cancels it when the player moves, or checks whether the run has
 * ended. An ended run flashes an orange border on the canvas and can play a sound, optionally
 * repeating on a schedule. The tick handlers set the shared timestamp fields, and render reads
 * flashStartedAt to draw the flash.
 */
package com.example.essentialsplus.helpers;

import com.example.essentialsplus.EssentialsPlusConfig;
import com.example.essentialsplus.helpers.combat.Attacking;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetDrag;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.NPCManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;

@Singleton
public class IdleNotifier extends Overlay
{
	/**
	 * Thickness in pixels of each of the four flash strips.
	 */
	private static final int FLASH_BORDER_SIZE = 28;
	/**
	 * Orange with alpha 135 of 255, so the game stays visible under the border.
	 */
	private static final Color FLASH_COLOR = new Color(255, 152, 0, 135);

	private final Client client;
	private final EssentialsPlusConfig config;
	private final NPCManager npcManager;
	/**
	 * Indexed by Skill ordinal and holds each skill's experience from the previous tick; the
	 * OVERALL slot is never written.
	 */
	private final int[] lastSkillExperience = new int[Skill.values().length];

	/**
	 * Time the current run of activity began; 0 means no run is in progress.
	 */
	private long actionStartedAt;
	/**
	 * Time of the latest activity in the current run; finishIfIdle measures the idle gap from
	 * here.
	 */
	private long lastActionAt;
	/**
	 * Volatile because the tick and event handlers write it while render reads and clears it; 0
	 * means no flash is showing.
	 */
	private volatile long flashStartedAt;
	/**
	 * Time of the next repeat notification; 0 together with repeatUntilAt means no repeats are
	 * scheduled.
	 */
	private long nextRepeatAt;
	private long repeatUntilAt;
	/**
	 * Positions from the previous tick, used only to detect movement; null after reset.
	 */
	private WorldPoint lastPlayerLocation;
	private LocalPoint lastPlayerLocalLocation;
	private boolean experienceInitialized;

	@Inject
	public IdleNotifier(Client client, EssentialsPlusConfig config, NPCManager npcManager)
	{
		this.client = client;
		this.config = config;
		this.npcManager = npcManager;
		// Dynamic position with an always-on-top layer lets render paint straight across the whole
		// canvas above the game.
		setPosition(OverlayPosition.DYNAMIC);
		setLayer(OverlayLayer.ALWAYS_ON_TOP);
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged event)
	{
		Player localPlayer = client.getLocalPlayer();
		if (!isEnabled() || localPlayer == null || event.getActor() != localPlayer)
		{
			return;
		}

		// An animation id of -1 means none, so only starting an animation counts, and ending one
		// does not.
		if (localPlayer.getAnimation() != -1)
		{
			recordAction(System.currentTimeMillis());
		}
	}

	@Subscribe
	public void onMenuOptionClicked(MenuOptionClicked event)
	{
		recordUserInteraction();
	}

	@Subscribe
	public void onWidgetDrag(WidgetDrag event)
	{
		recordUserInteraction();
	}

	@Subscribe
	public void onItemContainerChanged(ItemContainerChanged event)
	{
		final int containerId = event.getContainerId();
		// Inventory, equipment and bank containers
		if (containerId == 93
			|| containerId == 94
			|| containerId == 95)
		{
			recordUserInteraction();
		}
	}

	@Subscribe
	public void onWidgetLoaded(WidgetLoaded event)
	{
		// Bank interface group
		if (event.getGroupId() == 12)
		{
			recordUserInteraction();
		}
	}

	@Subscribe
	public void onWidgetClosed(WidgetClosed event)
	{
		// Bank interface group
		if (event.getGroupId() == 12)
		{
			recordUserInteraction();
		}
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		// Resetting here clears the baselines, so re-enabling or logging back in starts fresh.
		if (!isEnabled() || client.getGameState() != GameState.LOGGED_IN)
		{
			reset();
			return;
		}

		final Player localPlayer = client.getLocalPlayer();
		if (localPlayer == null)
		{
			reset();
			return;
		}

		final long now = System.currentTimeMillis();
		final WorldPoint playerLocation = localPlayer.getWorldLocation();
		final LocalPoint playerLocalLocation = localPlayer.getLocalLocation();
		// Movement is a change in either coordinate since the last tick, or a walk, run or turn
		// pose; a null previous position, as on the first tick after reset, never counts as
		// movement.
		final boolean moved = (playerLocation != null && lastPlayerLocation != null
				&& !playerLocation.equals(lastPlayerLocation))
			|| (playerLocalLocation != null && lastPlayerLocalLocation != null
				&& !playerLocalLocation.equals(lastPlayerLocalLocation))
			|| hasMovementPose(localPlayer);
		lastPlayerLocation = playerLocation;
		lastPlayerLocalLocation = playerLocalLocation;
		// Evaluated before the short-circuit chain so the experience baseline is updated on every
		// tick, even when an animation already proves activity.
		final boolean gainedSkillXp = hasSkillExperienceChanged();
		final boolean acting = localPlayer.getAnimation() != -1
			|| Attacking.isPlayerAttacking(client, npcManager)
			|| gainedSkillXp;

		if (moved)
		{
			// Movement discards the current run, any flash and any pending repeats, so walking
			// away from a task never produces an idle notification.
			cancelIdleCycle();
		}

		if (acting)
		{
			// If the player moved and acted on the same tick, the cycle was just cleared, so this
			// starts a new run at now.
			recordAction(now);
		}
		else if (!moved)
		{
			// Order matters: finishIfIdle may schedule repeats that repeatIfIdle then checks on
			// this same tick.
			finishIfIdle(now);
			repeatIfIdle(now);
		}
	}

	private boolean isEnabled()
	{
		return config.idleNotifier();
	}

	private boolean hasMovementPose(Player player)
	{
		final int pose = player.getPoseAnimation();
		// A pose of -1 means the player has no pose animation, so it cannot be movement.
		return pose != -1 && (matchesMovementAnimation(pose, player.getWalkAnimation())
			|| matchesMovementAnimation(pose, player.getRunAnimation())
			|| matchesMovementAnimation(pose, player.getWalkRotateLeft())
			|| matchesMovementAnimation(pose, player.getWalkRotateRight())
			|| matchesMovementAnimation(pose, player.getWalkRotate180()));
	}

	private boolean matchesMovementAnimation(int pose, int movementAnimation)
	{
		// A -1 movement animation means the player has none of that kind; it is never treated as a
		// match.
		return movementAnimation != -1 && pose == movementAnimation;
	}

	private boolean hasSkillExperienceChanged()
	{
		final Skill[] skills = Skill.values();
		// The first call after reset only records a baseline and reports no gain, so the
		// experience already held at login is not counted.
		if (!experienceInitialized)
		{
			for (Skill skill : skills)
			{
				if (skill != Skill.OVERALL)
				{
					lastSkillExperience[skill.ordinal()] = client.getSkillExperience(skill);
				}
			}
			experienceInitialized = true;
			return false;
		}

		boolean gainedExperience = false;
		for (Skill skill : skills)
		{
			if (skill == Skill.OVERALL)
			{
				continue;
			}
			final int experience = client.getSkillExperience(skill);
			// Only an increase counts, but the stored value is updated either way so the next tick
			// compares against this one.
			if (experience > lastSkillExperience[skill.ordinal()])
			{
				gainedExperience = true;
			}
			lastSkillExperience[skill.ordinal()] = experience;
		}
		return gainedExperience;
	}

	private void recordAction(long now)
	{
		// New activity stops any repeating reminder and hides a flash that is showing.
		cancelRepeats();
		flashStartedAt = 0L;
		// Keeps the earliest timestamp so the run's length covers every action since it began.
		if (actionStartedAt == 0L)
		{
			actionStartedAt = now;
		}
		lastActionAt = now;
	}

	private void recordUserInteraction()
	{
		// Input while disabled or logged out is ignored, so it cannot start a run that reset would
		// otherwise clear.
		if (!isEnabled() || client.getGameState() != GameState.LOGGED_IN)
		{
			return;
		}

		recordAction(System.currentTimeMillis());
	}

	private void cancelIdleCycle()
	{
		actionStartedAt = 0L;
		lastActionAt = 0L;
		flashStartedAt = 0L;
		cancelRepeats();
	}

	private void finishIfIdle(long now)
	{
		// With an idle setting of 3 s and a last action at t=10000, nothing happens until now
		// reaches 13000.
		if (lastActionAt == 0L || now - lastActionAt < config.idleNotifierIdleSeconds() * 1000L)
		{
			return;
		}

		final long actionDuration = lastActionAt - actionStartedAt;
		// With a minimum of 5 s, a run from t=0 to t=10000 (10000 ms) notifies, while one of 4000
		// ms is dropped silently.
		if (actionDuration >= config.idleNotifierMinActionSeconds() * 1000L)
		{
			notifyIdle(now);

			if (config.idleNotifierRepeat())
			{
				final long repeatIntervalMs = config.idleNotifierRepeatIntervalSeconds() * 1000L;
				// With an interval of 10 s and a duration of 25 s at now=13000, repeats are due at
				// 23000 and 33000, and the next would be 43000, past the limit of 38000.
				repeatUntilAt = now + config.idleNotifierRepeatDurationSeconds() * 1000L;
				nextRepeatAt = now + repeatIntervalMs;
			}
		}

		// The run is consumed whether or not it was long enough, so the next activity starts a new
		// run.
		actionStartedAt = 0L;
		lastActionAt = 0L;
	}

	private void repeatIfIdle(long now)
	{
		if (!config.idleNotifierRepeat())
		{
			// Turning repeats off in config drops any schedule already set.
			cancelRepeats();
			return;
		}

		// Clears a schedule whose first repeat already falls past the end of the repeat window.
		if (nextRepeatAt == 0L || nextRepeatAt > repeatUntilAt)
		{
			cancelRepeats();
			return;
		}

		if (now < nextRepeatAt)
		{
			return;
		}

		notifyIdle(now);
		// Advancing from the scheduled time rather than from now keeps repeats on a fixed grid
		// even though ticks land at uneven times.
		nextRepeatAt += config.idleNotifierRepeatIntervalSeconds() * 1000L;
		if (nextRepeatAt > repeatUntilAt)
		{
			cancelRepeats();
		}
	}

	private void notifyIdle(long now)
	{
		// Setting this restarts the flash in render from the beginning.
		flashStartedAt = now;
		if (config.idleNotifierSound())
		{
			playConfiguredSound();
		}
	}

	private void cancelRepeats()
	{
		nextRepeatAt = 0L;
		repeatUntilAt = 0L;
	}

	/**
	 * Returns every tracking field to its initial state; the next tick seeds new position and
	 * experience baselines.
	 */
	public void reset()
	{
		actionStartedAt = 0L;
		lastActionAt = 0L;
		lastPlayerLocation = null;
		lastPlayerLocalLocation = null;
		flashStartedAt = 0L;
		cancelRepeats();
		experienceInitialized = false;
	}

	public void playConfiguredSound()
	{
		// Plays nothing when the game's sound effect volume is 0, so the player's mute setting is
		// respected.
		if (client.getPreferences() == null || client.getPreferences().getSoundEffectVolume() == 0)
		{
			return;
		}

		client.playSoundEffect(config.idleNotifierSoundId(), config.idleNotifierSoundVolume());
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (!isEnabled() || flashStartedAt == 0L)
		{
			return null;
		}

		// With a duration of 2000 ms and a blink interval of 250 ms, the border shows for 0–249
		// ms, hides for 250–499 ms, and so on, and is cleared at 2000 ms.
		final long elapsed = System.currentTimeMillis() - flashStartedAt;
		if (elapsed >= config.idleNotifierFlashDurationMs())
		{
			flashStartedAt = 0L;
			return null;
		}

		final long blinkIndex = elapsed / config.idleNotifierBlinkIntervalMs();
		if (blinkIndex % 2 != 0)
		{
			return null;
		}

		final int width = client.getCanvasWidth();
		final int height = client.getCanvasHeight();

		graphics.setColor(FLASH_COLOR);
		graphics.fillRect(0, 0, width, FLASH_BORDER_SIZE);
		graphics.fillRect(0, height - FLASH_BORDER_SIZE, width, FLASH_BORDER_SIZE);
		// The side strips fit between the top and bottom strips so the translucent corners are not
		// painted twice and do not look darker.
		graphics.fillRect(0, FLASH_BORDER_SIZE, FLASH_BORDER_SIZE, height - FLASH_BORDER_SIZE * 2);
		graphics.fillRect(width - FLASH_BORDER_SIZE, FLASH_BORDER_SIZE, FLASH_BORDER_SIZE,
			height - FLASH_BORDER_SIZE * 2);

		return null;
	}
}
