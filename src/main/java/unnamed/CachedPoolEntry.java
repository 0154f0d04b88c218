/*
 * Builds pooled outbound packet entries and hosts several static client helpers that share global
 * state. The create methods take an entry from a static pool of up to 300 recycled instances, or
 * allocate one when the pool is empty. They size its buffer from the packet type's length and
 * write the opcode first, and release pushes the entry back. The other helpers apply a chosen
 * world's settings, load a sprite through a keyed cache, set view bounds, resize script arrays,
 * drain a scene's table list and run script opcodes. Those opcodes pop their arguments from and
 * push their results to the ScriptStack int and string stacks.
 */
package unnamed;

import java.util.Arrays;

public class CachedPoolEntry extends LinkedNode2 {

	/**
	 * Holds released entries for reuse; poolSize tracks how many slots are filled, and the create
	 * methods take from the top.
	 */
	static CachedPoolEntry[] pool = new CachedPoolEntry[300];
	/**
	 * Holds the packet type's length as stored; create and createWithLimit use it to pick the
	 * buffer capacity, and createEmpty and createBlank set it to 0.
	 */
	int kind;
	static int poolSize = 0;
	/**
	 * Equals the capacity the create methods use for a length of -1 or over 98.
	 */
	public static final int SMALL_CAPACITY = 260;
	/**
	 * Packet type whose opcode is written at the start of the buffer; null for entries from
	 * createEmpty or createBlank.
	 */
	PacketType source;
	public PacketBuffer2 buffer;
	/**
	 * Set to 0 only by create and createWithLimit; the other factories leave whatever value a
	 * pooled entry already had.
	 */
	public int index;
	static int counter;
	public static final int NONE = -1;
	static final int LARGE_CAPACITY = 1020;

	CachedPoolEntry() {
	}

	/**
	 * Pushes this entry onto the pool so a later create call can reuse it instead of allocating.
	 */
	public void release(byte check) {
		try {
			// When the pool count already reaches the array length, the entry is not stored and is
			// left for garbage collection; both branches return the same way.
			if(poolSize * 126393701 >= CachedPoolEntry.pool.length) {
				if(check == 5) {
					return;
				}
				return;
			}

			// Grows the count first, then writes to the new top slot, so the slot index is always
			// the count minus one.
			CachedPoolEntry.pool[(poolSize -= 1686156179) * 126393701 - 1] = this;
		} catch (RuntimeException ex) {
			// Runtime failures are rethrown through ErrorWrapper.wrap with a short tag naming this
			// method, a pattern every wrapped method here repeats.
			throw ErrorWrapper.wrap(ex, "jy.ai(" + ')');
		}
	}

