/*
 * Stand-in for the closed TuSDK engine interface
 * org.lasque.tusdk.modules.view.widget.smudge.BrushTableViewInterface: where a brush bar is used.
 */
package org.lasque.tusdk.modules.view.widget.smudge;

public interface BrushTableViewInterface
{
    enum BrushAction
    {
        ActionNormal, ActionEdit
    }
}
