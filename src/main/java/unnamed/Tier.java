/*
 * Combines a small value type with unrelated static client helpers. Each Tier holds three integers
 * that the constructor stores in scaled form, and its threshold checks compare floats against
 * them; HIGH, MID and LOW are shared instances. The static helpers map response codes to client
 * state and three-line messages, place a scene's matching NPCs into its scene graph at most once
 * per cycle per centered tile, colour-format amounts, and hand out byte arrays from BufferPool
 * size classes. Most of the methods rethrow runtime failures through ErrorWrapper.wrap, with a tag
 * for the method.
 */
package unnamed;

import java.util.ArrayList;

public class Tier {
    static final int DEFAULT_CAPACITY = 1024;
    /**
     * The constructor arguments are min, weight and threshold, in that order, so HIGH starts from
     * minValue 1, weight 1 and threshold 2 before scaling.
     */
    public static final Tier HIGH = new Tier(1, 1, 2);
    public static final Tier MID = new Tier(2, 0, 3);
    public static final Tier LOW = new Tier(0, 2, 0);

    public static final int MAX_RANK = 33;
    public static final int BUFFER_LIMIT = 256;

    /**
     * These fields hold the products made in the constructor, not the raw arguments; each reader
     * multiplies by another constant before comparing.
     */
    final int minValue;
    final int weight;
    final int threshold;

    /**
     * For a non-null tier, returns whether value reaches threshold after it is multiplied back by
     * the same constant atLeastThreshold uses. Unlike that method, it wraps runtime failures
     * through ErrorWrapper.
     */
    public static boolean meetsThreshold(Tier tier, float value, int guard) {
        if (tier == null) {
            return tier.atLeastMinValue(value, guard);
        } else {
            try {
                return value >= tier.threshold * 829880513;
            } catch (RuntimeException exception) {
                throw ErrorWrapper.wrap(exception, "hh.ax(" + ')');
            }
        }
    }

    /**
     * Hands back the listing's own list object without copying, so any change made through the
     * result is seen through pageData as well.
     */
    public static ArrayList getItems(ItemPage pageData) {
        return pageData.listing.items;
    }

    /**
     * Unwrapped form of the meetsThreshold comparison. The int product is widened to float before
     * the test, so a value equal to the decoded threshold counts as reaching it.
     */
    boolean atLeastThreshold(float number) {
        return number >= threshold * 829880513;
    }

    /**
     * Leaves the scene with selectedIndex -1 and the selected flag off; no other field is touched.
     */
    public static void reset(TileScene tint) {
        if (tint == null) {
            tint.invalidate();
        }

        tint.selectedIndex = -1;
        tint.selected = false;
    }

