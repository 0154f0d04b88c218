/*
 * Sorts world-list entries by name in a chosen direction and draws the login and title screen,
 * with two small text helpers alongside. The comparator entry points compare, compareValues and
 * compareObjects cast both arguments to WorldPlayer and pass them to compareEntries. It orders two
 * entries by name key only when both carry a nonzero scaled world value, and otherwise uses the
 * delegate comparison. drawPanelState reads the client state and login index, both held as static
 * fields on other classes, picks one screen layout, and draws it relative to a horizontal offset
 * it recomputes on every call. It also writes derived positions and link hit regions back into
 * shared static fields.
 */
package unnamed;

public class SortableItemComparator extends ComparatorChain {

	static final int ORDER_LOW = 2;

	static PcmPlayer sharedInstance;

	static final int ORDER_HIGH = 2;

	static final int FLAG_BITS = 32;

	/**
	 * Fixed at construction: when true, the first entry's name key is compared against the
	 * second's; when false, the comparison is reversed.
	 */
	final boolean descending;

	/**
	 * Returns the end position of a tag starting at start by delegating to
	 * GameStateAdapter.findTagEnd, or -1 for a "cond" prefix with fewer than two commas after it.
	 * A level of 328 or less makes the "cond" branch throw before any search.
	 */
	static int findConditionEnd(String text, int start, short level) {
		try {
			// A "cond" prefix carries two comma-separated parts that must be skipped before the
			// tag body is scanned.
			if (text.startsWith("cond", start)) {
				if (level <= 328) {
					throw new IllegalStateException();
				}
				int firstComma = text.indexOf(',', start);
				// When firstComma is -1 this search starts at index 0, so text with no comma at
				// all yields -1 here.
				int secondComma = text.indexOf(',', firstComma + 1);
				// The missing second comma is reported to the caller as -1 rather than passed on
				// to findTagEnd.
				if (-1 == secondComma) {
					if (level <= 328) {
						throw new IllegalStateException();
					}
					return secondComma;
				}
				// The scan resumes just past the second comma. For "cond,a,b" at start 0 the
				// commas are at 4 and 6, so findTagEnd begins at 7.
				return GameStateAdapter.findTagEnd(text, secondComma + 1, (byte) 33);
			}
			// Text without the prefix is scanned from start itself, with a different byte argument
			// than the "cond" branch uses.
			return GameStateAdapter.findTagEnd(text, start, (byte) -25);
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure, including a NullPointerException from null text, is rethrown
			// through ErrorWrapper with this method's tag attached.
			throw ErrorWrapper.wrap(runtimeexception, "ev.ao(" + ')');
		}
	}

