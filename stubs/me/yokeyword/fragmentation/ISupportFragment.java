/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here serves:
 * the type of the fragments that SupportFragment and SupportActivity load, show and hide.
 */
package me.yokeyword.fragmentation;

/**
 * A fragment that the Fragmentation stand-in can place in a container. Every implementation is an
 * android.support.v4.app.Fragment (SupportFragment is the one the app uses).
 */
public interface ISupportFragment {
}
