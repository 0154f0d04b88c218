/*
 * Entry of kind 4 in a StateBlock, carrying an optional text and two byte fields. Each decode
 * variant reads a nullable string; only when one is present does it skip a byte and read mode,
 * then flags. Applying sets channel.name to the text and, for non-null text, copies mode into rank
 * and flags into permission. A null text therefore clears the name but leaves rank and permission
 * unchanged. The static sendArgs builds and sends a scriptArgs packet from a list of mixed script
 * values.
 */
package unnamed;

public class TextEntry extends ChannelEntry {

    /**
     * Copied into channel.permission, and only when text is non-null.
     */
    byte flags;

    String text;

    /**
     * Copied into channel.rank under the same condition as flags.
     */
    byte mode;

    /**
     * The StateBlock that created this entry, fixed at construction.
     */
    final StateBlock owner;

    static final int MAX_SIZE = 512;

    static int counter = 0;

    /**
     * Decode used by StateBlock. When text is present, check must be below 4, or
     * IllegalStateException is thrown after the string has been consumed.
     */
    @Override
    void decodeValue(PacketBuffer packetbuffer, byte check) {
        try {
            this.text = packetbuffer.readStringOrNull(-2052157087);
            if(this.text != null) {
                if(check >= 4) {
                    throw new IllegalStateException();
                }

                // Read and discarded, but it must be consumed so that mode and flags come from the
                // right bytes.
                packetbuffer.readUnsignedByte(1852367881);
                this.mode = packetbuffer.readByte(1931076101);
                this.flags = packetbuffer.readByte(858128816);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "is.ax(" + ')');
        }
    }

