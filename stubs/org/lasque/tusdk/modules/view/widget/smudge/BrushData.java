/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.view.widget.smudge.BrushData:
 * one brush of the smudge tool.
 */
package org.lasque.tusdk.modules.view.widget.smudge;

public class BrushData
{
    public String code;
    public String name;
    /** Paint colour; 0 for the eraser, which brings the original back */
    public int color;

    public boolean isEraser()
    {
        return "Eraser".equals(code);
    }
}
