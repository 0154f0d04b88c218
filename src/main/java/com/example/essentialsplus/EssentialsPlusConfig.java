package com.example.essentialsplus;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;

/**
 * The settings the helpers read. Each method answers the stored setting of its own name, or the
 * default below.
 */
@ConfigGroup(EssentialsPlusPlugin.CONFIG_GROUP)
public interface EssentialsPlusConfig extends Config
{
	default boolean idleNotifier()
	{
		return true;
	}

	/** Seconds without action after which the player counts as idle. */
	default int idleNotifierIdleSeconds()
	{
		return 5;
	}

	/** Activity shorter than this ends without a notice. */
	default int idleNotifierMinActionSeconds()
	{
		return 3;
	}

	default boolean idleNotifierRepeat()
	{
		return false;
	}

	default int idleNotifierRepeatIntervalSeconds()
	{
		return 10;
	}

	default int idleNotifierRepeatDurationSeconds()
	{
		return 60;
	}

	default boolean idleNotifierSound()
	{
		return true;
	}

	/** The client sound effect played with the notice. */
	default int idleNotifierSoundId()
	{
		return 2277;
	}

	default int idleNotifierSoundVolume()
	{
		return 100;
	}

	default int idleNotifierFlashDurationMs()
	{
		return 2000;
	}

	default int idleNotifierBlinkIntervalMs()
	{
		return 250;
	}
}
