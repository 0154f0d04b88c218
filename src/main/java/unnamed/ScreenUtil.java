/*
 * Static helpers for reading a scaled text-editor value, returning a fixed state and computing a
 * render result from a model vertex. The constructor throws Error, so the class is never
 * instantiated.
 */
package unnamed;

public class ScreenUtil {

    public static final int MAX_ROWS = 149;
    public static final int PADDING_SIZE = 25;
    static final int MARGIN = 12;

    ScreenUtil() throws Throwable {
        throw new Error();
    }

    public static int getScrollOffset(TextEditor editor) {
        return editor.charClass * 1031992447;
    }

    static int resolveState(int id, ScriptFile state, boolean flag, int check) {
        try {
            // Returns 2 whatever id, state, flag and check are.
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ld.bi(" + ')');
        }
    }

    static int computeRender(Model model, int vertexIndex, int sceneX, int sceneY, int sceneZ, Matrix4 target, int targetX, int targetY, int targetZ, byte check) {
        try {
            // The minimap dot for target is drawn before the frame is computed. sceneX, sceneY and
            // sceneZ are made relative by subtracting three scaled shared offsets, and six more
            // scaled shared values are passed along with the chosen model vertex.
            MovementHelper.drawMinimapDot(target, targetX, targetY, targetZ, (short) 28191);
            return AnimationState.computeFrame(sceneX - 1975913589 * SoundPriority.counter, sceneY - -1914336337 * ClanRoster.sortCount, sceneZ - MathUtil2.offsetZ * -1003932477, SpanSorter.counter * -1976614983, Debug.frameCount * -1332716733, HttpRequester.activeCount2 * -1671421651, -636532857 * StatCounter.total, 619418695 * ChatLine2.instanceCount, 2123875145 * Debug.traceLevel, model.getVertex(vertexIndex), (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ld.ab(" + ')');
        }
    }

}
