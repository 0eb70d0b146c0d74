/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here serves:
 * the fragment transactions shared by SupportActivity and SupportFragment, done with the support
 * FragmentManager.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragments are added under their class name as tag, so that find() finds them again after the
 * fragment manager has restored them. Transactions allow state loss, as tab switches may come after
 * the host saved its state.
 */
final class FragmentTransactions {

    private FragmentTransactions() {
    }

    /** Adds the fragments to the container and shows only the one at showPosition. */
    static void loadRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the other; a null or identical hide only shows. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            hide = null;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        }
        ft.commitAllowingStateLoss();
    }

    /** The fragment of that class added by loadRoot, or null. */
    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }
}
