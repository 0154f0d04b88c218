/*
 * Declares the outlet that the widget processing reports through, so that code depends only on
 * this interface and not on the client. The methods fall into families by signature: text senders,
 * session calls, two-panel calls, one-panel handlers, resets, and drawing and positioning.
 */
package unnamed;

/**
 * Receives what the widget processing reports: menu entries to add, packets to send, flags to
 * set. ActionDispatcher forwards each call to the client.
 */
public interface ActionSink {
	/**
	 * The text senders share one shape: two corners, (x1, y1) and (x2, y2), then the text and
	 * usually a name. The map senders (sendMapEvent, sendMapMarker, sendMapLabel, sendRegion) take
	 * no name.
	 */
	void sendTextAction(int x1, int y1, int x2, int y2, String text, String name);

	void flushBuffer(byte dummy);

	void sendLocalText(int x1, int y1, int x2, int y2, String text, String name);

	/**
	 * Session calls receive the ScriptEvent itself rather than values taken from it.
	 */
	void sendWithTimeout(ScriptEvent session);

	void sendSoundEvent(int x1, int y1, int x2, int y2, String text, byte dummy);

	void sendBroadcast(int x1, int y1, int x2, int y2, String text, String name, int dummy);

	void setFlagOn(int dummy);

	void refreshDisplay(int dummy);

	void setPoint(int x, int y, byte dummy);

	void sendNotice(int x1, int y1, int x2, int y2, String text, String name);

	void sendSystemText(int x1, int y1, int x2, int y2, String text, String name);

	void refreshDisplayNow();

	void applyLayout(CacheEntry panel, int dummy);

	/**
	 * The two-panel calls (item transfer, interact, trade) always take the source panel before the
	 * target panel.
	 */
	void sendItemTransfer(CacheEntry sourcePanel, CacheEntry targetPanel, byte dummy);

	void setCameraPos(int x, int y, int dummy);

	void resetState();

	void resetInput();

	void resetView();

	void resetCamera();

	void handleSession(ScriptEvent session, byte dummy);

	void sendInteractWith(CacheEntry sourcePanel, CacheEntry targetPanel);

	void onSelectFirst(CacheEntry panel);

	void onSelectSecond(CacheEntry panel);

	void onSelectThird(CacheEntry panel);

	void sendMapEvent(int x1, int y1, int x2, int y2, String text);

	void sendOnline(ScriptEvent session, int dummy);

	void sendMapMarker(int x1, int y1, int x2, int y2, String text);

	void sendMapLabel(int x1, int y1, int x2, int y2, String text);

	/**
	 * drawRect and fillRect take a corner and a size, not two corners as the text senders do.
	 */
	void drawRect(int x, int y, int width, int height);

	void setLocation(int x, int y);

	void moveTo(int x, int y);

	void onSelectFourth(CacheEntry panel);

	void sendNpcText(int x1, int y1, int x2, int y2, String text, String name);

	void hideOverlay();

	void dispatchAction(CacheEntry panel);

	void setSize(int width, int height);

	void dispatchActionChecked(CacheEntry panel, int dummy);

	void sendTradeOffer(CacheEntry sourcePanel, CacheEntry targetPanel);

	void clearOverlay();

	void setOrigin(int x, int y);

	void closeSession(ScriptEvent session);

	void dropSession(ScriptEvent session);

	void sendHeartbeat(ScriptEvent session);

	void setCameraAngle(int yaw, int pitch);

	void handleInventoryUse(CacheEntry panel);

	void handleInventoryDrop(CacheEntry panel);

	void handleInventoryEquip(CacheEntry panel);

	void handleInventoryEat(CacheEntry panel);

	void handleInventoryWield(CacheEntry panel);

	void sendRemoval(CacheEntry panel, int dummy);

	void applyCamera(CacheEntry panel);

	void applyPanel(CacheEntry panel);

	void applyOverlay(CacheEntry panel);

	void sendRegion(int x1, int y1, int x2, int y2, String text);

	void sendTradeAccept(CacheEntry sourcePanel, CacheEntry targetPanel);

	void setSizeAnchor(int x, int y);

	void sendTradeCancel(CacheEntry sourcePanel, CacheEntry targetPanel);

	void sendTradeUpdate(CacheEntry sourcePanel, CacheEntry targetPanel);

	void fillRect(int x, int y, int width, int height, short dummy);
}
