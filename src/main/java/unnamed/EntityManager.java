/*
 * Keeps the tweens of one active AnimationSet alive and retires them in order. A scene is
 * installed by setScene or one of its equivalents, which store the alternate flag, empty the
 * primary slots and seed one spawn deadline per scene entry. Clearing a scene either detaches
 * every live node from the StreamMixer at once or hands each tween to the pending list with an
 * exit target. Each tick first drains pending tweens until their value reaches zero and then
 * returns; only when that list is empty does it keep one primary tween per scene value and spawn
 * secondary tweens at random path steps when their deadlines pass. Every tween is built from
 * Archive3 data through Factory, and its node is registered with the listener before the tween is
 * stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Several public methods repeat the same logic under other names: the tick group (tick, update,
 * advance, step), the install group (setScene, setSceneOf, switchScene), the clear group
 * (clearScene, clearSceneOf, resetScene, dropScene, releaseScene) and the build group
 * (createEntry, createEntryFor, buildEntry, buildEntryFor, makeEntry).
 */
public class EntityManager {

    /**
     * Source passed to Archive3.entryType and Factory.lookup for every entity id, so it has to be
     * set before any tween is built.
     */
    Archive3  world;
    /**
     * Tweens that are exiting, each given an exit target by addPending or addEntry. While this
     * list is non-empty, the tick-type methods only advance these tweens. A tween leaves the list,
     * with its node detached, once its current value reads zero.
     */
    final ArrayList pending;
    /**
     * Active AnimationSet, or null when none is installed. Its countValues bounds the primary
     * loops and its countEntriesOf bounds the secondary loops, so both counts have to fit within
     * the eight-entry slot arrays.
     */
    AnimationSet      scene;
    /**
     * Receives each new tween's node through addStream (attach in createLinked), and receives
     * detach for every node that is dropped.
     */
    StreamMixer listener;
    /**
     * One tween per scene value index. A null slot, or one whose tween has no node, is rebuilt on
     * the next tick from AnimationSet.readValue.
     */
    final Tween[] primarySlots = new Tween[8];
    /**
     * One tween per scene entry index. It is filled only when that entry's spawn deadline has
     * passed, and stays null between spawns.
     */
    final Tween[] secondarySlots = new Tween[8];
    /**
     * Flag given to Factory.modelFor for type-0 entries. It is fixed when a scene is installed, so
     * tweens built later in that scene use the same choice.
     */
    boolean     alternate;
    /**
     * Per-entry deadline, compared with RegionDecoder.now. It is reallocated only when the new
     * scene has at least one entry, so its length matches countEntriesOf for any scene whose
     * secondary loop actually runs.
     */
    long[] nextSpawnTimes;

    /**
     * Attaches the entity manager to its data source and entity entry listener.
     * Call this before entries are created.
     *
     * @param world    Archive3 used to resolve entity factory IDs
     * @param listener Listener notified when an entity is created or destroyed
     */
    public void attach(Archive3 world, StreamMixer listener, byte flag) {
        // Stores both references. Any RuntimeException is passed through ErrorWrapper.wrap with a
        // fixed method tag and the result is thrown; setScene, clearScene, createEntry, addPending
        // and update use the same pattern.
        try {
            this.world    = world;
            this.listener = listener;
        } catch (RuntimeException exception) {
        	throw ErrorWrapper.wrap(exception, "sa.ax(" + ')');
        }
    }

    /**
     * Builds a Tween for the given entity ID, resolving its model from the world data.
     * Returns null if the entity cannot be loaded.
     *
     * @param entityId the entity definition ID
     * @param x        first value passed to the Tween
     * @param y        second value passed to the Tween
     * @return a fully initialized Tween, or null on failure
     */
    public static Tween createEntryFor(EntityManager entityManager, int entityId, int x, int y) {
        // entryType is shifted down by one so the factory type starts at 0. A raw 1 gives type 0
        // and a model from modelFor(alternate), a raw 2 gives type 1 and defaultModel, and any
        // other value returns null after the lookup.
        int type = Archive3.entryType(entityManager.world, entityId, 1857261362) - 1;
        // A null factory means the id could not be resolved; the method then returns null without
        // touching the listener.
        Factory factory = Factory.lookup(entityManager.world, entityId, type);
        if (null != factory) {
            PcmSound model;
            if (0 == type) {
                model = factory.modelFor(entityManager.alternate);
            } else {
                if (type != 1) {
                    return null;
                }
                model = factory.defaultModel();
            }
            Tween tween = new Tween(model, x, y);
            // A tween built without a node is discarded before registration, so this path never
            // hands the listener a null node.
            if (tween.getNodeAt(-1950598758) == null) {
            	return null;
            }

            // Registering the node here makes whoever holds the tween responsible for detaching it
            // later, which the clear methods and the pending drain do.
            entityManager.listener.addStream(tween.getNodeAt(-1950598758));
            return tween;
        }
        return null;
    }