	/**
	 * Orders two entries by name key when both have a nonzero scaled world value, and otherwise
	 * uses compareDelegateChecked. A state equal to 1052857632 throws at each guarded step. None
	 * of the callers shown here pass that value.
	 */
	int compareEntries(WorldPlayer first, WorldPlayer second, int state) {
		try {
			// The name comparison needs both sides nonzero. If either is zero, control falls
			// through to the delegate at the end.
			if (0 != first.world * 1736147841) {
				if (state == 1052857632) {
					throw new IllegalStateException();
				}
				if (1736147841 * second.world != 0) {
					if (state == 1052857632) {
						throw new IllegalStateException();
					}
					int result;
					// The two branches swap receiver and argument of compareKeys, so the sign of
					// the result flips with the direction.
					if (descending) {
						if (state == 1052857632) {
							throw new IllegalStateException();
						}
						result = first.getNameObj((byte) -16).compareKeys(second.getNameObj((byte) 87), -1910510042);
					} else {
						result = second.getNameObj((byte) 8).compareKeys(first.getNameObj((byte) -29), -2087415894);
					}
					return result;
				}
			}
			// Also reached when only one entry has a nonzero world value, so mixed pairs are
			// always ordered by the delegate.
			return compareDelegateChecked(first, second, 545424794);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ev.ax(" + ')');
		}
	}

	/**
	 * @param o  first entry
	 * @param o1 second entry
	 * @return sorted comparison result
	 */
	@Override
    public int compare(Object o, Object o1) {
        try {
            // An argument that is not a WorldPlayer raises ClassCastException, which is a
            // RuntimeException and so is wrapped below.
            return compareEntries((WorldPlayer) o, (WorldPlayer) o1, -1875103264);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ev.compare(" + ')');
        }
    }

	/**
	 * Returns the buffer's position field multiplied by a fixed constant and does not alter the
	 * buffer.
	 */
	public static int getSortIndex(ItemBuffer buffer) {
		return -1143365642 * buffer.position;
	}

	/**
	 * Same ordering as compare, but a ClassCastException from a wrong type propagates unwrapped.
	 */
	public int compareValues(Object first, Object second) {
		return compareEntries((WorldPlayer) first, (WorldPlayer) second, 1887947312);
	}

	/**
	 * The direction cannot change after construction, so one instance always sorts one way.
	 */
	public SortableItemComparator(boolean descending) {
		this.descending = descending;
	}

	/**
	 * Repeats the compareEntries logic without the state checks or exception wrapping, and hands
	 * non-qualifying pairs to the delegate with a different constant.
	 */
	int compareFallback(WorldPlayer first, WorldPlayer second) {
		if (0 != first.world * 1736147841 && 1736147841 * second.world != 0) {
			return descending ? first.getNameObj((byte) -81).compareKeys(second.getNameObj((byte) -51), -1804028792)
					: second.getNameObj((byte) -35).compareKeys(first.getNameObj((byte) 18), -892497776);
		}
		return compareDelegateChecked(first, second, 347926887);
	}

	/**
	 * Returns the string length plus two, so "abc" gives 5. A null string fails inside the try and
	 * is wrapped.
	 */
	public static int measureLength(String text, byte tag) {
		try {
			return text.length() + 2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"ev.bx(" + ')');
		}
	}

	/**
	 * Draws the panel for the current login state.
	 */
	static void drawPanelState(Style basicSurface, Style boldSurface, Style linkSurface, int guard) {
		// Font setup runs outside the try, so exceptions from it reach the caller without this
		// method's wrapper tag.
		client.prepareFonts(basicSurface, boldSurface, linkSurface);
		try {
			// xPadding stores half the amount by which the scaled canvas width exceeds 765. A
			// decoded width of 965 gives (965 - 765) / 2 = 100 before the outer scaling.
			ChatStore.xPadding = -647764897 * ((-804048179 * ItemRegistry.canvasWidth - 765) / 2);
			// loginBoxX and ValueType.counter are each derived from the previous value, so these
			// three assignments must stay in this order.
			ChatStore.loginBoxX = -47902799 * ChatStore.xPadding + 1709155862;
			ValueType.counter = -994935253 * ChatStore.loginBoxX + 1669872388;
			// With world selection open only that view is drawn, and none of the title art or
			// panels below appear.
			if (ChatStore.worldSelectOpen) {
				if (guard <= -874968958) {
					return;
				}
				PanelDrawer.drawWorldSelect(basicSurface, boldSurface, -2076128743);
				return;
			}
			// The second title image is placed 382 pixels right of the padding offset, and the
			// logo is centred on that same x.
			Checks2.titleImage.drawAt(525563807 * ChatStore.xPadding, 0);
			Checksums.titleImageMirror.drawAt(ChatStore.xPadding * 525563807 + 382, 0);
			IndexedSprite.draw(ImageRefs.logoSprite, ChatStore.xPadding * 525563807 + 382 - ImageRefs.logoSprite.width / 2, 18);
			// States 0 and 5 draw a progress bar. An outer frame of 304 by 34 and an inner frame
			// of 302 by 32 enclose a 300-pixel track.
			if (318300915 * client.clientState == 0 || client.clientState * 318300915 == 5) {
				int width = 20;
				basicSurface.drawCentered(Constants.loadingTitle, ChatStore.loginBoxX * -626679729 + 180, 245 - width, 16777215, -1);
				int boxY = 253 - width;
				DrawHelper.drawRect(ChatStore.loginBoxX * -626679729 + 180 - 152, boxY, 304, 34, 9179409);
				DrawHelper.drawRect(ChatStore.loginBoxX * -626679729 + 180 - 151, boxY + 1, 302, 32, 0);
				DrawHelper.fillRect(ChatStore.loginBoxX * -626679729 + 180 - 150, boxY + 2, ChatStore.loadingPercent * -567759153, 30, 9179409);
				DrawHelper.fillRect(ChatStore.loginBoxX * -626679729 + 180 - 150 + -567759153 * ChatStore.loadingPercent, boxY + 2, 300 - -567759153 * ChatStore.loadingPercent, 30, 0);
				basicSurface.drawCentered(ChatStore.loadingText, ChatStore.loginBoxX * -626679729 + 180, 276 - width, 16777215, -1);
			}
			// State 20 shows the response lines, and also the credential fields unless loginIndex
			// is 1, 4 or 10.
			if (20 == 318300915 * client.clientState) {
				int startIconX = ChatStore.loginBoxX * -626679729 + 180 - ButtonImages.titleBox.width / 2;
				int startIconY = 271 - ButtonImages.titleBox.height / 2;
				IndexedSprite.draw(ButtonImages.titleBox, startIconX, startIconY);
				int txtY = 201;
				basicSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
				txtY = txtY + 15;
				basicSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
				txtY = txtY + 15;
				basicSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
				txtY = txtY + 15;
				txtY = txtY + 7;
				if (-505219877 * ChatStore.loginIndex != 4 && ChatStore.loginIndex * -505219877 != 10 && 1 != -505219877 * ChatStore.loginIndex) {
					Style.drawText(basicSurface, Constants.usernameLabel, ChatStore.loginBoxX * -626679729 + 180 - 110, txtY, 16777215, 0);
					String emailValue;
					// Characters are dropped from the end until the label is at most 200 pixels
					// wide, so the start of the name stays visible.
					for (emailValue = WorldSpawnEntry.getLabel(-1054988621);
					     basicSurface.stringWidth(emailValue) > 200;
					     emailValue = emailValue.substring(0, emailValue.length() - 1)) {
						if (guard <= -874968958) {
							return;
						}
					}
					Style.drawText(basicSurface, Style.escape(emailValue), ChatStore.loginBoxX * -626679729 + 180 - 70, txtY, 16777215, 0);
					txtY = txtY + 15;
					String passwordValue;
					// The password is masked first, then trimmed from the front, so the most
					// recently typed part stays visible.
					for (passwordValue = TextFormatter.mask(ChatStore.getPassword(), 1492148256);
					     basicSurface.stringWidth(passwordValue) > 200;
					     passwordValue = passwordValue.substring(1)) {
					}
					Style.drawText(basicSurface, Constants.passwordLabel + passwordValue, ChatStore.loginBoxX * -626679729 + 180 - 108, txtY, 16777215, 0);
					txtY = txtY + 15;
				}
			}
			// The panel block runs for client states 10, 11 and 50. Any other state breaks out and
			// skips straight to the animation and button drawing below.
			panel: {
				if (10 != client.clientState * 318300915) {
					if (11 != client.clientState * 318300915) {
						if (client.clientState * 318300915 != 50) {
							break panel;
						}
						if (guard <= -874968958) {
							return;
						}
					}
				}
				IndexedSprite.draw(ButtonImages.titleBox, ChatStore.loginBoxX * -626679729, 171);
				// Each loginIndex value selects one layout. An index with no branch draws only the
				// title box sprite.
				if (ChatStore.loginIndex * -505219877 == 0) {
					int txtY = 251;
					basicSurface.drawCentered(Constants.welcomeText, 180 + ChatStore.loginBoxX * -626679729, txtY, 16776960, 0);
					txtY = txtY + 30;
					int langLeft = 180 + ChatStore.loginBoxX * -626679729 - 80;
					int langTop = 291;
					IndexedSprite.draw(ValueComparator.skin, langLeft - 73, langTop - 20);
					basicSurface.drawLines(Constants.newUserText, langLeft - 73, langTop - 20, 144, 40, 16777215, 0, 1, 1, 0);
					int googleLeft = 180 + ChatStore.loginBoxX * -626679729 + 80;
					IndexedSprite.draw(ValueComparator.skin, googleLeft - 73, langTop - 20);
					basicSurface.drawLines(Constants.existingUserText, googleLeft - 73, langTop - 20, 144, 40, 16777215, 0, 1, 1, 0);
				} else if (-505219877 * ChatStore.loginIndex == 1) {
					if (guard <= -874968958) {
						return;
					}
					basicSurface.drawCentered(ChatStore.headerText, 180 + ChatStore.loginBoxX * -626679729, 201, 16776960, 0);
					int txtY = 236;
					basicSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					int registerLeft = ChatStore.loginBoxX * -626679729 + 180 - 80;
					int registerTop = 321;
					IndexedSprite.draw(ValueComparator.skin, registerLeft - 73, registerTop - 20);
					basicSurface.drawCentered(Constants.continueText, registerLeft, registerTop + 5, 16777215, 0);
					int loginLeft = 180 + ChatStore.loginBoxX * -626679729 + 80;
					IndexedSprite.draw(ValueComparator.skin, loginLeft - 73, registerTop - 20);
					basicSurface.drawCentered(Constants.cancelText, loginLeft, registerTop + 5, 16777215, 0);
				} else if (2 == -505219877 * ChatStore.loginIndex) {
					// Index 2 is the editable credential form. Its x positions are based on
					// ValueType.counter rather than loginBoxX.
					int txtY = 201;
					basicSurface.drawCentered(ChatStore.responseLine1, ValueType.counter * -1687832467, txtY, 16776960, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine2, ValueType.counter * -1687832467, txtY, 16776960, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine3, ValueType.counter * -1687832467, txtY, 16776960, 0);
					txtY = txtY + 15;
					txtY = txtY + 7;
					Style.drawText(basicSurface, Constants.usernameLabel, ValueType.counter * -1687832467 - 110, txtY, 16777215, 0);
					String emailDisplay;
					// Unlike state 20, the username here is trimmed from the front, which keeps
					// the end of the text and the cursor visible.
					for (emailDisplay = WorldSpawnEntry.getLabel(-822355531);
					     basicSurface.stringWidth(emailDisplay) > 200;
					     emailDisplay = emailDisplay.substring(1)) {
					}
					emailDisplay = Style.escape(emailDisplay);
					StringBuilder cursorBuilder = new StringBuilder().append(emailDisplay);
					// The cursor shows only in the focused field: currentField 0 is the username
					// and 1 is the password.
					boolean cursorOn = 0 == ChatStore.currentField * 1082294697;
					boolean blink;
					// The blink is on for cycles 0 to 19 of every 40 and off for 20 to 39.
					if (client.cycle * 918470751 % 40 < 20) {
						if (guard <= -874968958) {
							return;
						}
						blink = true;
					} else {
						blink = false;
					}
					if (cursorOn & blink) {
						cursorBuilder.append(ScriptEvent.colorTag(16776960, 2052147208)).append(ImageRefs.cursor);
					}
					Style.drawText(basicSurface, cursorBuilder.toString(), ValueType.counter * -1687832467 - 70, txtY, 16777215, 0);
					txtY = txtY + 15;
					String commentDisplay;
					for (commentDisplay = TextFormatter.mask(ChatStore.getPassword(), 661402010);
					     basicSurface.stringWidth(commentDisplay) > 200;
					     commentDisplay = commentDisplay.substring(1)) {
						if (guard <= -874968958) {
							return;
						}
					}
					Style.drawText(basicSurface,
							Constants.passwordLabel + commentDisplay + ((1082294697 * ChatStore.currentField == 1 & client.cycle * 918470751 % 40 < 20) ? (ScriptEvent.colorTag(16776960, -45288253) + ImageRefs.cursor) : ""),
							ValueType.counter * -1687832467 - 108,
							txtY,
							16777215,
							0);
					txtY = txtY + 15;
					int flagEmojiX = ValueType.counter * -1687832467 - 117;
					int flagEmojiY = 277;
					// Each checkbox sprite is chosen from its flag and its hover state, and its
					// label is drawn 5 pixels past the sprite's width.
					IndexedSprite firstBox = FlagSet.selectChannel(client.rememberUsername, ChatStore.firstCheckboxHover, -1225697518);
					IndexedSprite.draw(firstBox, flagEmojiX, flagEmojiY);
					flagEmojiX = flagEmojiX + (5 + firstBox.width);
					Style.drawText(boldSurface, Constants.rememberText, flagEmojiX, flagEmojiY + 13, 16776960, 0);
					int iconEmojiX = -1687832467 * ValueType.counter + 24;
					IndexedSprite secondBox = FlagSet.selectChannel(MathUtils4.preferences.readFlag(-1408096138), ChatStore.secondCheckboxHover, 291808820);
					IndexedSprite.draw(secondBox, iconEmojiX, flagEmojiY);
					iconEmojiX = iconEmojiX + (secondBox.width + 5);
					Style.drawText(boldSurface, Constants.hideText, iconEmojiX, flagEmojiY + 13, 16776960, 0);
					flagEmojiY = flagEmojiY + 15;
					int registerLeft = -1687832467 * ValueType.counter - 80;
					int registerTop = 321;
					IndexedSprite.draw(ValueComparator.skin, registerLeft - 73, registerTop - 20);
					basicSurface.drawCentered(Constants.loginText, registerLeft, registerTop + 5, 16777215, 0);
					int loginLeft = -1687832467 * ValueType.counter + 80;
					IndexedSprite.draw(ValueComparator.skin, loginLeft - 73, registerTop - 20);
					basicSurface.drawCentered(Constants.cancelText, loginLeft, registerTop + 5, 16777215, 0);
					int recoveryY = 357;
					{
						String langStr = "";
						// linkMode 2 selects the alternate link text, and every other value uses
						// the default.
						switch (1800366995 * ChatStore.linkMode) {
							case 2:
								langStr = Constants.linkTextAlternate;
								break;
							default:
								langStr = Constants.linkText;
								break;
						}
						Checksums.linkLabel = langStr;
					}
					// Hit regions are rebuilt on each draw from the current font widths, so they
					// follow any change to the link text. Both regions share the same x and y.
					NpcSync.linkBounds = new Region(-1687832467 * ValueType.counter, recoveryY, boldSurface.stringWidth(Checksums.linkLabel), 11);
					AnimationState.secondLinkBounds = new Region(ValueType.counter * -1687832467, recoveryY, boldSurface.stringWidth(Constants.secondLinkText), 11);
					boldSurface.drawCentered(Checksums.linkLabel, -1687832467 * ValueType.counter, recoveryY, 16777215, 0);
				} else if (-505219877 * ChatStore.loginIndex == 3) {
					int txtY = 201;
					basicSurface.drawCentered(Constants.recoveryTitle, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					boldSurface.drawCentered(Constants.recoveryLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					boldSurface.drawCentered(Constants.recoveryLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					int sendLeft = ChatStore.loginBoxX * -626679729 + 180;
					int sendTop = 276;
					IndexedSprite.draw(ValueComparator.skin, sendLeft - 73, sendTop - 20);
					linkSurface.drawCentered(Constants.confirmText, sendLeft, sendTop + 5, 16777215, 0);
					int cancelLeft = ChatStore.loginBoxX * -626679729 + 180;
					int cancelTop = 326;
					IndexedSprite.draw(ValueComparator.skin, cancelLeft - 73, cancelTop - 20);
					linkSurface.drawCentered(Constants.declineText, cancelLeft, cancelTop + 5, 16777215, 0);
				} else if (4 == -505219877 * ChatStore.loginIndex) {
					basicSurface.drawCentered(Constants.codeTitle, ChatStore.loginBoxX * -626679729 + 180, 201, 16776960, 0);
					int txtY = 236;
					basicSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					// The code field shows BufferUtil.cachedText masked and always ends with the
					// blinking cursor, since this screen has no focus switching.
					StringBuilder dontBuilder = new StringBuilder().append(Constants.codeLabel).append(TextFormatter.mask(BufferUtil.cachedText, -1256550571));
					boolean toggleOn = (client.cycle * 918470751 % 40 < 20);
					if (toggleOn) {
						dontBuilder.append(ScriptEvent.colorTag(16776960, 543229195)).append(ImageRefs.cursor);
					}
					Style.drawText(basicSurface, dontBuilder.toString(), ChatStore.loginBoxX * -626679729 + 180 - 108, txtY, 16777215, 0);
					// The trust lines start 8 pixels above the code line and 9 pixels left of
					// centre.
					txtY = txtY - 8;
					Style.drawText(basicSurface, Constants.trustLine1, ChatStore.loginBoxX * -626679729 + 180 - 9, txtY, 16776960, 0);
					txtY = txtY + 15;
					Style.drawText(basicSurface, Constants.trustLine2, ChatStore.loginBoxX * -626679729 + 180 - 9, txtY, 16776960, 0);
					// The checkbox sits 15 pixels after the second trust line's text width.
					int boxX = 180 + ChatStore.loginBoxX * -626679729 - 9 + basicSurface.stringWidth(Constants.trustLine2) + 15;
					IndexedSprite box = ChatStore.trustChecked ? CameraX.radioButtonState2 : FontBold.radioButtonState0;
					// Subtracting the font ascent moves the sprite up from the text baseline so it
					// lines up with the text.
					IndexedSprite.draw(box, boxX, txtY - basicSurface.ascent);
					txtY = txtY + 15;
					int sendLeft = 180 + ChatStore.loginBoxX * -626679729 - 80;
					int sendTop = 321;
					IndexedSprite.draw(ValueComparator.skin, sendLeft - 73, sendTop - 20);
					basicSurface.drawCentered(Constants.continueText, sendLeft, sendTop + 5, 16777215, 0);
					int cancelLeft = 180 + ChatStore.loginBoxX * -626679729 + 80;
					IndexedSprite.draw(ValueComparator.skin, cancelLeft - 73, sendTop - 20);
					basicSurface.drawCentered(Constants.cancelText, cancelLeft, sendTop + 5, 16777215, 0);
					boldSurface.drawCentered(Constants.linkText, ChatStore.loginBoxX * -626679729 + 180, sendTop + 36, 16777215, 0);
				} else if (-505219877 * ChatStore.loginIndex == 5) {
					basicSurface.drawCentered(Constants.inputTitle, ChatStore.loginBoxX * -626679729 + 180, 201, 16776960, 0);
					int txtY = 221;
					linkSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					linkSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					linkSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					txtY = txtY + 14;
					Style.drawText(basicSurface, Constants.inputLabel, ChatStore.loginBoxX * -626679729 + 180 - 145, txtY, 16777215, 0);
					String valueStr;
					// The value field here is limited to 174 pixels instead of 200, because its
					// label takes more width.
					for (valueStr = WorldSpawnEntry.getLabel(-1979599019);
					     basicSurface.stringWidth(valueStr) > 174;
					     valueStr = valueStr.substring(1)) {
					}
					valueStr = Style.escape(valueStr);
					StringBuilder valueBuilder = new StringBuilder().append(valueStr);
					if (918470751 * client.cycle % 40 < 20) {
						if (guard <= -874968958) {
							return;
						}
						valueBuilder.append(ScriptEvent.colorTag(16776960, 144540826)).append(ImageRefs.cursor);
					}
					Style.drawText(basicSurface, valueBuilder.toString(), ChatStore.loginBoxX * -626679729 + 180 - 34, txtY, 16777215, 0);
					txtY = txtY + 15;
					int registerLeftUpgrade = ChatStore.loginBoxX * -626679729 + 180 - 80;
					int buttonTop = 321;
					IndexedSprite.draw(ValueComparator.skin, registerLeftUpgrade - 73, buttonTop - 20);
					basicSurface.drawCentered(Constants.submitText, registerLeftUpgrade, buttonTop + 5, 16777215, 0);
					int loginLeftUpgrade = ChatStore.loginBoxX * -626679729 + 180 + 80;
					IndexedSprite.draw(ValueComparator.skin, loginLeftUpgrade - 73, buttonTop - 20);
					basicSurface.drawCentered(Constants.backText, loginLeftUpgrade, buttonTop + 5, 16777215, 0);
					boldSurface.drawCentered(Constants.secondLinkText, -1687832467 * ValueType.counter, 356, 268435455, 0);
				} else if (6 == ChatStore.loginIndex * -505219877) {
					int txtY = 201;
					basicSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					int loginLeft = ChatStore.loginBoxX * -626679729 + 180;
					int loginTop = 321;
					IndexedSprite.draw(ValueComparator.skin, loginLeft - 73, loginTop - 20);
					basicSurface.drawCentered(Constants.backText, loginLeft, loginTop + 5, 16777215, 0);
				} else if (ChatStore.loginIndex * -505219877 == 7) {
					// The eight-box code entry appears only when code input is enabled and input
					// is not locked. Otherwise the same notice as index 32 is shown.
					if (AuthOptions.codeInputEnabled && !client.inputLocked) {
						int txtY = 201;
						basicSurface.drawCentered(ChatStore.responseLine1, ValueType.counter * -1687832467, txtY, 16776960, 0);
						txtY = txtY + 15;
						basicSurface.drawCentered(ChatStore.responseLine2, ValueType.counter * -1687832467, txtY, 16776960, 0);
						txtY = txtY + 15;
						basicSurface.drawCentered(ChatStore.responseLine3, ValueType.counter * -1687832467, txtY, 16776960, 0);
						int codeX = -1687832467 * ValueType.counter - 150;
						int codeY = txtY + 10;
						// Each box is 30 by 40 pixels with a 35-pixel step. Starting at centre
						// minus 150, the boxes fall at -150, -115, -65, -30, 20, 55, 90 and 125.
						for (int idx = 0; idx < 8; ++idx) {
							ValueComparator.skin.drawScaled(codeX, codeY, 30, 40);
							boolean atCursor;
							// Only the box at codeCursor can show the blinking cursor, and an
							// empty slot is drawn as an empty string.
							if (-1358849515 * ChatStore.codeCursor == idx) {
								if (guard <= -874968958) {
									return;
								}
								atCursor = true;
							} else {
								atCursor = false;
							}
							boolean caretDown = atCursor & client.cycle * 918470751 % 40 < 20;
							if (caretDown && guard <= -874968958) {
								return;
							}
							String display = (null == ChatStore.codeDigits[idx] ? "" : ChatStore.codeDigits[idx])
									+ (caretDown ? (ScriptEvent.colorTag(16776960, 421954090) + ImageRefs.cursor) : "");
							Style.drawText(basicSurface, display, codeX + 10, codeY + 27, 16777215, 0);
							// After boxes 1 and 3 the step grows to 50, and a slash is drawn 13
							// pixels left of the next box. This splits the eight digits into
							// groups of 2, 2 and 4.
							if (1 == idx || 3 == idx) {
								codeX = codeX + 50;
								Style.drawText(basicSurface, Style.escape("/"), codeX - 13, codeY + 27, 16777215, 0);
							} else {
								codeX = codeX + 35;
							}
						}
						int startX = -1687832467 * ValueType.counter - 80;
						int startY = 321;
						IndexedSprite.draw(ValueComparator.skin, startX - 73, startY - 20);
						basicSurface.drawCentered("Submit", startX, startY + 5, 16777215, 0);
						int restartX = ValueType.counter * -1687832467 + 80;
						IndexedSprite.draw(ValueComparator.skin, restartX - 73, startY - 20);
						basicSurface.drawCentered(Constants.cancelText, restartX, startY + 5, 16777215, 0);
					} else {
						int txtY = 216;
						basicSurface.drawCentered(Constants.noticeLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
						txtY = txtY + 15;
						linkSurface.drawCentered(Constants.noticeLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
						txtY = txtY + 15;
						linkSurface.drawCentered(Constants.noticeLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
						txtY = txtY + 15;
						int backLeft = ChatStore.loginBoxX * -626679729 + 180 - 80;
						int backTop = 321;
						IndexedSprite.draw(ValueComparator.skin, backLeft - 73, backTop - 20);
						basicSurface.drawCentered(Constants.noticeButton, backLeft, backTop + 5, 16777215, 0);
						int forwardLeft = ChatStore.loginBoxX * -626679729 + 180 + 80;
						IndexedSprite.draw(ValueComparator.skin, forwardLeft - 73, backTop - 20);
						basicSurface.drawCentered(Constants.backText, forwardLeft, backTop + 5, 16777215, 0);
					}
				} else if (8 == -505219877 * ChatStore.loginIndex) {
					int txtY = 216;
					basicSurface.drawCentered(Constants.warningLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					linkSurface.drawCentered(Constants.warningLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					linkSurface.drawCentered(Constants.warningLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					int backLeft = ChatStore.loginBoxX * -626679729 + 180 - 80;
					int backTop = 321;
					IndexedSprite.draw(ValueComparator.skin, backLeft - 73, backTop - 20);
					basicSurface.drawCentered(Constants.warningButton, backLeft, backTop + 5, 16777215, 0);
					int forwardLeft = ChatStore.loginBoxX * -626679729 + 180 + 80;
					IndexedSprite.draw(ValueComparator.skin, forwardLeft - 73, backTop - 20);
					basicSurface.drawCentered(Constants.backText, forwardLeft, backTop + 5, 16777215, 0);
				} else if (9 == ChatStore.loginIndex * -505219877) {
					int txtY = 221;
					basicSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 25;
					basicSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 25;
					basicSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					int backLeft = ChatStore.loginBoxX * -626679729 + 180;
					int backTop = 311;
					IndexedSprite.draw(ValueComparator.skin, backLeft - 73, backTop - 20);
					basicSurface.drawCentered(Constants.confirmText, backLeft, backTop + 5, 16777215, 0);
				} else if (10 == ChatStore.loginIndex * -505219877) {
					if (guard <= -874968958) {
						return;
					}
					int boxX = 180 + ChatStore.loginBoxX * -626679729;
					int txtY = 209;
					basicSurface.drawCentered(Constants.welcomeText, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					IndexedSprite.draw(TitleSprites.banner, boxX - 109, txtY);
					// With no status text the status sprite moves 13 pixels lower to fill the
					// space the text would use.
					if (ChatStore.statusText.isEmpty()) {
						IndexedSprite.draw(Definitions.statusSprite, boxX - 48, txtY + 18);
					} else {
						IndexedSprite.draw(Definitions.statusSprite, boxX - 48, txtY + 5);
						basicSurface.drawCentered(ChatStore.statusText, boxX, txtY + 68 - 15, 16776960, 0);
					}
				} else if (-505219877 * ChatStore.loginIndex == 12) {
					int labelX = -1687832467 * ValueType.counter;
					int txtY = 216;
					linkSurface.drawCentered(Constants.promptLine1, labelX, txtY, 16777215, 0);
					txtY = txtY + 17;
					linkSurface.drawCentered(Constants.promptLine2, labelX, txtY, 16777215, 0);
					txtY = txtY + 17;
					linkSurface.drawCentered(Constants.promptLine3, labelX, txtY, 16777215, 0);
					txtY = txtY + 17;
					linkSurface.drawCentered(Constants.promptLine4, labelX, txtY, 16777215, 0);
					int verifyLeft = ValueType.counter * -1687832467 - 80;
					int verifyTop = 311;
					IndexedSprite.draw(ValueComparator.skin, verifyLeft - 73, verifyTop - 20);
					basicSurface.drawCentered(Constants.acceptText, verifyLeft, verifyTop + 5, 16777215, 0);
					int discardLeft = ValueType.counter * -1687832467 + 80;
					IndexedSprite.draw(ValueComparator.skin, discardLeft - 73, verifyTop - 20);
					basicSurface.drawCentered(Constants.refuseText, discardLeft, verifyTop + 5, 16777215, 0);
				} else if (-505219877 * ChatStore.loginIndex == 13) {
					int txtY = 231;
					linkSurface.drawCentered(Constants.infoLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 20;
					linkSurface.drawCentered(Constants.infoLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					int confirmLeft = 180 + ChatStore.loginBoxX * -626679729;
					int confirmTop = 311;
					IndexedSprite.draw(ValueComparator.skin, confirmLeft - 73, confirmTop - 20);
					basicSurface.drawCentered(Constants.backText, confirmLeft, confirmTop + 5, 16777215, 0);
				} else if (-505219877 * ChatStore.loginIndex == 14) {
					int txtY = 201;
					String line1 = "";
					String line2 = "";
					String line3 = "";
					// messageType 0, 1 or 2 picks a set of three lines. Any other value calls
					// Listeners.reset and draws the empty defaults.
					switch (-40831089 * ChatStore.messageType) {
						case 0:
							line1 = Constants.firstMessageLine1;
							line2 = Constants.firstMessageLine2;
							line3 = Constants.firstMessageLine3;
							break;
						case 1:
							line1 = Constants.secondMessageLine1;
							line2 = Constants.secondMessageLine2;
							line3 = Constants.secondMessageLine3;
							break;
						case 2:
							line1 = Constants.thirdMessageLine1;
							line2 = Constants.thirdMessageLine2;
							line3 = Constants.thirdMessageLine3;
							break;
						default:
							Listeners.reset(false, (byte) -125);
							break;
					}
					basicSurface.drawCentered(line1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					basicSurface.drawCentered(line2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					basicSurface.drawCentered(line3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					int yesLeft = ChatStore.loginBoxX * -626679729 + 180;
					int actionTop = 276;
					IndexedSprite.draw(ValueComparator.skin, yesLeft - 73, actionTop - 20);
					// Only messageType 1 changes the label of the upper button.
					if (-40831089 * ChatStore.messageType == 1) {
						basicSurface.drawCentered(Constants.alternateActionText, yesLeft, actionTop + 5, 16777215, 0);
					} else {
						basicSurface.drawCentered(Constants.actionText, yesLeft, actionTop + 5, 16777215, 0);
					}
					int noLeft = ChatStore.loginBoxX * -626679729 + 180;
					actionTop = 326;
					IndexedSprite.draw(ValueComparator.skin, noLeft - 73, actionTop - 20);
					basicSurface.drawCentered(Constants.backText, noLeft, actionTop + 5, 16777215, 0);
				} else if (24 == ChatStore.loginIndex * -505219877) {
					int txtY = 221;
					basicSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					basicSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16777215, 0);
					txtY = txtY + 15;
					int cancelLeft = ChatStore.loginBoxX * -626679729 + 180;
					int cancelTop = 301;
					IndexedSprite.draw(ValueComparator.skin, cancelLeft - 73, cancelTop - 20);
					basicSurface.drawCentered(Constants.closeText, cancelLeft, cancelTop + 5, 16777215, 0);
				} else if (32 == -505219877 * ChatStore.loginIndex) {
					int txtY = 216;
					basicSurface.drawCentered(Constants.noticeLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					linkSurface.drawCentered(Constants.noticeLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					linkSurface.drawCentered(Constants.noticeLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					int backLeft = ChatStore.loginBoxX * -626679729 + 180 - 80;
					int backTop = 321;
					IndexedSprite.draw(ValueComparator.skin, backLeft - 73, backTop - 20);
					basicSurface.drawCentered(Constants.noticeButton, backLeft, backTop + 5, 16777215, 0);
					int forwardLeft = ChatStore.loginBoxX * -626679729 + 180 + 80;
					IndexedSprite.draw(ValueComparator.skin, forwardLeft - 73, backTop - 20);
					basicSurface.drawCentered(Constants.backText, forwardLeft, backTop + 5, 16777215, 0);
				} else if (33 == -505219877 * ChatStore.loginIndex) {
					if (guard <= -874968958) {
						return;
					}
					int txtY = 201;
					basicSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					boldSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					boldSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 15;
					int remindLeft = ChatStore.loginBoxX * -626679729 + 180;
					int remindTop = 276;
					IndexedSprite.draw(ValueComparator.skin, remindLeft - 73, remindTop - 20);
					linkSurface.drawCentered(Constants.nextText, remindLeft, remindTop + 5, 16777215, 0);
					remindLeft = ChatStore.loginBoxX * -626679729 + 180;
					int backTop = 326;
					IndexedSprite.draw(ValueComparator.skin, remindLeft - 73, backTop - 20);
					linkSurface.drawCentered(Constants.backText, remindLeft, backTop + 5, 16777215, 0);
				} else if (-505219877 * ChatStore.loginIndex == 34) {
					int txtY = 201;
					basicSurface.drawCentered(ChatStore.responseLine1, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					boldSurface.drawCentered(ChatStore.responseLine2, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					txtY = txtY + 20;
					boldSurface.drawCentered(ChatStore.responseLine3, ChatStore.loginBoxX * -626679729 + 180, txtY, 16776960, 0);
					int continueLeft = ChatStore.loginBoxX * -626679729 + 180;
					int continueTop = 276;
					IndexedSprite.draw(ValueComparator.skin, continueLeft - 73, continueTop - 20);
					// The continue label changes once WorldEntry.current has been set.
					linkSurface.drawCentered(null != WorldEntry.current ? Constants.selectionMadeText : Constants.selectionPromptText, continueLeft,
							continueTop + 5, 16777215, 0);
					continueLeft = ChatStore.loginBoxX * -626679729 + 180;
					int backTop = 326;
					IndexedSprite.draw(ValueComparator.skin, continueLeft - 73, backTop - 20);
					linkSurface.drawCentered(Constants.backText, continueLeft, backTop + 5, 16777215, 0);
				} else if (38 == ChatStore.loginIndex * -505219877) {
					int labelX = -1687832467 * ValueType.counter;
					int txtY = 201;
					basicSurface.drawCentered(Constants.firstNoticeTitle, labelX, txtY, 16776960, 0);
					txtY = txtY + 25;
					boldSurface.drawCentered(Constants.firstNoticeLine1, labelX, txtY, 16777215, 0);
					txtY = txtY + 15;
					boldSurface.drawCentered(Constants.firstNoticeLine2, labelX, txtY, 16777215, 0);
					txtY = txtY + 15;
					boldSurface.drawCentered(Constants.firstNoticeLine3, labelX, txtY, 16777215, 0);
					txtY = txtY + 15;
					boldSurface.drawCentered(Constants.firstNoticeLine4, labelX, txtY, 16777215, 0);
					txtY = txtY + 20;
					boldSurface.drawCentered(Constants.firstNoticeFooter, labelX, txtY, 16765440, 0);
					int nextLeft = -1687832467 * ValueType.counter - 80;
					int nextTop = 321;
					IndexedSprite.draw(ValueComparator.skin, nextLeft - 73, nextTop - 20);
					basicSurface.drawCentered(Constants.nextText, nextLeft, nextTop + 5, 16777215, 0);
					int backLeft = -1687832467 * ValueType.counter + 80;
					IndexedSprite.draw(ValueComparator.skin, backLeft - 73, nextTop - 20);
					basicSurface.drawCentered(Constants.loginText, backLeft, nextTop + 5, 16777215, 0);
				} else if (40 == -505219877 * ChatStore.loginIndex) {
					int labelX = -1687832467 * ValueType.counter;
					int txtY = 201;
					basicSurface.drawCentered(Constants.secondNoticeTitle, labelX, txtY, 16776960, 0);
					txtY = txtY + 25;
					boldSurface.drawCentered(Constants.secondNoticeLine1, labelX, txtY, 16777215, 0);
					txtY = txtY + 15;
					boldSurface.drawCentered(Constants.secondNoticeLine2, labelX, txtY, 16777215, 0);
					txtY = txtY + 15;
					boldSurface.drawCentered(Constants.secondNoticeLine3, labelX, txtY, 16777215, 0);
					txtY = txtY + 15;
					boldSurface.drawCentered(Constants.secondNoticeLine4, labelX, txtY, 16777215, 0);
					txtY = txtY + 20;
					boldSurface.drawCentered(Constants.secondNoticeFooter, labelX, txtY, 16765440, 0);
					int nextLeft = -1687832467 * ValueType.counter;
					int nextTop = 321;
					IndexedSprite.draw(ValueComparator.skin, nextLeft - 73, nextTop - 20);
					basicSurface.drawCentered(Constants.nextText, nextLeft, nextTop + 5, 16777215, 0);
				}
			}
			// From state 10 on, the side animations are drawn inside a clip covering the 765-pixel
			// area. The previous clip is restored afterwards so later drawing is not cut off.
			if (client.clientState * 318300915 >= 10) {
				int[] clip = new int[4];
				DrawHelper.saveClip(clip);
				DrawHelper.setClip(525563807 * ChatStore.xPadding, 0, ChatStore.xPadding * 525563807 + 765, 187651697 * ViewportInfo.canvasHeight);
				Definitions.drawAnimation(Archive.titleDefinitions, ChatStore.xPadding * 525563807 - 22, client.cycle * 918470751, (byte) 94);
				// The right animation starts 128 pixels before the area's right edge plus 22,
				// mirroring the left one placed 22 pixels before the left edge.
				Definitions.drawAnimation(Archive.titleDefinitions, 22 + (525563807 * ChatStore.xPadding + 765) - 128,
						client.cycle * 918470751, (byte) 49);
				DrawHelper.restoreClip(clip);
			}
			int buttonLeft = ChatStore.xPadding * 525563807 + 765 - 40;
			int buttonSprite = 463;
			IndexedSprite[] buttonModels = TintDefinition.titleMuteSprites;
			int spriteIndex;
			// Sprite 1 of the mute pair is used when the preference check is true, and sprite 0
			// otherwise.
			if (VolumePreferences.isRememberStatic(MathUtils4.preferences, -198681276)) {
				if (guard <= -874968958) {
					return;
				}
				spriteIndex = 1;
			} else {
				spriteIndex = 0;
			}
			IndexedSprite.draw(buttonModels[spriteIndex], buttonLeft, buttonSprite);
			if (318300915 * client.clientState > 5) {
				if (guard <= -874968958) {
					return;
				}
				// The world button is loaded lazily. The first frame that finds it null loads the
				// sprite and skips drawing, and later frames draw it along with the world number.
				if (null != CacheUtils.worldButton) {
					int accountX = 5 + ChatStore.xPadding * 525563807;
					int accountY = 463;
					int accountW = 100;
					int accountH = 35;
					IndexedSprite.draw(CacheUtils.worldButton, accountX, accountY);
					basicSurface.drawCentered(Constants.worldLabel + " " + (client.currentWorld * -1871600313), accountX + accountW / 2, accountY + accountH / 2 - 2, 16777215, 0);
					if (null != WorldEntry.current) {
						boldSurface.drawCentered(Constants.selectionMadeText, accountX + accountW / 2, accountY + accountH / 2 + 12, 16777215, 0);
					} else {
						boldSurface.drawCentered(Constants.switchPromptText, accountX + accountW / 2, accountY + accountH / 2 + 12, 16777215, 0);
					}
				} else {
					CacheUtils.worldButton = SpriteLoader.loadSprite(client.spritesArchive, "sl_button", "", -1598014795);
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Failures inside the drawing are rethrown through ErrorWrapper tagged with this
			// method.
			throw ErrorWrapper.wrap(runtimeexception, "ev.ac(" + ')');
		}
	}

	/**
	 * Same ordering as compareValues, only with a different state argument, which is not the value
	 * that makes compareEntries throw.
	 */
	public int compareObjects(Object first, Object second) {
		return compareEntries((WorldPlayer) first, (WorldPlayer) second, 699869370);
	}
}