    /**
     * Reacts to a response code. It first notifies client.onResponse, then sets client state 11
     * for codes 56 and 57, or state 10 together with client index 9 for any other code. After that
     * it chooses a three-line message, a client index or a retry based on the code, and codes that
     * match nothing end on the default message. The byte must be negative: with b of 0 or more,
     * most branches throw IllegalStateException and some return early without showing anything.
     */
    static void handleOpcode(int opcode, byte b) {
        client.onResponse(opcode);

        try {
            // Code 56 skips the byte check here; every other code needs b negative to get past
            // this point.
            if(56 != opcode) {
                if (b >= 0) throw new IllegalStateException();
                if (opcode != 57) {
                    BezierCurves.transitionClientState(10, (byte) 41);
                    SpriteOrderComparator.setClientIndex(9, (byte) 0);
                } else {
                    if (b >= 0) throw new IllegalStateException();
                    BezierCurves.transitionClientState(11, (byte) 21);
                }
            } else {
                // For code 56 the state changes without the index-9 switch that the other codes
                // get.
                BezierCurves.transitionClientState(11, (byte) 21);
            }

            // Codes -3 to -1 and codes 3, 4, 5 and 68 are handled before the extendedResponses
            // check, so they behave the same whatever that flag holds.
            if (-3 == opcode) {
                if (b >= 0) return;
                OpTable.setConfig(Strings.responseMinus3Line1, Strings.responseMinus3Line2, Strings.responseMinus3Line3, -1100429025);
            } else if (-2 == opcode) {
                if (b >= 0) throw new IllegalStateException();
                OpTable.setConfig(Strings.responseMinus2Line1, Strings.responseMinus2Line2, Strings.responseMinus2Line3, -1694979398);
            } else if (-1 == opcode) {
                OpTable.setConfig(Strings.responseMinus1Line1, Strings.responseMinus1Line2, Strings.responseMinus1Line3, -944043681);
            } else if (3 == opcode) {
                if (b >= 0) return;
                SpriteOrderComparator.setClientIndex(3, (byte) 0);
                ChatStore.linkMode = 1535470235;
            } else if (opcode == 4) {
                if (b >= 0) throw new IllegalStateException();
                BitFlags.setCurrentIndex(0, -1422131410);
            } else if (5 == opcode) {
                ChatStore.linkMode = -1224026826;
                OpTable.setConfig(Strings.response5Line1, Strings.response5Line2, Strings.response5Line3, -2083545617);
            } else if (68 == opcode) {
                if (b >= 0) throw new IllegalStateException();
                // Code 68 retries once. The first time it sets client.retried and calls
                // WorldEntity.retry; once retried is set, a later 68 shows the code-6 message
                // instead.
                if (!client.retried) {
                    if (b >= 0) throw new IllegalStateException();
                    client.retried = true;
                    WorldEntity.retry((byte) -79);
                } else {
                    OpTable.setConfig(Strings.response6Line1, Strings.response6Line2, Strings.response6Line3, -813714704);
                }
            } else {
                // With extendedResponses off, code 6 shows its message and returns. With it on, no
                // later branch matches 6, so code 6 falls through to the default message.
                if (!client.extendedResponses) {
                    if (b >= 0) return;
                    if (6 == opcode) {
                        if (b >= 0) return;
                        OpTable.setConfig(Strings.response6Line1, Strings.response6Line2, Strings.response6Line3, -1565536513);
                        return;
                    }
                }

                if (7 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response7Line1, Strings.response7Line2, Strings.response7Line3, -1653496390);
                } else if (8 == opcode) {
                    if (b >= 0) return;
                    OpTable.setConfig(Strings.response8Line1, Strings.response8Line2, Strings.response8Line3, -1152324382);
                } else if (opcode == 9) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response9Line1, Strings.response9Line2, Strings.response9Line3, -1769356308);
                } else if (10 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response10Line1, Strings.response10Line2, Strings.response10Line3, -1696788378);
                } else if (11 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response11Line1, Strings.response11Line2, Strings.response11Line3, -962868611);
                } else if (opcode == 12) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response12Line1, Strings.response12Line2, Strings.response12Line3, -1664008441);
                    // Codes 12 and 16 set their message first and then switch the client index (34
                    // and 33); codes 71 and 73 further down switch the index before the message.
                    SpriteOrderComparator.setClientIndex(34, (byte) 0);
                } else if (opcode == 13) {
                    if (b >= 0) return;
                    OpTable.setConfig(Strings.response13Line1, Strings.response13Line2, Strings.response13Line3, -1232435141);
                } else if (opcode == 14) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response14Line1, Strings.response14Line2, Strings.response14Line3, -1563290753);
                } else if (16 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response16Line1, Strings.response16Line2, Strings.response16Line3, -995945366);
                    SpriteOrderComparator.setClientIndex(33, (byte) 0);
                } else if (opcode == 17) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response17Line1, Strings.response17Line2, Strings.response17Line3, -1846685787);
                } else if (opcode == 18) {
                    if (b >= 0) throw new IllegalStateException();
                    BitFlags.setCurrentIndex(1, -509680367);
                } else if (opcode == 19) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response19Line1, Strings.response19Line2, Strings.response19Line3, -1936476295);
                } else if (20 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response20Line1, Strings.response20Line2, Strings.response20Line3, -1805779622);
                } else if (opcode == 22) {
                    OpTable.setConfig(Strings.response22Line1, Strings.response22Line2, Strings.response22Line3, -1262496359);
                } else if (opcode == 23) {
                    OpTable.setConfig(Strings.response23Line1, Strings.response23Line2, Strings.response23Line3, -1581427893);
                } else if (24 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response24Line1, Strings.response24Line2, Strings.response24Line3, -904864500);
                } else if (opcode == 25) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response25Line1, Strings.response25Line2, Strings.response25Line3, -932796394);
                } else if (opcode == 26) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response26Line1, Strings.response26Line2, Strings.response26Line3, -826691928);
                } else if (27 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response27Line1, Strings.response27Line2, Strings.response27Line3, -1073391667);
                } else if (31 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response31Line1, Strings.response31Line2, Strings.response31Line3, -1523916287);
                } else if (32 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    BitFlags.setCurrentIndex(2, -1813815881);
                } else if (37 == opcode) {
                    OpTable.setConfig(Strings.response37Line1, Strings.response37Line2, Strings.response37Line3, -853625366);
                } else if (opcode == 38) {
                    if (b >= 0) return;
                    OpTable.setConfig(Strings.response38Line1, Strings.response38Line2, Strings.response38Line3, -1148329804);
                } else if (74 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response74Line1, Strings.response74Line2, Strings.response74Line3, -789705705);
                } else if (55 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    SpriteOrderComparator.setClientIndex(8, (byte) 0);
                } else if (56 == opcode) {
                    OpTable.setConfig(Strings.response56Line1, Strings.response56Line2, Strings.response56Line3, -1051574115);
                } else if (57 == opcode) {
                    if (b >= 0) return;
                    OpTable.setConfig(Strings.response57Line1, Strings.response57Line2, Strings.response57Line3, -1318601638);
                } else if (61 == opcode) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig("", "Please enter your date of birth (DD/MM/YYYY)", "", -1761004382);
                    SpriteOrderComparator.setClientIndex(7, (byte) 0);
                } else if (opcode == 62) {
                    if (b >= 0) throw new IllegalStateException();
                    OpTable.setConfig(Strings.response62Line1, Strings.response62Line2, Strings.response62Line3, -1333594442);
                } else if (63 == opcode) {
                    OpTable.setConfig(Strings.response63Line1, Strings.response63Line2, Strings.response63Line3, -2126197144);
                } else if (65 == opcode) {
                    OpTable.setConfig(Strings.response65Line1, Strings.response65Line2, Strings.response65Line3, -1159131394);
                } else {
                    // Codes past 65 must pass one more byte check before any branch below is
                    // tried; this includes codes that end on the default message.
                    if (b >= 0) throw new IllegalStateException();
                    if (67 == opcode) {
                        if (b >= 0) throw new IllegalStateException();
                        // Code 67 reuses the code-65 lines and the same final argument.
                        OpTable.setConfig(Strings.response65Line1, Strings.response65Line2, Strings.response65Line3, -1159131394);
                    } else if (71 == opcode) {
                        if (b >= 0) return;
                        SpriteOrderComparator.setClientIndex(7, (byte) 0);
                        OpTable.setConfig( "There was a problem updating your DOB.", "Please try again later. If the problem ", "persists, please contact Examplesoft Support.", -1429891959);
                    } else if (73 == opcode) {
                        if (b >= 0) return;
                        SpriteOrderComparator.setClientIndex(6, (byte) 0);
                        OpTable.setConfig(Strings.response73Line1, Strings.response73Line2, Strings.response73Line3, -1906855381);
                    } else if (72 == opcode) {
                        if (b >= 0) throw new IllegalStateException();
                        SpriteOrderComparator.setClientIndex(32, (byte) 0);
                    } else if (76 == opcode) {
                        SpriteOrderComparator.setClientIndex(40, (byte) 0);
                    } else {
                        // Any code not matched above ends here, including 6 when extendedResponses
                        // is on.
                        OpTable.setConfig(Strings.responseDefaultLine1, Strings.responseDefaultLine2, Strings.responseDefaultLine3, -1470337619);
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "hh.ab(" + ')');
        }
    }

    /**
     * Compares number with minValue after multiplying it back by its constant, and wraps runtime
     * failures the same way meetsThreshold does.
     */
    boolean atLeastMinValue(float number, int guard) {
        try {
            return number >= minValue * -1762942791;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "hh.ax(" + ')');
        }
    }

    /**
     * Goes through each id in scene.actorIds and looks up the NPC. An NPC goes on only if it has a
     * composition, uses the given evaluator, has an enabled definition and stands on a tile inside
     * the scene bounds. Such an NPC is placed into scene.sceneGraph, and its sounds are dispatched
     * when placement succeeds. A b of 1 returns or throws at the first actor, so callers pass any
     * other value.
     */
    static final void processPendingMoves(SceneNode scene, CurveEvaluator evaluator, byte b) {
        try {
            for (int i = 0; i < scene.actorIds.size(871311613); ++i) {
                if (b == 1) return;
                NpcEntity actor = (NpcEntity) scene.actors.lookup(scene.actorIds.get(i, -212538295));
                if (actor != null && actor.hasComposition(1455955543)) {
                    if (b == 1) throw new IllegalStateException();
                    if (evaluator == actor.definition.evaluator) {
                        if (b == 1) throw new IllegalStateException();

                        if (actor.definition.isEnabled((byte) 76)) {
                            if (b == 1) return;
                            int plane = -1817284065 * scene.plane;
                            // Position2.toTile turns the decoded local coordinates into the tile
                            // indices used for both the bounds check and tileCycles.
                            int center = Position2.toTile(actor.localX * -645472107, (byte) -1);
                            int centerY = Position2.toTile(actor.localY * -1037253057, (byte) -1);

                            if (SceneNode.isInBounds(scene, center, centerY, -1989890522)) {
                                if (b == 1) throw new IllegalStateException();
                                // A size-1 actor standing on a tile's center is handled at most once per cycle on that tile
                                if (1 == -2006817009 * actor.size) {
                                    if (b == 1) return;
                                    // The low seven bits give the offset within a 128-unit cell.
                                    // For example, a decoded x of 320 gives 320 & 0x7f = 64, a
                                    // center; 300 gives 44, and that actor skips the
                                    // once-per-cycle check.
                                    if (64 == (-645472107 * actor.localX & 0x7f)) {
                                        if (b == 1) return;
                                        if ((actor.localY * -1037253057 & 0x7f) == 64) {
                                            if (b == 1) return;
                                            // A stored value equal to the current tick means this
                                            // tile was already used this tick, so continue skips
                                            // the actor. Otherwise the tile is stamped with the
                                            // tick before placement, which makes any later
                                            // centered size-1 actor on it this tick skip.
                                            if (507989435 * client.worldTick == scene.tileCycles[center][centerY]) {
                                                if (b == 1) throw new IllegalStateException();
                                                continue;
                                            }

                                            scene.tileCycles[center][centerY] = 507989435 * client.worldTick;
                                        }
                                    }
                                }

                                // The flag is true when the definition is not hidden and false
                                // when it is; it becomes one of the flag arguments of the packed
                                // key.
                                boolean stuck;
                                if (!actor.definition.hidden) {
                                    if (b == 1) throw new IllegalStateException();
                                    stuck = true;
                                } else {
                                    stuck = false;
                                }

                                // The packed key combines that flag with the actor index and scene
                                // id, and the same value goes to both addToScene and
                                // dispatchSounds.
                                long encoded = LockedRegistry.packFields(0, 0, 0, 1, stuck, -619802307 * actor.index, scene.id * 210542743, 1564547326);
                                // The actor is stamped with the current cycle before placement is
                                // tried, so it gets the stamp even if addToScene fails.
                                actor.lastCycle = -1024941709 * client.cycle;

                                // minCost is taken over the actor's footprint on this plane and is
                                // passed on unchanged to both addToScene and dispatchSounds.
                                int minCost = NodeList.minCostInArea(scene, actor.localX * -645472107, actor.localY * -1037253057, plane, actor.footprint(85136468), (byte) -80);
                                // The - 64 + 60 nets to subtracting 4 from the scaled size.
                                int costMove = actor.size * 412730304 - 64 + 60;
                                // pendingAction is refreshed on each pass, before placement is
                                // attempted.
                                actor.pendingAction = GameStateAdapter.hasPendingAction(actor, -1799955297);

                                // Sounds are dispatched only when addToScene reports success.
                                if (TileScene.addToScene(scene.sceneGraph, plane, -645472107 * actor.localX, -1037253057 * actor.localY, minCost, costMove, actor, 232694443 * actor.orientation, encoded, actor.renderable)) {
                                    VolumePreferences.dispatchSounds(scene, actor, plane, minCost, encoded);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "hh.cz(" + ')');
        }
    }

    /**
     * Chooses a colour tag and unit by magnitude. Below 100000 it shows the raw number, below
     * 10000000 whole thousands with Strings.thousandSuffix, and anything higher whole millions
     * with Strings.millionSuffix. Integer division truncates: 2345678 shows as 2345 with the
     * thousand suffix, and 15500000 as 15 with the million suffix. Negative amounts take the first
     * branch, and a b of 2 throws for the thousands range.
     */
    static final String formatAmount(int amount, byte b) {
        try {
            if (amount < 100000) {
                return "<col=ffff00>" + amount + "</col>";
            } else if (amount < 10000000) {
                if (b == 2) throw new IllegalStateException();
                return "<col=ffffff>" + amount / 1000 + Strings.thousandSuffix + "</col>";
            } else {
                return "<col=00ff80>" + amount / 1000000 + Strings.millionSuffix + "</col>";
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "hh.au(" + ')');
        }
    }

    /**
     * Stores each argument multiplied by its own constant, so the fields never hold the raw
     * arguments; readers multiply again by other constants before comparing.
     */
    Tier(int min, int weight, int threshold) {
        this.minValue = min * -428972663;
        this.weight = weight * -590049269;
        this.threshold = threshold * 1330747201;
    }

    /**
     * Returns an array at least requestedSize long. It tries the fixed pools 100, 5000, 10000 and
     * 30000, then the pools sized by BufferPool.sizes. A pool of exactly the requested size
     * always qualifies; a larger one qualifies only when fallback is set. For example, a request
     * of 4000 with fallback can take from the 5000 pool; without fallback it needs an exact match
     * or gets a new byte[4000]. Everything runs under BufferPool.lock so each count stays in
     * step with its slots. Callers pass guard below -520787235; otherwise most paths throw
     * IllegalStateException.
     */
    public static byte[] acquireBuffer(int requestedSize, boolean fallback, int guard) {
        try {
            synchronized (BufferPool.lock) {
                byte[] buffer;
                // Reuse a pooled array of a matching size class when one is free
                check100: {
                    // Breaks out when the size differs and either the request is 100 or more or
                    // fallback is off. So only an exact 100, or a smaller request with fallback,
                    // reaches this pool.
                    if (100 != requestedSize) {
                        if (guard >= -520787235) throw new IllegalStateException();
                        if (requestedSize >= 100 || !fallback) break check100;
                        if (guard >= -520787235) throw new IllegalStateException();
                    }
                    if (588160915 * BufferPool.count100 > 0) {
                        // Pops from the top: the count is lowered first, that slot is read, and
                        // the slot is then nulled so the pool no longer refers to the array it
                        // hands out.
                        buffer = BufferPool.pool100[(BufferPool.count100 -= -477210981) * 588160915];
                        BufferPool.pool100[588160915 * BufferPool.count100] = null;
                        return buffer;
                    }
                }

                check5000: {
                    if (5000 != requestedSize) {
                        if (guard >= -520787235) throw new IllegalStateException();
                        // Unlike the 100 check, the size test and the fallback test are split
                        // here, with a guard check between them; the outcome is the same.
                        if (requestedSize >= 5000) break check5000;
                        if (guard >= -520787235) throw new IllegalStateException();
                        if (!fallback) break check5000;
                    }
                    if (-1152481651 * BufferPool.count5000 > 0) {
                        if (guard >= -520787235) throw new IllegalStateException();
                        buffer = BufferPool.pool5000[(BufferPool.count5000 -= -1226068923) * -1152481651];
                        BufferPool.pool5000[-1152481651 * BufferPool.count5000] = null;
                        return buffer;
                    }
                }

                check10000: {
                    if (10000 != requestedSize) {
                        if (guard >= -520787235) throw new IllegalStateException();
                        if (requestedSize >= 10000 || !fallback) break check10000;
                        if (guard >= -520787235) throw new IllegalStateException();
                    }
                    if (BufferPool.count10000 * 1051360733 > 0) {
                        if (guard >= -520787235) throw new IllegalStateException();
                        buffer = BufferPool.pool10000[(BufferPool.count10000 -= 1070580341) * 1051360733];
                        BufferPool.pool10000[1051360733 * BufferPool.count10000] = null;
                        return buffer;
                    }
                }

                check30000: {
                    if (30000 != requestedSize) {
                        if (guard >= -520787235) throw new IllegalStateException();
                        if (requestedSize >= 30000) break check30000;
                        if (guard >= -520787235) throw new IllegalStateException();
                        if (!fallback) break check30000;
                        if (guard >= -520787235) throw new IllegalStateException();
                    }
                    if (-1829420043 * BufferPool.count30000 > 0) {
                        if (guard >= -520787235) throw new IllegalStateException();
                        buffer = BufferPool.pool30000[(BufferPool.count30000 -= -726986659) * -1829420043];
                        BufferPool.pool30000[-1829420043 * BufferPool.count30000] = null;
                        return buffer;
                    }
                }

                // The extra pools are tried in sizes order, so the first non-empty pool that
                // qualifies wins. For example, with sizes 2000 and 8000, a request of 1500 with
                // fallback tries 2000 before 8000.
                if (null != BufferPool.extraPools) {
                    if (guard >= -520787235) throw new IllegalStateException();

                    for (int poolIndex = 0; poolIndex < BufferPool.sizes.length; ++poolIndex) {
                        if (guard >= -520787235) throw new IllegalStateException();

                        if (BufferPool.sizes[poolIndex] != requestedSize) {
                            if (requestedSize >= BufferPool.sizes[poolIndex]) continue;
                            if (guard >= -520787235) throw new IllegalStateException();
                            if (!fallback) continue;
                            if (guard >= -520787235) throw new IllegalStateException();
                        }

                        if (BufferPool.counts[poolIndex] > 0) {
                            // counts[poolIndex] marks the top of extraPools[poolIndex]; the same
                            // decrement, read and null pattern is used here with a plain
                            // decrement.
                            buffer = BufferPool.extraPools[poolIndex][--BufferPool.counts[poolIndex]];
                            BufferPool.extraPools[poolIndex][BufferPool.counts[poolIndex]] = null;
                            return buffer;
                        }
                    }
                }

                // With fallback set and no free pooled array, it allocates a new array at the
                // first listed size that fits the request and whose pool still has room. The
                // counts are not changed here.
                if (fallback) {
                    if (guard >= -520787235) throw new IllegalStateException();

                    if (null != BufferPool.sizes) {
                        if (guard >= -520787235) throw new IllegalStateException();

                        for (int poolIndex = 0; poolIndex < BufferPool.sizes.length; ++poolIndex) {
                            if (guard >= -520787235) throw new IllegalStateException();
                            if (requestedSize <= BufferPool.sizes[poolIndex]) {
                                if (guard >= -520787235) throw new IllegalStateException();

                                if (BufferPool.counts[poolIndex] < BufferPool.extraPools[poolIndex].length) {
                                    if (guard >= -520787235) throw new IllegalStateException();
                                    buffer = new byte[BufferPool.sizes[poolIndex]];
                                    return buffer;
                                }
                            }
                        }
                    }
                }

                // Last resort: an array of exactly requestedSize, so the caller never gets one
                // shorter than it asked for.
                buffer = new byte[requestedSize];
                return buffer;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "hh.ao(" + ')');
        }
    }
}