    /**
     * Sends script arguments only when the entry found for (id, childId) in ChatIndex.current
     * exists and has bit 23 of its flags set; otherwise it returns without sending. The packet
     * holds extra, target, id and childId, then each argument encoded by type. A size short is
     * patched in once the body is written.
     */
    static void sendArgs(int id, int childId, int extra, int target, Object[] args, int check) {
        try {
            // Always false, so both guard blocks below always run.
            boolean bypass = false;

            CacheEntry entry = ArchiveCache.lookup(ChatIndex.current, id, childId, 649638990);

            if(!bypass) {
                if(check == 1237452149) {
                    return;
                }

                if(entry == null) {
                    if(check == 1237452149) {
                        throw new IllegalStateException();
                    }

                    return;
                }
            }

            if(!bypass) {
                if(check == 1237452149) {
                    throw new IllegalStateException();
                }

                boolean flagSet;
                // Bit 23 decides whether sending is allowed. For example, flags 0x800000 shift
                // down to 1 and pass, while 0x400000 gives 0 and returns.
                if((ChatIndex.current.getFlags(entry, -1823875265) >> 23 & 1) != 0) {
                    if(check == 1237452149) {
                        throw new IllegalStateException();
                    }

                    flagSet = true;
                } else {
                    flagSet = false;
                }

                boolean enabled = flagSet;

                if(!enabled) {
                    if(check == 1237452149) {
                        throw new IllegalStateException();
                    }

                    return;
                }
            }

            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.scriptArgs, client.connection.cipher, 2144942407);
            // Placeholder for the body length, overwritten by writeSizeShort after every argument
            // is written.
            packet.buffer.writeShort(0, 357120093);
            // Offset just after the placeholder, read through the same scaling used at the end so
            // the two readings can be subtracted.
            int start = -2108739579 * packet.buffer.offset;
            // Field order is fixed. extra and childId go through writeIntMixed, while target and
            // id use writeIntLittle.
            PacketBuffer.writeIntMixed(packet.buffer, extra, 581091506);
            packet.buffer.writeIntLittle(target, 1378879511);
            packet.buffer.writeIntLittle(id, 283094788);
            PacketBuffer.writeIntMixed(packet.buffer, childId, -1917821598);
            Object[] values = args;

            // Integers are written as var ints, strings as strings, and ScriptArrays as a count
            // followed by their elements. A null writes a single zero byte, and any other type
            // writes nothing.
            for(int index = 0; index < values.length; ++index) {
                if(check == 1237452149) {
                    return;
                }

                Object value = values[index];
                if(value instanceof Integer) {
                    if(check == 1237452149) {
                        return;
                    }

                    Integer number = (Integer)value;
                    packet.buffer.writeVarInt(number, (byte) 30);
                } else if(value instanceof String) {
                    String string = (String)value;
                    packet.buffer.writeString(string, -1702060417);
                } else if(value instanceof ScriptArray) {
                    if(check == 1237452149) {
                        return;
                    }

                    ScriptArray array = (ScriptArray)value;
                    int size = array.getSize(1697523810);
                    // The count precedes the elements so the reader knows how many follow. Integer
                    // arrays then write var ints; elements of any other array are cast to String.
                    packet.buffer.writeSmartChecked(size, -774026231);
                    if(ValueType.INTEGER == array.type) {
                        if(check == 1237452149) {
                            throw new IllegalStateException();
                        }

                        int[] ints = array.intValues((byte) 115);

                        for(int i = 0; i < size; ++i) {
                            if(check == 1237452149) {
                                return;
                            }

                            packet.buffer.writeVarInt(ints[i], (byte) -111);
                        }
                    } else {
                        Object[] objects = ScriptArray.objectValues(array, (short) -6825);

                        for(int i = 0; i < size; ++i) {
                            if(check == 1237452149) {
                                throw new IllegalStateException();
                            }

                            packet.buffer.writeString((String)objects[i], -421465228);
                        }
                    }
                } else if(value == null) {
                    if(check == 1237452149) {
                        return;
                    }

                    packet.buffer.writeByte(0, 1681349842);
                }
            }

            // The size is the current offset minus start, which covers everything written after
            // the placeholder.
            PacketBuffer.writeSizeShort(packet.buffer, -2108739579 * packet.buffer.offset - start, (byte) 71);
            client.connection.send(packet, (byte) -39);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "is.ft(" + ')');
        }
    }

    /**
     * Applies the decoded values to the channel. A non-null text requires check to equal
     * -1962421627, which every StateBlock apply loop passes. Otherwise the channel keeps the new
     * name but not the new rank and permission.
     */
    @Override
    void applyTo(ClanChannelImpl channel, int check) {
        try {
            channel.name = this.text;
            if(null != this.text) {
                if(check != -1962421627) {
                    throw new IllegalStateException();
                }

                channel.rank = this.mode;
                channel.permission = this.flags;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "is.ao(" + ')');
        }
    }

    /**
     * Same layout as decodeValue without the check guard; the other decode variants below read
     * this identical layout.
     */
    @Override
    void decodeCompact(PacketBuffer packetBuffer) {
        this.text = packetBuffer.readStringOrNull(794903738);
        if (this.text != null) {
            packetBuffer.readUnsignedByte(1545790165);
            this.mode = packetBuffer.readByte(-2026524706);
            this.flags = packetBuffer.readByte(955983099);
        }
    }

    @Override
    void decodeFull(PacketBuffer packetBuffer) {
        this.text = packetBuffer.readStringOrNull(758425985);
        if (this.text != null) {
            packetBuffer.readUnsignedByte(1811206907);
            this.mode = packetBuffer.readByte(-1205697725);
            this.flags = packetBuffer.readByte(-1124537318);
        }
    }

    @Override
    void decodeLegacy(PacketBuffer packetBuffer) {
        this.text = packetBuffer.readStringOrNull(-908762050);
        if (this.text != null) {
            packetBuffer.readUnsignedByte(1488047578);
            this.mode = packetBuffer.readByte(-1057376680);
            this.flags = packetBuffer.readByte(461942954);
        }
    }

    @Override
    void decodeBase(PacketBuffer packetBuffer) {
        this.text = packetBuffer.readStringOrNull(582415474);
        if (this.text != null) {
            packetBuffer.readUnsignedByte(1848818592);
            this.mode = packetBuffer.readByte(-820043739);
            this.flags = packetBuffer.readByte(1415706674);
        }
    }

    /**
     * Same effect as applyTo without the check: a null text sets name to null and keeps rank and
     * permission.
     */
    @Override
    void copyState(ClanChannelImpl channel) {
        channel.name = this.text;
        if(null != this.text) {
            channel.rank = this.mode;
            channel.permission = this.flags;
        }

    }

    /**
     * Identical in effect to copyState.
     */
    @Override
    void snapshotState(ClanChannelImpl channel) {
        channel.name = this.text;
        if (null != this.text) {
            channel.rank = this.mode;
            channel.permission = this.flags;
        }
    }

    /**
     * Only stores the owning block; text, mode and flags keep their defaults until a decode method
     * runs.
     */
    TextEntry(StateBlock stateblock) {
        this.owner = stateblock;
    }

}
