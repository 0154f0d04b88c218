/*
 * Holds a step array with a scaled offset and length, plus a static test of whether an entity's
 * footprint overlaps anything else in a scene node. The test checks players first, through the
 * client's active index list. It then checks enabled npcs, through the node's id list. Last, it
 * builds one bounds region for the entity and compares it with the region of every other actor in
 * the client's current area. Every exit path that follows the region lookup hands the pooled
 * regions back through Region.recycleInstance.
 */
package unnamed;

public class PathFinder2 {

   public int pathLength = 0;
   public int pathOffset = 0;
   public static final int MAX_STEPS = 5;
   static final int MAX_DEPTH = 20;
   public int[] pathSteps;

   // Checks players, then npcs, then other actors in the same area for an overlap with the given actor.
   static boolean isReachable(WorldEntity entity, SceneNode node, int calling_class) {
       try
       {
           // The loop bound is the active player count read through a multiplier, and each index
           // maps through activeIndices to a key in node.players.
           for(int playerIndex = 0; playerIndex < 1277709427 * client.playerSync.activeCount; ++playerIndex) {
               if(calling_class == 1112979900) {
                   throw new IllegalStateException();
               }

               if(SocialManager.isPointInside(entity, (PlayerEntity)node.players.get(client.playerSync.activeIndices[playerIndex]), (byte)127)) {
                   return true;
               }
           }

           for(int npcIndex = 0; npcIndex < node.npcIds.size(871311613); ++npcIndex) {
               if(calling_class == 1112979900) {
                   throw new IllegalStateException();
               }

               NpcEntity npc = (NpcEntity)node.npcs.get(node.npcIds.idAt(npcIndex, 380387065));
               // Missing npcs, and npcs whose transformed definition is not enabled, are skipped
               // and never count as overlapping.
               if(null != npc && npc.definition.transform(-682027076).isEnabled(-1965252473)) {
                   if(calling_class == 1112979900) {
                       throw new IllegalStateException();
                   }

                   if(SocialManager.isPointInside(entity, npc, (byte)126)) {
                       if(calling_class == 1112979900) {
                           throw new IllegalStateException();
                       }

                       return true;
                   }
               }
           }

           // The entity's region is fetched once and reused for every actor comparison below.
           Region recycledRect = HealthBarDefinition.boundsAt(entity.location, Audio.convertSize(entity.size, 1100350439), (byte)86);

           WorldEntity other;
           for(int t = 0; t < node.actorIds.size(871311613); ++t) {
               if(calling_class == 1112979900) {
                   throw new IllegalStateException();
               }

               other = (WorldEntity)node.actors.find(node.actorIds.idAt(t, 1014378842));
               if(other != null) {
                   if(calling_class == 1112979900) {
                       throw new IllegalStateException();
                   }

                   // Skipping the entity itself keeps it from matching its own bounds.
                   if(other != entity) {
                       if(calling_class == 1112979900) {
                           throw new IllegalStateException();
                       }

                       // Only actors whose area id equals the client's current area id are
                       // compared.
                       if(other.info.area.id == 918470751 * client.currentAreaId) {
                           Region rect2 = HealthBarDefinition.boundsAt(other.location, Audio.convertSize(other.size, -1181111006), (byte)-92);
                           if(recycledRect.intersects(rect2, -1826138009)) {
                               if(calling_class == 1112979900) {
                                   throw new IllegalStateException();
                               }

                               // Both regions go back to the pool before the early true.
                               Region.recycleInstance(recycledRect, -1234707233);
                               Region.recycleInstance(rect2, -1234707233);
                               return true;
                           }

                           // On no overlap only rect2 is returned, and recycledRect stays in use
                           // for the next actor.
                           Region.recycleInstance(rect2, -1234707233);
                       }
                   }
               }
           }

           // Reached only when nothing overlapped, so recycledRect is released here.
           Region.recycleInstance(recycledRect, -1234707233);
           return false;
       } catch (RuntimeException e) {
               throw ErrorWrapper.wrap(e, "xc.cd(" + ')');
       }
   }

   public PathFinder2(int[] steps, int offset, int length) {
      this.pathSteps = steps;
      // Offset and length are stored multiplied by constants, not as passed.
      this.pathOffset = -313667325 * offset;
      this.pathLength = 1078274981 * length;
   }

   public PathFinder2() {}

   static int getStatusCode(int dx, ScriptFile file, boolean isSenderPlayer, byte flag) {
       try
       {
           // Always returns 2, and none of the arguments are read.
           return 2;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "xc.cw(" + ')');
       }
   }
}
