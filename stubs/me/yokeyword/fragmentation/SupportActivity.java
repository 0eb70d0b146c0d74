/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here serves:
 * SupportActivity, the AppCompat activity that hosts SupportFragments.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompatActivity whose fragments live in its support fragment manager.
 */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    /** Adds the fragment to the container as the root of this activity. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentTransactions.loadRoot(getSupportFragmentManager(), containerId, 0, toFragment);
    }
}
