// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.config;

/**
 * The type every config interface extends; ConfigManager.getConfig hands out only these.
 */
public interface Config
{
}
