// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import net.runelite.api.hooks.Callbacks;

/** The game client as the host and its plug-ins see it. */
public interface Client
{
	Callbacks getCallbacks();

	void setCallbacks(Callbacks callbacks);

	GameState getGameState();

	Player getLocalPlayer();

	int getTickCount();

	int getVarbitValue(int varbit);

	int getVarpValue(int varp);

	int getSkillExperience(Skill skill);

	Preferences getPreferences();

	void playSoundEffect(int id, int volume);

	int getCanvasWidth();

	int getCanvasHeight();

	ItemComposition getItemDefinition(int id);
}
