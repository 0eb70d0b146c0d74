/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.camera.TuCameraPreviewFragmentBase:
 * shows a captured picture before it is used.
 */
package org.lasque.tusdk.modules.components.camera;

import org.lasque.tusdk.impl.activity.TuImageResultFragment;

public class TuCameraPreviewFragmentBase extends TuImageResultFragment
{
}
