/*
 * Helpers for fragment transactions and fragment factories on an activity. replaceFragment
 * replaces the contents of a container with a new fragment, optional arguments and a tag.
 * setFragmentFactory2 installs a factory on the activity's support fragment manager. Each $default
 * variant sets to null the parameters whose bits are set in its mask and then does the same work.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;

import org.koin.androidx.fragment.android.KoinFragmentFactory;

public final class FragmentExtensions {
    public static final <F extends Fragment> FragmentTransaction replaceFragment(FragmentTransaction fragmentTransaction, @IdRes int i, Bundle bundle, String str) {
        Intrinsics.p(fragmentTransaction, "<this>");
        Intrinsics.y(4, "F");
        // Passes Fragment.class with the container id, the arguments and the tag, and returns the
        // transaction so callers can keep chaining.
        FragmentTransaction replace = fragmentTransaction.replace(i, Fragment.class, bundle, str);
        Intrinsics.o(replace, "replace(containerViewId, F::class.java, args, tag)");
        return replace;
    }

    public static FragmentTransaction replaceFragment$default(FragmentTransaction fragmentTransaction, int i, Bundle bundle, String str, int i2, Object obj) {
        // Bit 2 clears the arguments and bit 4 clears the tag; a mask of 6 nulls both, and a mask
        // of 2 nulls only the bundle.
        if ((i2 & 2) != 0) {
            bundle = null;
        }
        if ((i2 & 4) != 0) {
            str = null;
        }
        Intrinsics.p(fragmentTransaction, "<this>");
        Intrinsics.y(4, "F");
        FragmentTransaction replace = fragmentTransaction.replace(i, Fragment.class, bundle, str);
        Intrinsics.o(replace, "replace(containerViewId, F::class.java, args, tag)");
        return replace;
    }

    public static final void setFragmentFactory2(@NotNull FragmentActivity fragmentActivity, @Nullable CoroutineScopeKey coroutineScopeKey) {
        Intrinsics.p(fragmentActivity, "<this>");
        // Without a scope key, the factory is looked up in the activity's own scope; with a key, a
        // KoinFragmentFactory is built for that key.
        if (coroutineScopeKey == null) {
            fragmentActivity.getSupportFragmentManager().setFragmentFactory((FragmentFactory) ActivityScopeResolver.getScope(fragmentActivity).get(LockProvider.classOf(FragmentFactory.class), null, null));
        } else {
            fragmentActivity.getSupportFragmentManager().setFragmentFactory(new KoinFragmentFactory(coroutineScopeKey));
        }
    }

    public static void setFragmentFactory$default(FragmentActivity fragmentActivity, CoroutineScopeKey coroutineScopeKey, int i, Object obj) {
        // Bit 1 set means the key was left out, so setFragmentFactory2 takes the lookup path.
        if ((i & 1) != 0) {
            coroutineScopeKey = null;
        }
        setFragmentFactory2(fragmentActivity, coroutineScopeKey);
    }
}
