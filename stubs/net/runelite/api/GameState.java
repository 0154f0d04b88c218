// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public enum GameState
{
	UNKNOWN,
	STARTING,
	LOGIN_SCREEN,
	LOGIN_SCREEN_AUTHENTICATOR,
	LOGGING_IN,
	LOADING,
	LOGGED_IN,
	CONNECTION_LOST,
	HOPPING
}
