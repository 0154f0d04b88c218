/*
 * Decodes an NPC's definition from tagged config bytes, caches it by id, and builds its unposed
 * model from the models archive. get decodes and caches; transform picks another definition by a
 * varbit or varp value, and isValid, isEnabled and NpcEntity go through that choice. createModel
 * merges the parts, applies recolours and retextures from the definition or an ActorUpdate, and
 * fills two LRU caches under the caller's key. Sequence, size and level fields keep their
 * multiplied form, so readers must convert them before use. sortParallel is a standalone insertion
 * sort of two parallel arrays.
 */
package unnamed;

/**
 * An NPC definition: name, level, models and their recolours, the movement sequences, minimap
 * and menu flags, and the transforms a varbit or varp picks between. Definitions come from
 * ModelLoader2. Int fields are stored scaled: id (1731289947, 840438995), level (16461143,
 * -176550297), size (-12207993, 323325239), rotationSpeed (1235884701, 1563245493), and each
 * movement sequence with the pair HttpRequester reads it with.
 */
public class NpcDefinition extends ListNode {
    /** Merged model data of the definitions, keyed by id and model override. */
    static LruCache2 cache = new LruCache2(50);
    /** Unposed models of the definitions, keyed like cache. */
    static LruCache2 modelCache = new LruCache2(50);
    /** Per-thousand easing of the world map camera towards its target. */
    static int smoothing;

    int id;
    /**
     * The name defaults to the literal text "null" when tag 2 is absent.
     */
    String name = "null";
    int level;
    int size = -12207993;
    int rotationSpeed = 893604768;
    int[] models;
    short[] recolorTargets;
    short[] recolorReplacements;
    short[] retextureTargets;
    short[] retextureReplacements;
    int idleSequence = -159007125;
    int turnLeftSequence = -2012488261;
    int turnRightSequence = -1736554979;
    int walkSequence = 1494626077;
    int walkBackSequence = 1453772015;
    int walkLeftSequence = -1516850057;
    int walkRightSequence = 1193725301;
    int runSequence = 389346599;
    int runBackSequence = -692116309;
    int runLeftSequence = 1755442443;
    int runRightSequence = -114944061;
    int crawlSequence = 1880122651;
    int crawlBackSequence = 1482320555;
    int crawlLeftSequence = -1414878493;
    int crawlRightSequence = 1117115239;
    /** Definition ids by varbit or varp value; the last entry is the default. */
    int[] transforms;
    int transformVarbit = -1;
    int transformVarp = -1;
    /** Menu options, five slots, null for none. */
    String[] actions = new String[5];
    /** The menu options with their sub-options, as OpTable reads them. */
    final OpTable ops = new OpTable();
    /** The draw pass the NPC goes in. */
    CurveEvaluator evaluator = CurveEvaluator.defaultInstance;
    boolean hidden;
    boolean enabled = true;
    boolean restricted;
    boolean lowPriority;
    boolean showOnMinimap = true;
    boolean visible = true;
    /**
     * 128 is the scale at which createModel leaves the model unresized.
     */
    int scaleXZ = 128;
    int scaleY = 128;
    int translateX;
    int translateY;
    int layerMask;
    int depthBias;
    int[] coords;
    short[] samples;
    ComponentRegistry params;
    ClientConfig sourceX;
    PathFinder2 sourceY;

    /**
     * The definition the transform variable picks, or null when it picks none.
     */
    NpcDefinition transform(int garbageValue) {
        // The varbit wins over the varp when both are set; with neither, value stays -1 and the
        // default entry is picked.
        int value = -1;
        if (this.transformVarbit != -1) {
            value = ByteEncoding.readPacked(this.transformVarbit, 0);
        } else if (this.transformVarp != -1) {
            value = VarStorage.values[this.transformVarp];
        }

        int target;
        // Only indices below the last slot select an id: with transforms {7, 9, 4}, value 1 gives
        // 9, while 2, -1 or 50 all give the default 4.
        if (value >= 0 && value < this.transforms.length - 1) {
            target = this.transforms[value];
        } else {
            target = this.transforms[this.transforms.length - 1];
        }

        // A -1 entry means the variable selects no definition. Callers check that transforms is
        // non-null before calling, since this method indexes it unconditionally.
        return target == -1 ? null : ModelLoader2.load(target, garbageValue);
    }