	/**
	 * Makes the given world current. It updates flag-driven client state, refreshes the logo
	 * sprite when the world's flags change, and copies the world's address, id, flags and activity
	 * label into globals. It then derives two values from the world id and ends by calling
	 * client.updateWorld.
	 */
	static void applyServerState(WorldEntry world, byte check) {
		try {
			// The canvas check below is nested inside this one, so a change in the second flag is
			// acted on only when the first flag also differs from client.worldFlagged.
			if(world.hasBit0Checked((short) -6281) != client.worldFlagged) {
				if(check == 1) {
					client.updateWorld();
					return;
				}

				client.worldFlagged = world.hasBit0Checked((short) 1356);
				boolean flagged = world.hasBit0Checked((short) 9813);
				// Resets the canvas only on a real change and then records the new value, so
				// calling again with the same world does not reset it twice.
				if(flagged != DynamicObject.lastFlagged) {
					if(check == 1) {
						client.updateWorld();
						return;
					}

					CanvasHolder.resetCanvas((byte) 124);
					DynamicObject.lastFlagged = flagged;
				}
			}

			// Compares the world's flags with the flags stored for the current world, so the logo
			// sprite is reselected only when they differ.
			if(world.flags * -308268643 != -434329027 * client.currentWorldFlags) {
				if(check == 1) {
					throw new IllegalStateException();
				}

				NodeList.selectLogoSprite(client.spritesArchive, world.flags * -308268643, -202831499);
			}

			ScriptArgs.ignoredString = world.address;
			client.currentWorld = world.id * 1359486341;
			client.currentWorldFlags = 651950817 * world.flags;
			WorldEntry.current = world;
			SpriteUtil.cachedLabel = world.activity;
			int value;
			// With portMode 0 the two values are the fixed 43594 and 443; otherwise both come from
			// the world id, so a world id of 5 gives 40005 and 50005.
			if(156410469 * client.portMode == 0) {
				if(check == 1) {
					throw new IllegalStateException();
				}

				value = 43594;
			} else {
				value = -1946425117 * world.id + 40000;
			}

			StatIndex.initCount = value * -1558172495;
			if(client.portMode * 156410469 == 0) {
				if(check == 1) {
					throw new IllegalStateException();
				}

				value = 443;
			} else {
				value = world.id * -1946425117 + 50000;
			}

			ClientMode.instanceCount = value * -140867557;
			// NetState.tickCount is copied from the first derived value after it is stored, so
			// these two assignments must stay in this order.
			NetState.tickCount = StatIndex.initCount * 1001376091;
			client.updateWorld();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "jy.bf(" + ')');
		}
	}

	/**
	 * Returns a sprite for the cache entry. It first tries the entry's own model reference, then
	 * looks up the main cache under a composite key, and finally loads the definition from the key
	 * archive. A newly loaded sprite is attached to the entry and cached, so the next call hits
	 * the cache.
	 */
	public static Sprite loadModelCached(CacheEntry entry, ArchiveCache cache, boolean alternate, HttpFetcher fetcher) {
		if(entry == null) {
			entry.getName();
		}

		// A miss here, where loadFromCache returns null, falls through to the id-based lookup
		// rather than ending the call.
		if(null != entry.modelRef) {
			Sprite loaded = CacheEntry.loadFromCache(entry, cache, fetcher, (byte) 38);
			if(loaded != null) {
				return loaded;
			}
		}

		int modelId;
		// alternate selects spriteIdAlt instead of spriteId; whichever is chosen decides both the
		// cache key and the archive file.
		if(alternate) {
			modelId = entry.spriteIdAlt * 1125808203;
		} else {
			modelId = entry.spriteId * 147139777;
		}

		// A sprite id of -1 means there is no sprite, and the method returns null without touching
		// the cache.
		if(modelId == -1) {
			return null;
		} else {
			// cache key packs the model id together with the entry's flags and levels
			long key = (long) modelId + ((entry.flagA ? 1L : 0L) << 39) + ((long) (entry.levelBits * 1813912367) << 36) + ((long) (entry.levelShift * 1758132533) << 40) + ((entry.flagB ? 1L : 0L) << 38);
			// Example: id 100 with only flagA set gives 100 + 2^39 = 549755813988, so the same id
			// with a different flagA value is cached as a separate sprite.
			Sprite cached = (Sprite) cache.mainCache.get(key);
			if(cached != null) {
				return cached;
			} else {
				Sprite sprite = Definitions.loadDefinition(cache.keyArchive, modelId, 0, 1493352092);
				// A failed load is not cached, so the next call retries the archive.
				if(sprite == null) {
					return null;
				} else {
					entry.setSprite(sprite, 2088431926);
					CacheUtil.putCached(cache.mainCache, sprite, key);
					return sprite;
				}
			}
		}
	}

	/**
	 * Returns an entry ready for writing a packet of the given type; the caller fills the buffer
	 * after the opcode and later hands it back through release.
	 */
	public static CachedPoolEntry create(PacketType type, ByteSource byteSource, int unused) {
		CachedPoolEntry entry;
		// Reuses the top pooled entry when any are stored; otherwise allocates, so the pool never
		// has to be filled first.
		if(poolSize * 126393701 == 0) {
			entry = new CachedPoolEntry();
		} else {
			entry = pool[(poolSize -= -1686156179) * 126393701];
		}

		entry.source = type;
		entry.kind = type.length * 1468440811;
		// Chooses the capacity from the length: -1 gives 260, -2 gives 10000, up to 18 gives 20,
		// up to 98 gives 100, and anything larger gives 260. A length of 50, for example, gets a
		// 100-byte buffer.
		if(entry.kind * 157621209 == -1) {
			entry.buffer = new PacketBuffer2(260);
		} else if(157621209 * entry.kind == -2) {
			entry.buffer = new PacketBuffer2(10000);
		} else if(entry.kind * 157621209 <= 18) {
			entry.buffer = new PacketBuffer2(20);
		} else if(157621209 * entry.kind <= 98) {
			entry.buffer = new PacketBuffer2(100);
		} else {
			entry.buffer = new PacketBuffer2(260);
		}

		// The byte source is attached before the opcode is written, so writeOpcode sees a buffer
		// that already has its source.
		entry.buffer.setSource(byteSource, 316159613);
		PacketBuffer2.writeOpcode(entry.buffer, 761914239 * entry.source.opcode, (byte) -67);
		entry.index = 0;
		return entry;
	}

	/**
	 * Same steps as create: take or allocate an entry, size its buffer from the type length,
	 * attach the source, write the opcode and reset index.
	 */
	public static CachedPoolEntry createWithLimit(PacketType type, ByteSource byteSource) {
		CachedPoolEntry entry;
		if(poolSize * 126393701 == 0) {
			entry = new CachedPoolEntry();
		} else {
			entry = pool[(poolSize -= -1686156179) * 126393701];
		}

		entry.source = type;
		entry.kind = type.length * 1468440811;
		if(entry.kind * 157621209 == -1) {
			entry.buffer = new PacketBuffer2(260);
		} else if(157621209 * entry.kind == -2) {
			entry.buffer = new PacketBuffer2(10000);
		} else if(entry.kind * 157621209 <= 18) {
			entry.buffer = new PacketBuffer2(20);
		} else if(157621209 * entry.kind <= 98) {
			entry.buffer = new PacketBuffer2(100);
		} else {
			entry.buffer = new PacketBuffer2(260);
		}

		entry.buffer.setSource(byteSource, -1163072206);
		PacketBuffer2.writeOpcode(entry.buffer, entry.source.opcode * 761914239, (byte) -25);
		entry.index = 0;
		return entry;
	}

	/**
	 * Stores the four bounds into the MatrixFactory view fields; check is not read.
	 */
	static void setViewBounds(int x, int y, int width, int height, byte check) {
		try {
			MatrixFactory.viewX = x * 312658351;
			MatrixFactory.viewY = y * 225619193;
			MatrixFactory.viewWidth = -896034931 * width;
			MatrixFactory.viewHeight = height * -1388827495;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "jy.av(" + ')');
		}
	}

	/**
	 * Returns an entry with no packet type, kind 0 and a 5000-byte buffer. Unlike create, it
	 * writes no opcode, attaches no byte source and leaves index as it was.
	 */
	public static CachedPoolEntry createEmpty() {
		CachedPoolEntry entry;
		if(poolSize * 126393701 == 0) {
			entry = new CachedPoolEntry();
		} else {
			entry = pool[(poolSize -= -1686156179) * 126393701];
		}

		entry.source = null;
		entry.kind = 0;
		entry.buffer = new PacketBuffer2(5000);
		return entry;
	}

	/**
	 * Changes the logical length of the array's typed array. Slots past the length are kept at
	 * zero or null, which lets growth skip filling when the default is zero or null.
	 */
	public static void setLength(ScriptArray array, int newLength) {
		int oldLength = array.size * -1090820245;
		array.size = newLength * -633696957;
		// Shrinking clears the dropped tail, for example old 5 and new 3 clears slots 3 and 4. The
		// backing arrays are not resized, so they must already be long enough for newLength or
		// Arrays.fill throws.
		if(newLength < oldLength) {
			if(array.type == ValueType.INTEGER) {
				Arrays.fill(array.intValues, newLength, oldLength, 0);
			} else if(ValueType.LONG == array.type) {
				Arrays.fill(array.longValues, newLength, oldLength, 0L);
			} else {
				Arrays.fill(array.objectValues, newLength, oldLength, (Object) null);
			}
		} else if(newLength > oldLength) {
			if(ValueType.INTEGER == array.type) {
				// The default is unboxed here, so an INTEGER or LONG array must hold a boxed
				// default of the matching type. Example: growing from 3 to 6 with default 7 sets
				// slots 3 to 5 to 7.
				int intDefault = (Integer) array.defaultValue;
				if(intDefault != 0) {
					Arrays.fill(array.intValues, oldLength, newLength, intDefault);
				}
			} else if(ValueType.LONG == array.type) {
				long longDefault = (Long) array.defaultValue;
				if(0L != longDefault) {
					Arrays.fill(array.longValues, oldLength, newLength, longDefault);
				}
			} else if((Object) null != array.defaultValue) {
				Arrays.fill(array.objectValues, oldLength, newLength, array.defaultValue);
			}
		}

	}

	// Returns 1 when the opcode was handled, 0 when nothing was queued and 2 for opcodes handled elsewhere.
	static int executeOp(int opcode, ScriptFile script, boolean useDefault, int guard) {
		try {
			// Opcodes 1927 and 2927 skip the chain below and go to the shared script-queue path
			// after it.
			if(1927 != opcode) {
				if(guard == 16777215) {
					throw new IllegalStateException();
				}

				if(opcode != 2927) {
					// Pops a count that must lie in 1 to 10 and queues that option of
					// the default or null entry. Any other count throws.
					if(opcode == 1928) {
						if(guard == 16777215) {
							throw new IllegalStateException();
						}

						// useDefault picks between ByteEncoding.sourceComponent and
						// NullVersion.NULL_ENTRY, the same choice the shared path makes for 1927.
						CacheEntry entry = useDefault ? ByteEncoding.sourceComponent : NullVersion.NULL_ENTRY;
						int count = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
						if(count >= 1) {
							if(guard == 16777215) {
								throw new IllegalStateException();
							}

							if(count <= 10) {
								TriggeredOp model = new TriggeredOp(count, 1907556135 * entry.id, 2057272963 * entry.childIndex, 2135834159 * entry.itemId);
								ScriptStack.pending.add(model);
								return 1;
							}
						}

						throw new RuntimeException();
					}

					// Pops three ints in order x, y, count, looks up the entry at x and y in
					// ChatIndex.current, and queues a TriggeredOp carrying x, y and that entry's
					// item id.
					if(2928 == opcode) {
						if(guard == 16777215) {
							throw new IllegalStateException();
						}

						ScriptStack.intSp -= -157995609;
						int x = ScriptStack.intStack[ScriptStack.intSp * 1802108485];
						int y = ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 1];
						int count = ScriptStack.intStack[1802108485 * ScriptStack.intSp + 2];
						// A count outside 1 to 10, or no entry at x and y, throws instead of
						// returning, so the caller never sees 0 for this opcode.
						if(count >= 1) {
							if(count <= 10) {
								CacheEntry entry = ArchiveCache.findAt(ChatIndex.current, x, y, -1429296093);
								if(null == entry) {
									if(guard == 16777215) {
										throw new IllegalStateException();
									}

									throw new RuntimeException();
								}

								TriggeredOp model = new TriggeredOp(count, x, y, entry.itemId * 2135834159);
								ScriptStack.pending.add(model);
								return 1;
							}

							if(guard == 16777215) {
								throw new IllegalStateException();
							}
						}

						throw new RuntimeException();
					}

					if(2929 == opcode) {
						if(guard == 16777215) {
							throw new IllegalStateException();
						}

						// The argument array is built before the stack is popped, and it is passed
						// unchanged to TextEntry.sendArgs along with the entry's item id and the
						// popped value.
						Object[] args = SpriteUtil.buildArgArray(-1298091104);
						ScriptStack.intSp -= -157995609;
						int value = ScriptStack.intStack[ScriptStack.intSp * 1802108485];
						int x = ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 1];
						int y = ScriptStack.intStack[1802108485 * ScriptStack.intSp + 2];
						int slot = -1;
						CacheEntry entry = ArchiveCache.findAt(ChatIndex.current, x, y, 1431668768);
						if(null != entry) {
							if(guard == 16777215) {
								throw new IllegalStateException();
							}

							TextEntry.sendArgs(x, y, entry.itemId * 2135834159, value, args, 1305176069);
							return 1;
						}

						throw new RuntimeException();
					}

					// Unknown opcodes return 2 without touching either stack, so the caller can
					// try another handler.
					return 2;
				}

				if(guard == 16777215) {
					throw new IllegalStateException();
				}
			}

			// Stops nesting at depth 10; the queued event below carries the current depth plus
			// one, so each chained run moves closer to this limit.
			if(ScriptStack.scriptDepth * -1299683025 >= 10) {
				throw new RuntimeException();
			}

			CacheEntry entry;
			// Only 2927 reaches this branch and pops a component id to look up by id; 1927 uses
			// the default or null entry instead and pops nothing.
			if(opcode >= 2000) {
				if(guard == 16777215) {
					throw new IllegalStateException();
				}

				entry = ArchiveCache.findById(ChatIndex.current, ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485], 1849705801);
			} else {
				CacheEntry selected;
				if(useDefault) {
					if(guard == 16777215) {
						throw new IllegalStateException();
					}

					selected = ByteEncoding.sourceComponent;
				} else {
					selected = NullVersion.NULL_ENTRY;
				}

				entry = selected;
			}

			// An entry without a pending target queues nothing and returns 0, the only path in
			// this method that does so.
			if(null == entry.pendingTarget) {
				if(guard == 16777215) {
					throw new IllegalStateException();
				}

				return 0;
			}

			// The event is built from the entry with its pending target as argument and is handed
			// to client.scriptQueues rather than run at once.
			ScriptEvent event = EventBuilder.forEntity(entry, 427405288).withArgs(entry.pendingTarget, (byte) 2).withDepth(1 + ScriptStack.scriptDepth * -1299683025, 0).build(-153551400);
			client.scriptQueues.enqueueEntity(event, 1801663140);
			return 1;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "jy.at(" + ')');
		}
	}

	/**
	 * Walks the scene's table list once per call and drives two countdowns on each entry. When
	 * stamp reaches zero the entry is drawn once with its first field set and unlinked. While
	 * stamp is still positive, version counts down, and at zero the entry is drawn with its second
	 * field set and may be unlinked once isCompleteAt reports true.
	 */
	static final void processQueue(SceneNode scene, int check) {
		try {
			for(TextTable entry = (TextTable) ListUtil.first(scene.tableList); entry != null; entry = (TextTable) ListUtil.next(scene.tableList)) {
				if(check != 1566603919) {
					throw new IllegalStateException();
				}

				// stamp counts down only while positive, so an entry whose stamp is already zero
				// is handled in the same pass.
				if(entry.stamp * -1199727343 > 0) {
					if(check != 1566603919) {
						return;
					}

					entry.stamp -= -618073103;
				}

				if(0 == entry.stamp * -1199727343) {
					if(check != 1566603919) {
						throw new IllegalStateException();
					}

					// A negative colCount skips the level check; otherwise an out-of-range level
					// skips the entry with continue and leaves it linked, so it is checked again
					// on the next call.
					if(entry.colCount * 2141752105 >= 0) {
						if(!MathUtils2.isLevelInRange(entry.colCount * 2141752105, -382324431 * entry.baseY, 1833227286)) {
							continue;
						}

						if(check != 1566603919) {
							throw new IllegalStateException();
						}
					}

					EntryDrawer.drawEntry(scene, entry.cursorX * -199779807, entry.offsetY * -1828470631, entry.cursorY * -1990002239, entry.rowCount * 671260731, entry.colCount * 2141752105, entry.slotCount * -1420815533, entry.baseY * -382324431, entry.offsetX * -748137185, (byte) 104);
					entry.unlink();
				} else {
					// This branch runs only while stamp is still positive, and there version holds
					// its own countdown.
					if(entry.version * 498622951 > 0) {
						if(check != 1566603919) {
							return;
						}

						entry.version -= -882826793;
					}

					if(entry.version * 498622951 == 0) {
						if(check != 1566603919) {
							throw new IllegalStateException();
						}

						if(-1990002239 * entry.cursorY >= 1) {
							if(check != 1566603919) {
								throw new IllegalStateException();
							}

							// cursorY and rowCount must both lie in 1 to 102 before the second
							// draw; outside that range the entry stays linked and is not drawn.
							if(671260731 * entry.rowCount >= 1 && entry.cursorY * -1990002239 <= 102) {
								if(check != 1566603919) {
									throw new IllegalStateException();
								}

								if(entry.rowCount * 671260731 <= 102) {
									if(check != 1566603919) {
										return;
									}

									// As with colCount above, a negative widthUnits skips the
									// level check.
									if(entry.widthUnits * 1593032937 >= 0) {
										if(check != 1566603919) {
											throw new IllegalStateException();
										}

										if(!MathUtils2.isLevelInRange(entry.widthUnits * 1593032937, -2058587751 * entry.baseX, 1974749588)) {
											continue;
										}

										if(check != 1566603919) {
											return;
										}
									}

									EntryDrawer.drawEntry(scene, -199779807 * entry.cursorX, entry.offsetY * -1828470631, entry.cursorY * -1990002239, entry.rowCount * 671260731, entry.widthUnits * 1593032937, entry.heightUnits * 604310187, entry.baseX * -2058587751, entry.offsetX * -748137185, (byte) 97);
									// Resets version to a fixed stored value before the completion
									// check, so an entry that stays linked waits through a new
									// countdown before it is drawn again.
									entry.version = 882826793;
									if(entry.isCompleteAt(216820612)) {
										if(check != 1566603919) {
											throw new IllegalStateException();
										}

										entry.unlink();
									}
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "jy.dd(" + ')');
		}
	}

	/**
	 * Same steps as createEmpty: no packet type, kind 0, a fresh 5000-byte buffer, and no opcode
	 * written.
	 */
	public static CachedPoolEntry createBlank() {
		CachedPoolEntry entry;
		if(poolSize * 126393701 == 0) {
			entry = new CachedPoolEntry();
		} else {
			entry = pool[(poolSize -= -1686156179) * 126393701];
		}

		entry.source = null;
		entry.kind = 0;
		entry.buffer = new PacketBuffer2(5000);
		return entry;
	}

	// Returns 1 when the opcode was handled and 2 for opcodes handled elsewhere.
	static int executeIntOp(int opcode, ScriptFile script, boolean useDefault, int guard) {
		try {
			if(4200 == opcode) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				// Each case pops its frame id from the int stack and reads the ItemType from
				// Archive.getFrame, then pushes one result onto the int or string stack.
				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = Archive.getFrame(frameId, (byte) -34).getName((byte) 75);
				return 1;
			}

			if(opcode == 4201) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				// Pops two ints, frame id then a slot numbered from 1; slots 1 to 5 map to table
				// indexes 0 to 4.
				ScriptStack.intSp -= -105330406;
				int frameId = ScriptStack.intStack[ScriptStack.intSp * 1802108485];
				int slot = ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 1];
				ItemType frame = Archive.getFrame(frameId, (byte) 21);
				if(slot >= 1) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(slot <= 5) {
						if(guard >= 1802108485) {
							throw new IllegalStateException();
						}

						if(frame.getTable(-25995198).hasEntry(slot - 1, 94481060)) {
							ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = frame.getTable(1847849885).getEntry(slot - 1, VarStorage.values, (byte) -56);
							return 1;
						}
					}
				}

				// Any slot outside 1 to 5, or a missing table entry, pushes an empty string, so
				// the string stack always grows by one.
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = "";
				return 1;
			}

			if(opcode == 4202) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				ScriptStack.intSp -= -105330406;
				int frameId = ScriptStack.intStack[1802108485 * ScriptStack.intSp];
				int slot = ScriptStack.intStack[1802108485 * ScriptStack.intSp + 1];
				ItemType frame = Archive.getFrame(frameId, (byte) -103);
				if(slot >= 1) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(slot <= 5) {
						if(guard >= 1802108485) {
							throw new IllegalStateException();
						}

						// Reads the per-slot name array directly; a null name or a slot outside 1
						// to 5 pushes an empty string.
						if(null != frame.names[slot - 1]) {
							ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = frame.names[slot - 1];
							return 1;
						}
					}
				}

				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = "";
				return 1;
			}

			if(opcode == 4222) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				// Pops frame id, slot and entry index, all but the id numbered from 1. Example:
				// slot 2 and entry index 3 read entries[1][2]. Any missing level, whether the
				// name, the entries array or the slot's row, or an index past the row length,
				// pushes an empty string.
				ScriptStack.intSp -= -157995609;
				int frameId = ScriptStack.intStack[1802108485 * ScriptStack.intSp];
				int slot = ScriptStack.intStack[1802108485 * ScriptStack.intSp + 1];
				int entryIndex = ScriptStack.intStack[1802108485 * ScriptStack.intSp + 2];
				ItemType frame = Archive.getFrame(frameId, (byte) 61);
				String found = null;
				if(slot >= 1) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(slot <= 5) {
						if(guard >= 1802108485) {
							throw new IllegalStateException();
						}

						if(null != frame.names[slot - 1]) {
							if(guard >= 1802108485) {
								throw new IllegalStateException();
							}

							if(frame.entries != null) {
								if(guard >= 1802108485) {
									throw new IllegalStateException();
								}

								if(null != frame.entries[slot - 1]) {
									if(guard >= 1802108485) {
										throw new IllegalStateException();
									}

									if(entryIndex >= 1 && entryIndex <= frame.entries[slot - 1].length) {
										if(guard >= 1802108485) {
											throw new IllegalStateException();
										}

										found = frame.entries[slot - 1][entryIndex - 1];
									}
								}
							}
						}
					}
				}

				Object[] stack = ScriptStack.stringStack;
				int top = (ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1;
				String text;
				if(found != null) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					text = found;
				} else {
					text = "";
				}

				stack[top] = text;
				return 1;
			}

			if(opcode == 4203) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Archive.getFrame(frameId, (byte) 66).value * -101393315;
				return 1;
			}

			if(opcode == 4204) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				int[] stack = ScriptStack.intStack;
				int top = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
				int result;
				// Pushes 1 only when stackable reads exactly 1; any other value pushes 0.
				if(Archive.getFrame(frameId, (byte) 52).stackable * 1299865271 == 1) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[top] = result;
				return 1;
			}

			if(opcode == 4205) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ItemType frame = Archive.getFrame(frameId, (byte) 34);
				// When typeId is -1 and parentId is set (0 or more), pushes parentId; in every
				// other case pushes the popped frame id unchanged.
				if(188493271 * frame.typeId == -1) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(frame.parentId * -1167762309 >= 0) {
						if(guard >= 1802108485) {
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -1167762309 * frame.parentId;
						return 1;
					}
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = frameId;
				return 1;
			}

			if(opcode == 4206) {
				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ItemType frame = Archive.getFrame(frameId, (byte) -106);
				// The opposite test to 4205: a frame with a typeId of 0 or more and a parentId of
				// 0 or more pushes parentId, otherwise the frame id itself.
				if(188493271 * frame.typeId >= 0 && -1167762309 * frame.parentId >= 0) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -1167762309 * frame.parentId;
				} else {
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = frameId;
				}

				return 1;
			}

			if(4207 == opcode) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				int[] stack = ScriptStack.intStack;
				int top = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
				int result;
				if(Archive.getFrame(frameId, (byte) -32).flagged) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[top] = result;
				return 1;
			}

			if(opcode == 4208) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ItemType frame = Archive.getFrame(frameId, (byte) -78);
				// Same pattern as 4205, but with anotherId and anotherParent.
				if(frame.anotherId * 1524972391 == -1) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(-780561917 * frame.anotherParent >= 0) {
						if(guard >= 1802108485) {
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -780561917 * frame.anotherParent;
						return 1;
					}
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = frameId;
				return 1;
			}

			if(opcode == 4209) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ItemType frame = Archive.getFrame(frameId, (byte) 15);
				// Same pattern as 4206, but with anotherId and anotherParent.
				if(1524972391 * frame.anotherId >= 0) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(frame.anotherParent * -780561917 >= 0) {
						if(guard >= 1802108485) {
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -780561917 * frame.anotherParent;
						return 1;
					}
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = frameId;
				return 1;
			}

			if(opcode == 4210) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				// Pops a string and an int; only an int of exactly 1 passes true to
				// setClientString. It then pushes EnumTag.instanceCounter, which 4211 uses as its
				// bound.
				String text = (String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
				boolean enabled;
				if(1 == ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485]) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					enabled = true;
				} else {
					enabled = false;
				}

				SearchUtil.setClientString(text, enabled, (byte) 10);
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 1336001175 * EnumTag.instanceCounter;
				return 1;
			}

			// Reads ClientState2.buffer one element per call, advancing MusicVoice.loadCount,
			// until loadCount reaches EnumTag.instanceCounter. A missing buffer or the end pushes
			// -1, and 4212 rewinds to the start.
			if(4211 == opcode) {
				if(ClientState2.buffer != null) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(1623017471 * MusicVoice.loadCount < 1336001175 * EnumTag.instanceCounter) {
						// The element is masked to its low 16 bits, so any pushed element lies in
						// 0 to 65535 and cannot be confused with the -1 end marker.
						ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ClientState2.buffer[(MusicVoice.loadCount += 990033919) * 1623017471 - 1] & '\uffff';
						return 1;
					}
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -1;
				return 1;
			}

			if(4212 == opcode) {
				MusicVoice.loadCount = 0;
				return 1;
			}

			if(4213 == opcode) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				// Converts the position to a 1-based value while leaving -1 as the not-found
				// marker, for example position 0 pushes 1.
				int position = ItemType.indexOf(Archive.getFrame(ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485], (byte) 36), (byte) 90);
				if(-1 == position) {
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = position;
				} else {
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 1 + position;
				}

				return 1;
			}

			if(opcode == 4214) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Archive.getFrame(frameId, (byte) -8).widthCode * -1014675761;
				return 1;
			}

			if(4215 == opcode) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Archive.getFrame(frameId, (byte) -31).heightCode * 1082101867;
				return 1;
			}

			if(opcode == 4216) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Archive.getFrame(frameId, (byte) -13).depth * 1131091393;
				return 1;
			}

			if(4217 == opcode) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				ItemType frame = Archive.getFrame(ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485], (byte) -24);
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -1252778711 * frame.flagsCode;
				return 1;
			}

			if(opcode == 4218) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = Archive.getFrame(frameId, (byte) -11).label;
				return 1;
			}

			if(opcode == 4219) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Archive.getFrame(frameId, (byte) -8).tagId * 346645493;
				return 1;
			}

			if(opcode == 4220) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				int[] stack = ScriptStack.intStack;
				int top = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
				int result;
				if(Archive.getFrame(frameId, (byte) -17).isHidden(-828737386)) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[top] = result;
				return 1;
			}

			// Returns 1 without reading or writing either stack.
			if(4223 == opcode) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				return 1;
			}

			if(opcode == 4224) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				// Pushes the frame id back when it lies in 0 to the last setting index, and -1
				// otherwise, so scripts can test whether an id is valid.
				if(frameId >= 0) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(frameId > SampleRecorder.getSettingIndex(-1220475757)) {
						frameId = -1;
					}
				} else {
					frameId = -1;
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = frameId;
				return 1;
			}

			if(4250 == opcode) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				if(frameId >= 0) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					// Frames outside 0 to the last setting index push 0 rather than failing in
					// Archive.getFrame.
					if(frameId <= SampleRecorder.getSettingIndex(1167149445)) {
						ItemType frame = Archive.getFrame(frameId, (byte) -91);
						ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = frame.enabled ? 1 : 0;
						return 1;
					}
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
				return 1;
			}

			if(opcode == 4251) {
				// the count of enabled frames is computed once and then reused
				if(-1 == ScriptStack.lookupIndex * 1139779961) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					ScriptStack.lookupIndex = 0;
					int lastIndex = SampleRecorder.getSettingIndex(-1802976623);
					for(int frameId = 0; frameId <= lastIndex; ++frameId) {
						if(guard >= 1802108485) {
							throw new IllegalStateException();
						}

						if(Archive.getFrame(frameId, (byte) 16).enabled) {
							if(guard >= 1802108485) {
								throw new IllegalStateException();
							}

							ScriptStack.lookupIndex -= 681086775;
						}
					}
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ScriptStack.lookupIndex * 1139779961;
				return 1;
			}

			if(opcode == 4252) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				int frameId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				if(frameId >= 0) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(frameId <= SampleRecorder.getSettingIndex(-38409602)) {
						// With no arrayHolder every in-range id pushes 0, the same as an
						// out-of-range id.
						if(null == client.arrayHolder) {
							if(guard >= 1802108485) {
								throw new IllegalStateException();
							}

							ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
							return 1;
						}

						int[] stack = ScriptStack.intStack;
						int top = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
						int result;
						if(client.arrayHolder.contains(frameId, (byte) -3)) {
							if(guard >= 1802108485) {
								throw new IllegalStateException();
							}

							result = 1;
						} else {
							result = 0;
						}

						stack[top] = result;
						return 1;
					}

					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
				return 1;
			}

			if(opcode == 4253) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				if(client.arrayHolder == null) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
					return 1;
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = client.arrayHolder.size(1197940635);
				return 1;
			}

			if(4254 == opcode) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				// Pops a 0-based position among enabled frames and stores that frame's id in
				// cursorIndex, pushing nothing. Example: with enabled frames 2, 5 and 9, a target
				// of 1 stores 5. When no such frame exists the cursor is left unchanged.
				int target = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				int seen = 0;
				int lastIndex = SampleRecorder.getSettingIndex(1185461643);
				for(int frameId = 0; frameId <= lastIndex; ++frameId) {
					if(Archive.getFrame(frameId, (byte) 8).enabled) {
						if(guard >= 1802108485) {
							throw new IllegalStateException();
						}

						if(seen++ == target) {
							if(guard >= 1802108485) {
								throw new IllegalStateException();
							}

							ScriptStack.cursorIndex = frameId * -359071571;
							return 1;
						}
					}
				}

				return 1;
			}

			if(opcode == 4255) {
				if(guard >= 1802108485) {
					throw new IllegalStateException();
				}

				// Acts as an iterator over enabled frames started by 4254: it pushes the current
				// cursor id and moves the cursor to the next enabled id after it.
				if(320889637 * ScriptStack.cursorIndex == -1) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -1;
					return 1;
				}

				int current = 320889637 * ScriptStack.cursorIndex;
				int lastIndex = SampleRecorder.getSettingIndex(533759493);
				int frameId = 1 + 320889637 * ScriptStack.cursorIndex;
				// Example: with enabled frames 2, 5 and 9 and the cursor at 5, this pushes 5 and
				// moves the cursor to 9; the call after that pushes 9.
				while(frameId <= lastIndex) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					if(!Archive.getFrame(frameId, (byte) 68).enabled) {
						++frameId;
						continue;
					}

					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					ScriptStack.cursorIndex = frameId * -359071571;
					break;
				}

				// If no later enabled frame was found, the cursor still equals the pushed id and
				// is overwritten with a fixed stored value instead of repeating the same id.
				if(ScriptStack.cursorIndex * 320889637 == current) {
					if(guard >= 1802108485) {
						throw new IllegalStateException();
					}

					ScriptStack.cursorIndex = 359071571;
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = current;
				return 1;
			}

			// Opcodes outside this set return 2 with both stacks untouched.
			return 2;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "jy.by(" + ')');
		}
	}
}
