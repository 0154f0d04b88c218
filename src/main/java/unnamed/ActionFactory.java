/*
 * Every method here takes a CacheEntry and returns a LinkedNode2, and callers pick one by its name
 * and by which of Options, id, flag and check they have at hand. The interface has no bodies, so
 * what each result holds and how the extra arguments shape it is decided only by the implementing
 * class.
 */
package unnamed;

/**
 * Builds an LinkedNode2 for an CacheEntry. The methods differ only in which of Options, an id, a flag and a
 * check value they accept. Every implementation must supply all of them, since the interface
 * declares no defaults.
 */
public interface ActionFactory {
    /**
     * Eleven methods share this exact (CacheEntry, Options, int, boolean) parameter list: create,
     * obtain, prepare, select, choose, pick, generate, construct, form, shape and render. Java
     * cannot overload on identical parameter lists, so each needs its own name.
     */
    LinkedNode2 create(CacheEntry entity, Options options, int id, boolean flag);

    /**
     * The type of the check argument varies: byte here and in produce, short in resolve and
     * assemble, and int in compose.
     */
    LinkedNode2 build(CacheEntry entity, Options options, int id, byte check);

    /**
     * make, lookup and fetch take the entity and an id, but no Options.
     */
    LinkedNode2 make(CacheEntry entity, int id);

    LinkedNode2 produce(CacheEntry entity, Options options, int id, boolean flag, byte check);

    LinkedNode2 resolve(CacheEntry entity, Options options, int id, short check);

    LinkedNode2 obtain(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 assemble(CacheEntry entity, Options options, int id, boolean flag, short check);

    LinkedNode2 compose(CacheEntry entity, Options options, int id, boolean flag, int check);

    /**
     * Seven methods take only the entity: fromEntity, defaultFor, wrap, simple, basic, initial and
     * plain.
     */
    LinkedNode2 fromEntity(CacheEntry entity);

    LinkedNode2 derive(CacheEntry entity, Options options, int id);

    LinkedNode2 defaultFor(CacheEntry entity);

    LinkedNode2 lookup(CacheEntry entity, int id);

    LinkedNode2 wrap(CacheEntry entity);

    LinkedNode2 simple(CacheEntry entity);

    LinkedNode2 basic(CacheEntry entity);

    LinkedNode2 prepare(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 convert(CacheEntry entity, Options options, int id);

    LinkedNode2 translate(CacheEntry entity, Options options, int id);

    LinkedNode2 adapt(CacheEntry entity, Options options, int id);

    LinkedNode2 map(CacheEntry entity, Options options, int id);

    LinkedNode2 select(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 initial(CacheEntry entity);

    LinkedNode2 choose(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 pick(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 fetch(CacheEntry entity, int id);

    LinkedNode2 plain(CacheEntry entity);

    LinkedNode2 generate(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 construct(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 form(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 shape(CacheEntry entity, Options options, int id, boolean flag);

    LinkedNode2 render(CacheEntry entity, Options options, int id, boolean flag);
}
