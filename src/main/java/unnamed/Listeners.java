/*
 * Measures how far a character advances in a text buffer, pushes a kind and value to every
 * registered change listener, and chooses the next login screen state from the current client's
 * status. The notifying and login routines rewrap any RuntimeException via ErrorWrapper.wrap and
 * throw IllegalStateException for certain values of their last argument.
 */
package unnamed;

import java.util.Iterator;

public class Listeners {

    public static int getCharAdvance(TextBuffer buffer,Counter character,boolean useDefault) {

        if(buffer==null)
            return buffer.charWidthAlt(character,useDefault);

        if('\n'==character.letter)
            return 0;

        // When useDefault is false and the scaled indent is non-zero, every character except a
        // newline gets the width at index 42.
        if(!useDefault&&-1443194561*buffer.indent!=0)
            return buffer.style.widths[42];

        int width=buffer.style.widths[character.letter];

        // Example: if widths[32] is 4, a zero-width tab advances 12 and any other zero-width
        // character advances 4.
        if(width==0){
            // A tab is three spaces wide
            if(character.letter=='\t')
                return 3*buffer.style.widths[32];
            else
                return buffer.style.widths[32];
        }

        return width;
    }

    public static void notifyListeners(int kind,int value,byte mode) {
        try {
            Iterator iterator;
            // The call sits in the update clause, so each listener's guard test runs before its
            // call. A mode of -1 or lower throws before the first listener is notified, and an
            // empty list never tests mode.
            for(iterator=MatrixFactory.listeners.iterator();iterator.hasNext();
                ((ChangeListener)iterator.next()).onUpdate(kind,value,-754672565)){
                if(mode<=-1){throw new IllegalStateException();}
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ka.ax()");
        }
    }
    public static final int EVENT_A = 0;

    static final int EVENT_B = 47;

    public static final int EVENT_C = 1;

    public static final int EVENT_D = 52;

    Listeners() throws Throwable{
        throw new Error();
    }

    /**
     * The login screen state chosen again, as updateLoginState.
     */
    static void reset(boolean clearStatus, byte unit) {
        updateLoginState(clearStatus, unit);
    }

    /**
     * Chooses index 10 when the client is idle, ready or busy, and 40 when none of these holds and
     * guest mode is off. Otherwise it chooses 2, after filling the response lines and resetting
     * the session. A non-negative unit throws as soon as the client is not idle.
     */
    static void updateLoginState(boolean clearStatus,byte unit) {
        try {
            if(!ShapeState.currentClient.isIdle(2019257312)){
                if(unit>=0){throw new IllegalStateException();}
                if(!client.isReadyFor(ShapeState.currentClient,-954296968)){
                    if(!ShapeState.currentClient.isBusy(1336041781)){
                        if(!client.guestMode){
                            if(unit>=0){throw new IllegalStateException();}
                            SpriteOrderComparator.setClientIndex(40,(byte)0);
                            return;
                        }
                        ChatStore.responseLine1=Constants.LOGIN_TITLE;
                        ChatStore.responseLine2=Constants.LOGIN_MESSAGE;
                        ChatStore.responseLine3=Constants.LOGIN_HINT;
                        SpriteOrderComparator.setClientIndex(2,(byte)0);
                        if(clearStatus){
                            if (unit >= 0){throw new IllegalStateException();}
                            ChatStore.setStatus("");
                        }
                        SessionManager.reset((byte)125);
                        // The focus goes to the password (field 1) only when the username is
                        // remembered and non-empty; otherwise it is on the username.
                        if(client.rememberUsername){
                            if (unit >= 0){throw new IllegalStateException();}
                            if(ChatStore.primaryInput!=null){
                                if (unit >= 0) {throw new IllegalStateException();}
                                if(!ChatStore.primaryInput.isEmpty()){
                                    if (unit >= 0) {throw new IllegalStateException();}
                                    ChatStore.currentField=1588703897;
                                    return;
                                }
                            }
                        }
                        ChatStore.currentField=0;
                        return;
                    }
                    if(unit>=0){throw new IllegalStateException();}
                }
            }
            SpriteOrderComparator.setClientIndex(10,(byte)0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ka.ap()");
        }
    }
}
