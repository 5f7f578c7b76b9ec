/*
 * Fragment helpers for Koin scopes: creating or finding a fragment's scope, building a
 * LifecycleScopeDelegate for it, and reaching the host ScopeActivity. The delegate's factory
 * creates the fragment's scope from the koin instance. When the host activity yields a scope, the
 * factory passes that activity scope to it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.koin.androidx.scope.LifecycleScopeDelegate;
import org.koin.androidx.scope.ScopeActivity;

public final class FragmentScopeExtensions {
    @qf0
    public static final ar0 getOrCreateFragmentScope(@qf0 Fragment fragment, @gg0 Object source) {
        e30.p(fragment, "<this>");
        return gg.c(fragment).e(v70.d(fragment), v70.e(fragment),
            source);
    }

    public static ar0 getOrCreateFragmentScopeDefault(Fragment fragment, Object source, int mask, Object unused) {
        // Mask bit 1 means source was omitted, so null is passed on.
        if ((mask & 1) != 0) {
            source = null;
        }
        return getOrCreateFragmentScope(fragment, source);
    }

    @qf0
    public static final LifecycleScopeDelegate<Fragment> fragmentScopeDelegate(@qf0 final Fragment fragment) {
        e30.p(fragment, "<this>");
        return new LifecycleScopeDelegate<>(fragment, gg.c(fragment), new fv<c70, ar0>() {
            @Override
            @qf0
            public ar0 invoke(@qf0 c70 koin) {
                e30.p(koin, "koin");
                ar0 scope = c70.h(koin, v70.d(fragment),
                    v70.e(fragment), null, 4, null);
                // getActivity is null for a detached fragment, and then the scope is returned
                // without the activity step.
                FragmentActivity activity = fragment.getActivity();
                ar0 activityScope = activity != null ? fg.e(activity) : null;
                if (activityScope != null) {
                    scope.W(activityScope);
                }
                return scope;
            }
        });
    }

    @gg0
    public static final ScopeActivity getScopeActivity(@qf0 Fragment fragment) {
        e30.p(fragment, "<this>");
        FragmentActivity activity = fragment.getActivity();
        // instanceof is also false for a null activity, so both detached fragments and hosts that
        // are not ScopeActivity give null.
        if (activity instanceof ScopeActivity) {
            return (ScopeActivity) activity;
        }
        return null;
    }

    @gg0
    public static final ar0 findFragmentScope(@qf0 Fragment fragment) {
        e30.p(fragment, "<this>");
        return gg.c(fragment).H(v70.d(fragment));
    }

    public static final <T extends ScopeActivity> T requireScopeActivity(Fragment fragment) {
        e30.p(fragment, "<this>");
        FragmentActivity activity = fragment.getActivity();
        e30.y(2, "T");
        // A host that is not a ScopeActivity fails this cast with ClassCastException; only a null
        // activity reaches the IllegalStateException below.
        ScopeActivity scopeActivity = (ScopeActivity) activity;
        if (scopeActivity == null) {
            e30.y(4, "T");
            throw new IllegalStateException(("can't get ScopeActivity for class " + rl0.d(ScopeActivity.class)).toString());
        }
        return (T) scopeActivity;
    }
}
