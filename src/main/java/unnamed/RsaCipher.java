package unnamed;

import java.math.BigInteger;

public class RsaCipher {
    static final int keyLengthBits;
    static final BigInteger modulus;
    static final BigInteger publicExponent;
    public static final int protocolVersion = 105;

    static {
        keyLengthBits = 11;
        // The exponent and the modulus are both parsed from hexadecimal strings (radix 16).
        publicExponent = new BigInteger("10001", 16);
        modulus = new BigInteger("876c76890d0357647becb17ef5c26d201e94abfbf4c8ef66d744ac78703c26bdc6af4a52b0b78bee6bf19336b395fdf14d9e466547199869b4f97d078123efc0ba0fc2ccda848232ea572a740315a82b12521182a6522cb6c6d81291d53383fc0d636d4a07134bdb4e09be9a6e1a62180a96281d754ea067481a7d8881837c17",
                16);
    }

    /**
     * Throwing from the constructor stops any instance from being made; all members are static.
     */
    RsaCipher() throws Throwable {
        throw new Error();
    }

    /**
     * The destination is the first argument: all 16 entries of buff's matrix are copied into s.
     */
    public static void copyBuffer(Matrix4 s, Matrix4 buff) {
        System.arraycopy(buff.matrix, 0, s.matrix, 0, 16);
    }

