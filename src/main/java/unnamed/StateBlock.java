/*
 * Decodes a block of channel changes from a PacketBuffer and replays it onto a ClanChannelImpl. A
 * block starts with two longs, id and key, then a run of entries, each introduced by a kind byte,
 * ended by a zero byte. Kinds 1 to 5 map to MemberJoinEntry, EntryUpdate, MemberLeaveEntry,
 * TextEntry and ItemEntry, which decode their own payloads and are kept in arrival order. Replay
 * needs id to match the channel's hash and key to match its joinTime; it then applies every entry
 * and advances joinTime. Static helpers for minimap marker drawing, key packing and cached item
 * loading sit alongside.
 */
package unnamed;

public class StateBlock {

    static final int KIND_ONE = 1;
    /**
     * Entries in decode order. addLast keeps wire order and the apply methods walk the list with
     * first() and next(), so replay follows that same order.
     */
    LayoutNode entries;
    /**
     * Replaced during construction, because the constructor always runs readBody0, which assigns
     * key before reading any entry.
     */
    public long key = 90764744204405051L;
    /**
     * Stored scaled by one constant on decode and scaled by another when compared with
     * channel.hash, so it is never compared as read.
     */
    long id;

    static final int KIND_FOUR = 4;
    static final int KIND_FIVE = 5;
    static final int KIND_TWO = 2;

