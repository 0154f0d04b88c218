/*
 * Holds client settings state (a base value, flags, a counter, a Timing and a PanelState mode)
 * together with static helpers for flushing a stream, checking widget data and applying a zoom
 * factor across the renderer.
 */
package unnamed;

import java.io.IOException;

public class ClientConfig {

	public int baseValue;
	public int stateFlags = -1383655003;
	public int counter;
	public Timing timing;
	public PanelState mode;
	static final int BUFFER_LIMIT = 21;
	/**
	 * Address of the world list file; the launcher sets it from its settings.
	 */
	static String worldListUrl;

	public static void flushStream(RandomAccessBuffer stream) throws IOException {
		if (stream == null) {
			stream.getPathFile();
		}

		// The stream's mark step runs before the store's own flush, so whatever that step writes
		// reaches the store before it is flushed.
		stream.flushMark(1802108485);
		stream.store.flush(1056822872);
	}

	public static boolean hasData(WidgetUtils widgets) {
		return widgets.data != null;
	}

	/**
	 * Pushes one zoom factor to the client state, the rasterizer's texture listener, the tint
	 * defaults if they are loaded, and the preferences, and invalidates item models so they are
	 * rebuilt.
	 */
	static final void applyZoom(double zoom) {
		try {
			ClientState.setScale(zoom);
			((TextureProvider) ClientState.rasterizer.listener).onScale(zoom);
			if (TintDefinition.defaults != null) {
				TintDefinition.defaults.reset((byte) -15);
			}
			ItemType.itemModels.invalidate();
			MathUtils4.preferences.setScale(zoom);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xx.gd(" + ')');
		}
	}

	/**
	 * stateFlags is not set here and keeps its field initializer.
	 */
	public ClientConfig() {
		counter = 0;
		baseValue = 0;
		timing = new Timing();
		mode = PanelState.TWO;
	}
}
