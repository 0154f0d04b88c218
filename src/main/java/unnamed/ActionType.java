/*
 * Defines 153 fixed ActionType instances and returns them all through values(). Each instance
 * takes an index equal to the number in its name and a second small integer, and stores both
 * scaled by constants. The class also holds two static routines that read and change shared client
 * state. resetSession either resets session state or restarts the connection, the client state and
 * the session timer. refreshWorld runs one scene refresh pass in a fixed order. Both routines take
 * a check argument that must stay in a given range, and both rethrow any RuntimeException through
 * ErrorWrapper with their own label.
 */
package unnamed;

public class ActionType {

    /**
     * Each constant passes its own number as the index. The second argument is -2, -1 or a value
     * from 0 to 34, and many constants share a value: ACTION_0, ACTION_3 and ACTION_5 all pass -2,
     * while ACTION_69 passes the largest, 34.
     */
    public static final ActionType ACTION_0 = new ActionType(0, -2);

    public static final ActionType ACTION_1 = new ActionType(1, 1);

    public static final ActionType ACTION_2 = new ActionType(2, 3);

    public static final ActionType ACTION_3 = new ActionType(3, -2);

    public static final ActionType ACTION_4 = new ActionType(4, -1);

    public static final ActionType ACTION_5 = new ActionType(5, -2);

    public static final ActionType ACTION_6 = new ActionType(6, 2);

    public static final ActionType ACTION_7 = new ActionType(7, -2);

    public static final ActionType ACTION_8 = new ActionType(8, 8);

    public static final ActionType ACTION_9 = new ActionType(9, 6);

    public static final ActionType ACTION_10 = new ActionType(10, 8);

    public static final ActionType ACTION_11 = new ActionType(11, 6);

    public static final ActionType ACTION_12 = new ActionType(12, -2);

    public static final ActionType ACTION_13 = new ActionType(13, -2);

    public static final ActionType ACTION_14 = new ActionType(14, 8);

    public static final ActionType ACTION_15 = new ActionType(15, -2);

    public static final ActionType ACTION_16 = new ActionType(16, 16);

    public static final ActionType ACTION_17 = new ActionType(17, -2);

    public static final ActionType ACTION_18 = new ActionType(18, -2);

    public static final ActionType ACTION_19 = new ActionType(19, 0);

    public static final ActionType ACTION_20 = new ActionType(20, 2);

    public static final ActionType ACTION_21 = new ActionType(21, -1);

    public static final ActionType ACTION_22 = new ActionType(22, 14);

    public static final ActionType ACTION_23 = new ActionType(23, -1);

    public static final ActionType ACTION_24 = new ActionType(24, 3);

    public static final ActionType ACTION_25 = new ActionType(25, -2);

    public static final ActionType ACTION_26 = new ActionType(26, -1);

    public static final ActionType ACTION_27 = new ActionType(27, 1);

    public static final ActionType ACTION_28 = new ActionType(28, 6);

    public static final ActionType ACTION_29 = new ActionType(29, -1);

    public static final ActionType ACTION_30 = new ActionType(30, 5);

    public static final ActionType ACTION_31 = new ActionType(31, 2);

    public static final ActionType ACTION_32 = new ActionType(32, 8);

    public static final ActionType ACTION_33 = new ActionType(33, 4);

    public static final ActionType ACTION_34 = new ActionType(34, 2);

    public static final ActionType ACTION_35 = new ActionType(35, 4);

    public static final ActionType ACTION_36 = new ActionType(36, 5);

    public static final ActionType ACTION_37 = new ActionType(37, 20);

    public static final ActionType ACTION_38 = new ActionType(38, 1);

    public static final ActionType ACTION_39 = new ActionType(39, -2);

    public static final ActionType ACTION_40 = new ActionType(40, -1);

    public static final ActionType ACTION_41 = new ActionType(41, 6);

    public static final ActionType ACTION_42 = new ActionType(42, 7);

    public static final ActionType ACTION_43 = new ActionType(43, -2);

    public static final ActionType ACTION_44 = new ActionType(44, 10);

    public static final ActionType ACTION_45 = new ActionType(45, 10);

    public static final ActionType ACTION_46 = new ActionType(46, 4);

    public static final ActionType ACTION_47 = new ActionType(47, 7);

