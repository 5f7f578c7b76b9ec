/*
 * Single-method interface for registering a select clause with a continuation-taking block.
 */
package unnamed;

/**
 * Interface for a [select] clause.
 */
public interface SelectRegistrar {
    @ApiMarker3
    <R> void registerSelectClause0(@NotNull SelectInstance<? super R> clause, @NotNull ContextCallback<? super Continuation2<? super R>, ? extends Object> block);
}
