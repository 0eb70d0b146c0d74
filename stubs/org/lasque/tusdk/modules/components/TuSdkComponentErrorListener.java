/*
 * Stand-in for the closed TuSDK engine interface
 * org.lasque.tusdk.modules.components.TuSdkComponentErrorListener.
 */
package org.lasque.tusdk.modules.components;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public interface TuSdkComponentErrorListener
{
    void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
}
