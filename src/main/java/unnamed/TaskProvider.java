/*
 * Supplies a collection of tasks of any result type, declared non-null.
 */
package unnamed;

import java.util.Collection;

public interface TaskProvider {

    @NotNull
    public Collection<Task<?>> getTasks();

}