    public static final ActionType ACTION_48 = new ActionType(48, 4);

    public static final ActionType ACTION_49 = new ActionType(49, 8);

    public static final ActionType ACTION_50 = new ActionType(50, -2);

    public static final ActionType ACTION_51 = new ActionType(51, 10);

    public static final ActionType ACTION_52 = new ActionType(52, -2);

    public static final ActionType ACTION_53 = new ActionType(53, 9);

    public static final ActionType ACTION_54 = new ActionType(54, 3);

    public static final ActionType ACTION_55 = new ActionType(55, 0);

    public static final ActionType ACTION_56 = new ActionType(56, 14);

    public static final ActionType ACTION_57 = new ActionType(57, 0);

    public static final ActionType ACTION_58 = new ActionType(58, 0);

    public static final ActionType ACTION_59 = new ActionType(59, 3);

    public static final ActionType ACTION_60 = new ActionType(60, 10);

    public static final ActionType ACTION_61 = new ActionType(61, 0);

    public static final ActionType ACTION_62 = new ActionType(62, 1);

    /**
     * ACTION_63, ACTION_116 and ACTION_137 omit public, so only this package can name them
     * directly, but values() still returns all three in their index positions.
     */
    static final ActionType ACTION_63 = new ActionType(63, 7);

    public static final ActionType ACTION_64 = new ActionType(64, -2);

    public static final ActionType ACTION_65 = new ActionType(65, 28);

    public static final ActionType ACTION_66 = new ActionType(66, 6);

    public static final ActionType ACTION_67 = new ActionType(67, 0);

    public static final ActionType ACTION_68 = new ActionType(68, 5);

    public static final ActionType ACTION_69 = new ActionType(69, 34);

    public static final ActionType ACTION_70 = new ActionType(70, 5);

    public static final ActionType ACTION_71 = new ActionType(71, -2);

    public static final ActionType ACTION_72 = new ActionType(72, 0);

    public static final ActionType ACTION_73 = new ActionType(73, 1);

    public static final ActionType ACTION_74 = new ActionType(74, -2);

    public static final ActionType ACTION_75 = new ActionType(75, -1);

    public static final ActionType ACTION_76 = new ActionType(76, -2);

    public static final ActionType ACTION_77 = new ActionType(77, 4);

    public static final ActionType ACTION_78 = new ActionType(78, 4);

    public static final ActionType ACTION_79 = new ActionType(79, 4);

    public static final ActionType ACTION_80 = new ActionType(80, 2);

    public static final ActionType ACTION_81 = new ActionType(81, 3);

    public static final ActionType ACTION_82 = new ActionType(82, 7);

    public static final ActionType ACTION_83 = new ActionType(83, 5);

    public static final ActionType ACTION_84 = new ActionType(84, -2);

    public static final ActionType ACTION_85 = new ActionType(85, -1);

    public static final ActionType ACTION_86 = new ActionType(86, 9);

    public static final ActionType ACTION_87 = new ActionType(87, -1);

    public static final ActionType ACTION_88 = new ActionType(88, -1);

    public static final ActionType ACTION_89 = new ActionType(89, -2);

    public static final ActionType ACTION_90 = new ActionType(90, -2);

    public static final ActionType ACTION_91 = new ActionType(91, -1);

    public static final ActionType ACTION_92 = new ActionType(92, 5);

    public static final ActionType ACTION_93 = new ActionType(93, 6);

    public static final ActionType ACTION_94 = new ActionType(94, 6);

    public static final ActionType ACTION_95 = new ActionType(95, 6);

    public static final ActionType ACTION_96 = new ActionType(96, 7);

    public static final ActionType ACTION_97 = new ActionType(97, 0);

    public static final ActionType ACTION_98 = new ActionType(98, 17);

    public static final ActionType ACTION_99 = new ActionType(99, 8);

    public static final ActionType ACTION_100 = new ActionType(100, 7);

    public static final ActionType ACTION_101 = new ActionType(101, 6);

    public static final ActionType ACTION_102 = new ActionType(102, 9);

    public static final ActionType ACTION_103 = new ActionType(103, -2);

    public static final ActionType ACTION_104 = new ActionType(104, 1);

    public static final ActionType ACTION_105 = new ActionType(105, 2);

    public static final ActionType ACTION_106 = new ActionType(106, 10);

