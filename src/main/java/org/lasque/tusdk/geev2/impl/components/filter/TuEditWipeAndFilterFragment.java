package org.lasque.tusdk.geev2.impl.components.filter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.view.TuSdkImageView;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.impl.components.widget.smudge.SmudgeView;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;

/**
 * 涂抹滤镜: the brush wipes a mosaic over the picture, with undo and redo
 */
public class TuEditWipeAndFilterFragment extends TuImageResultFragment implements SmudgeView.SmudgeViewDelegate
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_wipe_and_filter_fragment");
    }

    /**
     * 涂抹滤镜控制器代理
     */
    public interface TuEditWipeAndFilterFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 涂抹完成
         */
        void onTuEditWipeAndFilterFragmentEdited(TuEditWipeAndFilterFragment fragment, TuSdkResult result);

        /**
         * 涂抹完成 (异步)
         */
        boolean onTuEditWipeAndFilterFragmentEditedAsync(TuEditWipeAndFilterFragment fragment, TuSdkResult result);
    }

    /** Mosaic cells across the shorter side of the picture */
    private static final int MOSAIC_CELLS = 32;

    private TuEditWipeAndFilterFragmentDelegate delegate;
    private SmudgeView smudgeView;
    private TuSdkImageView undoButton, redoButton;

    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            if (getSmudgeView() == null) return;
            if (equalViewIds(v, getUndoButton()))
                getSmudgeView().undo();
            else if (equalViewIds(v, getRedoButton()))
                getSmudgeView().redo();
        }
    };

    public TuEditWipeAndFilterFragmentDelegate getDelegate()
    {
        return delegate;
    }

    public void setDelegate(TuEditWipeAndFilterFragmentDelegate delegate)
    {
        this.delegate = delegate;
        setErrorListener(delegate);
    }

    public SmudgeView getSmudgeView()
    {
        if (smudgeView == null)
        {
            smudgeView = getViewById("lsq_smudgeView");
            if (smudgeView != null) smudgeView.setDelegate(this);
        }
        return smudgeView;
    }

    public TuSdkImageView getUndoButton()
    {
        if (undoButton == null)
        {
            undoButton = getViewById("lsq_bar_undoButton");
            if (undoButton != null) undoButton.setOnClickListener(mButtonClickListener);
        }
        return undoButton;
    }

    public TuSdkImageView getRedoButton()
    {
        if (redoButton == null)
        {
            redoButton = getViewById("lsq_bar_redoButton");
            if (redoButton != null) redoButton.setOnClickListener(mButtonClickListener);
        }
        return redoButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        getSmudgeView();
        getUndoButton();
        getRedoButton();
        onRefreshStepStatesWithHistories(0, 0);
    }

    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        super.viewDidLoad(view);
        loadImageWithThread();
    }

    @Override
    protected void asyncLoadImageCompleted(Bitmap bitmap)
    {
        super.asyncLoadImageCompleted(bitmap);
        if (bitmap == null || getSmudgeView() == null) return;
        getSmudgeView().setImageBitmap(bitmap);
        getSmudgeView().setFilterBitmap(mosaic(bitmap));
    }

    /** The picture in large square cells. */
    private static Bitmap mosaic(Bitmap bitmap)
    {
        float scale = MOSAIC_CELLS / (float) Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale)), height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
    }

    @Override
    public void onRefreshStepStatesWithHistories(int undoCount, int redoCount)
    {
        if (getUndoButton() != null)
        {
            getUndoButton().setImageResource(TuSdkContext.getDrawableResId(undoCount > 0 ? "lsq_geev2_style_default_edit_undo" : "lsq_geev2_style_default_edit_undo_disable"));
            getUndoButton().setEnabled(undoCount > 0);
        }
        if (getRedoButton() != null)
        {
            getRedoButton().setImageResource(TuSdkContext.getDrawableResId(redoCount > 0 ? "lsq_geev2_style_default_edit_redo" : "lsq_geev2_style_default_edit_redo_diable"));
            getRedoButton().setEnabled(redoCount > 0);
        }
    }

    @Override
    protected Bitmap asyncEditedImage()
    {
        Bitmap painted = getSmudgeView() == null ? null : getSmudgeView().getCanvasImage();
        return painted != null ? painted : super.asyncEditedImage();
    }

    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        if (delegate == null) return false;
        return delegate.onTuEditWipeAndFilterFragmentEditedAsync(this, result);
    }

    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        if (showResultPreview(result)) return;
        if (delegate != null) delegate.onTuEditWipeAndFilterFragmentEdited(this, result);
    }
}
