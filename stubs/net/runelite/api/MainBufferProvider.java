// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import java.awt.Image;

public interface MainBufferProvider extends BufferProvider
{
	Image getImage();
}