    public static final ActionType ACTION_107 = new ActionType(107, 6);

    public static final ActionType ACTION_108 = new ActionType(108, -2);

    public static final ActionType ACTION_109 = new ActionType(109, 4);

    public static final ActionType ACTION_110 = new ActionType(110, 12);

    public static final ActionType ACTION_111 = new ActionType(111, 1);

    public static final ActionType ACTION_112 = new ActionType(112, 8);

    public static final ActionType ACTION_113 = new ActionType(113, 2);

    public static final ActionType ACTION_114 = new ActionType(114, -2);

    public static final ActionType ACTION_115 = new ActionType(115, 1);

    static final ActionType ACTION_116 = new ActionType(116, -2);

    public static final ActionType ACTION_117 = new ActionType(117, 20);

    public static final ActionType ACTION_118 = new ActionType(118, 4);

    public static final ActionType ACTION_119 = new ActionType(119, 2);

    public static final ActionType ACTION_120 = new ActionType(120, -2);

    public static final ActionType ACTION_121 = new ActionType(121, 0);

    public static final ActionType ACTION_122 = new ActionType(122, 27);

    public static final ActionType ACTION_123 = new ActionType(123, 2);

    public static final ActionType ACTION_124 = new ActionType(124, 0);

    public static final ActionType ACTION_125 = new ActionType(125, 8);

    public static final ActionType ACTION_126 = new ActionType(126, 5);

    public static final ActionType ACTION_127 = new ActionType(127, 5);

    public static final ActionType ACTION_128 = new ActionType(128, 8);

    public static final ActionType ACTION_129 = new ActionType(129, 13);

    public static final ActionType ACTION_130 = new ActionType(130, 4);

    public static final ActionType ACTION_131 = new ActionType(131, 10);

    public static final ActionType ACTION_132 = new ActionType(132, 4);

    public static final ActionType ACTION_133 = new ActionType(133, -2);

    public static final ActionType ACTION_134 = new ActionType(134, -2);

    public static final ActionType ACTION_135 = new ActionType(135, 9);

    public static final ActionType ACTION_136 = new ActionType(136, -2);

    static final ActionType ACTION_137 = new ActionType(137, -2);

    public static final ActionType ACTION_138 = new ActionType(138, 11);

    public static final ActionType ACTION_139 = new ActionType(139, -2);

    public static final ActionType ACTION_140 = new ActionType(140, 3);

    public static final ActionType ACTION_141 = new ActionType(141, 1);

    public static final ActionType ACTION_142 = new ActionType(142, 9);

    public static final ActionType ACTION_143 = new ActionType(143, 1);

    public static final ActionType ACTION_144 = new ActionType(144, 11);

    public static final ActionType ACTION_145 = new ActionType(145, 10);

    public static final ActionType ACTION_146 = new ActionType(146, -2);

    public static final ActionType ACTION_147 = new ActionType(147, 9);

    public static final ActionType ACTION_148 = new ActionType(148, 15);

    public static final ActionType ACTION_149 = new ActionType(149, -2);

    public static final ActionType ACTION_150 = new ActionType(150, 0);

    public static final ActionType ACTION_151 = new ActionType(151, -2);

    public static final ActionType ACTION_152 = new ActionType(152, -2);

    /**
     * Holds the constructor's index multiplied by 1623321765 with int overflow, not the raw index.
     * ACTION_1.index is therefore 1623321765, not 1, and for every constant but ACTION_0 the
     * stored value differs from the name's number.
     */
    public final int index;

    /**
     * Holds the second constructor argument multiplied by 1456406701 with int overflow. ACTION_1
     * stores 1456406701, ACTION_19 stores 0, and ACTION_0 stores 1382153894, because -2 times the
     * factor wraps past the int range.
     */
    public final int packedValue;

