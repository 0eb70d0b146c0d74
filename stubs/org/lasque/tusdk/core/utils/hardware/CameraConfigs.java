/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.hardware.CameraConfigs:
 * camera facing and flash modes.
 */
package org.lasque.tusdk.core.utils.hardware;

public class CameraConfigs
{
    public enum CameraFacing
    {
        Back, Front
    }

    public enum CameraFlash
    {
        Off, On, Auto, Torch
    }
}