    static final void shadeTile(SceneNode scene, int plane, int x, int y, byte check) {
        try {
            ListUtil tileItems = scene.tileObjects[plane][x][y];
            // A tile with no item list has its drawn objects removed and is then refreshed.
            if (null == tileItems) {
                scene.sceneGraph.removeObjects(plane, x, y);
                client.updateTile(scene, plane, x, y);
            } else {
                // Because the starting floor is -99999999, an item is chosen only when its value
                // is above that floor.
                long bestValue = -99999999L;
                GroundItem best = null;
                GroundItem node = (GroundItem) ListUtil.first(tileItems);

                // pick the most valuable item on the tile
                while (node != null) {
                    ItemType definition = Archive.getFrame(node.itemId * -1602264927, (byte) -15);
                    long value = definition.value * -101393315;
                    if (1 == 1299865271 * definition.stackable) {
                        if (check >= 28) {
                            throw new IllegalStateException();
                        }
                        // Stackable values are multiplied by quantity + 1, or by the quantity
                        // itself when it is not below Integer.MAX_VALUE. For example, value 10
                        // with quantity 5 gives 60.
                        value *= node.quantity * -686941827 < Integer.MAX_VALUE ? (long) (1 + node.quantity * -686941827) : (long) (-686941827 * node.quantity);
                    }
                    if (value > bestValue) {
                        if (check >= 28) {
                            throw new IllegalStateException();
                        }
                        bestValue = value;
                        best = node;
                    }

                    node = (GroundItem) ListUtil.next(tileItems);
                }

                // When no item beat the floor, the tile is cleared just as it is for an empty
                // list.
                if (null == best) {
                    if (check >= 28) {
                        throw new IllegalStateException();
                    }
                    scene.sceneGraph.removeObjects(plane, x, y);
                    client.updateTile(scene, plane, x, y);
                } else {
                    tileItems.addFirst(best);
                    // second is the first item in list order whose id differs from best; third is
                    // the first that differs from both best and second.
                    GroundItem second = null;
                    GroundItem third = null;
                    node = (GroundItem) ListUtil.first(tileItems);
                    while (node != null) {
                        if (check >= 28) {
                            throw new IllegalStateException();
                        }
                        if (-1602264927 * best.itemId != node.itemId * -1602264927) {
                            if (null == second) {
                                second = node;
                            }

                            if ((-1602264927 * node.itemId != second.itemId * -1602264927) && null == third) {
                                third = node;
                            }
                        }
                        node = (GroundItem) ListUtil.next(tileItems);
                    }
                    // A normal is computed only when the tile flags are 0; any other flag value
                    // keeps the straight-down default NEG_UNIT_Y.
                    int tileFlags = scene.sceneGraph.tileFlags(plane, x, y);
                    Vector3 normal = Vector3.NEG_UNIT_Y;
                    if (tileFlags == 0) {
                        if (check >= 28) {
                            client.updateTile(scene, plane, x, y);
                            return;
                        }
                        int level = plane;
                        // Tiles are 128 units wide, so shifting by 7 turns tile coordinates into
                        // world units at the tile's corner.
                        int baseX = x << 7;
                        int baseY = y << 7;
                        // When shouldRaise holds, the heights are read from the plane above.
                        if (ItemCallback.shouldRaise(scene, level, x, y, -1990886772)) {
                            ++level;
                        }


                        // The four corners read heights at x..x+1 and y..y+1, so the heights array
                        // must reach one past the tile in both directions.
                        Vector3 corner00 = SpriteOrderComparator.newVector(baseX, scene.heights[level][x][y], baseY, -716562030);
                        Vector3 corner10 = SpriteOrderComparator.newVector(128 + baseX, scene.heights[level][x + 1][y], baseY, -1047133104);
                        Vector3 corner11 = SpriteOrderComparator.newVector(128 + baseX, scene.heights[level][x + 1][y + 1], 128 + baseY, 319696475);
                        Vector3 corner01 = SpriteOrderComparator.newVector(baseX, scene.heights[level][x][y + 1], 128 + baseY, 1749608397);

                        Vector3 computed;
                        // A flat tile, where all four corners share one height, frees the corners
                        // and uses the default normal.
                        if (corner00.y == corner10.y && corner11.y == corner00.y && corner01.y == corner00.y) {
                            corner00.returnToPool(445649966);
                            corner10.returnToPool(-1420089218);
                            corner11.returnToPool(-669158430);
                            corner01.returnToPool(-153455580);
                            computed = Vector3.NEG_UNIT_Y;
                        } else {
                            Vector3 diffA = CanvasHolder.copy(corner10, -1026454457);
                            diffA.subtract(corner00, (short)24617);
                            Vector3 edgeA = diffA;
                            Vector3 diffB = CanvasHolder.copy(corner01, -544161588);
                            diffB.subtract(corner00, (short)9419);
                            Vector3 edgeB = diffB;
                            // The first triangle's normal comes from the edges from corner00 to
                            // corner10 and corner01. The second comes from the edges from
                            // corner11, passed in the opposite order so that both normals face the
                            // same way.
                            Vector3 firstNormal = StatIndex.combine(edgeA, edgeB, -1023856016);
                            edgeA.returnToPool(-76017435);
                            edgeB.returnToPool(957709783);
                            Vector3 diffC = CanvasHolder.copy(corner10, -700759539);
                            diffC.subtract(corner11, (short)5685);
                            Vector3 edgeC = diffC;
                            Vector3 diffD = CanvasHolder.copy(corner01, -296028633);
                            diffD.subtract(corner11, (short)24970);
                            Vector3 edgeD = diffD;
                            Vector3 secondNormal = StatIndex.combine(edgeD, edgeC, -2084201097);
                            edgeC.returnToPool(-2072070602);
                            edgeD.returnToPool(-396891824);
                            corner00.returnToPool(-870834613);
                            corner10.returnToPool(-995857897);
                            corner11.returnToPool(-1671476415);
                            corner01.returnToPool(674934693);
                            // The two triangle normals are added and then normalized, giving one
                            // unit normal for the whole tile.
                            Vector3 summed = LockedRegistry.addCopy(firstNormal, secondNormal, 1883827202);
                            firstNormal.returnToPool(500709419);
                            secondNormal.returnToPool(1391558387);
                            Vector3 unit = LazyHandle.normalize(summed, -1748736802);
                            summed.returnToPool(-657620126);
                            computed = unit;
                        }
                        normal = computed;
                    }
                    // The same normal is applied to every item placed on the tile.
                    best.setNormal(normal, 1031484843);
                    if (second != null) {
                        second.setNormal(normal, 1200988796);
                    }
                    if (third != null) {
                        if (check >= 28) {
                            throw new IllegalStateException();
                        }
                        third.setNormal(normal, 101912875);
                    }
                    // The packed key combines plane, x, y, the type 3 and the scaled scene id to
                    // name this tile's item object.
                    long key = LockedRegistry.packFields(plane, x, y, 3, false, 0, 210542743 * scene.id, -889402095);
                    // The items are placed at the terrain height sampled at the tile centre.
                    TileScene.addTileItems(scene.sceneGraph, plane, x, y, HttpRequester.heightAt(scene, Position2.tileCenter(x, -1732936276), Position2.tileCenter(y, -2053571606), plane, -1629523956), best, key, second, third, tileFlags);
                    client.updateTile(scene, plane, x, y);
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ar.en(" + ')');
        }

    }
}
