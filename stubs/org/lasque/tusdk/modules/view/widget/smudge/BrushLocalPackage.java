/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.view.widget.smudge.BrushLocalPackage:
 * the brushes on the device. The engine's textured brushes come from its resource bundle, which
 * this app does not ship; the stand-in has the eraser and plain colour brushes.
 */
package org.lasque.tusdk.modules.view.widget.smudge;

import java.util.ArrayList;
import java.util.List;

public class BrushLocalPackage
{
    private static BrushLocalPackage sShared;

    private final List<BrushData> mBrushes = new ArrayList<BrushData>();
    private final BrushData mEraser;

    public static synchronized BrushLocalPackage shared()
    {
        if (sShared == null) sShared = new BrushLocalPackage();
        return sShared;
    }

    private BrushLocalPackage()
    {
        mEraser = brush("Eraser", 0);
        mBrushes.add(brush("White", 0xFFFFFFFF));
        mBrushes.add(brush("Black", 0xFF000000));
        mBrushes.add(brush("Red", 0xFFE53935));
        mBrushes.add(brush("Yellow", 0xFFFDD835));
        mBrushes.add(brush("Blue", 0xFF1E88E5));
    }

    private static BrushData brush(String code, int color)
    {
        BrushData data = new BrushData();
        data.code = code;
        data.name = code;
        data.color = color;
        return data;
    }

    public BrushData getEeaserBrush()
    {
        return mEraser;
    }

    public BrushData getBrushWithCode(String code)
    {
        if (code == null) return null;
        if (code.equals(mEraser.code)) return mEraser;
        for (BrushData brush : mBrushes)
        {
            if (code.equals(brush.code)) return brush;
        }
        return null;
    }

    /** The brushes of the codes (all when codes is null or empty), without the eraser. */
    public List<BrushData> getBrushes(List<String> codes)
    {
        if (codes == null || codes.isEmpty()) return new ArrayList<BrushData>(mBrushes);
        List<BrushData> brushes = new ArrayList<BrushData>();
        for (String code : codes)
        {
            BrushData brush = getBrushWithCode(code);
            if (brush != null && brush != mEraser) brushes.add(brush);
        }
        return brushes;
    }
}