    /**
     * Draws a minimap marker for a target at (offsetX, offsetY) from the centre, chosen by squared
     * distance. Up to 4225 (65 squared), or from 90000 (300 squared) up, the sprite is drawn
     * normally through MinimapRenderer. Strictly between, a 20-pixel rotated arrow is drawn near
     * the sprite edge, pointing toward the target; offset (0, 100) gives 10000 and takes the arrow
     * path. Whenever the distance exceeds 4225, check must exceed 92 or the call throws.
     */
    static void drawMarker(int centerX, int centerY, int offsetX, int offsetY, PackedInt texture, Sprite model, SpriteMask sprite, byte check) {
        try {
            int distanceSquared = offsetY * offsetY + offsetX * offsetX;
            if(distanceSquared > 4225) {
                if(check <= 92) {
                    throw new IllegalStateException();
                }

                if(distanceSquared < 90000) {
                    if(check <= 92) {
                        return;
                    }

                    int wrapIndex = texture.getWrapIndex(273881964);
                    int byteValue = PackedInt.readByteValue(texture, (byte) -81);
                    // The offset is combined with the two texture values in a rotation-like form.
                    // It is shifted right 16 bits to drop the fixed-point fraction, and atan2
                    // turns the result into the arrow's angle.
                    double angle = Math.atan2(byteValue * offsetX + wrapIndex * offsetY >> 16, offsetY * byteValue - offsetX * wrapIndex >> 16);
                    // Half the scaled sprite width less 25 keeps the arrow inside the sprite
                    // border. The sine and cosine of the angle place the arrow on a circle of that
                    // radius.
                    int radius = sprite.width * -178258207 / 2 - 25;
                    int dx = (int)(Math.sin(angle) * (double)radius);
                    int dy = (int)(Math.cos(angle) * (double)radius);
                    int size = 20;

                    // The position is the sprite centre plus dx and minus dy, shifted back by half
                    // the arrow size so it is centred, with y raised a further 10 pixels.
                    MinimapArrow.sharedContext.drawRotated(dx + (sprite.width * -178258207 / 2 + centerX - size / 2), -60720163 * sprite.height / 2 + centerY - size / 2 - dy - 10, size, size, 15, 15, angle, 256);
                    return;
                }
            }

            // Reached for near targets and for targets whose squared distance is 90000 or more.
            MinimapRenderer.drawMinimapSprite(centerX, centerY, offsetX, offsetY, texture, model, sprite);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "it.ad(" + ')');
        }
    }

    /**
     * Static form of applyBlock. The scaled id must match the channel's hash and the scaled key
     * its joinTime. On a match every entry is applied and joinTime advanced; otherwise a
     * RuntimeException is thrown before any entry runs.
     */
    public static void applyChecked(StateBlock block, ClanChannelImpl channel) {
        if (block == null) {
            block.applyBlock(channel);
        }

        if ((block.id * 2522743253030374699L) == channel.hash && block.key * -6280567702907856883L == 3030275607603055841L * channel.joinTime) {
            ChannelEntry entry = (ChannelEntry) block.entries.first();
            for (; entry != null; entry = (ChannelEntry) block.entries.next()) {
                entry.applyTo(channel, -1962421627);
            }
            // The next block is then checked against the advanced joinTime rather than the one
            // this block matched.
            channel.joinTime += 678123722179360545L;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Packs three indices into one int as (table << 8) + (group << 3) + child. For example, table
     * 1, group 2, child 3 gives 256 + 16 + 3 = 275. Nothing is masked, so results stay distinct
     * only while group is below 32 and child below 8.
     */
    static long packKey(int table, int group, int child, byte pad) {
        try {
            return child + ((table << 8) + (group << 3));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "it.ad(" + ')');
        }
    }

    /**
     * Returns the ItemDefinition for fileId, first from ItemDefinition.cache. On a miss it reads
     * the file from ItemDefinition.archive, decodes it and stores it, so later calls hit the
     * cache. A hit with check at or below -1641679893 throws instead of returning.
     */
    public static ItemDefinition loadOp(int fileId, int check) {
        try {
            ItemDefinition itemDefinition = (ItemDefinition) ItemDefinition.cache.get(fileId);
            if (itemDefinition != null) {
                if (check <= -1641679893) {
                    throw new IllegalStateException();
                }
                return itemDefinition;
            }
            byte[] bytes = ItemDefinition.archive.getFile(16, fileId, 1064738002);
            ItemDefinition loaded = new ItemDefinition(new PacketBuffer(bytes));
            CacheUtil.put(ItemDefinition.cache, loaded, fileId);
            return loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "it.ax(" + ')');
        }
    }

    /**
     * Static twin of readBody. It reads id and key, then loops on kind bytes until a zero,
     * building the matching entry and letting it decode its payload from the same buffer. An
     * unknown kind throws, and entries already appended stay in the list.
     */
    public static void decodeInto(StateBlock stateBlock, PacketBuffer buf) {
        if (stateBlock == null) {
            stateBlock.readBody(buf);
            return;
        }

        stateBlock.id = PacketBuffer.readLong(buf, 1356058124) * -3974076119721129597L;
        stateBlock.key = PacketBuffer.readLong(buf, 1387499293) * -90764744204405051L;
        int kind = buf.readUnsignedByte(1277260688);
        // Kind 0 ends the list, so an empty block is just the two longs and one zero byte.
        while (kind != 0) {
            ChannelEntry entry;
            if (kind == KIND_ONE) {
                entry = new MemberJoinEntry(stateBlock);
            } else if (KIND_FOUR == kind) {
                entry = new TextEntry(stateBlock);
            } else if (3 == kind) {
                entry = new MemberLeaveEntry(stateBlock);
            } else if (KIND_TWO == kind) {
                entry = new EntryUpdate(stateBlock);
            } else {
                if (KIND_FIVE != kind) {
                    throw new RuntimeException("");
                }
                entry = new ItemEntry(stateBlock);
            }
            // The entry consumes its own payload here, so the next readUnsignedByte lands on the
            // following kind byte only if that payload was read exactly.
            entry.decodeValue(buf, (byte) -110);
            stateBlock.entries.addLast(entry);
            kind = buf.readUnsignedByte(1489792484);
        }
    }

    /**
     * The entry list is allocated before decoding because readBody0 appends into it. Passing the
     * expected check value lets readBody0 run its full loop.
     */
    public StateBlock(PacketBuffer buf) {
        this.entries = new LayoutNode();
        this.readBody0(buf, -52665203);
    }

    /**
     * Instance decode with no check argument, using the same format and kind mapping as
     * decodeInto.
     */
    void readBody(PacketBuffer buffer) {
        this.id = PacketBuffer.readLong(buffer, 57938390) * -3974076119721129597L;
        this.key = PacketBuffer.readLong(buffer, 274363618) * -90764744204405051L;
        for(int kind = buffer.readUnsignedByte(1913364804); 0 != kind; kind = buffer.readUnsignedByte(1433088126)) {
            ChannelEntry entry;
            if(kind == KIND_ONE) {
                entry = new MemberJoinEntry(this);
            } else if(KIND_FOUR == kind) {
                entry = new TextEntry(this);
            } else if(3 == kind) {
                entry = new MemberLeaveEntry(this);
            } else if(KIND_TWO == kind) {
                entry = new EntryUpdate(this);
            } else {
                if(KIND_FIVE != kind) {
                    throw new RuntimeException("");
                }
                entry = new ItemEntry(this);
            }
            entry.decodeValue(buffer, (byte) -112);
            this.entries.addLast(entry);
        }

    }

    /**
     * Decode used by the constructor. Any check other than -52665203 makes it return before
     * decoding the first entry, once a non-zero kind is read. RuntimeExceptions are rewrapped by
     * ErrorWrapper with a location tag.
     */
    void readBody0(PacketBuffer packetBuffer, int check) {
        try {
            this.id = PacketBuffer.readLong(packetBuffer, 618997772) * -3974076119721129597L;
            this.key = PacketBuffer.readLong(packetBuffer, -449535742) * -90764744204405051L;
            int kind = packetBuffer.readUnsignedByte(1958645556);
            while (0 != kind) {
                if (check != -52665203) {
                    return;
                }
                ChannelEntry entry;
                if (kind == KIND_ONE) {
                    if (check != -52665203) {
                        throw new IllegalStateException();
                    }
                    entry = new MemberJoinEntry(this);
                } else if (KIND_FOUR == kind) {
                    if (check != -52665203) {
                        return;
                    }
                    entry = new TextEntry(this);
                } else if (3 == kind) {
                    if (check != -52665203) {
                        throw new IllegalStateException();
                    }
                    entry = new MemberLeaveEntry(this);
                } else if (KIND_TWO == kind) {
                    if (check != -52665203) {
                        throw new IllegalStateException();
                    }
                    entry = new EntryUpdate(this);
                } else {
                    if (KIND_FIVE != kind) {
                        throw new RuntimeException("");
                    }
                    entry = new ItemEntry(this);
                }
                entry.decodeValue(packetBuffer, (byte) -58);
                this.entries.addLast(entry);
                kind = packetBuffer.readUnsignedByte(1852595512);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "it.ax(" + ')');
        }
    }

    /**
     * Replays the block only when both scaled checks pass. A mismatch throws before any entry is
     * applied, so a partial replay happens only if an entry's applyTo throws partway through.
     */
    public void applyBlock(ClanChannelImpl channel) {
        if (this.id * 2522743253030374699L != channel.hash || 3030275607603055841L * channel.joinTime != this.key * -6280567702907856883L) {
            throw new RuntimeException("");
        }
        ChannelEntry entry;
        for (entry = (ChannelEntry) this.entries.first(); entry != null; entry = (ChannelEntry) this.entries.next()) {
            entry.applyTo(channel, -1962421627);
        }
        channel.joinTime += 678123722179360545L;
    }

    /**
     * Variant taking a context, which must equal 1937378955 once the id matches, or
     * IllegalStateException is thrown. Any RuntimeException is rewrapped by ErrorWrapper.
     */
    public void applyTo(ClanChannelImpl channel, int context) {
        try {
            if (this.id * 2522743253030374699L == channel.hash) {
                if (context != 1937378955) {
                    throw new IllegalStateException();
                }

                if (this.key * -6280567702907856883L == channel.joinTime * 3030275607603055841L) {

                    ChannelEntry entry = (ChannelEntry) this.entries.first();

                    while (entry != null) {
                        entry.applyTo(channel, -1962421627);
                        entry = (ChannelEntry) this.entries.next();
                    }

                    channel.joinTime = 678123722179360545L + channel.joinTime;
                    return;
                }

                if (context != 1937378955) {
                    return;
                }
            }
            // Reached when the id does not match, or when the key does not match under the
            // expected context.
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "it.ao(" + ')');
        }
    }


}
