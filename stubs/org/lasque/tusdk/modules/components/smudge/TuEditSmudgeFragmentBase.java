/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.smudge.TuEditSmudgeFragmentBase:
 * the smudge (brush) screen around a SmudgeView.
 */
package org.lasque.tusdk.modules.components.smudge;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.impl.components.widget.smudge.SmudgeView;
import org.lasque.tusdk.impl.components.widget.smudge.TuBrushSizeAnimView;

public class TuEditSmudgeFragmentBase extends TuImageResultFragment implements SmudgeView.SmudgeViewDelegate
{
    public SmudgeView getSmudgeView()
    {
        return null;
    }

    public TuBrushSizeAnimView getSizeAnimView()
    {
        return null;
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
    }

    @Override
    public void onRefreshStepStatesWithHistories(int undoCount, int redoCount)
    {
    }

    public void handleUndoButton()
    {
        if (getSmudgeView() != null) getSmudgeView().undo();
    }

    public void handleRedoButton()
    {
        if (getSmudgeView() != null) getSmudgeView().redo();
    }

    public void handleOrigianlButtonDown()
    {
        if (getSmudgeView() != null) getSmudgeView().showOriginal(true);
    }

    public void handleOrigianlButtonUp()
    {
        if (getSmudgeView() != null) getSmudgeView().showOriginal(false);
    }

    /** Shows the brush size change (diameters in dp). */
    public void startSizeAnimation(int fromSize, int toSize)
    {
        if (getSizeAnimView() != null) getSizeAnimView().changeRadius(fromSize, toSize);
    }

    @Override
    protected Bitmap asyncEditedImage()
    {
        SmudgeView smudgeView = getSmudgeView();
        Bitmap painted = smudgeView == null ? null : smudgeView.getCanvasImage();
        return painted != null ? painted : super.asyncEditedImage();
    }
}
