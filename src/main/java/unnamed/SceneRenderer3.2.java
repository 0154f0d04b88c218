package unnamed;

import net.runelite.api.events.WidgetDrag;

public class SceneRenderer3 {
	final ClientContext clientState;
	final Rankable inputHandler;
	final ActionSink renderer;
	final LayoutBounds inputState = new LayoutBounds();
	public static void handleScrollbarInput(SceneRenderer3 scene, CacheEntry widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, PathController controller) {
		if(scene == null)
			scene.postDragEvent(controller);
		else {
			int grabMargin = 0;
			if (controller.hidden)
				grabMargin = 981776196;
			controller.hidden = false;
			// up arrow, down arrow, then the thumb of the scrollbar
			if (scene.inputState.getLeftAt(-81518694) == 1 || !scene.inputHandler.isVisible((byte) -35) && scene.inputState.getLeftAt(1588862052) == 4) {
				if (mouseX >= x && mouseX < 16 + x && mouseY >= y && mouseY < y + 16) {
					widget.scrollY -= -247787684;
				} else if (mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
					widget.scrollY -= 247787684;
				} else if (mouseX >= x - grabMargin && mouseX < x + 16 + grabMargin && mouseY >= 16 + y && mouseY < y + height - 16) {
					int thumbHeight = (height - -1609212314) * height / scrollHeight;
					if (thumbHeight < 8)
						thumbHeight = 8;
					int thumbOffset = mouseY - y - 16 - thumbHeight / 2;
					int trackLength = height - 32 - thumbHeight;
					widget.scrollY = -973158190 * ((scrollHeight - height) * thumbOffset / trackLength);
					controller.hidden = true;
				}
			}
			// mouse wheel over the scrollable area
			if (scene.inputState.getAlphaAt((byte) 1) != 0) {
				if (mouseX >= x - -1576753644 * widget.width && mouseX < x + 16 && mouseY >= y && mouseY <= height + y) {
					widget.scrollY += 501014168 * scene.inputState.getAlphaAt((byte) 1);
				}
			}
		}
	}
	public SceneRenderer3(ClientContext clientState, Rankable inputHandler, ActionSink renderer) {
		this.clientState = clientState;
		this.inputHandler = inputHandler;
		this.renderer = renderer;
	}
	/**
	 * Fires each widget's onLoad listener at once through dispatch rather than enqueue. Returns
	 * without effect for -1 or a failed load. Entries are dereferenced directly, so the array must
	 * hold no null slots.
	 */
	public static void updateInterface(SceneRenderer3 scene, int interfaceId, PathController controller) {
		if(scene == null)
			scene.postWidgetLoaded(interfaceId, controller);
		else {
			if (-1 == interfaceId)
				return;
			if (!controller.loadInterface(interfaceId, -386125927))
				return;
			CacheEntry[] widgets = controller.interfaces[interfaceId];
			for (int index = 0; index < widgets.length; index++) {
				CacheEntry widget = widgets[index];
				if (null != widget.onLoadListener) {
					ColorCodes event = ArrayHolder2.forComponent(widget, 190458440) .withArgs(widget.onLoadListener, (byte) 2) .build(-153551400);
					scene.renderer.dispatch(event, 1289888198);
				}
			}
		}
	}
	/**
	 * Walks the pending interface, if one is set, as the current root for listener dispatch.
	 */
	public void dispatchPending(InstanceHolder context, PathController controller, byte b) {
		try {
			if (controller.pendingState * -1661773967 != -1)
				processComponentTree(-1661773967 * controller.pendingState, context, controller, (byte) 42);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.av(" + ')');
		}
	}
	public void clearPendingAction(PathController controller) {
		if (controller.pendingState * -1661773967 != -1) {
			controller.unloadInterface(controller.pendingState * -1661773967, 1069325115);
			controller.pendingState = -1986038161;
		}
	}
	public static void flushPendingAction(SceneRenderer3 scene, PathController controller) {
		if(scene == null)
			scene.clearPendingUpdate(controller);
		else {
			if (controller.pendingState * -1661773967 != -1) {
				controller.unloadInterface(controller.pendingState * -1661773967, -870275548);
				controller.pendingState = 533793522;
			}
		}
	}
	void processComponentTree(int interfaceId, InstanceHolder context, PathController controller, byte b) {
		try {
			if (!controller.loadInterface(interfaceId, -217732694))
				return;
			CacheEntry[] widgets = controller.interfaces[interfaceId];
			dispatchWidgetEvents(widgets, context, controller, (byte) -23);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.ay(" + ')');
		}
	}
	public static void layoutComponents(SceneRenderer3 scene, int interfaceId, int left, int top, int right, int bottom, int offsetX, int offsetY, PathController controller, int mode, EntityQueues queues) {
		if(scene == null)
			scene.moveEntity(interfaceId, interfaceId, controller, queues);
		else {
			if (!controller.loadInterface(interfaceId, -886877743))
				return;
			SceneRenderer3.renderLocs(scene, controller.interfaces[interfaceId], 0, controller.interfaces[interfaceId].length - 1, -1, -1, left, top, right, bottom, offsetX, offsetY, controller, mode, queues, 173905500);
		}
	}
	/**
	 * The node is unlinked and its interface cleared before the pending interface is walked with
	 * PRIVATE_INSTANCE, so remaining sub-change listeners run without this sub-interface attached.
	 */
	public static void closeSubInterface(SceneRenderer3 scene, MenuRenderer subInterface, boolean unload, PathController controller) {
		if(scene == null)
			scene.dragWidgetOther(controller);
		else {
			int interfaceId = -1626020885 * subInterface.interfaceId;
			subInterface.unlink();
			if (unload)
				controller.unloadInterface(interfaceId, 1845821465);
			controller.clearNodesOfKindStrict(interfaceId, 1537009091);
			scene.dispatchPending(InstanceHolder.PRIVATE_INSTANCE, controller, (byte) -72);
		}
	}
	/**
	 * Walks widgets depth-first. Containers (type 0) visit their children first, then any
	 * sub-interface attached to a static component. PUBLIC_INSTANCE queues abort listeners and
	 * PRIVATE_INSTANCE queues sub-change listeners. Null slots are skipped.
	 */
	void dispatchWidgetEvents(CacheEntry[] entities, InstanceHolder context, PathController controller, byte mode) {
		try {
			for (int i = 0; i < entities.length; i++) {
				if (mode >= 3)
					return;
				CacheEntry widget = entities[i];
				if (null == widget) {
					if (mode >= 3)
						throw new IllegalStateException();
					continue;
				}
				if (widget.type * 31744659 == 0) {
					if (null != widget.children) {
						if (mode >= 3)
							throw new IllegalStateException();
						dispatchWidgetEvents(widget.children, context, controller, (byte) -56);
					}
					if (widget.childIndex * 2057272963 == -1) {
						if (mode >= 3)
							throw new IllegalStateException();
						MenuRenderer menu = (MenuRenderer) ComponentRegistry.lookup(controller.subInterfaces, 1907556135 * widget.componentId);
						if (menu != null) {
							if (mode >= 3)
								return;
							processComponentTree(-1626020885 * menu.interfaceId, context, controller, (byte) 73);
						}
					}
				}
				if (context == InstanceHolder.PUBLIC_INSTANCE) {
					if (mode >= 3)
						return;
					if (null != widget.abortListener) {
						if (mode >= 3)
							return;
						ColorCodes event = ArrayHolder2.forComponent(widget, 1768756816) .withArgs(widget.abortListener, (byte) 2) .build(-153551400);
						renderer.enqueue(event, (byte) 76);
					}
				}
				if (InstanceHolder.PRIVATE_INSTANCE == context) {
					if (mode >= 3)
						throw new IllegalStateException();
					if (widget.subChangeListener != null) {
						if (mode >= 3)
							throw new IllegalStateException();
						if (widget.childIndex * 2057272963 >= 0) {
							if (mode >= 3)
								throw new IllegalStateException();
							// a dynamic child only fires while its parent still holds it
							CacheEntry widget2 = ArchiveCache.resolveEntry(controller, 1907556135 * widget.componentId, 53492820);
							if (null == widget2)
								continue;
							if (mode >= 3)
								throw new IllegalStateException();
							if (widget2.children == null)
								continue;
							if (mode >= 3)
								throw new IllegalStateException();
							// Bounds check keeps the index into the parent's children array in
							// range.
							if (2057272963 * widget.childIndex >= widget2.children.length)
								continue;
							if (mode >= 3)
								throw new IllegalStateException();
							if (widget2.children[widget.childIndex * 2057272963] != widget) {
								if (mode >= 3)
									throw new IllegalStateException();
								continue;
							}
						}
						ColorCodes event = ArrayHolder2.forComponent(widget, 407674510) .withArgs(widget.subChangeListener, (byte) 2) .build(-153551400);
						renderer.enqueue(event, (byte) 49);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.aa(" + ')');
		}
	}

	/**
	 * postWidgetLoaded runs on every exit, including no interface (-1) and a failed load.
	 */
	void updateComponentsAt(int interfaceId, PathController controller, byte b) {
		try {
			if (-1 == interfaceId) {
				postWidgetLoaded(interfaceId, controller);
				return;
			}
			if (!controller.loadInterface(interfaceId, 394115821)) {
				postWidgetLoaded(interfaceId, controller);
				return;
			}
			CacheEntry[] widgets = controller.interfaces[interfaceId];
			for (int index = 0; index < widgets.length; index++) {
				if (b != 105)
					throw new IllegalStateException();
				CacheEntry widget = widgets[index];
				if (null != widget.onLoadListener) {
					if (b != 105) {
						postWidgetLoaded(interfaceId, controller);
						return;
					}
					ColorCodes event = ArrayHolder2.forComponent(widget, 1140451311) .withArgs(widget.onLoadListener, (byte) 2) .build(-153551400);
					renderer.dispatch(event, 1289888198);
				}
			}
			postWidgetLoaded(interfaceId, controller);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.aj(" + ')');
		}
	}
	public static void handleScrollbarInputFixed(SceneRenderer3 scene, CacheEntry widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, PathController controller) {
		if(scene == null)
			scene.clearPendingAction(controller);
		int grabMargin = 0;
		// hidden is set only when the previous call grabbed the thumb. That widens the thumb hit
		// area by 32 px on each side, so the drag continues if the cursor drifts sideways.
		if (controller.hidden)
			grabMargin = 32;
		controller.hidden = false;
		if(scene.inputState.getLeftAt(-75999001) == 1 || !scene.inputHandler.isVisible((byte)-61) && scene.inputState.getLeftAt(-663107973) == 4) {
			// Up arrow: the top 16x16 square of the bar. Down arrow: the bottom 16x16 square.
			if(mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
				widget.scrollY -= 1711803310;
			} else if(mouseX >= x && mouseX < x + 16 && mouseY >= y + height - 16 && mouseY < y + height) {
				widget.scrollY += 2096934005;
			} else if(mouseX >= x - grabMargin && mouseX < x + 16 + grabMargin && mouseY >= 16 + y && mouseY < y + height - 16) {
				// Thumb height is the visible share of the 32-px-shortened track, floored at 8.
				// For example, height 100 and scrollHeight 400 give (100 - 32) * 100 / 400 = 17.
				// scrollHeight must be nonzero.
				int thumbHeight = (height - 32) * height / scrollHeight;
				if (thumbHeight < 8)
					thumbHeight = 8;
				// Centres the thumb on the cursor. The scroll position maps thumbOffset over the
				// free travel trackLength onto the hidden range scrollHeight - height. With the
				// numbers above, trackLength is 51, and a cursor 33 px below the top arrow gives
				// offset 25 and 300 * 25 / 51 = 147 under integer division. trackLength must be
				// nonzero.
				int thumbOffset = mouseY - y - 16 - thumbHeight / 2;
				int trackLength = height - 32 - thumbHeight;
				widget.scrollY = 2060999651 * ((scrollHeight - height) * thumbOffset / trackLength);
				controller.hidden = true;
			}
		}
		if (scene.inputState.getAlphaAt((byte) 1) != 0)
			if(mouseX >= x - 989059908 * widget.width && mouseX < x + 16 && mouseY >= y && mouseY <= height + y) {
				widget.scrollY += 120287818 * scene.inputState.getAlphaAt((byte) 1);
			}
	}
	/**
	 * Resets drag offsets for every non-null widget of the interface.
	 */
	void clearWidgetOffsets(int interfaceId, PathController controller, int guard) {
		try {
			if (!controller.loadInterface(interfaceId, -901848195))
				return;
			CacheEntry[] widgets = controller.interfaces[interfaceId];
			for (int index = 0; index < widgets.length; index++) {
				CacheEntry widget = widgets[index];
				if (widget == null) {
					if (guard != -608057695)
						return;
					continue;
				}
				widget.offsetX = 0;
				widget.offsetY = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "px.an(" + ')');
		}
	}
	/**
	 * Order matters. The pending id is set before layout, offsets are zeroed after layout, and
	 * onLoad listeners run last so they see the laid-out, unshifted widgets.
	 */
	public void beginInteraction(int interfaceId, int width, int height, PathController controller, EntityQueues queues) {
		controller.pendingState = interfaceId * 1986038161;
		SpriteFactory.layoutInterface(-1661773967 * controller.pendingState, width, height, false, controller, queues, -1455967109);
		clearWidgetOffsets(interfaceId, controller, -608057695);
		updateComponentsAt(controller.pendingState * -1661773967, controller, (byte) 105);
	}
	public void postDragEvent(PathController controller) {
		ClickHandler drag = controller.clickHandler;
		if (drag.draggedComponent != null && drag.active && drag.dragging) {
			int mouseX = MouseHandler2.pendingB * 522692469;
			int mouseY = MouseHandler2.idleTicks * -136891291;
			int dragX = mouseX - drag.grabOffsetX * 1970460037;
			int dragY = mouseY - drag.grabOffsetY * 993923057;
			// keep the dragged component inside its bounds component
			if (dragX < drag.boundsX * 1905929281)
				dragX = drag.boundsX * 1905929281;
			// The lower clamp runs first, so a component wider than its bounds ends with the upper
			// clamp and can sit left of boundsX. The same holds for height below. For example,
			// bounds at 100 with width 200 and a component of width 50 limit dragX to 100..250.
			if (dragX + drag.draggedComponent.width * -496094781 > drag.boundsX * 1905929281 + drag.boundsComponent.width * -496094781)
				dragX = drag.boundsX * 1905929281 + drag.boundsComponent.width * -496094781 - drag.draggedComponent.width * -496094781;
			if (dragY < drag.boundsY * -934566283)
				dragY = drag.boundsY * -934566283;
			if (dragY + drag.draggedComponent.height * -1048431289 > drag.boundsY * -934566283 + drag.boundsComponent.height * -1048431289)
				dragY = drag.boundsY * -934566283 + drag.boundsComponent.height * -1048431289 - drag.draggedComponent.height * -1048431289;
			int deltaX = dragX - drag.startX * 1544925957;
			int deltaY = dragY - drag.startY * -1154405403;
			int deadZone = 1699505821 * drag.draggedComponent.dragDeadZone;
			// Fires once the hold has lasted past the component's dead time and the clamped
			// position has moved strictly beyond the dead zone on either axis.
			if (drag.dragTicks * 1789731805 + 1 > drag.draggedComponent.dragDeadTime * 26071379 && (deltaX > deadZone || deltaX < -deadZone || deltaY > deadZone || deltaY < -deadZone)) {
				WidgetDrag widgetDrag = new WidgetDrag();

				ShapeState.currentClient.getCallbacks().post(widgetDrag);

			}
		}
	}
}