    /**
     * A definition is drawn when it exists and, if it transforms, its transform exists.
     */
    static boolean isValid(NpcDefinition frame, byte garbageValue) {
        if (frame == null) {
            return false;
        }

        // Without transforms the definition itself counts; with them, only whether the picked one
        // exists matters, not its own flags.
        return frame.transforms == null || frame.transform(-973864196) != null;
    }

    /**
     * True when the definition in effect (after its transform) exists and is drawn.
     */
    boolean isEnabled(int garbageValue) {
        NpcDefinition frame = this.transforms == null ? this : this.transform(-973864196);
        // The visible flag is read on the picked definition, not on this one.
        return frame != null && frame.visible;
    }

    int getLayerMask(int garbageValue) {
        return this.layerMask;
    }

    int getDepthBias(int garbageValue) {
        return this.depthBias;
    }

    Model composeDrawable(AnimationSequence primary, int primaryFrame, AnimationSequence secondary, int secondaryFrame, ActorUpdate update, int garbageValue) {
        return ChainOp7Record.buildDrawable(this, primary, primaryFrame, secondary, secondaryFrame, update);
    }

    /**
     * The unposed model of the definition under the given override, cached by key: its parts
     * merged, recoloured and retextured, then scaled and lit. Null while a part is not loaded.
     */
    static Model createModel(NpcDefinition frame, long key, ActorUpdate update, boolean blended, byte garbageValue) {
        // The lookup uses only key, so two calls with different frames or overrides but the same
        // key get the same cached entry.
        Model model = (Model) modelCache.get(key);
        if (model != null) {
            return model;
        }

        // An override's arrays win only where they are non-null; models, recolours and retextures
        // each fall back to the definition independently.
        int[] ids = update != null && update.models != null ? update.models : frame.models;
        if (ids == null) {
            return null;
        }

        ModelData[] parts = new ModelData[ids.length];
        for (int part = 0; part < ids.length; ++part) {
            parts[part] = ModelData.load(Models.archive, ids[part], 0);
            // A missing part returns null before anything is cached, so a later call with the same
            // key tries the load again.
            if (parts[part] == null) {
                return null;
            }
        }

        ModelData data = parts.length == 1 ? parts[0] : ModelData.merge(parts, parts.length);
        short[] recolors = update != null && update.recolors != null ? update.recolors : frame.recolorReplacements;
        // Targets always come from the definition; only the replacements can come from the
        // override, and the shorter array bounds the pairs.
        if (frame.recolorTargets != null && recolors != null) {
            for (int index = 0; index < frame.recolorTargets.length && index < recolors.length; ++index) {
                data.recolor(frame.recolorTargets[index], recolors[index]);
            }
        }

        short[] retextures = update != null && update.retextures != null ? update.retextures : frame.retextureReplacements;
        if (frame.retextureTargets != null && retextures != null) {
            for (int index = 0; index < frame.retextureTargets.length && index < retextures.length; ++index) {
                data.retexture(frame.retextureTargets[index], retextures[index]);
            }
        }

        // The ModelData goes into cache before conversion, under the same key as the finished
        // model.
        if (blended) {
            cache.put(data, key);
        }

        model = data.toModel();
        // Non-default scales resize with scaleXZ on both horizontal axes: scaleXZ 64 with scaleY
        // 128 calls resize(64, 128, 64).
        if (frame.scaleXZ != 128 || frame.scaleY != 128) {
            model.resize(frame.scaleXZ, frame.scaleY, frame.scaleXZ);
        }

        modelCache.put(model, key);
        return model;
    }

    /** Decoded definitions by id (ModelLoader2.load). */
    static LruCache2 definitions = new LruCache2(64);

