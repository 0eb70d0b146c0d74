/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.impl.activity.TuFilterResultFragment:
 * a screen that applies a filter with parameters to one picture. The GL filters of the engine are
 * not rebuilt: a filter here is a colour matrix made from its parameters (none by default, which
 * leaves the picture as it is), shown live on the picture and drawn into the result.
 */
package org.lasque.tusdk.impl.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterImageViewInterface;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;

public class TuFilterResultFragment extends TuImageResultFragment implements ParameterConfigViewInterface.ParameterConfigViewDelegate
{
    public interface TuFilterResultFragmentDelegate extends TuSdkComponentErrorListener
    {
        void onTuFilterResultFragmentEdited(TuFilterResultFragment fragment, TuSdkResult result);

        boolean onTuFilterResultFragmentEditedAsync(TuFilterResultFragment fragment, TuSdkResult result);
    }

    /** Shows the picture with the live filter. */
    public static class FilterImageView extends ImageView implements FilterImageViewInterface
    {
        public FilterImageView(Context context)
        {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
        }

        @Override
        public void setImageBackgroundColor(int color)
        {
            setBackgroundColor(color);
        }
    }

    private TuFilterResultFragmentDelegate mDelegate;
    private FilterImageView mImageView;
    private float[] mParameterValues;

    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            dispatcherViewClick(v);
        }
    };

    public TuFilterResultFragmentDelegate getDelegate()
    {
        return mDelegate;
    }

    public void setDelegate(TuFilterResultFragmentDelegate delegate)
    {
        mDelegate = delegate;
        setErrorListener(delegate);
    }

    protected void dispatcherViewClick(View v)
    {
        if (equalViewIds(v, getCancelButton()))
            handleBackButton();
        else if (equalViewIds(v, getCompleteButton()))
            handleCompleteButton();
    }

    public TuSdkImageButton getCancelButton()
    {
        return null;
    }

    public TuSdkImageButton getCompleteButton()
    {
        return null;
    }

    public RelativeLayout getImageWrapView()
    {
        return null;
    }

    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        return null;
    }

    /** The picture view, placed in the image wrap view. */
    public View getImageView()
    {
        if (mImageView == null && getImageWrapView() != null && getActivity() != null)
        {
            mImageView = new FilterImageView(getActivity());
            getImageWrapView().addView(mImageView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mImageView;
    }

    /** Keys of the filter's parameters (string lsq_filter_set_KEY names each). */
    protected String[] getParameterKeys()
    {
        return new String[0];
    }

    /** Default value 0-1 of a parameter. */
    protected float getParameterDefault(int index)
    {
        return 0.5f;
    }

    public float getParameterValue(int index)
    {
        if (mParameterValues == null)
        {
            mParameterValues = new float[getParameterKeys().length];
            for (int i = 0; i < mParameterValues.length; i++) mParameterValues[i] = getParameterDefault(i);
        }
        if (index < 0 || index >= mParameterValues.length) return 0;
        return mParameterValues[index];
    }

    /** The filter for the current parameters, or null for none. */
    protected ColorMatrix buildColorMatrix()
    {
        return null;
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        getCancelButton();
        getCompleteButton();
        getImageView();
        ParameterConfigViewInterface configView = getConfigView();
        if (configView != null) configView.setParams(getParameterKeys(), 0);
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
        if (bitmap == null || !(getImageView() instanceof ImageView)) return;
        ((ImageView) getImageView()).setImageBitmap(bitmap);
        refreshPreview();
    }

    protected void refreshPreview()
    {
        if (!(getImageView() instanceof ImageView)) return;
        ColorMatrix matrix = buildColorMatrix();
        ((ImageView) getImageView()).setColorFilter(matrix == null ? null : new ColorMatrixColorFilter(matrix));
    }

    @Override
    public void onParameterConfigDataChanged(ParameterConfigViewInterface view, int index, float value)
    {
        getParameterValue(index);
        if (index < 0 || index >= mParameterValues.length) return;
        mParameterValues[index] = Math.max(0, Math.min(1, value));
        refreshPreview();
    }

    @Override
    public void onParameterConfigRest(ParameterConfigViewInterface view, int index)
    {
        onParameterConfigDataChanged(view, index, getParameterDefault(index));
    }

    @Override
    public float readParameterValue(ParameterConfigViewInterface view, int index)
    {
        return getParameterValue(index);
    }

    @Override
    protected Bitmap asyncEditedImage()
    {
        Bitmap source = asyncLoadInputImage();
        ColorMatrix matrix = buildColorMatrix();
        if (source == null || matrix == null) return source;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        if (mDelegate == null) return false;
        return mDelegate.onTuFilterResultFragmentEditedAsync(this, result);
    }

    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        if (showResultPreview(result)) return;
        if (mDelegate != null) mDelegate.onTuFilterResultFragmentEdited(this, result);
    }
}
