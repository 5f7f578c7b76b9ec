/*
 * Bundles a definition with an index, a scope and a qualifier in final fields. The constructor
 * takes an ft of any subtype of T1 and casts it, unchecked, to ft<T1>.
 */
package unnamed;

public final class DefinitionHolder<T1> {
    @k40
    @qf0
    public final ft<T1> definition;
    @k40
    public final int index;
    @k40
    @qf0
    public final g9 scope;
    @k40
    @qf0
    public final ni qualifier;

    public DefinitionHolder(@qf0 ft<? extends T1> definition, int index, @qf0 g9 scope, @qf0 ni qualifier) {
        this.definition = (ft<T1>) definition;
        this.index = index;
        this.scope = scope;
        this.qualifier = qualifier;
    }
}
