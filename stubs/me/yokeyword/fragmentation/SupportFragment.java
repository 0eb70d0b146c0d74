/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here serves:
 * SupportFragment, a support Fragment that loads, shows and hides child fragments.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * A support-v4 Fragment whose children live in its child fragment manager.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /**
     * Adds the fragments to the container as children of this fragment, showing the one at
     * showPosition and hiding the others.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransactions.loadRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows a child fragment and hides another one. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransactions.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /** The child fragment of that class loaded here before (also after recreation), or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentTransactions.find(getChildFragmentManager(), fragmentClass);
    }
}