    // All action types, in index order.
    public static ActionType[] values() {
        // Builds a new array on every call, so a caller that writes into it does not change any
        // other caller's array. The literal lists each constant once, with position i holding
        // ACTION_i, so a new constant must also be added here at its index.
        return new ActionType[]{ACTION_0, ACTION_1, ACTION_2, ACTION_3, ACTION_4, ACTION_5, ACTION_6, ACTION_7,
                ACTION_8, ACTION_9, ACTION_10, ACTION_11, ACTION_12, ACTION_13, ACTION_14, ACTION_15, ACTION_16,
                ACTION_17, ACTION_18, ACTION_19, ACTION_20, ACTION_21, ACTION_22, ACTION_23, ACTION_24, ACTION_25,
                ACTION_26, ACTION_27, ACTION_28, ACTION_29, ACTION_30, ACTION_31, ACTION_32, ACTION_33, ACTION_34,
                ACTION_35, ACTION_36, ACTION_37, ACTION_38, ACTION_39, ACTION_40, ACTION_41, ACTION_42, ACTION_43,
                ACTION_44, ACTION_45, ACTION_46, ACTION_47, ACTION_48, ACTION_49, ACTION_50, ACTION_51, ACTION_52,
                ACTION_53, ACTION_54, ACTION_55, ACTION_56, ACTION_57, ACTION_58, ACTION_59, ACTION_60, ACTION_61,
                ACTION_62, ACTION_63, ACTION_64, ACTION_65, ACTION_66, ACTION_67, ACTION_68, ACTION_69, ACTION_70,
                ACTION_71, ACTION_72, ACTION_73, ACTION_74, ACTION_75, ACTION_76, ACTION_77, ACTION_78, ACTION_79,
                ACTION_80, ACTION_81, ACTION_82, ACTION_83, ACTION_84, ACTION_85, ACTION_86, ACTION_87, ACTION_88,
                ACTION_89, ACTION_90, ACTION_91, ACTION_92, ACTION_93, ACTION_94, ACTION_95, ACTION_96, ACTION_97,
                ACTION_98, ACTION_99, ACTION_100, ACTION_101, ACTION_102, ACTION_103, ACTION_104, ACTION_105,
                ACTION_106, ACTION_107, ACTION_108, ACTION_109, ACTION_110, ACTION_111, ACTION_112, ACTION_113,
                ACTION_114, ACTION_115, ACTION_116, ACTION_117, ACTION_118, ACTION_119, ACTION_120, ACTION_121,
                ACTION_122, ACTION_123, ACTION_124, ACTION_125, ACTION_126, ACTION_127, ACTION_128, ACTION_129,
                ACTION_130, ACTION_131, ACTION_132, ACTION_133, ACTION_134, ACTION_135, ACTION_136, ACTION_137,
                ACTION_138, ACTION_139, ACTION_140, ACTION_141, ACTION_142, ACTION_143, ACTION_144, ACTION_145,
                ACTION_146, ACTION_147, ACTION_148, ACTION_149, ACTION_150, ACTION_151, ACTION_152};
    }

