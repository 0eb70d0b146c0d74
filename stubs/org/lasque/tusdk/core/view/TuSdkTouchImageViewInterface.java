/*
 * Stand-in for the closed TuSDK engine interface org.lasque.tusdk.core.view.TuSdkTouchImageViewInterface:
 * here only its image change types (turns and mirrors).
 */
package org.lasque.tusdk.core.view;

public interface TuSdkTouchImageViewInterface
{
    enum LsqImageChangeType
    {
        TypeImageChangeTurnLeft, TypeImageChangeTurnRight, TypeImageChangeMirrorHorizontal, TypeImageChangeMirrorVertical
    }
}
