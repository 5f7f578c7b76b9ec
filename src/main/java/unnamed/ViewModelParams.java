/*
 * Immutable holder for a z40 class token, an optional qualifier, optional Bundle and parameter
 * suppliers, a required androidx ViewModelStoreOwner and an optional SavedStateRegistryOwner. The
 * full constructor passes clazz and viewModelStoreOwner to e30.p with their names before any field
 * is set. The getters return the stored fields unchanged.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ViewModelParams<T> {
    @qf0
    public final z40<T> clazz;
    @gg0
    public final uu<Bundle> extras;

    @gg0
    public final jk0 qualifier;
    @gg0
    public final SavedStateRegistryOwner savedStateRegistryOwner;
    @gg0
    public final uu<sh0> parameters;
    @qf0
    public final ViewModelStoreOwner viewModelStoreOwner;

    // Variant taking a bit mask of omitted arguments and a marker object
    public ViewModelParams(z40 clazz, jk0 qualifier, uu extras, uu parametersProvider, ViewModelStoreOwner viewModelStoreOwner, SavedStateRegistryOwner savedStateRegistryOwner, int mask, ik marker) {
        // Bit 2 nulls qualifier, 4 nulls extras, 8 nulls parametersProvider and 32 nulls
        // savedStateRegistryOwner. clazz and viewModelStoreOwner are always passed as given, and
        // marker is unused. For example, mask 10 (8+2) nulls only qualifier and
        // parametersProvider.
        this(clazz, (mask & 2) != 0 ? null : qualifier, (mask & 4) != 0 ? null : extras, (mask & 8) != 0 ? null : parametersProvider, viewModelStoreOwner, (mask & 32) != 0 ? null : savedStateRegistryOwner);
    }

    public ViewModelParams(@qf0 z40<T> clazz, @gg0 jk0 qualifier, @gg0 uu<Bundle> extras, @gg0 uu<? extends sh0> parametersProvider, @qf0 ViewModelStoreOwner viewModelStoreOwner, @gg0 SavedStateRegistryOwner savedStateRegistryOwner) {
        e30.p(clazz, "clazz");
        e30.p(viewModelStoreOwner, "viewModelStoreOwner");
        this.clazz = clazz;
        this.qualifier = qualifier;
        this.extras = extras;
        // Unchecked cast: the supplier is stored under the name parameters and returned by
        // getParams.
        this.parameters = (uu<sh0>) parametersProvider;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.savedStateRegistryOwner = savedStateRegistryOwner;
    }

    @qf0
    public final z40<T> getClazz() {
        return this.clazz;
    }

    @gg0
    public final uu<sh0> getParams() {
        return this.parameters;
    }

    @gg0
    public final jk0 getQualifier() {
        return this.qualifier;
    }

    @gg0
    public final SavedStateRegistryOwner getSavedStateRegistryOwner() {
        return this.savedStateRegistryOwner;
    }

    @gg0
    public final uu<Bundle> getExtras() {
        return this.extras;
    }

    @qf0
    public final ViewModelStoreOwner getViewModelStoreOwner() {
        return this.viewModelStoreOwner;
    }
}