    /**
     * Takes one of two paths, chosen by whether the scaled session count is positive. On the
     * positive path, check must be above 334364804; otherwise IllegalStateException is thrown
     * before anything is reset, and it is wrapped below.
     */
    static final void resetSession(int check) {
        try {
            if (2118350541 * client.sessionCount > 0) {
                if (check <= 334364804) {
                    throw new IllegalStateException();
                }
                // With a positive count, the connection and the timer are left alone: only
                // SessionState is reset, and the method returns at once.
                SessionState.resetState(818416317);
                return;
            }
            // With no positive count, the connection is reset first, the client then moves to
            // state 40, and the timer is handled last, in that order.
            client.connection.reset((byte) 17);
            BezierCurves.transitionClientState(40, (byte) 6);
            // The elapsed span is captured before the timer restarts, so it holds the reading
            // from before the restart.
            Stopwatch.captureElapsedOf(client.sessionTimer);
            Stopwatch.startOf(client.sessionTimer, (byte) 0);
            return;
        } catch (RuntimeException e) {
            // Any RuntimeException from the steps above, including the guard's, leaves as the
            // throwable that ErrorWrapper.wrap returns, tagged with the label "jp.az()".
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.az(").append(')').toString());
        }
    }

    /**
     * Neither argument is kept as given; see the two fields for the scaling each one receives.
     */
    ActionType(int index, int signWidth) {
        this.index = index * 1623321765;
        this.packedValue = signWidth * 1456406701;
    }

    /**
     * Reads the flag on the actor's model override. A null actor or a null modelOverride throws
     * NullPointerException, because nothing here checks for null.
     */
    public static boolean getOwnerFlag(NpcEntity actor) {
        return actor.modelOverride.flag;
    }

    /**
     * Runs one refresh pass on SceneHolder.current. The order is: tint, destination check, overlay
     * and handler markers, map view, local entry, focused actor, draw passes TWO and ZERO, pending
     * moves, updates for other players, two more rounds of pending moves, overlay and prompt
     * rendering, graphics objects, and draw pass ONE. check must be negative. With a non-negative
     * check, most branches throw IllegalStateException, while some return early and skip every
     * later step, including the final draw pass.
     */
    static final void refreshWorld(byte check) {
        try {
            // Steps worldTick by a fixed scaled amount once per pass, before the tint or any
            // drawing.
            client.worldTick -= 611553421;
            TileScene.applyTint(SceneHolder.current.sceneGraph, client.cycle * 918470751);
            PlayerRegistry.refreshTargetEntry(-1559080666);
            PlayerEntity selected = CallableTask.getSelectedEntry(1169089357);
            if (selected != null) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                // The scaled-back local coordinate is shifted right by 7, which divides it by 128.
                // A value of 6464 becomes 50 and matches a destination value of 50, so the test
                // compares at that coarser scale, not at the exact coordinate.
                if (client.destinationX * 1388387417 == -645472107 * selected.localX >> 7) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    if (selected.localY * -1037253057 >> 7 == client.destinationY * 329144091) {
                        if (check >= 0) {
                            throw new IllegalStateException();
                        }
                        // The destination is cleared only when the selected entry matches it on
                        // both x and y; a match on one axis alone keeps it.
                        client.destinationX = 0;
                        client.destinationY = 0;
                    }
                }
            } else {
                // With no selected entry, the destination is cleared without any position test.
                client.destinationX = 0;
                client.destinationY = 0;
            }

            SceneNode overlayScene = SceneHolder.current;
            // The overlay is drawn only when it exists and markerFlag is positive, and the scaled
            // markerValue is passed to the draw.
            if (MathUtil2.overlay != null) {
                if (check >= 0) {
                    return;
                }
                if (-827405719 * client.markerFlag > 0) {
                    if (check >= 0) {
                        return;
                    }
                    GameStateAdapter.drawSceneNode(overlayScene, client.markerValue * -2082294912, MathUtil2.overlay, 1564184137);
                }
            }

            SceneNode handlerScene = SceneHolder.current;
            // Index of the last pending menu entry. It is -1 when no menus are pending, and the
            // test below then skips the handler entirely.
            int regionIndex = client.pendingMenus.count * -1418998637 - 1;
            if (null != CurveEvaluator.handler) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                if (handlerScene == SceneHolder.current && regionIndex >= 0) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    // Only a last entry whose action code is 60 can lead to a handler draw; any
                    // other code draws nothing here.
                    if (client.pendingMenus.actions[regionIndex] == 60) {
                        if (check >= 0) {
                            throw new IllegalStateException();
                        }
                        if (-827405719 * client.markerFlag > 0) {
                            if (check >= 0) {
                                throw new IllegalStateException();
                            }
                            // When the marker is active and its scaled value equals the entry's
                            // identifier, no handler is drawn. Otherwise the identifier is
                            // multiplied by 128 before drawing, so identifier 5 becomes 640.
                            if (client.markerValue * 1158137191 == client.pendingMenus.identifiers[regionIndex]) {
                                if (check >= 0) {
                                    return;
                                }
                            } else {
                                GameStateAdapter.drawSceneNode(handlerScene, client.pendingMenus.identifiers[regionIndex] * 128, CurveEvaluator.handler, -751005831);
                            }
                        } else {
                            // With no active marker, the handler is drawn for the identifier
                            // without comparing it to markerValue.
                            GameStateAdapter.drawSceneNode(handlerScene, client.pendingMenus.identifiers[regionIndex] * 128, CurveEvaluator.handler, -751005831);
                        }
                    }
                }
            }

            WorldMapRendererImpl.updateMapView(SceneHolder.current, 1817961091);

            SceneNode localScene = SceneHolder.current;
            // The local entry is updated with false only when its index is non-negative and the
            // layers contain it. The player loop below skips this same index, so the local entry
            // is not updated a second time, with true, in the same pass.
            if (client.localIndex * -1063483621 >= 0) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                if (localScene.layers.find(-1063483621 * client.localIndex) != null) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    FormTable.updateEntry(localScene, -1063483621 * client.localIndex, false, (byte) -59);
                }
            }

            SceneNode actorScene = SceneHolder.current;
            // A missing actor just skips movement handling; an entry that is not a WorldEntity throws
            // ClassCastException, which is wrapped below.
            WorldEntity focused = (WorldEntity) actorScene.actors.lookup(client.focusedActorIndex * -1948359803);
            if (null == focused) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
            } else {
                NodeComparator.addObjectToScene(actorScene, focused, false, -1371609453);
            }

            // Pass TWO runs before pass ZERO, and both run before the player updates. Pass ONE
            // runs only at the end, after the graphics objects have been added.
            SceneDrawer.drawPass(SceneHolder.current, ResultCode.TWO, 1306009330);
            SceneDrawer.drawPass(SceneHolder.current, ResultCode.ZERO, 970795683);
            // The default instance's pending moves are processed before the player updates, while
            // the primary and secondary instances follow them below.
            Tier.processPendingMoves(SceneHolder.current, CurveEvaluator.defaultInstance, (byte) -63);

            SceneNode entryScene = SceneHolder.current;
            // Updates every active player with true except two: the local index, handled above,
            // and the follow index, which gets no update in this loop.
            int count = client.playerSync.activeCount * 1277709427;
            int[] indices = client.playerSync.activeIndices;
            // A non-negative check returns on the first iteration, so when at least one player is
            // active no player update or later step runs.
            for (int i = 0; i < count; i++) {
                if (check >= 0) {
                    return;
                }
                if (-1063483621 * client.localIndex != indices[i]) {
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                    if (indices[i] == -1018167837 * client.followIndex) {
                        if (check >= 0) {
                            return;
                        }
                    } else {
                        FormTable.updateEntry(entryScene, indices[i], true, (byte) 36);
                    }
                }
            }

            Tier.processPendingMoves(SceneHolder.current, CurveEvaluator.primary, (byte) -7);
            Tier.processPendingMoves(SceneHolder.current, CurveEvaluator.secondary, (byte) -87);
            SceneOverlay.render((byte) 0);
            ScenePrompts.render(1352416368);

            // Objects on the current plane are advanced and re-added; the rest are removed.
            SceneNode graphicsScene = SceneHolder.current;
            // An object on the current plane stays linked while isAnimationActive is false. Before
            // its start cycle it is left as is and not added. From the start cycle on, it is
            // advanced by the scaled graphicsCycle and added at its plane and x, y, z.
            for (ClientGraphicsObject object = (ClientGraphicsObject) ListUtil.first(graphicsScene.graphicsObjects); null != object; object = (ClientGraphicsObject) ListUtil.next(graphicsScene.graphicsObjects)) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                if (graphicsScene.plane * -1817284065 == object.plane * -2028823047) {
                    if (check >= 0) {
                        return;
                    }
                    if (!ClientGraphicsObject.isAnimationActive(object, 1397376135)) {
                        if (client.cycle * 918470751 >= 1175794125 * object.startCycle) {
                            if (check >= 0) {
                                throw new IllegalStateException();
                            }
                            object.processAnimation(client.graphicsCycle * -390213345, -1678939726);
                            // An object whose isAnimationActive turns true after this advance is
                            // unlinked instead of being added to the scene graph.
                            if (ClientGraphicsObject.isAnimationActive(object, 924519336)) {
                                if (check >= 0) {
                                    throw new IllegalStateException();
                                }
                                object.unlink();
                                continue;
                            }
                            graphicsScene.sceneGraph.addEntity(object.plane * -2028823047, 861716589 * object.localX, object.localY * 2014192485,
                                    -688459933 * object.localZ, object, 0, -1L);
                        }
                        continue;
                    }
                    if (check >= 0) {
                        throw new IllegalStateException();
                    }
                }
                // Reached for objects on another plane and for objects whose isAnimationActive was
                // already true before any advance; both kinds are unlinked here.
                object.unlink();
            }

            SceneDrawer.drawPass(SceneHolder.current, ResultCode.ONE, 1568188440);
            return;
        } catch (RuntimeException e) {
            // Wraps any RuntimeException the same way as resetSession, but tagged "jp.bz()".
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jp.bz(").append(')').toString());
        }
    }

}