    /**
     * The definition with this id from the config archive, decoded once and cached; an id with no
     * data gives a definition with the defaults. The group (9, apart from the items' ItemType.GROUP)
     * is this client's choice: the tree names none.
     */
    static NpcDefinition get(int id) {
        // definitions is keyed by the plain id, while frame.id keeps the multiplied form.
        NpcDefinition frame = (NpcDefinition) definitions.get((long) id);
        if (frame == null) {
            frame = new NpcDefinition();
            frame.id = id * 1731289947;
            // With the archive unset or the file absent, the default-filled definition is cached
            // anyway, so later calls for this id return those defaults.
            byte[] data = NpcDefs.configArchive == null ? null : NpcDefs.configArchive.getFile(9, id, 0);
            if (data != null) {
                // An unknown tag throws out of decode, so the put below is skipped and nothing is
                // cached for this id.
                frame.decode(new PacketBuffer(data));
            }
            definitions.put(frame, (long) id);
        }
        return frame;
    }

    private static int readId(PacketBuffer buffer) {
        int value = buffer.readUnsignedShort(-284563019);
        // A read of 65535 gives -1; any other value, such as 5, is returned unchanged.
        return value == 65535 ? -1 : value;
    }

    /**
     * Reads the fields in the plain layout this client defines for NPC definitions (the tree shows
     * no other): a tag byte then the field, until tag 0. 1 models (count byte, shorts); 2 name; 3
     * size (byte); 4 idle, 5 walk, 6 turn left, 7 turn right sequences; 8 walk back, left, right; 9
     * run, run back, left, right; 10 crawl, crawl back, left, right; 11 to 15 the five menu
     * options ("hidden" for none) and 28 a sub-option of one (OpTable.applyCommandStatic's
     * layouts, with 29 and 30 its options and sub-options shown by a var's value); 16 recolours
     * and 17 retextures (count byte, short pairs); 18 level; 19 and 20 the width and height
     * scales; 21 turn speed; 22 the transforms (varbit, varp, default, a count byte and count ids);
     * 23 not interactive; 24 not on the minimap; 25 does not turn; 26 low priority; 27 params;
     * 31 the ambient sound (the sound effect, then the range and the range it is heard at full
     * volume within, in tiles: bytes). Ids are shorts, 65535 for none; sequences are stored with
     * the pairs their readers use.
     */
    void decode(PacketBuffer buffer) {
        // Tags may come in any order and may repeat; a later tag overwrites the earlier field, and
        // the loop ends only at tag 0 or an exception.
        while (true) {
            int tag = buffer.readUnsignedByte();
            if (tag == 0) {
                return;
            } else if (tag == 1) {
                this.models = new int[buffer.readUnsignedByte()];
                for (int i = 0; i < this.models.length; ++i) {
                    // Model ids use the raw short read, so 65535 stays 65535 rather than becoming
                    // -1.
                    this.models[i] = buffer.readUnsignedShort(-284563019);
                }
            } else if (tag == 2) {
                this.name = buffer.readString((byte) 0);
            } else if (tag == 3) {
                this.size = buffer.readUnsignedByte() * -12207993;
            } else if (tag == 4) {
                // Each sequence is stored multiplied by its own constant; a -1 from readId is
                // stored the same way.
                this.idleSequence = readId(buffer) * 159007125;
            } else if (tag == 5) {
                this.walkSequence = readId(buffer) * -1494626077;
            } else if (tag == 6) {
                this.turnLeftSequence = readId(buffer) * 2012488261;
            } else if (tag == 7) {
                this.turnRightSequence = readId(buffer) * 1736554979;
            } else if (tag == 8) {
                // The three ids are read in the order back, left, right; tags 9 and 10 read four
                // ids in the same way.
                this.walkBackSequence = readId(buffer) * -1453772015;
                this.walkLeftSequence = readId(buffer) * 1516850057;
                this.walkRightSequence = readId(buffer) * -1193725301;
            } else if (tag == 9) {
                this.runSequence = readId(buffer) * -389346599;
                this.runBackSequence = readId(buffer) * 692116309;
                this.runLeftSequence = readId(buffer) * -1755442443;
                this.runRightSequence = readId(buffer) * 114944061;
            } else if (tag == 10) {
                this.crawlSequence = readId(buffer) * -1880122651;
                this.crawlBackSequence = readId(buffer) * -1482320555;
                this.crawlLeftSequence = readId(buffer) * 1414878493;
                this.crawlRightSequence = readId(buffer) * -1117115239;
            } else if (OpTable.applyCommandStatic(this.ops, buffer, tag, 11, 15, 28, 29, 30, (byte) 8)) {
                if (tag <= 15) {
                    this.actions[tag - 11] = this.ops.formatEntry(tag - 11, null, (byte) 1);
                }
            } else if (tag == 16 || tag == 17) {
                int count = buffer.readUnsignedByte();
                short[] from = new short[count];
                short[] to = new short[count];
                // Each pair is a target then its replacement, cast to short, so values above 32767
                // become negative.
                for (int i = 0; i < count; ++i) {
                    from[i] = (short) buffer.readUnsignedShort(-284563019);
                    to[i] = (short) buffer.readUnsignedShort(-284563019);
                }
                if (tag == 16) {
                    this.recolorTargets = from;
                    this.recolorReplacements = to;
                } else {
                    this.retextureTargets = from;
                    this.retextureReplacements = to;
                }
            } else if (tag == 18) {
                this.level = buffer.readUnsignedShort(-284563019) * 16461143;
            } else if (tag == 19) {
                // The scales are stored plain, unlike level and rotationSpeed.
                this.scaleXZ = buffer.readUnsignedShort(-284563019);
            } else if (tag == 20) {
                this.scaleY = buffer.readUnsignedShort(-284563019);
            } else if (tag == 21) {
                this.rotationSpeed = buffer.readUnsignedShort(-284563019) * 1235884701;
            } else if (tag == 22) {
                this.transformVarbit = readId(buffer);
                this.transformVarp = readId(buffer);
                int fallback = readId(buffer);
                int count = buffer.readUnsignedByte();
                // The fallback goes after the count ids: count 2 with ids 5 and 6 and fallback 8
                // gives {5, 6, 8}, which transform then indexes by value.
                this.transforms = new int[count + 1];
                for (int i = 0; i < count; ++i) {
                    this.transforms[i] = readId(buffer);
                }
                this.transforms[count] = fallback;
            } else if (tag == 23) {
                // Not interactive: no minimap dot, and its scene tag is not clickable (Tier).
                this.visible = false;
                this.hidden = true;
            } else if (tag == 24) {
                this.showOnMinimap = false;
            } else if (tag == 25) {
                this.restricted = true;
            } else if (tag == 26) {
                this.lowPriority = true;
            } else if (tag == 27) {
                // readParamsCreate is handed the current params, so a repeated tag 27 passes the
                // earlier table in.
                this.params = ParamUtils.readParamsCreate(buffer, this.params);
            } else if (tag == 31) {
                // as SoundEmitter reads it: the sound, the range, the range at full volume
                this.sourceX = new ClientConfig();
                this.sourceX.stateFlags = buffer.readUnsignedShort(-284563019) * 1383655003;
                this.sourceX.counter = buffer.readUnsignedByte() * 1169654377;
                this.sourceX.baseValue = buffer.readUnsignedByte() * -381940121;
            } else {
                // The message names the unread tag; the rest of the buffer is left unread.
                throw new IllegalStateException("Unknown NPC definition tag " + tag);
            }
        }
    }

    /**
     * Sorts keys ascending and moves indices along, so indices[i] stays paired with keys[i].
     */
    static void sortParallel(String[] keys, int[] indices, int garbageValue) {
        // Insertion sort: keys[0..i-1] is sorted at the start of each pass, and the strict > 0
        // keeps equal keys in their original order.
        for (int i = 1; i < keys.length; ++i) {
            String key = keys[i];
            int index = indices[i];
            int j = i - 1;
            while (j >= 0 && keys[j].compareTo(key) > 0) {
                keys[j + 1] = keys[j];
                indices[j + 1] = indices[j];
                --j;
            }

            // keys {"b", "a"} with indices {0, 1} end as {"a", "b"} and {1, 0}; indices must be at
            // least as long as keys.
            keys[j + 1] = key;
            indices[j + 1] = index;
        }
    }
}
