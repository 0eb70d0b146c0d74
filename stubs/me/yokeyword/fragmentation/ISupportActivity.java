/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here serves:
 * the type of the activities that host SupportFragments.
 */
package me.yokeyword.fragmentation;

/**
 * An activity that hosts Fragmentation fragments. SupportActivity is the implementation.
 */
public interface ISupportActivity {
}