    /**
     * Advances all active entities by one tick at the given animation step.
     * Primary sprites are stepped or created for each value of the current AnimationSet.
     * Secondary sprites are spawned or stepped by the random spawn timer.
     * Pending tweens are advanced until their value reaches zero, at which point
     * they are removed from entity management.
     *
     * @param animTime current animation step time
     */
    public void tick(int animTime) {
        // While any tween is exiting, this branch runs alone and returns, so scene slots are
        // neither stepped nor rebuilt until the pending list is empty. After a scene switch with
        // deferred removal, the old tweens therefore finish exiting before the new scene spawns
        // anything.
        if (!this.pending.isEmpty()) {
            Iterator itr = this.pending.iterator();
            while (itr.hasNext()) {
                Tween tween = (Tween)itr.next();
                // A current value of zero ends the exit: the node is detached and the tween is
                // removed through the iterator, which avoids a ConcurrentModificationException
                // from the ArrayList during the loop.
                if (Tween.currentValueOf(tween, 170742691) == 0) {
                    if (tween.getNodeAt(-1950598758) != null) {
                        this.listener.detach(tween.getNodeAt(-1950598758));
                    }
                    itr.remove();
                } else {
                    tween.stepWith((byte)14);
                }
            }
            return;
        }
        // With no scene installed, for example right after a clear, there is nothing more to do.
        if (null == this.scene) {
            return;
        }
        /* Update/create primary sprites */
        for (int index = 0; index < this.scene.countValues(349825699); index++) {
            Tween tween = this.primarySlots[index];
            if (tween != null && tween.getNodeAt(-1950598758) != null) {
                Tween.animateGuarded(tween, animTime, animTime, AnimationSet
						.getBindingsOf(this.scene, -1087460180), 1653466997);
                tween.stepWith((byte) 23);
            } else {
                this.primarySlots[index] = createEntry(AnimationSet.readValue(this.scene, index, (byte) 1), animTime, -1, 1409774948);
            }
        }
        /* Handle secondary sprites (spawned randomly) */
        for (int index = 0; index < AnimationSet.countEntriesOf(this.scene, (short) -1546); index++) {
            Tween tween = this.secondarySlots[index];
            if (null != tween && tween.getNodeAt(-1950598758) != null) {
                Tween.animateGuarded(tween, animTime, animTime, AnimationSet.getBindingsOf(this.scene, 1233651404), 1795160272);
                tween.stepWith((byte) 18);
            } else {
                // An empty slot spawns only if the scene entry has pathSteps, its deadline has
                // passed and animTime is positive. Otherwise the slot stays empty and its deadline
                // is left untouched.
                PathFinder2 entry = this.scene.entryAt(index, 620441887);
                if (null != entry && entry.pathSteps != null) {
                    long time = RegionDecoder.now(1735124662);
                    if (time >= this.nextSpawnTimes[index] && animTime > 0) {
                        // Picks a random step. With four pathSteps and Math.random() at 0.6,
                        // (int)(0.6 * 4) = 2 selects pathSteps[2]; because Math.random() is below
                        // 1, the index stays under the array length.
                        int id = (entry.pathSteps[(int) (Math.random() * entry.pathSteps.length)]);
                        this.secondarySlots[index] = createEntry(id, animTime, 0, 1409774948);
                        if (this.secondarySlots[index] != null) {
                            // A fresh secondary tween gets a target from the bindings' enterFrom
                            // and enterTo values before its first step, whereas primary tweens are
                            // only animated.
                            this.secondarySlots[index].applyTarget(animTime, animTime, AnimationSet
									.getBindingsOf(this.scene, -1998621801).enterFrom(7377590), AnimationSet
									.getBindingsOf(this.scene, 354018156).enterTo(2029395978),
									-1227601794);
                            this.secondarySlots[index].stepWith((byte) -9);
                        }
                        // The next deadline is reset whether or not createEntry succeeded, so a
                        // failed spawn still waits a whole new delay before trying again. The
                        // delay comes from TextUtil.randomInRange over the same scaled pathOffset
                        // and pathLength values that setScene uses for the first deadline.
                        int delay = TextUtil.randomInRange(-933486165 * entry.pathOffset, -316029907 * entry.pathLength, -122419868);
                        this.nextSpawnTimes[index] = time + delay;
                    }
                }
            }
        }
    }

