/*
 * Defines fixed chat modes, built once in the static block with scaled int fields and hidden and
 * enabled flags, and returns one scaled value through its overridden getters. Static helpers share
 * the class: a first-channel slot test, a string flag parser, an item lookup, an ASCII
 * letter-or-digit test and a world search for a player. Several take a trailing int or byte that
 * throws IllegalStateException at fixed values, and those with a try block rewrap any
 * RuntimeException via ErrorWrapper.wrap with a short tag.
 */
package unnamed;

import java.util.Iterator;

public class ChatMode implements Indexable {

    /**
     * True only if the first channel is non-null and its x, times a fixed constant, equals slot.
     * Later channels are never checked, and an empty list gives false.
     */
    public static boolean isFirstMatch(int slot,int guard) {
        try {
            if (!(MatrixFactory.channels.isEmpty())) {
                if (guard==-1136503478){throw new IllegalStateException();}
                Channel channel = (Channel)MatrixFactory.channels.get(0);
                if (channel != null) {
                    if (guard==-1136503478){throw new IllegalStateException();}
                    if (-1621207623 * channel.x == slot) {
                        if (guard==-1136503478){throw new IllegalStateException();}
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jv.au()");
        }
    }

    final int levelBase;

    @Override
    public int getScaledLevel(byte dummy) {
        try {
            // getKey, getLevelBase and getLevelScale return this same product, and dummy is not
            // read.
            return levelScale * -628167369;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jv.ao()");
        }
    }

    /**
     * Example: "1" stores true and "0" stores false. "2", "" or null make the parse fail or miss,
     * so flag stays -1 and null is stored.
     */
    public static void putFlag(ParamProvider provider,String key,String value) {

        if(provider==null)
            provider.putEntry(key,key);
        int flag=-1;

        // A value that is not a number leaves the flag unset
        try {
            flag=Integer.parseInt(value);
        }catch(NumberFormatException e) {

        }

        switch(flag) {
            case 0 -> provider.flags.put(key,false);
            case 1 -> provider.flags.put(key,true);
            default -> provider.flags.put(key,null);
        }
    }
    final int levelScale;
    final public boolean enabled;
    final public boolean hidden;

    /**
     * Each int argument is multiplied by a constant when stored.
     */
    ChatMode(int base,int scale,boolean hidden,boolean enabled) {
        levelBase=-203957123*base;
        levelScale=scale*1721391239;
        this.hidden=hidden;
        this.enabled=enabled;
    }

    public static String getLabel(ResourceLoader loader) {
        return loader.label;
    }

    @Override
    public int getKey(byte guard) {
        return this.getScaledLevel(guard);
    }

    @Override
    public int getLevelBase() {
            return levelScale * -628167369;
    }

    /**
     * Returns -1 when the table is missing, or when index is negative or past the end; for
     * example, index 3 of three ids gives -1. For a missing table or a too-large index, a mode at
     * or below 620468249 throws instead.
     */
    static int getSlotValue(int slot,int index,int mode) {
        try {
            ItemContainerNode table=(ItemContainerNode)ComponentRegistry.lookup(ItemContainerNode.containers,slot);
            if(table==null){if(mode<=620468249){throw new IllegalStateException();}return-1;
            }
            if(index>=0){
                if(index<table.itemIds.length)
                    return table.itemIds[index];
                else if(mode<=620468249){throw new IllegalStateException();}
            }
            return-1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jv.ax()");
        }
    }
    /**
     * True only for ASCII 0-9, A-Z and a-z. For example, '_' passes c>='A' but fails c<='Z' and
     * c>='a', so it gives false.
     */
    public static boolean isAlphanumeric(char c,int mode) {
        try {
            if(c>='0'){
                if(mode>=321866546){throw new IllegalStateException();}
                if(c<='9'){return true;}
                if(mode>=321866546){throw new IllegalStateException();}
            }
            if(c>='A'){
                if(mode>=321866546){throw new IllegalStateException();}
                if(c<='Z'){return true;}
                if(mode>=321866546){throw new IllegalStateException();}
            }
            if(c>='a'){
                if(mode>=321866546){throw new IllegalStateException();}
                if(c<='z'){if(mode>=321866546){throw new IllegalStateException();}return true;}
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jv.aj()");
        }
    }

    @Override
    public int getLevelScale() {
            return levelScale * -628167369;
    }
    /**
     * Returns the first world, in iteration order, that holds an entity for id and is not locked.
     * A locked world holding the entity is skipped, and if no world qualifies the root is
     * returned.
     */
    public static SceneNode findMatchingEntry(int id,WorldViewManager manager,int guard) {
        try {
            Iterator iterator=manager.iterator();
            while(iterator.hasNext()){
                if(guard<=-1130752273){throw new IllegalStateException();}
                SceneNode world=(SceneNode)iterator.next();
                if(null!=(PlayerEntity)world.players.getEntity(id)){
                    if(guard<=-1130752273){throw new IllegalStateException();}
                    if(!world.isLocked((byte)-64)){
                        if(guard<=-1130752273){throw new IllegalStateException();}
                        return world;
                    }
                }
            }
            return manager.getRoot((byte)-106);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jv.ao()");
        }
    }

    /**
     * The first world whose entries hold id, else the root: the lookup
     * MemberInsertRecord.findMatching does, in the form AnimationState calls.
     */
    static SceneNode findNode(int id, WorldViewManager manager, int guard) {
        return MemberInsertRecord.findMatching(id, manager, guard);
    }

    final public static ChatMode DEFAULT;

    final public static ChatMode PRIVATE;

    final public static ChatMode ALIAS;

    final public static ChatMode NONE;

    static final int MAX_LENGTH=512;

    static final String STYLE_NAME="oldschool";

    static {
        NONE = new ChatMode(0,0,false,false);
        DEFAULT = new ChatMode(1,1,true,false);
        PRIVATE = new ChatMode(2,2,true,true);
        // ALIAS is the same instance as PRIVATE, not a copy.
        ALIAS = PRIVATE;
    }

}
