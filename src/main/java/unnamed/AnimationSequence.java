/*
 * Decodes animation sequence definitions from an opcode-tagged config record and applies their
 * frames to models, keeping three static LRU caches for sequences, frame sets and MayaAnimation
 * tracks. A sequence either lists packed frame references (frame-set id in the high 16 bits, frame
 * index in the low 16) or carries a mayaId, and hasMayaId is the switch most methods use to pick
 * between the frame-set path and the MayaAnimation path. Single-sequence transforms copy the
 * model, turn it by the orientation, apply one frame and turn it back. Pair transforms layer a
 * second sequence over the first, using this sequence's frameStops or boneMask to split the work.
 * Effect helpers first collect per-frame data from both sequences into one Definition buffer and
 * apply it to the model before the geometric transform runs. Most int fields are stored as a
 * scaled value and every read multiplies by a fixed constant, so new code reading them should
 * follow the existing getters.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Animation;

public class AnimationSequence
    extends ListNode
    implements Animation
{
    static final int SLOT_A = 5;
    
    static final int SLOT_B = 2;
    
    static final int SLOT_C = 11;
    
    static final int SLOT_E = 9;

    /**
     * Sequence cache keyed by id, created with 64; filled by loadAnim and loadAnimAlt and emptied
     * by clearCaches, flushCaches and resetCaches.
     */
    static LruCache2 animCache = new LruCache2(64);
    
    /**
     * Scaled frame step from opcode 2, default -1; when its read value is positive, transformFrame
     * moves a tween target that runs past the last frame back by this many frames.
     */
    public final int frameStep;
    
    public final int maskA;
    
    /**
     * Opcode 14 data: Integer group id to an ArrayList of ModelFactory descriptors in read order;
     * null when opcode 14 is absent.
     */
    public final Map groups;
    
    static final int MASK_D = 1023;
    
    /**
     * Scaled loop end from opcode 15, default 0; getLoopLength, getLoopSpan and getLoopSpanValue
     * all return end minus start.
     */
    final int loopEnd;
    
    /**
     * One packed reference per frame from opcode 1; null when opcode 1 is absent, so methods that
     * index it on a frame-based sequence need that opcode to have been present.
     */
    public final int[] primaryFrameIds;
    
    /**
     * Overlay frames from opcode 12, packed like primaryFrameIds; its length can differ from the
     * primary list, so overlay methods bound-check against it, and a low half of 65535 means no
     * overlay for that frame.
     */
    final int[] secondaryFrameIds;
    
    /**
     * Per-frame lengths from opcode 1, same count as primaryFrameIds; transformFrame passes
     * frameLengths[index] as the span of a tweened frame.
     */
    public final int[] frameLengths;
    
    /**
     * Ids matched against animationId for which transformFrame gives a tween at the last frame no
     * next frame at all.
     */
    public static final Set SPECIAL_IDS;
    
    /**
     * Scaled sum of frameLengths, 0 when opcode 1 is absent; getDuration returns the frame count,
     * not this total.
     */
    public final int frameLengthSum;
    
    /**
     * Scaled loop start from opcode 15, default 0.
     */
    final int loopStart;
    
    /**
     * Opcode 3 values followed by a 9999999 terminator, so the array is one longer than the count
     * read; when present, pair transforms split work between both sequences instead of applying
     * only the first.
     */
    final int[] frameStops;
    
    /**
     * Scaled restart mode, default 2 from the constructor; the only non-final scaled field,
     * rewritten by setRestartMode with the constructor's multiplier.
     */
    @FieldId(index = 17)
    public int restartMode;
    
    /**
     * Scaled signed byte from opcode 16, default 0.
     */
    public final int priority;
    
    /**
     * Set by opcode 4, which carries no payload.
     */
    public final boolean stretches;
    
    /**
     * Scaled opcode 5 byte, default 5.
     */
    public final int interpolation;
    
    /**
     * Scaled MayaAnimation id from opcode 13 (read as a medium), default -1 before scaling;
     * hasMayaId and isMayaActive treat a non-negative read value as present.
     */
    public final int mayaId;
    
    public static final int TYPE_B = 2;
    
    /**
     * Frame-set cache keyed by frame-set id, created with 100; filled by loadFrameGroup and
     * getFrameGroupCached.
     */
    static LruCache2 frameCache = new LruCache2(100);
    
    public static final int TYPE_C = 1;
    
    /**
     * Opcode 10 byte; if absent, the constructor sets 0 when the sequence has neither frameStops
     * nor boneMask and 2 otherwise.
     */
    public final int flagB;
    
    /**
     * Scaled opcode 7 short, default -1; getRightHandItem maps it, and hasFrame returns true
     * whenever its read value is positive.
     */
    public final int rightHandItem;
    
    /**
     * The id passed to the constructor, stored scaled; getCacheKey and its copies return it.
     */
    final int cacheKey;
    
    /**
     * True when assertions are disabled for this class; animateForScene tests its scene invariant
     * only when this is false.
     */
    private static final boolean $assertionsOff;
    
    /**
     * Set by opcode 19, which carries no payload.
     */
    public final boolean loopable;
    
    /**
     * Scaled opcode 8 byte, default 99.
     */
    public final int weight;
    
    /**
     * 256-entry mask from opcode 17; pair transforms pass it to applyMayaFrameMasked, and with two
     * Maya sequences a null mask means only the first track is applied, whole.
     */
    final boolean[] boneMask;
    
    public static final int FLAG_A = 0;

    /**
     * Maya track cache keyed by track id, created with 100 in the static block; filled by
     * getMayaTrackById and getMayaTrackCached.
     */
    static LruCache2 mayaCache;

    /**
     * Starts at -1 and nothing in this class assigns it afterwards, yet transformFrame matches it
     * against SPECIAL_IDS and getId returns it.
     */
    public int animationId = -1;

    /**
     * Scaled opcode 6 short, default -1; mirrors rightHandItem in hasFrame and getLeftHandItem.
     */
    public final int leftHandItem;

    public static final int MAX_WEIGHT = 768;

    static {
         // desiredAssertionStatus reports whether assertions would be enabled for this class; the
         // negation is kept so animateForScene can skip its check with one field read.
         $assertionsOff = !AnimationSequence.class.desiredAssertionStatus( ) ; 
         mayaCache = new LruCache2 ( 100 ); 
         SPECIAL_IDS = ImmutableSet.of( 472, 1729 ); 
    } 

    /**
     * Delegates to transformFrame with the empty scene; the check byte is not read, so callers
     * passing different values get the same result.
     */
    Model transform ( 
        Model model, 
        int frame,
        int orientation,
        boolean copy,
        byte check
    ) { 
        return this.transformFrame
        (   
            SceneController.EMPTY,
            model,
            frame,
            orientation,
            copy
        ); 
    } 

    /**
     * Public entry for layering other's frame over this one; applyPairTransform does not read its
     * last argument, so the constant only fills the signature.
     */
    public Model transformPair ( 
        Model model,
        int frame,
        AnimationSequence other,
        int otherFrame,
        boolean copy
    ) { 
        return this.applyPairTransform
        (   
            model, 
            frame,
            other,
            otherFrame,
            copy,
            1802225258
        ); 
    } 
    
    /**
     * Adds this sequence's frame data to buffer when the frame's set resolves and frameHasEffects
     * holds for that index; Maya sequences contribute nothing and return false. check must be
     * below 79, which every caller here meets (values from -116 to 41).
     */
    boolean loadFrame ( 
        Definition definition, 
        int frame, 
        short[] buffer, 
        byte check 
    ) { 
        try { 
            if ( hasMayaId ( this, -953127569 ) ) { 
                return false;
            }
            else { 
                if ( check >= 79 ) { 
                    throw new IllegalStateException ( );
                }
                // high 16 bits select the frame set, low 16 bits the frame in it
                int packed = primaryFrameIds [ frame ];
                // Resolved through ValueFlag.getFrameSet rather than the local frameCache; a null
                // result means the set is unavailable and the frame contributes nothing.
                FrameSet frameSet = ValueFlag.getFrameSet (
                    packed >> 16, 
                    ( byte ) 104
                );
                // packed is reused for the low half: a value of 0x30007 selects set 3 above and
                // now becomes frame index 7.
                packed &= 0xffff;
                if ( null != frameSet && FrameSet.frameHasEffects ( frameSet, packed, ( byte ) -53 ) ) { 
                    // collectFrame writes into the caller's buffer; applyPair and its copies call
                    // this for two sequences into one buffer, first then second.
                    definition.collectFrame ( frameSet, packed, buffer );
                    return true;
                }
                else { 
                    return false;
                }
            }
        }
        catch ( RuntimeException runtimeexception ) { 
            // Any RuntimeException, including an out-of-range frame index, is rethrown through
            // ErrorWrapper.wrap with a fixed tag string.
            throw ErrorWrapper.wrap ( 
                runtimeexception,
                new StringBuilder ( ).append ( "ov.aj(" ).append ( ')' ).toString ( )
            );
        }
    }
    
    /**
     * Reports whether the frame needs the alpha or transform handling: true outright when either
     * hand item reads positive, otherwise the frame set's hasAlphaTransform or the loaded Maya
     * track's root flag. check must be 0; a nonzero value throws on most paths before a result is
     * returned.
     */
    public boolean hasFrame ( 
        int frame,
        byte check
    ) { 
        try { 
            // A positive left hand item skips every test and reaches the final return true.
            if ( leftHandItem * -1515357279 <= 0 ) { 
                // Left non-positive but right positive: control drops to the check test below and
                // then returns true.
                if ( rightHandItem * -77618181 <= 0 ) { 
                    if ( !hasMayaId ( this, -953127569 ) ) { 
                        if ( check != 0 ) { 
                            throw new IllegalStateException ( );
                        }
                        // Frame-based path: unpack the reference exactly as loadFrame does, high
                        // half for the set, low half for the index.
                        int packed = primaryFrameIds [ frame ];
                        FrameSet frameSet = ValueFlag.getFrameSet ( 
                            packed >> 16, 
                            ( byte ) 56
                        );
                        int frameIndex = packed & 0xffff;
                        if ( null == frameSet ) { 
                            if ( check != 0 ) { 
                                throw new IllegalStateException ( );
                            }
                            return false;
                        }
                        // A missing set gives false above; otherwise the frame set alone decides.
                        return frameSet.hasAlphaTransform ( frameIndex, 4259584 );
                    }
                    // Uses UrlResource.findLoadedAnimation rather than the mayaCache loader; a
                    // null result gives false.
                    MayaAnimation mayaAnimation
                        = UrlResource.findLoadedAnimation ( 
                          -712766053 * mayaId,
                          1133047353
                    );
                    if ( null == mayaAnimation ) { 
                        if ( check != 0 ) { 
                            throw new IllegalStateException ( );
                        }
                        return false;
                    }
                    return mayaAnimation.hasRootFlag ( -1103991757 );
                }
                if ( check != 0 ) { 
                    throw new IllegalStateException ( );
                }
            }
            // Reached only when a hand item reads positive.
            return true;
        }
        catch ( RuntimeException runtimeexception ) { 
            throw ErrorWrapper.wrap ( 
                runtimeexception,
                new StringBuilder ( ).append ( "ov.aa(" ).append ( ')' ).toString ( )
            );
        }
    }

    /**
     * Returns the track from UrlResource.findLoadedAnimation for Maya sequences and null
     * otherwise; it does not go through mayaCache the way getMayaTrackById does.
     */
    public MayaAnimation getMayaAnim ( ) { 
        if ( hasMayaId ( this, -953127569 ) ) {
            return UrlResource.findLoadedAnimation ( mayaId * -712766053, 24151884 );
        }
        else { 
            return null;
        }
    }

    /**
     * Layers other's frame on top of this sequence's frame on one model. If this sequence's frame
     * set is missing, the job falls back to other.transformDefault; if other's set is missing, to
     * this.transformDefault. Without frameStops only this frame is applied. When this is
     * frame-based and other is Maya, this sequence's stop-split frame is applied last
     * (deferFirst). The model is reset only at the end of the layered path.
     */
    Model applyPairTransform ( 
        Model model,
        int frame,
        AnimationSequence other,
        int otherFrame,
        boolean copy,
        int check
    ) { 
        // Only the low 16 bits index the frame lists, dropping tween bits used by transformFrame;
        // for example 0x80020005 becomes 5.
        int firstFrame = frame & 0xffff;
        int secondFrame = otherFrame & 0xffff;
        if ( copy ) {
            model = model.copyForAnim ( false, true );
        }
        Model source = model;
        int guard = 1802225258;
        try {
            Model result;
            if ( copy ) {
                result = source.copyForAnim ( false, true );
            } else {
                result = source;
            }
            // deferFirst, firstSet and animData carry state from the first half to the second half
            // and to the deferred step at the end.
            boolean deferFirst = false;
            FrameSet firstSet = null;
            AnimData animData = null;
            if ( !hasMayaId ( this, -953127569 ) ) { 
                // Frame-based first sequence: firstFrame is replaced by the index within its set.
                int packed = primaryFrameIds [ firstFrame ];
                firstSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 81 );
                firstFrame = packed & 0xffff;
                if ( null == firstSet ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    // transformDefault copies source, so the caller gets a copy of the model even
                    // when copy was false.
                    return other.transformDefault ( source, secondFrame, 75425153 );
                }
                if ( !hasMayaId ( other, -953127569 ) ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    // No frameStops: the second sequence plays no part and this frame is applied
                    // alone.
                    if ( null == frameStops ) { 
                        result.applyFrame ( firstSet, firstFrame );
                        return result;
                    }
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    if ( -1 == secondFrame ) { 
                        result.applyFrame ( firstSet, firstFrame );
                        return result;
                    }
                }
                // Same no-stops exit, reached when other is a Maya sequence.
                if ( frameStops == null ) { 
                    result.applyFrame ( firstSet, firstFrame );
                    return result;
                }
                if ( -1 == secondFrame ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    result.applyFrame ( firstSet, firstFrame );
                    return result;
                }
                // Other is Maya here: its masked frame goes on first, so this frame's stop-split
                // application waits until after it.
                deferFirst = hasMayaId ( other, -953127569 );
                if ( !deferFirst ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    // false selects this sequence's side of the frameStops split; the second
                    // sequence's frame is applied with true against the same stops.
                    result.applyFrameWithStops ( firstSet, firstFrame, frameStops, false );
                }
            }
            else { 
                if ( guard == 875179219 ) { 
                    throw new IllegalStateException ( );
                }
                // A Maya first track that cannot be found leaves result as it is, with no frame
                // applied and no reset.
                MayaAnimation firstAnimation = getMayaTrackSafe ( ( byte ) -5 );
                if ( firstAnimation == null ) { 
                    return result;
                }
                if ( hasMayaId ( other, -953127569 ) ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    // Both sequences are Maya and there is no bone mask: the first track is
                    // applied whole and the second is ignored.
                    if ( boneMask == null ) { 
                        if ( guard == 875179219 ) { 
                            throw new IllegalStateException ( );
                        }
                        result.applyMayaFrame ( firstAnimation, firstFrame );
                        return result;
                    }
                }
                // The first track's data set is kept so the second masked apply works on the same
                // data.
                animData = firstAnimation.dataSet;
                boolean blend;
                // blend is true only when other is frame-based.
                if ( !hasMayaId ( other, -953127569 ) ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    blend = true;
                }
                else { 
                    blend = false;
                }
                // First layer through this sequence's boneMask, with the fifth argument false; the
                // second layer passes true.
                result.applyMayaFrameMasked ( animData, firstAnimation, firstFrame, boneMask, false, blend );
            }
            if ( hasMayaId ( other, -953127569 ) ) { 
                if ( guard == 875179219 ) { 
                    throw new IllegalStateException ( );
                }
                // The second track is looked up on other, but this sequence's boneMask still masks
                // it.
                MayaAnimation secondAnimation = other.getMayaTrackSafe ( ( byte ) -85 );
                if ( null == secondAnimation ) { 
                    return result;
                }
                // animData is still null only when this sequence is frame-based, so the second
                // track's own data set is used.
                if ( null == animData ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    animData = secondAnimation.dataSet;
                }
                result.applyMayaFrameMasked ( animData, secondAnimation, secondFrame, boneMask, true, true );
            }
            else { 
                // Frame-based second sequence: its reference is unpacked from other's frame list.
                int packed = other.primaryFrameIds [ secondFrame ];
                FrameSet secondSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 33 );
                int secondIndex = packed & 0xffff;
                if ( secondSet == null ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    // A missing second set falls back to this sequence alone via transformDefault
                    // on the original source.
                    return transformDefault ( source, firstFrame, 75425153 );
                }
                // Second layer against this sequence's frameStops, the opposite side (true) from
                // the first layer.
                result.applyFrameWithStops ( secondSet, secondIndex, frameStops, true );
            }
            // The deferred first frame is applied after the Maya layer, in the order chosen when
            // deferFirst was set.
            if ( deferFirst ) { 
                if ( guard == 875179219 ) { 
                    throw new IllegalStateException ( );
                }
                if ( null != firstSet ) { 
                    if ( guard == 875179219 ) { 
                        throw new IllegalStateException ( );
                    }
                    result.applyFrameWithStops ( firstSet, firstFrame, frameStops, false );
                }
            }
            // reset runs only after a layered apply; the early returns above skip it.
            result.reset ( );
            return result;
        }
        catch ( RuntimeException runtimeexception ) { 
            throw ErrorWrapper.wrap ( 
                runtimeexception,
                new StringBuilder ( ).append ( "ov.af(" ).append ( ')' ).toString ( )
            );
        }
    }

    /**
     * Static form of loadFrame with no check argument: same unpack, effect test and collectFrame
     * into buffer, false for Maya sequences.
     */
    public static boolean loadFrameStatic (
        AnimationSequence sequence,
        Definition definition,
        int frame,
        short[] buffer
    ) {
        
        if ( sequence == null ) {
            sequence.getMayaStateChecked ( frame );
        } 

        // Maya sequences hold no frame-set data for the Definition buffer.
        if ( hasMayaId ( sequence, -953127569 ) ) {
            return false;
        } 

        int packed = sequence.primaryFrameIds [ frame ];
        FrameSet frameSet = ValueFlag.getFrameSet ( 
            packed >> 16,
            ( byte ) 31
        );
        // For example a packed value of 0x20004 is set 2, index 4.
        int frameIndex = packed & 0xffff;
        if (
            null != frameSet
            && FrameSet.frameHasEffects ( frameSet, frameIndex, ( byte ) -31 )
        ) {
            definition.collectFrame ( frameSet, frameIndex, buffer );
            return true; 
        }
        return false;
    }

    /**
     * Plain transform with orientation 0 and copy true; the check argument is not read.
     */
    Model transformDefault (
        Model model,
        int frame,
        int check
    ) {
        try {
            return transform ( 
                model,
                frame,
                0,
                true,
                ( byte ) -47
            );
        }
        catch (
            RuntimeException runtimeexception
        ) {
            throw ErrorWrapper.wrap ( runtimeexception,
                                    new StringBuilder ( 19 ).append ( "ov.ad(" ).append ( ')' ).toString ( ) );
        }
    }

    /**
     * Same cached load as loadAnim.
     */
    public static AnimationSequence lookup ( 
        int id
    ) {
        return loadAnim ( id );
    }

    /**
     * Returns the array itself, so changes by a caller reach every user of this cached sequence.
     */
    @Override
    public int[] getFrameLengths ( ) {
        return frameLengths;
    }

    /**
     * Loaded Maya track for Maya sequences, null otherwise; a check of 13 throws before the
     * lookup.
     */
    public MayaAnimation getMayaTrackSafe ( 
        byte check
    ) {
        try {
            if (
                hasMayaId ( this, -953127569 )
            ) {
                if ( check != 13 ) { 
                    return UrlResource.findLoadedAnimation ( 
                        mayaId * -712766053,
                        -580935717
                    );
                }
                throw new IllegalStateException ( );
            }
            
            return null;
        }
        catch ( RuntimeException runtimeexception ) {
            throw ErrorWrapper.wrap ( 
                runtimeexception,
                new StringBuilder ( 19 ).append ( "ov.ar(" ).append ( ')' ).toString ( )
            );
        }
    }

    /**
     * Returns the cacheKey read value; check is not read.
     */
    public int getCacheKeyChecked ( 
        byte check 
    ) {
        try { 
            return cacheKey * 723714239;
        }
        catch ( RuntimeException runtimeexception ) {
            throw ErrorWrapper.wrap ( 
                runtimeexception,
                new StringBuilder ( 19 ).append ( "ov.ak(" ).append ( ')' ).toString ( )
            );
        }
    }

    /**
     * Keeps -1 for an unset item and otherwise subtracts 512; for example a read value of 1536
     * returns 1024.
     */
    @Override
    public int getRightHandItem ( ) {
        if ( rightHandItem * -77618181 == -1 )
            return -1;
        return rightHandItem * -77618181 - 512;
    }

    /**
     * Static test behind isMayaAnim and most branches here: true when mayaId reads non-negative.
     * check must equal -953127569 for the true case, and every call in this class passes that
     * value.
     */
    public static boolean hasMayaId ( 
        AnimationSequence sequence,
        int check
    ) {
        if ( sequence == null ) { 
            return sequence.isFrameReady ( check );
        }

        try { 
            boolean result; 
            // Zero counts as present, so only a negative read value marks a frame-based sequence.
            if ( sequence.mayaId * -712766053 >= 0 ) { 
                if ( check != -953127569 ) { 
                    throw new IllegalStateException ( );
                }
                result = true;
            }
            else { 
                result = false;
            }
            return result;
        } catch ( RuntimeException runtimeexception ) {
            throw ErrorWrapper.wrap ( runtimeexception,
                                    new StringBuilder ( 19 ).append ( "ov.ab(" ).append ( ')' ).toString ( ) );
        }
    }

    /**
     * Reports whether the sequence is ready to play: a Maya sequence needs track state 0 from
     * getMayaStateChecked, a frame-based one needs its first frame's set to resolve. check must be
     * 1.
     */
    public boolean isSimple ( 
        byte check
    ) {
        try {
            if ( hasMayaId ( this, -953127569 ) ) { 
                if ( check != 1 ) { 
                    throw new IllegalStateException ( );
                }
                boolean result; 
                // -627194185 is below the -99030282 limit getMayaStateChecked enforces, so that
                // call returns a state instead of throwing.
                if ( getMayaStateChecked ( -627194185 ) == 0 ) { 
                    if ( check != 1 ) { 
                        throw new IllegalStateException ( );
                    }
                    result = true;
                }
                else { 
                    result = false;
                }
                return result;
            }

            if (
                null != primaryFrameIds
            ) {
                if ( check != 1 ) {
                    throw new IllegalStateException ( );
                }
                // An empty frame list counts as not ready, like a missing one.
                if (
                    primaryFrameIds.length > 0
                ) {
                    if ( check != 1 ) {
                        throw new IllegalStateException ( );
                    }
                    // Only the first frame's set is tested; later frames may still be unavailable.
                    if (
                        ValueFlag.getFrameSet (
                            primaryFrameIds [ 0 ] >> 16, 
                            ( byte ) 52
                        ) != null
                    ) {
                        if ( check != 1 ) {
                            throw new IllegalStateException ( );
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        catch ( RuntimeException runtimeexception ) {
            throw ErrorWrapper.wrap (
                runtimeexception,
                new StringBuilder ( 19 ).append ( "ov.ah(" ).append ( ')' ).toString ( )
            );
        }
    }

    /**
     * True when the frame's set resolves and frameHasEffects holds for its index; Maya sequences
     * give false. A check of -1250344068 throws; the callers in this class pass other values.
     */
    boolean isFrameValid (
        int frame, int check
    ) {
        try { 
            if ( hasMayaId ( this, -953127569 ) ) { 
                return false;
            }
            if ( check != -1250344068 ) { 
                int packed = primaryFrameIds [ frame ];
                FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 90 );
                packed &= 0xffff;
                boolean result;
                if ( null == frameSet ) { 
                    result = false;
                }
                else { 
                    // Same effect test that decides whether loadFrame collects anything.
                    result = ( FrameSet.frameHasEffects
                                  ( frameSet, packed,
                                    ( byte ) -75 ) );
                }
                return result;
            }
            throw new IllegalStateException ( );
        }
        catch ( RuntimeException runtimeexception ) {
            throw ErrorWrapper.wrap ( runtimeexception,
                                    new StringBuilder ( 27 ).append ( "ov.an("
                                    ).append ( ')' )
                                        .toString ( ) );
        }
    }

    /**
     * Frame count rather than tick total: Maya sequences return the loop span, frame-based ones
     * the number of frame lengths, and 1 when there are none.
     */
    @Override
    public int getDuration ( ) {
        if ( isMayaAnim ( ) )
            return getMayaDuration ( );
        if ( frameLengths != null )
            return frameLengths.length;
        return 1;
    }

    /**
     * End minus start from opcode 15; for example values 10 and 40 give 30, and without the opcode
     * both are 0 so the result is 0.
     */
    public int getLoopLength (
        int check
    ) {
        try {
            return loopEnd * 376336401 - loopStart * 1235860671;
        }
        catch (
            RuntimeException runtimeexception
        ) {
            throw ErrorWrapper.wrap (
                runtimeexception,
                new StringBuilder (  
                    19 ).append ( "ov.aq(" ).append ( ')' ).toString ( ) );
        }
    }

    /**
     * Cache-through loader: a frameCache hit is returned, otherwise FrameSet.load reads the set
     * from the animation and skeleton archives. Null results are not cached, so a failed load is
     * tried again on the next call.
     */
    static FrameSet loadFrameGroup (
        int id
    ) {
        FrameSet frameGroup = (FrameSet) frameCache.get ( id );
        if ( null != frameGroup ) {
            return frameGroup;
        }
        frameGroup = FrameSet.load ( 
            SequenceAnimations.archive,
            SequenceSkeletons.archive,
            id,
            ( byte ) 49
        );
        if ( null != frameGroup ) {
            CacheUtil.put (
                frameCache,
                frameGroup,
                id
            );
        }
        return frameGroup;
    }

    /**
     * Main single-sequence transform with three cases: a tweened frame-based frame (top bit set),
     * a plain frame-based frame, and a Maya frame. Each copies the model for the scene when asked,
     * turns it by orientation, applies the frame and turns it back. A missing frame set or track
     * returns the model, copied or not, without a frame applied.
     */
    public Model transformFrame (
        SceneController scene,
        Model model,
        int frame,
        int orientation,
        boolean copy
    ) {
        // the top bit marks a tweened frame: bits 16-29 hold the tween position, bit 30 wraps to the start
        if ( ( frame & -2147483648 ) != 0 && !isMayaAnim ( ) ) {
            // 14-bit tween position, 0 to 16383; for example frame 0x80050003 gives tween 5 and
            // index 3.
            int tween = frame >> 16 & 0x3fff;
            boolean wrapAround = ( frame & 0x40000000 ) != 0;
            int index = frame & 0xffff;
            int nextIndex = index + 1;
            // Past the end, the tween target is chosen: listed ids get none (-1), a positive
            // frameStep steps back, and the wrap flag returns to frame 0; otherwise it stays out
            // of range and the bounds check below drops it. With 10 frames, step 4 and index 9,
            // next 10 becomes 6.
            if ( nextIndex >= primaryFrameIds.length ) {
                if ( SPECIAL_IDS.contains ( animationId ) )
                    nextIndex = -1;
                else if ( frameStep * 1487560223 > 0 )
                    nextIndex -= frameStep * 1487560223;
                else if ( wrapAround )
                    nextIndex = 0;
            }
            int packed = primaryFrameIds [ index ];
            // The tweened path loads through frameCache, unlike the plain path's
            // ValueFlag.getFrameSet lookups elsewhere.
            FrameSet frameSet = loadFrameGroup ( packed >> 16 );
            int frameIndex = packed & 0xffff;
            int nextFrameIndex = -1;
            FrameSet nextFrameSet = null;
            // Without a valid next index, nextFrameSet stays null and nextFrameIndex -1 when
            // passed to applyTweenedFrame.
            if ( nextIndex >= 0 && nextIndex < primaryFrameIds.length ) {
                int nextPacked = primaryFrameIds [ nextIndex ];
                nextFrameSet = loadFrameGroup ( nextPacked >> 16 );
                nextFrameIndex = nextPacked & 0xffff;
            }
            boolean alphaTransform;
            if ( null == frameSet ) {
                alphaTransform = false;
            }
            else {
                alphaTransform = ( frameSet.hasAlphaTransform
                               ( frameIndex, 0 ) );
            }
            // copyForScene receives the negation of alphaTransform, as every copy in this class
            // does.
            if ( copy )
                model = model.copyForScene ( scene, !alphaTransform, true );
            if ( frameSet == null )
                return model;
            // The pre- and post-turns are inverses (270 then 90, 180 then 180, 90 then 270), so
            // the model ends in its original facing while the frame is applied in the turned
            // space; orientation values masking to 0 skip turning.
            int rotation = orientation & 0x3;
            if ( rotation == 1 )
                model.rotateY270Ccw ( );
            else if ( rotation == 2 )
                model.rotateY180Ccw ( );
            else if ( rotation == 3 )
                model.rotateY90Ccw ( );
            // frameLengths[index] gives the span for this tween; the array must be as long as
            // primaryFrameIds.
            model.applyTweenedFrame
                ( scene, frameSet, frameIndex, nextFrameSet, nextFrameIndex, tween, frameLengths [ index ] );
            if ( rotation == 1 )
                model.rotateY90Ccw ( );
            else if ( rotation == 2 )
                model.rotateY180Ccw ( );
            else if ( rotation == 3 )
                model.rotateY270Ccw ( );
            return model;
        }
        if ( !isMayaAnim ( ) ) {
            // Without the top bit, the whole frame value indexes the array, so it must be a plain
            // index.
            int packed = primaryFrameIds [ frame ];
            FrameSet frameSet = loadFrameGroup ( packed >> 16 );
            packed &= 0xffff;
            boolean alphaTransform;
            if ( null == frameSet )
                alphaTransform = false;
            else
                alphaTransform
                    = frameSet.hasAlphaTransform ( packed, 0 );
            if ( copy )
                model = model.copyForScene ( scene,
                             !alphaTransform, true );
            if ( frameSet == null )
                return model;
            int rotation = orientation & 0x3;
            if ( rotation == 1 )
                model.rotateY270Ccw ( );
            else if ( rotation == 2 )
                model.rotateY180Ccw ( );
            else if ( rotation == 3 )
                model.rotateY90Ccw ( );
            // Same turn, apply, turn-back order as the tweened path, applying a single frame.
            model.applySceneFrame ( scene, frameSet,
                                packed );
            if ( rotation == 1 )
                model.rotateY90Ccw ( );
            else if ( rotation == 2 )
                model.rotateY180Ccw ( );
            else if ( rotation == 3 )
                model.rotateY270Ccw ( );
            return model;
        }
        // Maya frames use only the low 16 bits, dropping any tween flag.
        frame &= 0xffff;
        // getMayaTrackById creates and caches the track if needed, unlike the findLoadedAnimation
        // lookups elsewhere.
        MayaAnimation mayaAnimation
            = getMayaTrackById ( mayaId * -712766053 );
        boolean alphaTransform;
        // Here the track's flagged field plays the role hasAlphaTransform plays for frame sets.
        if ( null == mayaAnimation
             || !mayaAnimation.flagged )
            alphaTransform = false;
        else
            alphaTransform = true;
        if ( copy )
            model = model.copyForScene ( scene,
                         !alphaTransform, true );
        // A missing track still returns the copy when copy was set.
        if ( mayaAnimation == null )
            return model;
        int rotation = orientation & 0x3;
        if ( rotation == 1 )
            model.rotateY270Ccw ( );
        else if ( rotation == 2 )
            model.rotateY180Ccw ( );
        else if ( rotation == 3 )
            model.rotateY90Ccw ( );
        model.applySceneMayaFrame ( scene,
                           mayaAnimation,
                           frame );
        if ( rotation == 1 )
            model.rotateY90Ccw ( );
        else if ( rotation == 2 )
            model.rotateY180Ccw ( );
        else if ( rotation == 3 )
            model.rotateY270Ccw ( );
        return model;
    }

    /**
     * Read value of the opcode 2 step, -1 when the opcode is absent.
     */
    @Override
    public int getFrameStep ( ) {
        return frameStep * 1487560223;
    }

    /**
     * Check-free static twin of isSimple: Maya sequences need state 0, frame-based ones a
     * resolvable first frame set.
     */
    public static boolean isPlayable ( 
        AnimationSequence sequence 
    ) { 
        if ( sequence == null ) 
            sequence.getLoopSpanValue ( );
        if (
            hasMayaId ( sequence, -953127569 )
        ) { 
            return sequence.getMayaStateChecked ( -624724532 ) == 0;
        }
        return (
            null != sequence.primaryFrameIds && sequence.primaryFrameIds.length > 0
            && ValueFlag.getFrameSet ( sequence.primaryFrameIds [ 0 ] >> 16, ( byte ) 122 ) != null
        );
    }

    /**
     * Same cache-through load as loadFrameGroup, differing only in the last argument to
     * FrameSet.load; null results are not cached.
     */
    static FrameSet getFrameGroupCached ( 
        int id 
    ) {
        FrameSet frameGroup = (FrameSet) frameCache.get ( id );
        if ( frameGroup != null ) {
            return frameGroup;
        }

        frameGroup = FrameSet.load ( 
            SequenceAnimations.archive,
            SequenceSkeletons.archive,
            id,
            ( byte ) 8
        );
        if ( null != frameGroup ) {
            CacheUtil.put (
                frameCache,
                frameGroup,
                id
            );
        }
        return frameGroup;
    }

    /**
     * Orientation 0 and a copied model, via transformDefault.
     */
    public Model transformSimple ( 
        Model model,
        int frame
    ) {
        return transformDefault (
            model, 
            frame, 
            75425153
        );
    }

    /**
     * Returns the track only once isLoadDone reports true; getMayaTrackById still creates and
     * caches it, so later calls find it in mayaCache while it loads.
     */
    static MayaAnimation getMayaTrackChecked ( 
        int id 
    ) { 
        MayaAnimation mayaAnimation = getMayaTrackById ( id );
        if (
            null == mayaAnimation || !mayaAnimation.isLoadDone ( -90068116 )
        ) {
            return null;
        }
        return mayaAnimation;
    }

    /**
     * Read value of restartMode, 2 unless opcode 11 or setRestartMode changed it.
     */
    @Override
    public int getRestartMode ( ) {
        return restartMode * 1141839381;
    }

    /**
     * Applies the overlay frame for frame on top of the model. Nothing happens without overlay
     * data, past its end, for Maya sequences, when the primary frame's set is missing, or when the
     * overlay's low half is 65535.
     */
    public static void applySecondaryFrame (
        AnimationSequence sequence,
        Model model,
        int frame
    ) {
        if ( sequence.secondaryFrameIds == null ) {
            return;
        }

        if ( frame >= sequence.secondaryFrameIds.length ) {
            return;
        }

        // The primary set check only gates the overlay; the overlay is resolved from its own
        // packed value.
        if ( !hasMayaId ( sequence, -953127569 ) ) { 
            int packed = sequence.primaryFrameIds [ frame ];
            FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 16 );
            if ( null == frameSet ) { 
                return;
            }

            packed = sequence.secondaryFrameIds [ frame ];
            frameSet = ValueFlag.getFrameSet (
                packed >> 16, 
                ( byte ) 107
            );
            packed &= 0xffff;
            // A low half of 65535 marks a frame with no overlay even when the set resolves.
            if ( null != frameSet && packed != 65535 ) { 
                model.applyFrame ( frameSet, packed );
            }
        }
    }

    /**
     * Read value of the id given to the constructor.
     */
    public int getCacheKey ( ) {
        return cacheKey * 723714239;
    }

    /**
     * Fills one buffer from both sequences' frame data, first then second with null sequences
     * skipped, and hands it to Definition.applyBuffer with the five effect parameters unchanged.
     */
    static void applyPair (
        Definition definition,
        Model model,
        AnimationSequence first,
        int firstFrame,
        AnimationSequence second,
        int secondFrame,
        int effect,
        int stage,
        int frame,
        int mode,
        int offset
    ) {
        // The buffer comes from the Definition, so both loadFrame calls write into storage it
        // created.
        short[] buffer = Definition.newBuffer ( definition );
        if ( null != first ) 
            first.loadFrame (
                definition, firstFrame, buffer, ( byte ) 41
            );
        if ( second != null ) 
            second.loadFrame (
                definition, secondFrame, buffer, ( byte ) -39
            );
        Definition.applyBuffer ( 
            definition,
            model,
            buffer,
            effect,
            stage,
            frame,
            mode,
            offset
        );
    }

    /**
     * Cache-through load from group 12 of the sequence config archive. If the file data is null,
     * the constructor skips decoding and the all-default sequence is still cached under id.
     */
    public static AnimationSequence loadAnim (
        int id
    ) {
        AnimationSequence sequence
            = (AnimationSequence) animCache.get
            ( id );
        if ( null != sequence )
            return sequence;
        byte[] data = Defaults.sequenceConfigs.getFile
            ( 12, id, 800209042 );
        sequence = new AnimationSequence
                 ( new PacketBuffer ( data ),
                   id );
        // Cached even when decoding found nothing, so later lookups of that id return the same
        // default sequence.
        CacheUtil.put
            ( animCache, sequence,
              id );
        return sequence;
    }

    /**
     * 1568311551 is not the value isFrameValid rejects, so this call does not throw for its check.
     */
    public boolean isFrameValidAt ( int frame ) {
        return isFrameValid ( frame,
                              1568311551 );
    }

    /**
     * Same as getMayaTrackChecked: null until the track exists and isLoadDone holds.
     */
    static MayaAnimation getMayaTrackOrNull ( int id ) {
        MayaAnimation mayaAnimation
            = getMayaTrackById
              ( id );
        if (
            null == mayaAnimation || !mayaAnimation.isLoadDone
                ( 1815684636 )
        )
            return null;
        return mayaAnimation;
    }

    /**
     * Reads one descriptor, a short count then four bytes. All five reads happen before the test,
     * so the stream advances even when null is returned, which keeps opcode 14's loop aligned.
     * Valid needs count and size of at least 1 and non-negative offset and extra.
     */
    static ModelFactory decodeFrameSetA ( PacketBuffer stream ) {
        if ( stream != null ) {
            int first = 0;
            int second = -1;
            int third = 0;
            int fourth = 0;
            int fifth = 0;
            int count = stream.readShort
                (
                    -284563019 );
            int type = stream.readByte
                ( 1288254936 );
            int size = stream.readByte
                ( 1471099573 );
            int offset = stream.readByte
                ( 2068805840 );
            int extra = stream.readByte
                ( 1336957299 );
            if (
                count >= 1 && size >= 1 && offset >= 0 && extra >= 0
            )
                return new ModelFactory( count, type, size, offset, extra );
        }
        return null;
    }

    /**
     * Same format and rules as decodeFrameSetA; a null buffer gives null without reading.
     */
    static ModelFactory decodeFrameSetB ( PacketBuffer buffer ) {
        if ( buffer == null ) {
            return null;
        }
        int first = 0;
        int second = -1;
        int third = 0;
        int fourth = 0;
        int fifth = 0;
        int count = buffer.readShort ( -284563019 );
        int type = buffer.readByte ( 1333881297 );
        int size = buffer.readByte ( 2051574371 );
        int offset = buffer.readByte ( 1834256053 );
        int extra = buffer.readByte ( 1969035575 );
        // For example count 0 or size 0 rejects the descriptor after its bytes are consumed.
        if ( count < 1 || size < 1 || offset < 0 || extra < 0 ) {
            return null;
        }

        return new ModelFactory ( count, type, size, offset, extra );
    }

    /**
     * Empties all three caches, so later loads read from the archives again; flushCaches and
     * resetCaches do the same.
     */
    public static void clearCaches ( ) {
        animCache.clear ( );
        frameCache.clear ( );
        mayaCache.clear ( );
    }

    /**
     * Passes orientation and copy through to transformFrame via transform; the byte is not read
     * there.
     */
    public Model transformWithFlag ( Model model, int frame, int orientation, boolean copy ) {
        return transform ( model, frame, orientation, copy, ( byte ) -117 );
    }

    public static void flushCaches ( ) {
        animCache.clear ( );
        frameCache.clear ( );
        mayaCache.clear ( );
    }

    public static void resetCaches ( ) {
        animCache.clear ( );
        frameCache.clear ( );
        mayaCache.clear ( );
    }


    /**
     * Single-frame transform with copyForAnim instead of copyForScene and no tween handling. A
     * frame-based sequence uses frame as an index into primaryFrameIds; a Maya one uses it
     * directly as the track frame. If neither source resolves, the model is only turned and turned
     * back.
     */
    Model transformMayaOrFrame ( 
        Model model,
        int frame,
        int orientation,
        boolean copy
    ) { 
        Model result = model;
        FrameSet frameSet = null;
        MayaAnimation mayaAnimation = null;
        if (
            !hasMayaId ( this, -953127569 )
        ) {
            int packed = primaryFrameIds [ frame ];
            frameSet = ValueFlag.getFrameSet (
                packed >> 16, 
                ( byte ) 96
            );
            // frame now holds the index within the set, which hasAlphaTransform and applyFrame
            // receive.
            frame = packed & 0xffff;
        }
        else { 
            // Uses findLoadedAnimation, so a track that lookup does not return leaves the model
            // without a frame.
            mayaAnimation = UrlResource.findLoadedAnimation (
                mayaId * -712766053, 
                200552400
            );
        }

        // Without copy the passed model itself is turned and animated.
        if ( copy ) { 
            boolean alphaTransform;
            if ( ( null != frameSet
                   && frameSet.hasAlphaTransform ( frame, 4259584 ) )
                 || ( null != mayaAnimation
                      && mayaAnimation.hasRootFlag
                      ( 66878667 ) ) ) {
                alphaTransform = true;
            }
            else {
                alphaTransform = false;
            }
            // First argument is true when neither the frame set nor the track reports the alpha or
            // root flag.
            result = model.copyForAnim ( (alphaTransform == false) , true );
        }

        int rotation = orientation & 0x3;
        if ( 1 == rotation )
            result.rotateY270Ccw ( );
        else if ( rotation == 2 )
            result.rotateY180Ccw ( );
        else if ( 3 == rotation )
            result.rotateY90Ccw ( );
        // Frame sets take precedence; the two are exclusive here since only one lookup ran.
        if ( null != frameSet )
            result.applyFrame ( frameSet, frame );
        else if ( null != mayaAnimation )
            result.applyMayaFrame ( mayaAnimation, frame );
        if ( 1 == rotation )
            result.rotateY90Ccw ( );
        else if ( 2 == rotation )
            result.rotateY180Ccw ( );
        else if ( 3 == rotation )
            result.rotateY270Ccw ( );
        return result;
    }

    /**
     * Instance form of applySecondaryFrame with the same guards and the same 65535 no-overlay
     * marker.
     */
    public void applyOverlayFrame (
        Model model,
        int frame
    ) {
        if ( secondaryFrameIds == null ) { 
            return;
        }

        if ( frame >= secondaryFrameIds.length ) { 
            return;
        }

        if ( !hasMayaId ( this, -953127569 ) ) { 
            int packed = primaryFrameIds [ frame ];
            FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 106 );
            if ( frameSet == null ) { 
                return;
            }
            packed = secondaryFrameIds [ frame ];
            frameSet = (ValueFlag.getFrameSet
                     ( packed >> 16,
                       ( byte ) 40 ));
            packed &= 0xffff;
            if ( null != frameSet && packed != 65535 )
                model.applyFrame ( frameSet, packed );
        }
    }

    /**
     * Maya durations come from the opcode 15 loop span; getDuration and getNumFrames report it for
     * Maya sequences.
     */
    public int getMayaDuration ( ) {
        return getLoopLength ( -678896299 );
    }

    /**
     * State codes: 0 track loaded, 1 track exists but isLoadDone is false, 2 no track or not a
     * Maya sequence. getMayaTrackById may create and cache the track as a side effect.
     */
    int getMayaState ( ) {
        if (
            hasMayaId ( this, -953127569 )
        ) {
            MayaAnimation mayaAnimation = getMayaTrackById(
                mayaId * -712766053
            );
            int state;
            if ( mayaAnimation == null )
                state = 2;
            else if (
                mayaAnimation.isLoadDone ( -324075352 )
            )
                state = 0;
            else
                state = 1;
            return state;
        }
        return 2;
    }

    /**
     * Static pair transform matching applyPairTransform with first in place of this: first's
     * frameStops and boneMask control both layers. Fallbacks call transformDefault on the original
     * model, not on the copy.
     */
    public static Model transformPairFlagged (
        AnimationSequence first,
        Model model,
        int firstFrame,
        AnimationSequence second,
        int secondFrame,
        boolean copy ) {
        if ( first == null ) {
            first.isFrameValidAt ( firstFrame );
        }
        Model result = model;
        // One copy, made before any frame is applied.
        if ( copy )
            result = model.copyForAnim ( false, true );
        boolean deferFirst = false;
        FrameSet firstSet = null;
        AnimData animData = null;
        if ( !hasMayaId ( first, -953127569 ) ) {
            int packed = first.primaryFrameIds [ firstFrame ];
            firstSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 30 );
            firstFrame = packed & 0xffff;
            if ( null == firstSet )
                return second.transformDefault ( model, secondFrame, 75425153 );
            // Condensed form of applyPairTransform's separate no-stops checks.
            if ( !hasMayaId ( second, -953127569 )
                 && ( null == first.frameStops
                      || -1 == secondFrame ) ) {
                result.applyFrame ( firstSet, firstFrame );
                return result;
            }
            // Stops are present and the second frame is given: either apply first now or defer
            // until after the Maya layer.
            if ( first.frameStops != null && -1 != secondFrame ) {
                deferFirst = hasMayaId ( second,
                                                -953127569 );
                if ( !deferFirst )
                    result.applyFrameWithStops ( firstSet,
                                     firstFrame, first.frameStops,
                                     false );
            } else {
                result.applyFrame ( firstSet, firstFrame );
                return result;
            }
        } else {
            MayaAnimation firstAnimation
                = first.getMayaTrackSafe ( ( byte ) 12 );
            if ( firstAnimation != null ) {
                // Both Maya and no mask: the first track is applied whole and the second skipped.
                if (
                    hasMayaId ( second, -953127569 )
                    && null == first.boneMask ) {
                    result.applyMayaFrame ( firstAnimation, firstFrame );
                    return result;
                }
                animData = firstAnimation.dataSet;
                // The final flag is true only when second is frame-based.
                result.applyMayaFrameMasked ( animData, firstAnimation, firstFrame, first.boneMask, false,
                                  !hasMayaId ( second,
                                                          -953127569 ) );
            } else
                return result;
        }
        // Second layer: Maya tracks are masked by first's boneMask, frame sets split by first's
        // frameStops.
        if (
            hasMayaId ( second, -953127569 )
        ) {
            MayaAnimation secondAnimation
                = second.getMayaTrackSafe ( ( byte ) 1 );
            if ( null != secondAnimation ) {
                if ( null == animData )
                    animData = secondAnimation.dataSet;
                result.applyMayaFrameMasked ( animData, secondAnimation, secondFrame, first.boneMask, true, true );
            } else
                return result;
        } else {
            // Note that second's frame list supplies the reference but first's stops split it.
            int packed = second.primaryFrameIds [ secondFrame ];
            FrameSet secondSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 80 );
            secondFrame = packed & 0xffff;
            if ( secondSet != null )
                result.applyFrameWithStops
                    ( secondSet,
                      secondFrame, first.frameStops,
                      true );
            else
                return first.transformDefault ( model, firstFrame, 75425153 );
        }
        // Deferred first frame goes on after the Maya layer.
        if ( deferFirst && null != firstSet )
            result.applyFrameWithStops ( firstSet,
                             firstFrame, first.frameStops,
                             false );
        // reset runs only after a layered apply.
        result.reset ( );
        return result;
    }

    public boolean isFrameAvailable ( int frame ) {
        return hasFrame ( frame, ( byte ) 0 );
    }

    Model transformOffset ( Model model, int frame ) {
        return transform ( model, frame, 0, true, ( byte ) 5 );
    }

    Model transformOffsetAlt ( Model model, int frame ) {
        return transform ( model, frame, 0, true, ( byte ) -41 );
    }


    /**
     * Static overlay apply with the same guards as applySecondaryFrame; a check of 918470751 or
     * more throws at the first check test it reaches.
     */
    public static void applySecondaryOverlay ( 
        AnimationSequence sequence, 
        Model model, 
        int frame, 
        int check
    ) {
        if ( sequence == null ) 
            sequence.applyStopOverlay ( model, frame, frame );
        try {
            if (
                sequence.secondaryFrameIds == null
            ) {
                return;
            }
            
            if ( check >= 918470751 ) {
                throw new IllegalStateException ( ); 
            }
            if (
                 frame >= sequence.secondaryFrameIds.length
            ) {
                return;
            }
            
            if ( !hasMayaId ( sequence, -953127569 ) ) { 
                if ( check >= 918470751 ) {
                    throw new IllegalStateException ( ); 
                }
                int packed = sequence.primaryFrameIds [ frame ];
                FrameSet frameSet = ValueFlag.getFrameSet (
                    packed >> 16, 
                    ( byte ) 57
                );
                if (
                    null == frameSet
                ) { 
                    return;
                }
                
                // Overlay reference replaces the primary one; only the overlay set and index are
                // applied.
                packed = sequence.secondaryFrameIds [ frame ];
                frameSet = ValueFlag.getFrameSet (
                    packed >> 16,
                    ( byte ) 33
                );
                packed &= 0xffff;
                if ( null != frameSet ) { 
                    if ( check >= 918470751 ) { 
                        throw new IllegalStateException ( );
                    }
                    
                    if ( packed != 65535 ) { 
                        if ( check >= 918470751 ) { 
                            throw new IllegalStateException ( );
                        }
                        
                        model.applyFrame ( frameSet, packed );
                    }
                }
            } 
        }
        catch ( RuntimeException runtimeexception ) { 
            throw ErrorWrapper.wrap (
                runtimeexception, 
                new StringBuilder (  
                      26 ).append ( "ov.aw(" ).append ( ')' ).toString ( )
            );
        }
    }


    /**
     * True when either non-null sequence has effect data at its frame; the second is checked only
     * if the first gives false.
     */
    public static boolean hasAnyFrame (
        AnimationSequence first,
        int firstFrame,
        AnimationSequence second,
        int secondFrame
    ) {
        return ((null != first
                && first.isFrameValid (firstFrame, 1448693628)) || (null != second && second.isFrameValid (secondFrame, 89903326)));
    }

    /**
     * Same as loadFrame with a check byte that passes its limit.
     */
    public boolean loadFrameSounds (
        Definition definition, int frame, short[] buffer
    ) {
        return loadFrame ( definition, frame, buffer, ( byte ) -104 );
    }

    /**
     * Same result as loadFrame without the check argument.
     */
    boolean loadFrameCopy (
        Definition definition,
        int frame,
        short[] buffer
    ) {
        boolean result;
        if ( !hasMayaId ( this, -953127569 ) ) {
            int packed = primaryFrameIds [ frame ];
            FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 42 );
            packed &= 0xffff;
            boolean hasEffects;
            if ( null != frameSet
                 && ( FrameSet.frameHasEffects ( frameSet, packed,
                                     ( byte ) -14 ) ) )
                hasEffects = true;
            else
                hasEffects = false;
            if ( hasEffects ) {
                definition.collectFrame ( frameSet, packed, buffer );
                result = true;
            } else
                result = false;
        } else
            result = false;
        return result;
    }

    public static boolean hasAnyValidFrame (
        AnimationSequence first,
        int firstFrame,
        AnimationSequence second,
        int secondFrame
    ) {
        return ((null != first &&
                first.isFrameValid(firstFrame, -322987653) ) || (null != second && second.isFrameValid(secondFrame, 93486135)));
    }

    /**
     * Builds an animated copy of model. If a Definition is given and either frame carries effect
     * data, the copy is made with copyForAnim(false, false) and the effect buffer is applied
     * first; otherwise the copy's first argument is true only when neither frame needs hasFrame
     * handling. The pair or single transform then runs on that copy in place, with valueFlags as
     * the orientation of a single transform.
     */
    public static Model transformWithEffects (
        Definition definition,
        Model model,
        AnimationSequence first, int firstFrame,
        AnimationSequence second, int secondFrame,
        int valueFlags, int effectId,
        int stage, int frame,
        int mode, int scale
    ) {
        if ( model == null ) { 
            return null;
        }

        Object pending = null;
        Model tree;
        // cond stays false for a null Definition, so the effect path is skipped without testing
        // frames.
        boolean cond = definition != null;
        if ( cond ) { 
            cond = hasAnyFrame(
                first,
                firstFrame,
                second,
                secondFrame);
        }

        if ( cond ) { 
            tree = model.copyForAnim ( false, false );
            applyEffectPair(
                definition,
                tree,
                first,
                firstFrame,
                second,
                secondFrame,
                effectId,
                stage,
                frame,
                mode,
                scale);
        }
        else { 
            boolean present = false;
            // present becomes true if either sequence's hasFrame reports true, for example one
            // with a positive hand item.
            present |= first != null && first.hasFrame ( firstFrame, ( byte ) 0 );
            present |= second != null && second.hasFrame ( secondFrame, ( byte ) 0 );
            tree = model.copyForAnim ( !present, true );
        }

        // A null copy ends the call with null.
        if ( tree == null ) {
            return null;
        }

        // Both present: pair transform, which has no orientation; one present: single transform
        // turned by valueFlags; neither: the copy is returned as made.
        if ( first != null && null != second ) { 
            first.applyPairTransform ( tree, firstFrame, second, secondFrame, false, 1739786056 );
        } else if ( null != first ) { 
            first.transform ( tree, firstFrame, valueFlags, false, ( byte ) -125 );
        } else if ( second != null ) { 
            second.transform ( tree, secondFrame, valueFlags, false, ( byte ) -77 );
        }
        return tree;
   }

    /**
     * Same flow as transformWithEffects with shifted parameters: animType is the orientation, and
     * effectType, bodyPart, scale, extra1 and extra2 fill applyEffectPair's five effect slots in
     * that order.
     */
    public static Model transformWithEffectsAlt (
        Definition definition, Model model,
        AnimationSequence firstAnim, int firstId,
        AnimationSequence secondAnim, int secondId,
        int animType, int effectType,
        int bodyPart, int scale,
        int extra1, int extra2 ) {
        if (model == null)
            return null;

        Object pending = null;
        boolean bool = (definition != null
                        && hasAnyFrame(firstAnim, firstId,
                                   secondAnim, secondId));
        Model finalModel;
        if (bool) {
            finalModel = model.copyForAnim(false, false);
            applyEffectPair(definition, finalModel, firstAnim, firstId, secondAnim, secondId, effectType, bodyPart, scale, extra1,
                               extra2);
        } else {
            boolean present = false;
            present |= firstAnim != null && firstAnim.hasFrame(firstId, (byte) 0);
            present |= secondAnim != null && secondAnim.hasFrame(secondId, (byte) 0);
            boolean nonepresent = !present;
            finalModel = model.copyForAnim(nonepresent, true);
        }
        if (finalModel == null)
            return null;
        if (firstAnim != null && null != secondAnim)
            firstAnim.applyPairTransform(finalModel, firstId, secondAnim, secondId, false, -1145173288);
        else if (null != firstAnim)
            firstAnim.transform(finalModel, firstId, animType, false, (byte) -8);
        else if (secondAnim != null)
            secondAnim.transform(finalModel, secondId, animType, false, (byte) -113);
        return finalModel;
    }

   /**
    * The Animation-interface name for hasMayaId on this sequence.
    */
   @Override
    public boolean isMayaAnim ( ) {
        return hasMayaId ( this, -953127569 );
    }

    /**
     * Same flow as transformWithEffects; orientation turns single-sequence transforms, and
     * effectId through scale go to applyEffectPair in order.
     */
    public static Model transformWithEffectsC (
        Definition definition, Model model,
        AnimationSequence first, int firstFrame,
        AnimationSequence second, int secondFrame,
        int orientation, int effectId,
        int stage, int frame,
        int mode, int scale) {
        if (model == null)
            return null;
        Object pending = null;
        boolean hasEffects = (definition != null
                           && hasAnyFrame(first, firstFrame, second,
                                      secondFrame));
        Model result;
        if (hasEffects) {
            result = model.copyForAnim(false, false);
            applyEffectPair(definition, result, first, firstFrame, second, secondFrame, effectId,
                                 stage, frame, mode, scale);
        } else {
            boolean present = false;
            present |= (first != null && first.hasFrame(firstFrame, (byte) 0));
            present |= (second != null && second.hasFrame(secondFrame, (byte) 0));
            boolean nonepresent = !present;
            result = model.copyForAnim(nonepresent, true);
        }
        if (result == null)
            return null;
        if (first != null && null != second)
            first.applyPairTransform
                (result, firstFrame, second, secondFrame, false, -1727273521);
        else if (null != first)
            first.transform(result, firstFrame, orientation, false, (byte) -14);
        else if (second != null)
            second.transform(result, secondFrame, orientation, false, (byte) -113);
        return result;
    }

    /**
     * Same steps as applyPair and applyFramePair: one buffer, first then second, then applyBuffer.
     */
    static void applyEffectPair (
        Definition definition,
        Model model,
        AnimationSequence first,
        int firstFrame,
        AnimationSequence second,
        int secondFrame,
        int effect,
        int stage,
        int frame,
        int mode,
        int offset
    ) {
        short[] buffer = Definition.newBuffer ( definition );
        if ( first != null )
            first.loadFrame (
                definition, firstFrame, buffer, ( byte ) -92
            );
        if ( second != null )
            second.loadFrame (
                definition, secondFrame, buffer, ( byte ) 40
            );
        Definition.applyBuffer (
            definition,
            model,
            buffer,
            effect,
            stage,
            frame,
            mode,
            offset
        );
    }


    /**
     * Same end minus start as getLoopLength.
     */
    public int getLoopSpan(){
        return loopEnd*376336401-loopStart*1235860671;
    }

    /**
     * Same result as loadFrame without the check argument.
     */
    boolean loadFrameChecked(Definition definition, int frame, short[] buffer){
        boolean result;
        if ( !hasMayaId ( this, -953127569 ) ){
            int packed = primaryFrameIds[frame];
            FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 43 );
            packed &= 0xffff;
            boolean hasEffects;

            hasEffects = null != frameSet && ( FrameSet.frameHasEffects ( frameSet, packed,
                                                    ( byte ) -48 ) ) ;
            if ( hasEffects ) 
            {
                definition.collectFrame ( frameSet, packed, buffer );
                result = true;
            }
            else
                result = false;
        } else{
            result = false;
        }
        return result;
    }


    /**
     * Cache-through loader for Maya tracks from the keyframe and skeleton archives; null results
     * are not cached. A returned track may still be loading, which getMayaTrackChecked and
     * getMayaState test with isLoadDone.
     */
    public static MayaAnimation getMayaTrackById(int id){
        MayaAnimation mayaAnimation = (MayaAnimation)mayaCache.get(id);
        if(null != mayaAnimation) return mayaAnimation;
        mayaAnimation = MayaAnimation.createAnimation(SequenceKeyframes.archive, SequenceSkeletons.archive, id);
        if(null != mayaAnimation) CacheUtil.put(mayaCache, mayaAnimation, id);
        return mayaAnimation;
    }


    /**
     * Same result as loadFrame without the check argument.
     */
    boolean loadFrameAux(Definition definition, int frame, short[] buffer){
        boolean result;
        if( !hasMayaId( this, -953127569) ){
            int packed = primaryFrameIds[frame];
            FrameSet frameSet = ValueFlag.getFrameSet( packed >> 16, ( byte ) 107);
            packed &= 0xffff;
            boolean hasEffects;
            if( null != frameSet&& (FrameSet.frameHasEffects(frameSet, packed, ( byte) -78) )) {
                hasEffects = true;
            }
            else {
                hasEffects = false;
            }
            if( hasEffects ){
                definition.collectFrame( frameSet, packed, buffer);
                result = true;
            }
            else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns animationId, not the constructor's id held in cacheKey.
     */
    @Override
    public int getId(){
        return animationId;

    }

    /**
     * Maya sequences report their loop span, frame-based ones the primary frame count, and 1
     * without frame data.
     */
    @Override
    public int getNumFrames(){
        if ( isMayaAnim( ) )
        {
            return getMayaDuration( );
        }
        else {
            if ( primaryFrameIds != null )
                return primaryFrameIds.length;

        }
        return 1;
    }

    /**
     * Decodes an opcode stream: each record starts with a byte opcode and opcode 0 ends it. Values
     * go to locals first, missing ones keep their defaults, derived defaults are filled in, and
     * then all fields are stored in one block. A null buffer or null data skips decoding and keeps
     * every default.
     */
    AnimationSequence(PacketBuffer buffer, int id){
        int count;
        cacheKey = -17797313 * id;
        int mayaAnimId = -1;
        Map groupMap = null;
        int loopStartValue = 0;
        int loopEndValue = 0;
        int[] frameIds = null;
        int[] secondaryIds = null;
        int[] lengths = null;
        int lengthSum = 0;
        int step = -1;
        int[] stops = null;
        boolean[] mask = null;
        byte priorityValue = 0;
        boolean stretch = false;
        int interpolationValue = 5;
        int leftHand = -1;
        int rightHand = -1;
        int weightValue = 99;
        int maskValue = -1;
        int flagValue = -1;
        int restart = 2;
        boolean loop = false;
        if (buffer != null && buffer.data != null) {
            int opcode = 0;
            // Opcodes without a case read nothing more, so the next byte is taken as the next
            // opcode; opcode 18 likewise has no payload.
            while ((opcode =  buffer.readByte( 1835205168)) != 0) {
                switch (opcode) {
                    case 1: {
                        // Opcode 1: count, then count lengths, count low halves and count high
                        // halves, read in three separate passes.
                        count = buffer.readShort(-284563019);
                        lengths = new int[count];
                        for (int i = 0; i < count; i++)
                            lengths[i] = buffer.readShort(-284563019);
                        frameIds = new int[count];
                        for (int i = 0; i < count; i++)
                            frameIds[i] = buffer.readShort(-284563019);
                        // Adds the high half shifted left 16; for example low 7 and high 3 give
                        // 0x30007, set 3 frame 7.
                        for (int i = 0; i < count; i++)
                            frameIds[i]
                                += (buffer.readShort(-284563019) << 16);
                    }
                    break;
                    case 2: {
                        // Opcode 2: the step transformFrame uses past the last frame.
                        step = buffer.readShort(-284563019);
                    }
                    break;
                    case 3: {
                        int length = buffer.readByte(1387621940);
                        // Opcode 3: array one longer than the count; for example two stops read as
                        // 4 and 9 become {4, 9, 9999999}.
                        stops = new int[1 + length];
                        for (int i = 0; i < length; i++)
                            stops[i] = buffer.readByte(1512988488);
                        stops[length] = 9999999;
                    }
                    break;
                    case 4: {
                        stretch = true;
                    }
                    break;
                    case 5: {
                        interpolationValue = buffer.readByte(1560539056);
                    }
                    break;
                    case 6: {
                        leftHand = buffer.readShort(-284563019);
                    }
                    break;
                    case 7: {
                        rightHand = buffer.readShort(-284563019);
                    }
                    break;
                    case 8: {
                        weightValue = buffer.readByte(1727063634);
                    }
                    break;
                    case 9: {
                        maskValue = buffer.readByte(2127150408);
                    }
                    break;
                    case 10: {
                        flagValue = buffer.readByte(2003144063);
                    }
                    break;
                    case 11: {
                        restart = buffer.readByte(1777754312);
                    }
                    break;
                    case 12: {
                        // Opcode 12: byte count, then low halves, then high halves, packed like
                        // opcode 1.
                        int length = buffer.readByte(1436942328);
                        secondaryIds = new int[length];
                        for (int i = 0; i < length; i++)
                            secondaryIds[i] = buffer.readShort(-284563019);
                        for (int i = 0; i < length; i++)
                            secondaryIds[i]
                                += buffer.readShort(-284563019) << 16;
                    }
                    break;
                    case 13: {
                        // Opcode 13: the Maya id replaces the -1 default, which moves the sequence
                        // onto the Maya path.
                        mayaAnimId = PacketBuffer.readMedium( buffer, -1854777398);
                    }
                    break;
                    case 14: {
                        // Opcode 14: count entries of group id then descriptor; invalid
                        // descriptors are dropped but their bytes still consumed, and a repeated
                        // group id appends to the same list.
                        count = buffer.readShort(-284563019);
                        if (null == groupMap)
                            groupMap = (new HashMap());
                        for (int i = 0; i < count; i++) {
                            int groupId = buffer.readShort(-284563019);
                            ModelFactory descriptor = decodeFrameSetA( buffer);
                            if (null != descriptor) {
                                if (!groupMap
                                    .containsKey(Integer.valueOf(groupId)))
                                    groupMap.put(Integer.valueOf(groupId), new ArrayList());
                                ((ArrayList) (groupMap
                                    .get(Integer.valueOf(groupId))
                                )).add((descriptor));
                            }
                        }
                    }
                    break;
                    case 15: {
                        // Opcode 15: start then end, both shorts.
                        loopStartValue = buffer.readShort(-284563019);
                        loopEndValue = buffer.readShort(-284563019);
                    }
                    break;
                    case 16: {
                        // Opcode 16 is the only signed read.
                        priorityValue = buffer.readSignedByte(1897520983);
                    }
                    break;
                    case 17: {
                        // Opcode 17: all 256 entries start false, then each listed byte index is
                        // set true; repeated indices are harmless.
                        mask = new boolean[256];
                        for (int i = 0; i < mask.length; i++)
                            mask[i] = false;
                        count = buffer.readByte(2112475836);
                        for (int i = 0; i < count; i++)
                            mask[buffer.readByte(2067915001)] = true;
                    }
                    break;
                    case 18:
                        break;
                    case 19: {
                        loop = true;
                    }
                    break;
                }
            }
        }
        // Derived default: 0 for sequences with neither frameStops nor boneMask, 2 otherwise; an
        // explicit opcode 9 value is kept.
        if (maskValue == -1) {
            if (null == stops && null == mask)
                maskValue = 0;
            else
                maskValue = 2;
        }
        // Same derived default for opcode 10.
        if (-1 == flagValue) {
            if (null == stops && null == mask)
                flagValue = 0;
            else
                flagValue = 2;
        }
        // For example lengths {3, 4, 5} give 12; stays 0 without opcode 1.
        if (lengths != null) {
            lengthSum = 0;
            for (int i = 0; i < lengths.length; i++)
                lengthSum += lengths[i];
        }
        // From here every decoded value is stored, most multiplied by a constant; the getters
        // multiply by a different constant to read them.
        mayaId = (mayaAnimId) * -1017147245;
                groups = groupMap;
                loopStart = loopStartValue * 1392489279;
                loopEnd = loopEndValue * 167805169;
                primaryFrameIds = frameIds;
                secondaryFrameIds = secondaryIds;
                frameLengths = lengths;
                frameLengthSum = lengthSum * 700164817;
                frameStep = step * 1581358559;
                frameStops = stops;
                boneMask = mask;
                priority = (-1193816925 * priorityValue);
                stretches = stretch;
                interpolation = (1330746773 * interpolationValue);
                leftHandItem = (leftHand * 1360210017);
                rightHandItem = (-1281233101 * rightHand);
                weight = (weightValue * -615975249);
                maskA = (1321395769 * maskValue);
                flagB = (1370497989 * flagValue);
        // restartMode uses the same multiplier as setRestartMode, so both writes are read by
        // getRestartMode alike.
        restartMode = 257755453 * restart;
                loopable = loop;

    }

    /**
     * Same cache-through load as getMayaTrackById.
     */
    public static MayaAnimation getMayaTrackCached(int id){
        MayaAnimation mayaAnimation = (MayaAnimation) mayaCache.get(id);
        if(null != mayaAnimation){
            return mayaAnimation;
        }else {
            mayaAnimation = MayaAnimation.createAnimation(SequenceKeyframes.archive, SequenceSkeletons.archive, id);
            if(null != mayaAnimation) CacheUtil.put(mayaCache, mayaAnimation, id);
        return mayaAnimation;

        }
    }

    /**
     * Static form of transformMayaOrFrame with the same copy, turn, apply and turn-back order.
     */
    public static Model transformMaya ( 
        AnimationSequence sequence, 
        Model source, 
        int frame, 
        int orientation, 
        boolean copy 
    ) {
        if ( sequence == null ) { 
            sequence.getCacheKeyRaw ( );
        }

        Model model = source;
        FrameSet frameSet = null;
        MayaAnimation maya = null;
        if ( !hasMayaId ( sequence, -953127569 ) ) { 
            int id = sequence.primaryFrameIds [ frame ];
            frameSet = ValueFlag.getFrameSet ( 
                id >> 16,
                ( byte ) 9
            );
            frame = id & 0xffff;
        }
        else { 
            // The raw field is read here and multiplied at the lookup call.
            int id = sequence.mayaId;
            maya = UrlResource.findLoadedAnimation ( 
                id * -712766053,
                -582983392
            );
        }

        if ( copy ) { 
            boolean alphaTransform = true;
            // alphaTransform stays true only if the frame set or the loaded track reports its
            // flag.
            if ( null == frameSet || !frameSet.hasAlphaTransform ( frame, 4259584 ) ) { 
                if ( null == maya || !maya.hasRootFlag ( -715991711 ) ) { 
                    alphaTransform = false;
                }
            }
            // Without copy, source itself is turned and animated.
            model = source.copyForAnim ( !alphaTransform, true );
        }
    
        int rotation = orientation & 3;
        if ( 1 == rotation ) { 
            model.rotateY270Ccw ( );
        }
        else if ( rotation == 2 ) { 
            model.rotateY180Ccw ( );
        }
        else if ( 3 == rotation ) { 
            model.rotateY90Ccw ( );
        }

        if ( null != frameSet ) { 
            model.applyFrame ( frameSet, frame );
        }
        else if ( null != maya ) { 
            model.applyMayaFrame ( maya, frame );
        }

        if ( 1 == rotation ) { 
            model.rotateY90Ccw ( );
        } else if ( 2 == rotation ) { 
            model.rotateY180Ccw ( );
        } else if ( 3 == rotation ) { 
            model.rotateY270Ccw ( );
        }
        return model;
    }

    /**
     * Same result as isFrameValid without the check argument.
     */
    boolean hasFrameValid(int frame){
        boolean result;
        if (!hasMayaId( this, -953127569)) {
            int packed = primaryFrameIds[frame];
            FrameSet frameSet = ValueFlag.getFrameSet( packed >> 16, ( byte)70);
            packed &= 0xffff;
            if (null == frameSet) {
                result = false;
            }
            else
                result = (FrameSet.frameHasEffects( frameSet, packed,( byte)-4));

            return result;
        }
        return false;
    }


    /**
     * Same test as hasFrameValid, returning early for a missing set.
     */
    boolean hasFrameValidAlt(int frame) {
        boolean result;
        if (!hasMayaId(this, -953127569)) {
            int packed = primaryFrameIds[frame];
            FrameSet frameSet = ValueFlag.getFrameSet(packed >> 16, (byte) 45);
            packed &= 0xffff;
            if (null == frameSet)
                return false;
            result = FrameSet.frameHasEffects(frameSet, packed, (byte) -120);
        } else
            return false;
        return result;
    }

    /**
     * Pair transform with this sequence's frameStops and boneMask and no check argument; same
     * layering and fallbacks as transformPairFlagged.
     */
    Model transformPairSelf(Model model, int frame, AnimationSequence other, int otherFrame, boolean copy) {
        Model result = model;
        if (copy)
            result = model.copyForAnim(false, true);
        boolean deferFirst = false;
        FrameSet firstSet = null;
        AnimData animData = null;
        if (hasMayaId(this, -953127569)) {
            MayaAnimation firstAnimation = getMayaTrackSafe((byte) 41);
            if (firstAnimation == null)
                return result;
            if (hasMayaId(other, -953127569)
                    && boneMask == null) {
                result.applyMayaFrame(firstAnimation, frame);
                return result;
            }
            animData = firstAnimation.dataSet;
            result.applyMayaFrameMasked(animData, firstAnimation, frame, boneMask, false, !hasMayaId(other, -953127569));
        } else {
            int packed = primaryFrameIds[frame];
            firstSet = ValueFlag.getFrameSet(packed >> 16, (byte) 106);
            frame = packed & 0xffff;
            // Fallback uses the original model, not the copy made above.
            if (null == firstSet)
                return other.transformDefault(model, otherFrame, 75425153);
            if (!hasMayaId(other, -953127569)
                    && (null == frameStops || -1 == otherFrame)) {
                result.applyFrame(firstSet, frame);
                return result;
            }
            if (frameStops != null && -1 != otherFrame) {
                deferFirst = hasMayaId(other, -953127569);
                if (!deferFirst)
                    result.applyFrameWithStops(firstSet, frame, frameStops, false);
            } else {
                result.applyFrame(firstSet, frame);
                return result;
            }
        }
        // Second layer: Maya tracks masked by boneMask, frame sets split by frameStops with true.
        if (hasMayaId(other, -953127569)) {
            MayaAnimation secondAnimation = other.getMayaTrackSafe((byte) -46);
            if (null == secondAnimation)
                return result;
            if (null == animData)
                animData = secondAnimation.dataSet;
            result.applyMayaFrameMasked(animData, secondAnimation, otherFrame, boneMask, true, true);
        } else {
            int packed = other.primaryFrameIds[otherFrame];
            FrameSet secondSet = ValueFlag.getFrameSet(packed >> 16, (byte) 29);
            otherFrame = packed & 0xffff;
            if (secondSet != null)
                result.applyFrameWithStops(secondSet, otherFrame, frameStops, true);
            else
                return transformDefault(model, frame, 75425153);
        }
        // Deferred first frame goes on after the Maya layer, then reset.
        if (deferFirst && null != firstSet)
            result.applyFrameWithStops(firstSet, frame, frameStops, false);
        result.reset();
        return result;
    }

    /**
     * Same steps and fallbacks as transformPairSelf.
     */
    Model transformPairOther(Model model, int frame, AnimationSequence other, int otherFrame, boolean copy) {
        Model result = model;
        if (copy)
            result = model.copyForAnim(false, true);
        boolean deferFirst = false;
        FrameSet firstSet = null;
        AnimData animData = null;
        if (hasMayaId(this, -953127569)) {
            MayaAnimation firstAnimation = getMayaTrackSafe((byte) -60);
            if (firstAnimation == null)
                return result;
            if (hasMayaId(other, -953127569)
                    && boneMask == null) {
                result.applyMayaFrame(firstAnimation, frame);
                return result;
            }
            animData = firstAnimation.dataSet;
            result.applyMayaFrameMasked(animData, firstAnimation, frame, boneMask, false, !hasMayaId(other, -953127569));
        } else {
            int packed = primaryFrameIds[frame];
            firstSet = ValueFlag.getFrameSet(packed >> 16, (byte) 74);
            frame = packed & 0xffff;
            if (null == firstSet)
                return other.transformDefault(model, otherFrame, 75425153);
            if (!hasMayaId(other, -953127569)
                    && (null == frameStops || -1 == otherFrame)) {
                result.applyFrame(firstSet, frame);
                return result;
            }
            if (frameStops != null && -1 != otherFrame) {
                deferFirst = hasMayaId(other, -953127569);
                if (!deferFirst)
                    result.applyFrameWithStops(firstSet, frame, frameStops, false);
            } else {
                result.applyFrame(firstSet, frame);
                return result;
            }
        }
        if (hasMayaId(other, -953127569)) {
            MayaAnimation secondAnimation = other.getMayaTrackSafe((byte) -26);
            if (null == secondAnimation)
                return result;
            if (null == animData)
                animData = secondAnimation.dataSet;
            result.applyMayaFrameMasked(animData, secondAnimation, otherFrame, boneMask, true, true);
        } else {
            int packed = other.primaryFrameIds[otherFrame];
            FrameSet secondSet = ValueFlag.getFrameSet(packed >> 16, (byte) 101);
            otherFrame = packed & 0xffff;
            if (secondSet != null)
                result.applyFrameWithStops(secondSet, otherFrame, frameStops, true);
            else
                return transformDefault(model, frame, 75425153);
        }
        if (deferFirst && null != firstSet)
            result.applyFrameWithStops(firstSet, frame, frameStops, false);
        result.reset();
        return result;
    }

    /**
     * Stores mode scaled the way the constructor stores opcode 11, so getRestartMode reads it like
     * a decoded value.
     */
    @Override
    public void setRestartMode ( int mode ) {
        restartMode = 257755453 * mode;
    }

    /**
     * Same cache-through load as loadAnim, including caching an all-default sequence when the file
     * data is null.
     */
    public static AnimationSequence loadAnimAlt (
        int id
    ) {
        AnimationSequence sequence = (AnimationSequence) animCache.get( id );
        if ( null != sequence ) { 
            return sequence;
        }
        else { 
            byte[] data = Defaults.sequenceConfigs.getFile(12, id, 1020396917 );
            sequence = new AnimationSequence ( new PacketBuffer( data ), id);
            CacheUtil.put (
                animCache,
                sequence,
                id
            );
            return sequence;
        }
    }

    /**
     * Same guards and overlay apply as applyOverlayFrame, nested instead of returning early.
     */
    public void applyOverlayAlt(Model model, int frame) {
        if (secondaryFrameIds != null) {
            if (frame < secondaryFrameIds.length) {
                if (!hasMayaId(this, -953127569)) {
                    int packed = primaryFrameIds[frame];
                    FrameSet frameSet = ValueFlag.getFrameSet(packed >> 16, (byte) 101);
                    if (frameSet != null) {
                        packed = secondaryFrameIds[frame];
                        frameSet = ValueFlag.getFrameSet(packed >> 16, (byte) 34);
                        packed &= 0xffff;
                        if (null != frameSet && packed != 65535)
                            model.applyFrame(frameSet, packed);
                    }
                }
            }
        }
    }

    /**
     * Keeps -1 for an unset item and otherwise subtracts 512, like getRightHandItem.
     */
    @Override
    public int getLeftHandItem() {
        if (leftHandItem * -1515357279 == -1)
            return -1;
        return leftHandItem * -1515357279 - 512;
    }

    /**
     * Same format and rules as decodeFrameSetB.
     */
    static ModelFactory decodeFrameSetC(PacketBuffer bigEndian) {
        if (bigEndian == null) {
            return null;
        }
        int first = 0;
        int second = -1;
        int third = 0;
        int fourth = 0;
        int fifth = 0;
        int count = bigEndian.readShort(-284563019);
        int type = bigEndian.readByte(1866210182);
        int size = bigEndian.readByte(1411520354);
        int offset = bigEndian.readByte(1299426243);
        int extra = bigEndian.readByte(2081758994);
        if (count < 1 || size < 1 || offset < 0 || extra < 0) {
            return null;
        }
        return new ModelFactory(count, type, size, offset, extra);
    }

    /**
     * Forwards to AnimationRunner.runAnimation; no state of this class is involved.
     */
    public static int getFrameValue (
        AnimationState frame, int value, ViewListener listener
    ) { 
        return AnimationRunner.runAnimation ( 
            frame,
            value,
            listener,
            ( byte ) 51
        );
    }

    /**
     * Same test as hasMayaId without the check argument.
     */
    public boolean isMayaActive ( ) { 
        return mayaId * -712766053 >= 0;
    }

    public int getLoopSpanValue ( ) { 
        return loopEnd * 376336401 - loopStart * 1235860671;
    }

    public int getCacheKeyValue ( ) { 
        return cacheKey * 723714239;
    }

    /**
     * Same steps as applyPair: one buffer, first then second, then applyBuffer.
     */
    static void applyFramePair (
        Definition definition,
        Model model,
        AnimationSequence first,
        int firstFrame,
        AnimationSequence second,
        int secondFrame,
        int effect,
        int stage,
        int frame,
        int mode,
        int offset
    ) {
        short[] buffer = Definition.newBuffer ( definition );
        if ( null != first )
            first.loadFrame ( definition, firstFrame, buffer, ( byte ) 19 );
        if ( second != null )
            second.loadFrame ( definition, secondFrame, buffer, ( byte ) -116 );
        Definition.applyBuffer ( definition, model, buffer, effect, stage, frame, mode, offset );
    }

    /**
     * Same result as loadFrame without the check argument.
     */
    boolean loadFrameMasked ( Definition definition, int frame, short[] buffer ) {
        if ( !hasMayaId ( this, -953127569 ) ) {
            int packed = primaryFrameIds [ frame ];
            FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 48 );
            int frameIndex = packed & 0xffff;
            if ( null != frameSet && FrameSet.frameHasEffects ( frameSet, frameIndex, ( byte ) -72 ) ) {
                definition.collectFrame ( frameSet, frameIndex, buffer );
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Same lookup as getMayaAnim.
     */
    public MayaAnimation findMayaAnim ( ) {
        if ( hasMayaId ( this, -953127569 ) ) {
            return UrlResource.findLoadedAnimation ( mayaId * -712766053, -108759216 );
        }
        return null;
    }

    /**
     * Scene-aware variant of transformWithEffects: effect checks and the buffer use only the low
     * 16 bits of each frame, while single-sequence transforms receive the full frame value so
     * tween bits reach transformFrame.
     */
    public static Model animateForScene (
        SceneController scene,
        Definition definition,
        Model model,
        AnimationSequence first, int firstFrame,
        AnimationSequence second, int secondFrame,
        int orientation, int effectId,
        int stage, int frame,
        int mode, int scale
    ) {
        if ( model == null ) {
            return null;
        }
        Model result;
        if ( definition != null
             && ( first != null && first.isFrameValidAt ( firstFrame & 0xffff )
                  || second != null && second.isFrameValidAt ( secondFrame & 0xffff ) ) ) {
            // The buffer comes from the scene, and the copy below uses copyForScene with false,
            // false, as the effect path in transformWithEffects does with copyForAnim.
            short[] buffer = definition.newSceneBuffer ( scene );
            if ( first != null ) {
                first.loadFrameSounds ( definition, firstFrame & 0xffff, buffer );
            }
            if ( second != null ) {
                second.loadFrameSounds ( definition, secondFrame & 0xffff, buffer );
            }
            result = model.copyForScene ( scene, false, false );
            definition.applySceneBuffer ( result, buffer, effectId, stage, frame, mode, scale );
        }
        else {
            // No effects: copy with true as the last argument.
            result = model.copyForScene ( scene, false, true );
        }
        if ( result == null ) {
            return null;
        }
        if ( first != null && second != null ) {
            // transformPair takes no scene and copies with copyForAnim, so pairs are expected only
            // with the empty scene; with assertions enabled, any other scene fails here.
            if ( !$assertionsOff && scene != SceneController.EMPTY ) {
                throw new AssertionError ( );
            }
            // Frames are masked, so a pair never tweens.
            first.transformPair ( result, firstFrame & 0xffff, second, secondFrame & 0xffff, false );
        }
        else if ( first != null ) {
            first.transformFrame ( scene, result, firstFrame, orientation, false );
        }
        else if ( second != null ) {
            second.transformFrame ( scene, result, secondFrame, orientation, false );
        }
        return result;
    }

    public static boolean hasEitherFrame (
        AnimationSequence first,
        int firstFrame,
        AnimationSequence second,
        int secondFrame
    ) {
        return null != first && first.isFrameValid ( firstFrame, -537439701 )
            || null != second && second.isFrameValid ( secondFrame, 226544745 );
    }

    /**
     * getMayaState with a check: for state 2 from a missing track or state 0, check must be below
     * -99030282 or it throws; non-Maya sequences return 2 without testing check.
     */
    int getMayaStateChecked ( int check ) {
        try {
            if ( hasMayaId ( this, -953127569 ) ) {
                MayaAnimation mayaAnimation = getMayaTrackById ( mayaId * -712766053 );
                int state;
                if ( mayaAnimation == null ) {
                    if ( check >= -99030282 ) {
                        throw new IllegalStateException ( );
                    }
                    state = 2;
                }
                else if ( mayaAnimation.isLoadDone ( -1594513957 ) ) {
                    if ( check >= -99030282 ) {
                        throw new IllegalStateException ( );
                    }
                    state = 0;
                }
                else {
                    state = 1;
                }
                return state;
            }
            return 2;
        }
        catch ( RuntimeException runtimeexception ) {
            throw ErrorWrapper.wrap (
                runtimeexception,
                new StringBuilder ( ).append ( "ov.ap(" ).append ( ')' ).toString ( )
            );
        }
    }

    public int getCacheKeyRaw ( ) {
        return cacheKey * 723714239;
    }

    /**
     * Check-free hasFrame: true when either hand item reads positive, otherwise the frame set's
     * hasAlphaTransform or the loaded track's root flag.
     */
    public boolean hasFrameUnchecked ( int frame ) {
        if ( leftHandItem * -1515357279 <= 0 && rightHandItem * -77618181 <= 0 ) {
            if ( !hasMayaId ( this, -953127569 ) ) {
                int packed = primaryFrameIds [ frame ];
                FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 77 );
                int frameIndex = packed & 0xffff;
                if ( null == frameSet ) {
                    return false;
                }
                return frameSet.hasAlphaTransform ( frameIndex, 4259584 );
            }
            // Uses findLoadedAnimation; a null result gives false.
            MayaAnimation mayaAnimation = UrlResource.findLoadedAnimation ( -712766053 * mayaId, -656374530 );
            if ( null == mayaAnimation ) {
                return false;
            }
            return mayaAnimation.hasRootFlag ( -832073500 );
        }
        return true;
    }

    /**
     * Same result as isFrameValid without the check argument.
     */
    public boolean isFrameReady ( int frame ) {
        if ( !hasMayaId ( this, -953127569 ) ) {
            int packed = primaryFrameIds [ frame ];
            FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 70 );
            int frameIndex = packed & 0xffff;
            if ( null == frameSet ) {
                return false;
            }
            return FrameSet.frameHasEffects ( frameSet, frameIndex, ( byte ) -4 );
        }
        return false;
    }

    /**
     * check must stay below 918470751 or the first check test reached throws; nothing is applied
     * without frameStops, for a frame past its end, for Maya sequences, or when the packed low
     * half is 65535.
     */
    public void applyStopOverlay ( Model model, int frame, int check ) {
        try {
            if ( frameStops != null ) {
                if ( check >= 918470751 ) {
                    throw new IllegalStateException ( );
                }
                if ( frame < frameStops.length ) {
                    if ( !hasMayaId ( this, -953127569 ) ) {
                        if ( check >= 918470751 ) {
                            throw new IllegalStateException ( );
                        }
                        if ( ValueFlag.getFrameSet ( frameLengths [ frame ] >> 16, ( byte ) 57 ) == null ) {
                            return;
                        }
                        Object pending = null;
                        int packed = frameStops [ frame ];
                        FrameSet frameSet = ValueFlag.getFrameSet ( packed >> 16, ( byte ) 33 );
                        int frameIndex = packed & 0xffff;
                        if ( null != frameSet ) {
                            if ( check >= 918470751 ) {
                                throw new IllegalStateException ( );
                            }
                            if ( frameIndex != 65535 ) {
                                if ( check >= 918470751 ) {
                                    throw new IllegalStateException ( );
                                }
                                model.applyFrame ( frameSet, frameIndex );
                            }
                        }
                    }
                    return;
                }
            }
            return;
        }
        catch ( RuntimeException runtimeexception ) {
            throw ErrorWrapper.wrap (
                runtimeexception,
                new StringBuilder ( ).append ( "ov.aw(" ).append ( ')' ).toString ( )
            );
        }
    }


    /**
     * The sequence id, or -1.
     */
    public int getSlot ( byte check ) {
        // Passes check straight to getCacheKeyChecked, which does not read it.
        return getCacheKeyChecked ( check );
    }
}
