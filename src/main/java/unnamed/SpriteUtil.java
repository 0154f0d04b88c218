/*
 * Collects static helpers for script calls and models. It builds an argument array from the script
 * stacks, computes an inverse linear interpolation, and wraps calls that animate a model or set
 * its size tier. Two shared instances are built from the same id, which the constructor ignores.
 */
package unnamed;

public class SpriteUtil {

    static final SpriteUtil EMPTY_INSTANCE;

    static  {
        EMPTY_INSTANCE = new SpriteUtil(1 + 25286);
    }

    static final SpriteUtil DEFAULT_INSTANCE = new SpriteUtil(25286 + 1);

    public static final int PANEL_ID = 1011;

    static String cachedLabel;

    static final int FRAME_RATE = 6;

    static final String QUEUE_CANCEL_PATH = "queue/cancel";

    static final int MAX_LAYERS = 77;

    // Pops a type signature, then one argument per character: 'i' from the int stack, anything else from the object stack.
    static Object[] buildArgArray(int check) {
        try {
            // The signature is popped before any argument, so it must be on top of the object
            // stack.
            String signature = (String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
            Object[] args = new Object[signature.length()];

            // Filling from the last character down matches pop order. For signature "is", the
            // object stack first supplies args[1], then the int stack supplies args[0].
            for (int i = signature.length() - 1; i >= 0; --i) {
                // check must stay above -1310255091 whenever the signature is non-empty, or the
                // loop throws.
                if (check <= -1310255091) {
                    throw new IllegalStateException();
                }
                if (signature.charAt(i) == 'i') {
                    if (check <= -1310255091) {
                        throw new IllegalStateException();
                    }
                    args[i] = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
                } else {
                    args[i] = ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
                }
            }

            return args;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("js.bf(").append(')').toString());
        }
    }

    static float inverseLerp(int value, int min, int max, int unused) {
        try {
            // The float cast happens before the division, so 15 in the range 10 to 30 gives 0.25
            // rather than 0. When min equals max, the result is Infinity or NaN, not an exception.
            return (float) (value - min) / (max - min);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("js.an(").append(')').toString());
        }
    }

    SpriteUtil(int id) {
    }

    public static Model createSprite(PlayerAppearance assetPath, AnimationSequence sequence1, int frameIndex1, AnimationSequence sequence2, int frameIndex2) {
        if (assetPath == null) {
            assetPath.checkFrame(frameIndex1);
        }
        // Passes null as the fifth argument to animate.
        return assetPath.animate(sequence1, frameIndex1, sequence2, frameIndex2, null, (byte) 79);
    }

    public static void attachCallback(Model model, SizeTier tier) {
        if (model == null) {
            model.checkState();
        }
        // Sets the size tier on the given model; nothing is returned.
        model.sizeTier = tier;
    }

}
