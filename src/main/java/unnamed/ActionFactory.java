package unnamed;

/**
 * Builds an Action for an Entity. The methods differ only in which of Options, an id, a flag and a
 * check value they accept. Every implementation must supply all of them, since the interface
 * declares no defaults.
 */
public interface ActionFactory {
    Action create(Entity entity, Options options, int id, boolean flag);

    Action build(Entity entity, Options options, int id, byte check);

    Action make(Entity entity, int id);

    Action produce(Entity entity, Options options, int id, boolean flag, byte check);

    Action resolve(Entity entity, Options options, int id, short check);

    Action obtain(Entity entity, Options options, int id, boolean flag);

    Action assemble(Entity entity, Options options, int id, boolean flag, short check);

    Action compose(Entity entity, Options options, int id, boolean flag, int check);

    Action fromEntity(Entity entity);

    Action derive(Entity entity, Options options, int id);

    Action defaultFor(Entity entity);

    Action lookup(Entity entity, int id);

    Action wrap(Entity entity);

    Action simple(Entity entity);

    Action basic(Entity entity);

    Action prepare(Entity entity, Options options, int id, boolean flag);

    Action convert(Entity entity, Options options, int id);

    Action translate(Entity entity, Options options, int id);

    Action adapt(Entity entity, Options options, int id);

    Action map(Entity entity, Options options, int id);

    Action select(Entity entity, Options options, int id, boolean flag);

    Action initial(Entity entity);

    Action choose(Entity entity, Options options, int id, boolean flag);

    Action pick(Entity entity, Options options, int id, boolean flag);

    Action fetch(Entity entity, int id);

    Action plain(Entity entity);

    Action generate(Entity entity, Options options, int id, boolean flag);

    Action construct(Entity entity, Options options, int id, boolean flag);

    Action form(Entity entity, Options options, int id, boolean flag);

    Action shape(Entity entity, Options options, int id, boolean flag);

    Action render(Entity entity, Options options, int id, boolean flag);
}