    /**
     * Switches the active AnimationSet, clearing existing sprites and recomputing
     * secondary spawn timers. No-op if the scene key is unchanged.
     *
     * @param animSet      animation set defining sprite slots
     * @param removeTweens if true, current sprites are moved to the pending list instead of being removed at once
     * @param alternate    alternate texture flag
     */
    public void setScene(AnimationSet animSet, boolean removeTweens, boolean alternate, int i) {
        // The method runs through only when i is -1780672915. With other values it can return
        // early or throw IllegalStateException at the guards.
        try {
        	 if (null != this.scene) {
	               if (i != -1780672915) {
	               	return;
	               }
	                // Scenes are compared by getKey, not by reference. Installing a set with an
	                // equal key keeps the current tweens, the old alternate flag and the old spawn
	                // deadlines.
	                if (animSet.getKey(-1979941322) == this.scene.getKey(-1979941322)) {
	                	if (i != -1780672915) {
		                	throw new IllegalStateException();
		                }
	                	return;
	                }
	                
	                // The old scene is cleared before the field is replaced, because addPending
	                // reads its exit bindings from this.scene.
	                this.clearScene(removeTweens, -1333403103);
	            }

	            this.scene = animSet;
	            this.alternate = alternate;
	            // Nulls the primary slots that the new scene will use, so each one is built fresh
	            // on the next tick.
	            for (int index = 0; index < animSet.countValues(349825699); index++) {
	            	if (i != -1780672915) {
	                    throw new IllegalStateException();
	                }
	                this.primarySlots[index] = null;
	            }
	            if (AnimationSet.countEntriesOf(animSet, (short) -13999) > 0) {
	            	if (i != -1780672915) {
	                    throw new IllegalStateException();
	                }
	                // A new deadline array is made only when the scene has entries; a scene
	                // without entries never runs the secondary loop, so it never indexes this
	                // array.
	                this.nextSpawnTimes = new long[AnimationSet.countEntriesOf(animSet, (short) -4293)];
	                long time = RegionDecoder.now(483458103);
	                for (int index = 0; index < AnimationSet.countEntriesOf(animSet, (short) -18363); index++) {
	                	if (i != -1780672915) {
	                        return;
	                    }
	                    int minTime = -933486165 * animSet.entryAt(index, 825508822).pathOffset;
	                    int maxTime = -316029907 * animSet.entryAt(index, 559738877).pathLength;
	                    // First deadline for each entry. For example, with minTime 100, maxTime
	                    // 300 and Math.random() at 0.25, delay = 100 + (int)(0.25 * 200) = 150,
	                    // which is stored as now + 150. Each entry draws its own value, so spawns
	                    // do not all fire together.
	                    int delay = minTime + (int) (Math.random() * (maxTime - minTime));
	                    this.nextSpawnTimes[index] = delay + time;
	                }
	            }
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sa.ao(" + ')');
		}
    }

    /**
     * Clears all current scene sprites, either moving them to the pending list
     * or removing them immediately.
     * Sets scene to null after clearing.
     *
     * @param removeTweens if true, current sprites are moved to the pending list
     */
    public void clearScene(boolean removeTweens, int i) {
        try {
        	// Proceeds only when i is below -740513103, which every shown caller passes. A larger
        	// value makes the method throw IllegalStateException or return early at the guards.
        	if (this.scene == null) {
            	if (i >= -740513103) {
            		throw new IllegalStateException();
	                }
	                return;
	            }
	            // When removeTweens is true, each tween goes to addPending for an exit animation;
	            // when false, its node is detached at once. Either way the slot is nulled, so the
	            // next scene starts empty.
	            for (int index = 0; index < this.scene.countValues(349825699); index++) {
	                if (null != this.primarySlots[index]) {
	                	if (i >= -740513103) {
	                		return;
	                    }
	                    if (removeTweens) {
	                    	if (i >= -740513103) {
	                            throw new IllegalStateException();
	                        }
	                        this.addPending(this.primarySlots[index], -1506753749);
	                    } else if (this.primarySlots[index].getNodeAt(-1950598758) != null) {
	                    	if (i >= -740513103) {
	                    		return;
	                        }
	                        this.listener.detach(this.primarySlots[index].getNodeAt(-1950598758));
	                    }
	                    this.primarySlots[index] = null;
	                }
	            }
	            for (int index = 0; index < AnimationSet.countEntriesOf(this.scene, (short) -3370); index++) {
	            	if (i >= -740513103) {
	                    throw new IllegalStateException();
	                }
	                if (this.secondarySlots[index] != null) {
	                	if (removeTweens) {
	                    	if (i >= -740513103) {
	                            throw new IllegalStateException();
	                        }
	                        this.addPending(this.secondarySlots[index], -1219760088);
	                    } else if (this.secondarySlots[index].getNodeAt(-1950598758) != null) {
	                    	if (i >= -740513103) {
	                            throw new IllegalStateException();
	                        }
	                        this.listener.detach(this.secondarySlots[index].getNodeAt(-1950598758));
	                    }
	                    this.secondarySlots[index] = null;
	                }
	            }
	            // Cleared last, so that addPending above could still read this scene's bindings.
	            this.scene = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sa.ai(" + ')');
		}
    }

    /**
     * Resolves the entity definition and creates a Tween with the appropriate model.
     * Returns null if the model cannot be loaded.
     *
     * @param entityId the entity definition ID
     * @param x        first value passed to the Tween
     * @param y        second value passed to the Tween
     * @return initialized Tween, or null on failure
     */
    Tween createEntry(int entityId, int x, int y, int i) {
        try {
        	// Same resolution as createEntryFor, on this instance. The call sites shown pass
        	// 1409774948 for i; any other value makes the type-0, type-1 and missing-node paths
        	// throw IllegalStateException.
        	int type = Archive3.entryType(this.world, entityId, 1626939269) - 1;
            Factory def = Factory.lookup(this.world, entityId, type);
            if (null != def) {
                PcmSound model;
                if (0 == type) {
                    if (i != 1409774948) {
                    	throw new IllegalStateException();
                    }
                	model = def.modelFor(this.alternate);
                } else {
                    if (type != 1) {
                        return null;
                    }
                    if (i != 1409774948) {
                    	throw new IllegalStateException();
                    }
                    model = def.defaultModel();
                }
                Tween tween = new Tween(model, x, y);
                if (tween.getNodeAt(-1950598758) == null) {
                	if (i != 1409774948) {
                		throw new IllegalStateException();
                	}
                	return null;
                }
                this.listener.addStream(tween.getNodeAt(-1950598758));
                return tween;
            }
            return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sa.al(" + ')');
		}
    }

	/**
	 * Only pending is created here. world, listener and scene stay null until attach-style calls
	 * and setScene fill them.
	 */
	public EntityManager() {
             this.pending = new ArrayList<>();
        }

	/**
	 * setContext, attachContext, bindContext and useContext each just store the two references,
	 * the same as attach without the error wrapping.
	 */
	public void setContext(Archive3 world, StreamMixer listener) {
		    this.world = world;
            this.listener = listener;
	}

	public void attachContext(Archive3 world, StreamMixer listener) {
		      this.world = world;
              this.listener = listener;
	}

	/**
	 * Static form of clearScene with no guard parameter; defer plays the role of removeTweens.
	 */
	public static void clearSceneOf(EntityManager entityManager, boolean defer) {
		if (entityManager.scene == null) {
	            return;
        }
        for (int index = 0; index < entityManager.scene.countValues(349825699); index++) {
            if (null != entityManager.primarySlots[index]) {
                if (defer) {
                    entityManager.addPending(entityManager.primarySlots[index], -1344414098);
                } else if (entityManager.primarySlots[index].getNodeAt(-1950598758) != null) {
                    entityManager.listener.detach(entityManager.primarySlots[index].getNodeAt(-1950598758));
                }
                entityManager.primarySlots[index] = null;
            }
        }
        for (int index = 0; index < AnimationSet.countEntriesOf(entityManager.scene, (short) 2809); index++) {
            if (entityManager.secondarySlots[index] != null) {
                if (defer) {
                    entityManager.addPending(entityManager.secondarySlots[index], -1086549686);
                } else if (entityManager.secondarySlots[index].getNodeAt(-1950598758) != null) {
                    entityManager.listener.detach(entityManager.secondarySlots[index].getNodeAt(-1950598758));
                }
                entityManager.secondarySlots[index] = null;
            }
        }
        entityManager.scene = null;
	}

	public void bindContext(Archive3 world, StreamMixer listener) {
		    this.world = world;
            this.listener = listener;
	}

	public void useContext(Archive3 world, StreamMixer listener) {
		  this.world = world;
          this.listener = listener;
	}

	/**
	 * Static form of setScene without the guard. It calls clearScene with a guard value that lets
	 * the clear run, before installing the new set.
	 */
	public static void setSceneOf(EntityManager entityManager, AnimationSet animSet, boolean removeTweens, boolean alternate) {
		if (null != entityManager.scene) {
            if (animSet.getKey(-1979941322) == entityManager.scene.getKey(-1979941322)){
	    		return;
            }
            entityManager.clearScene(removeTweens, -806114365);
        }

        entityManager.scene = animSet;
        entityManager.alternate = alternate;
        for (int index = 0; index < animSet.countValues(349825699); index++) {
            entityManager.primarySlots[index] = null;
        }
        if (AnimationSet.countEntriesOf(animSet, (short) -30067) > 0) {
            entityManager.nextSpawnTimes = new long[AnimationSet.countEntriesOf(animSet, (short) -2733)];
            long time = RegionDecoder.now(296429058);
            for (int index = 0; index < AnimationSet.countEntriesOf(animSet, (short) -20906); index++) {
                int minTime = -933486165 * animSet.entryAt(index, 894216959).pathOffset;
                int maxTime = -316029907 * animSet.entryAt(index, 694333477).pathLength;
                int delay = minTime + (int) ((double) (maxTime - minTime) * Math.random());
                entityManager.nextSpawnTimes[index] = delay + time;
            }
        }
	}

	/**
	 * Same steps as clearScene, without the guard or the error wrapping. dropScene and
	 * releaseScene repeat these steps again.
	 */
	public void resetScene(boolean removeTweens) {
		if (this.scene == null) {
           return;
           }
           for (int index = 0; index < this.scene.countValues(349825699); index++) {
               if (null != this.primarySlots[index]) {
                   if (removeTweens) {
                       this.addPending(this.primarySlots[index], -1967302771);
                   } else if (this.primarySlots[index].getNodeAt(-1950598758) != null) {
                       this.listener.detach(this.primarySlots[index].getNodeAt(-1950598758));
                   }
                   this.primarySlots[index] = null;
               }
           }
           for (int index = 0; index < AnimationSet.countEntriesOf(this.scene, (short) -15533); index++) {
               if (this.secondarySlots[index] != null) {
                   if (removeTweens) {
                       this.addPending(this.secondarySlots[index], -982360293);
                   } else if (this.secondarySlots[index].getNodeAt(-1950598758) != null) {
                       this.listener.detach(this.secondarySlots[index].getNodeAt(-1950598758));
                   }
                   this.secondarySlots[index] = null;
               }
           }
           this.scene = null;
	}

	/**
	 * Same as setSceneOf on this instance. An equal key returns at once; a different key clears
	 * the old scene first.
	 */
	public void switchScene(AnimationSet animSet, boolean removeTweens, boolean alternate) {
		if (null != this.scene) {
            if (animSet.getKey(-1979941322) != this.scene.getKey(-1979941322)) {
                this.clearScene(removeTweens, -1963052867);
            } else {
                return;
            }
        }
        this.scene = animSet;
        this.alternate = alternate;
        for (int index = 0; index < animSet.countValues(349825699); index++) {
            this.primarySlots[index] = null;
        }
        if (AnimationSet.countEntriesOf(animSet, (short) -31891) > 0) {
            this.nextSpawnTimes = new long[AnimationSet.countEntriesOf(animSet, (short) -11687)];
            long time = RegionDecoder.now(218185566);
            for (int index = 0; index < AnimationSet.countEntriesOf(animSet, (short) -3296); index++) {
                int minTime = -933486165 * animSet.entryAt(index, 1340915410).pathOffset;
                int maxTime = -316029907 * animSet.entryAt(index, 894057671).pathLength;
                int delay = (minTime
                        + (int) ((double) (maxTime - minTime) * Math.random()));
                this.nextSpawnTimes[index] = delay + time;
            }
        }
	}

	public static void attachTo(EntityManager entityManager, Archive3 world, StreamMixer listener) {
		if (entityManager == null) {
             entityManager.attachContext(world, listener);
        }
        // Stores the references directly on the given manager, the same effect as attach.
        entityManager.world = world;
        entityManager.listener = listener;
	}

	public void dropScene(boolean removeTweens) {
		if (this.scene == null) {
        	return;
        }

        for (int index = 0; index < this.scene.countValues(349825699); index++) {
	      if (null != this.primarySlots[index]) {
	            if (removeTweens) {
	                this.addPending(this.primarySlots[index], -683366714);
	            } else if (this.primarySlots[index].getNodeAt(-1950598758) != null) {
	                this.listener.detach(this.primarySlots[index].getNodeAt(-1950598758));
	            }
	            this.primarySlots[index] = null;
	        }
       }

        for (int index = 0; index < AnimationSet.countEntriesOf(this.scene, (short) -3110); index++) {
            if (this.secondarySlots[index] != null) {
                if (removeTweens) {
                    this.addPending(this.secondarySlots[index], -1204593642);
                } else if (this.secondarySlots[index].getNodeAt(-1950598758) != null) {
                    this.listener.detach(this.secondarySlots[index].getNodeAt(-1950598758));
                }
                this.secondarySlots[index] = null;
            }
        }
        this.scene = null;
	}

	public void releaseScene(boolean removeTweens) {
		if (this.scene == null) {
            return;
        }
        for (int index = 0; index < this.scene.countValues(349825699); index++) {
            if (null != this.primarySlots[index]) {
                if (removeTweens) {
                    this.addPending(this.primarySlots[index], -1231543103);
                } else if (this.primarySlots[index].getNodeAt(-1950598758) != null) {
                    this.listener.detach(this.primarySlots[index].getNodeAt(-1950598758));
                }
                this.primarySlots[index] = null;
            }
        }
        for (int index = 0; index < AnimationSet.countEntriesOf(this.scene, (short) -26860); index++) {
            if (this.secondarySlots[index] != null) {
                if (removeTweens) {
                    this.addPending(this.secondarySlots[index], -1883577845);
                } else if (this.secondarySlots[index].getNodeAt(-1950598758) != null) {
                    this.listener.detach(this.secondarySlots[index].getNodeAt(-1950598758));
                }
                this.secondarySlots[index] = null;
            }
        }
        this.scene = null;
	}

	public static Tween buildEntryFor(EntityManager entityManager, int entityId, int x, int y) {
		  if (entityManager == null) {
             entityManager.createLinked(entityId, entityId, entityId);
        }

        // From here on the resolution matches createEntryFor.
        int type = Archive3.entryType(entityManager.world, entityId, 858848284) - 1;
        Factory factory = Factory.lookup(entityManager.world, entityId, type);
        if (null != factory) {
            PcmSound model;
            if (0 == type) {
                model = factory.modelFor(entityManager.alternate);
            } else {
                if (type != 1) {
                    return null;
                }
                model = factory.defaultModel();
            }
            Tween tween = new Tween(model, x, y);
            if (tween.getNodeAt(-1950598758) == null) {
            	return null;
            }

            entityManager.listener.addStream(tween.getNodeAt(-1950598758));
            return tween;
        }
        return null;
	}

	public static void addPendingTo(EntityManager entityManager, Tween tween) {
		if (entityManager == null) {
            entityManager.addEntry(tween);
            return;
        }

        // Same as addPending: it reads the exit values from the manager's current scene, so that
        // scene must still be set when this is called.
        tween.applyTarget(0, Tween.currentValueOf(tween, 170742691), AnimationSet
				.getBindingsOf(entityManager.scene, 1764277731).exitFrom((byte) 50), AnimationSet
				.getBindingsOf(entityManager.scene, -928093817).exitTo(483767677),
				19055813);
        tween.stepWith((byte) -13);
        entityManager.pending.add(tween);
	}

	public void update(int animTime, byte guard) {
		try {
            // A guard of 64 throws IllegalStateException or returns at nearly every step. Any
            // other value gives the same flow as tick, including the early return while pending is
            // non-empty.
            if (!this.pending.isEmpty()) {
            	if (guard == 64) {
                	throw new IllegalStateException();
                }
                Iterator itr = this.pending.iterator();
                while (itr.hasNext()) {
                	if (guard == 64) {
                        return;
                    }
                    Tween tween = (Tween)itr.next();
                    if (Tween.currentValueOf(tween, 170742691) == 0) {
	        	        if (guard == 64) {
	                        throw new IllegalStateException();
	                    }
                        if (tween.getNodeAt(-1950598758) != null) {
                            if (guard == 64) {
	                            throw new IllegalStateException();
	                        }
                            this.listener.detach(tween.getNodeAt(-1950598758));
                        }
                        itr.remove();
                    } else {
                        tween.stepWith((byte) 73);
                    }
                }
                return;
            }
            if (null == this.scene) {
                if (guard == 64) {
                	throw new IllegalStateException();
                }
                return;
            }
            for (int index = 0; index < this.scene.countValues(349825699); index++) {
            	if (guard == 64) {
                	throw new IllegalStateException();
                }
                Tween tween = this.primarySlots[index];
                if (tween != null) {
	                if (guard == 64) {
	                    	throw new IllegalStateException();
	                }
                    // A slot holding a tween without a node falls through to the rebuild below
                    // instead of being stepped, which matches the combined check in tick.
                    if (tween.getNodeAt(-1950598758) != null) {
                        Tween.animateGuarded(tween, animTime, animTime, AnimationSet
            					.getBindingsOf(this.scene, 412872758), 1715540367);
                        tween.stepWith((byte) 47);
                        continue;
                    }
                }
                this.primarySlots[index] = createEntry(AnimationSet.readValue(this.scene, index, (byte) 1), animTime, -1, 1409774948);
            }
            for (int index = 0; index < AnimationSet.countEntriesOf(this.scene, (short) 1009); index++) {
                if (guard == 64) {
                	throw new IllegalStateException();
                }
                Tween tween = this.secondarySlots[index];
                if (null != tween) {
	                if (guard == 64) {
	                    	return;
	                    }
                    if (tween.getNodeAt(-1950598758) != null) {
                        if (guard == 64) {
	                        	throw new IllegalStateException();
	                        }
                        Tween.animateGuarded(tween, animTime, animTime, AnimationSet
            					.getBindingsOf(this.scene, -729415812), 2050595040);
                        tween.stepWith((byte) -1);
                        continue;
                    }
                }
                PathFinder2 entry = this.scene.entryAt(index, 237747532);
                if (null != entry) {
	                if (guard == 64) {
	                    	throw new IllegalStateException();
	                    }
                    if (entry.pathSteps != null) {
                        long time = RegionDecoder.now(1606426736);
                        // The deadline and animTime checks are nested here, but they have the same
                        // effect as the combined condition in tick; the deadline is reset only
                        // when both pass.
                        if (time >= this.nextSpawnTimes[index]) {
                        	if (guard == 64) {
		                    	throw new IllegalStateException();
		                    }
                            if (animTime > 0) {
                            	if (guard == 64) {
			                    	throw new IllegalStateException();
			                    }
	                            int id = (entry.pathSteps[(int) (Math
	                                    .random() * entry.pathSteps.length)]);
	                            this.secondarySlots[index] = createEntry(id, animTime, 0, 1409774948);
	                            if (this.secondarySlots[index] != null) {
		                            if (guard == 64) {
				                    	throw new IllegalStateException();
				                    }
	                                this.secondarySlots[index].applyTarget(animTime, animTime, AnimationSet
			            					.getBindingsOf(this.scene, -1437818984).enterFrom(536833762),
											AnimationSet
											.getBindingsOf(this.scene, -467976483).enterTo(
											-1509807490), -626070809);
	                                this.secondarySlots[index].stepWith((byte) -64);
	                            }
	
	                            int delay = TextUtil.randomInRange(-933486165 * entry.pathOffset, -316029907 * entry
	                                            .pathLength, -1559989677);
	                            this.nextSpawnTimes[index] = time + delay;
                            }
                        }
                    }
                }
            }
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sa.ag(" + ')');
		}
    }

	/**
	 * Same logic as tick; only the constant arguments passed to the helpers differ.
	 */
	public void advance(int animTime) {
		if (!this.pending.isEmpty()) {
            Iterator itr = this.pending.iterator();
            while (itr.hasNext()) {
                Tween tween = (Tween)itr.next();
                if (Tween.currentValueOf(tween, 170742691) == 0) {
                    if (tween.getNodeAt(-1950598758) != null) {
                        this.listener.detach(tween.getNodeAt(-1950598758));
                    }
                    itr.remove();
                } else {
                    tween.stepWith((byte) 94);
                }
            }
            return;
        }
        if (null == this.scene) {
            return;
        }

        for (int index = 0; index < this.scene.countValues(349825699); index++) {
            Tween tween = this.primarySlots[index];
            if (tween != null && tween.getNodeAt(-1950598758) != null) {
                Tween.animateGuarded(tween, animTime, animTime, AnimationSet
						.getBindingsOf(this.scene, 1112309588), 1547238286);
                tween.stepWith((byte) 24);
            } else {
                this.primarySlots[index] = createEntry(AnimationSet.readValue(this.scene, index, (byte) 1), animTime, -1, 1409774948);
            }
        }
        for (int index = 0; index < AnimationSet.countEntriesOf(this.scene, (short) -16169); index++) {
            Tween tween = this.secondarySlots[index];
            if (null != tween && tween.getNodeAt(-1950598758) != null) {
                Tween.animateGuarded(tween, animTime, animTime, AnimationSet
						.getBindingsOf(this.scene, 1013454552), 1997656349);
                tween.stepWith((byte) 30);
            } else {
                PathFinder2 entry = this.scene.entryAt(index, 2003220898);
                if (null != entry && entry.pathSteps != null) {
                    long time = RegionDecoder.now(1698655995);
                    if (time >= this.nextSpawnTimes[index] && animTime > 0) {
                        int id = (entry.pathSteps[(int) (Math.random() * entry
                                .pathSteps.length)]);

                        this.secondarySlots[index] = createEntry(id, animTime, 0, 1409774948);
                        if (this.secondarySlots[index] != null) {
                            this.secondarySlots[index].applyTarget(animTime, animTime, AnimationSet
											.getBindingsOf(this.scene, 553907740).enterFrom(-978536064), AnimationSet
											.getBindingsOf(this.scene, 832340295).enterTo(-150156876),
									267952184);
                            this.secondarySlots[index].stepWith((byte) 41);
                        }
                        int delay = TextUtil.randomInRange(-933486165 * entry.pathOffset, -316029907 * entry.pathLength, -1732696722);
                        this.nextSpawnTimes[index] = time + delay;
                    }
                }
            }
        }
	}

	/**
	 * Same logic as tick and advance; only the constant arguments passed to the helpers differ.
	 */
	public void step(int animTime) {
		if (!this.pending.isEmpty()) {
            Iterator itr = this.pending.iterator();
            while (itr.hasNext()) {
                Tween tween = (Tween)itr.next();
                if (Tween.currentValueOf(tween, 170742691) == 0) {
                    if (tween.getNodeAt(-1950598758) != null) {
                        this.listener.detach(tween.getNodeAt(-1950598758));
                    }
                    itr.remove();
                } else {
                    tween.stepWith((byte) 25);
                }
            }
            return;
        }
        if (null == this.scene) {
            return;
        }

        for (int index = 0; index < this.scene.countValues(349825699); index++) {
            Tween tween = this.primarySlots[index];
            if (tween != null && tween.getNodeAt(-1950598758) != null) {
                Tween.animateGuarded(tween, animTime, animTime, AnimationSet.getBindingsOf(this.scene, -1568471203), 1791119045);
                tween.stepWith((byte) 42);
            } else {
                this.primarySlots[index] = createEntry(AnimationSet.readValue(this.scene, index, (byte) 1), animTime, -1, 1409774948);
            }
        }

        for (int index = 0; index < AnimationSet.countEntriesOf(this.scene, (short) -12587); index++) {
            Tween tween = this.secondarySlots[index];
            if (null != tween && tween.getNodeAt(-1950598758) != null) {
                Tween.animateGuarded(tween, animTime, animTime, AnimationSet.getBindingsOf(this.scene, -165160015), 1471212925);
                tween.stepWith((byte) -10);
            } else {
                PathFinder2 entry = this.scene.entryAt(index, 1151817782);
                if (null != entry && entry.pathSteps != null) {
                    long time = RegionDecoder.now(1286258887);
                    if (time >= this.nextSpawnTimes[index] && animTime > 0) {
                        int id = (entry.pathSteps[(int) (Math.random() * entry
                                .pathSteps.length)]);

                        this.secondarySlots[index] = createEntry(id, animTime, 0, 1409774948);
                        if (this.secondarySlots[index] != null) {
                            this.secondarySlots[index].applyTarget(animTime, animTime, AnimationSet
											.getBindingsOf(this.scene, -139646455).enterFrom(-1315055974), AnimationSet
											.getBindingsOf(this.scene, 1964598935).enterTo(-1448467819),
									1944878596);
                            this.secondarySlots[index].stepWith((byte) 19);
                        }
                        int delay = TextUtil.randomInRange(-933486165 * entry.pathOffset, -316029907 * entry.pathLength, 473138979);
                        this.nextSpawnTimes[index] = time + delay;
                    }
                }
            }
        }
	}

	/**
	 * Same resolution as createEntry, without the guard or the error wrapping.
	 */
	Tween buildEntry(int entityId, int x, int y) {
		int type = Archive3.entryType(this.world, entityId, 2024101173) - 1;
        Factory factory = Factory.lookup(this.world, entityId, type);
        if (null != factory) {
            PcmSound model;
            if (0 == type) {
                model = factory.modelFor(this.alternate);
            } else {
                if (type != 1) {
                    return null;
                }
                model = factory.defaultModel();
            }
            Tween tween = new Tween(model, x, y);
            if (tween.getNodeAt(-1950598758) == null) {
            	return null;
            }

            this.listener.addStream(tween.getNodeAt(-1950598758));
            return tween;
        }
        return null;
	}

	void addPending(Tween tween, int i) {
		try {
			// Starts the exit. applyTarget receives 0, the tween's current value, and the scene
			// bindings' exitFrom and exitTo values. The tween is stepped once and then joins
			// pending, where the tick methods retire it once its value reaches zero. this.scene
			// has to be non-null here.
			tween.applyTarget(0, Tween.currentValueOf(tween, 170742691), AnimationSet
					.getBindingsOf(this.scene, 546837569).exitFrom((byte)73), AnimationSet
					.getBindingsOf(this.scene, -354805844).exitTo(483767677),
					1447561248);
            tween.stepWith((byte) 18);
            this.pending.add(tween);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sa.au(" + ')');
		}
	}

	/**
	 * Same resolution as createEntry, without the guard or the error wrapping.
	 */
	Tween makeEntry(int entityId, int x, int y) {
		int type = Archive3.entryType(this.world, entityId, 602677906) - 1;
        Factory factory = Factory.lookup(this.world, entityId, type);
        if (null != factory) {
            PcmSound model;
            if (0 == type) {
                model = factory.modelFor(this.alternate);
            } else {
                if (type != 1) {
                    return null;
                }
                model = factory.defaultModel();
            }
            Tween tween = new Tween(model, x, y);
            if (tween.getNodeAt(-1950598758) == null) {
                return null;
            }
            this.listener.addStream(tween.getNodeAt(-1950598758));
            return tween;
        }
        return null;
	}

	void addEntry(Tween tween) {
		// Same exit setup as addPending, without the error wrapping; it also relies on this.scene
		// being set.
		tween.applyTarget(0, Tween.currentValueOf(tween, 170742691), AnimationSet
				.getBindingsOf(this.scene, 1301737447).exitFrom((byte)-111), AnimationSet
				.getBindingsOf(this.scene, -930040357).exitTo(483767677),
				-965803478);
        tween.stepWith((byte) 85);
        this.pending.add(tween);
	}

	/** Extracts bits 1-2 of the packed value. */
	public static int decodeMode(int animPack, int guard) {
		try {
			// The shift binds tighter than &, so 13 (binary 1101) becomes 6 (110) and masks to 2.
			// Every result falls in 0..3, even for negative input.
			return animPack >> 1 & 3;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sa.ag(" + ')');
		}
	}

	Tween createLinked(int entityId, int x, int y) {
		int type = Archive3.entryType(this.world, entityId, 602677906) - 1;
        // Differs from createEntry in three ways: it uses Factory.lookupLinked, it takes type 1
        // models from linkedModel, and it registers the node with listener.attach rather than
        // addStream. Type 0 still uses modelFor(alternate).
        Factory factory = Factory.lookupLinked(this.world, entityId, type);
        if (null != factory) {
            PcmSound model;
            if (0 == type) {
                model = factory.modelFor(this.alternate);
            } else {
                if (type != 1) {
                    return null;
                }
                model = factory.linkedModel();
            }
            Tween tween = new Tween(model, x, y);
            if (tween.getNodeAt(-1950598758) == null) {
                return null;
            }
            // The node is registered before the tween is returned, so a caller that drops the
            // tween has to detach the node itself.
            this.listener.attach(tween.getNodeAt(-1950598758));
            return tween;
        }
        return null;
	}
}
