package org.lasque.tusdk.geev2.impl.components.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.image.RatioType;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.TuMaskRegionView;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;

/**
 * 裁剪编辑: crops the centre of the picture to the chosen ratio
 */
public class TuEditCuterFragment extends TuImageResultFragment
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_cuter_fragment");
    }

    /**
     * 裁剪编辑控制器代理
     */
    public interface TuEditCuterFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 裁剪完成
         */
        void onTuEditCuterFragmentEdited(TuEditCuterFragment fragment, TuSdkResult result);

        /**
         * 裁剪完成 (异步)
         */
        boolean onTuEditCuterFragmentEditedAsync(TuEditCuterFragment fragment, TuSdkResult result);
    }

    private TuEditCuterFragmentDelegate delegate;
    private int ratioType;
    private int[] ratioTypeList;
    /** 当前比例类型 */
    private int currentRatioType = RatioType.ratio_orgin;
    private ImageView imageView;
    private TuMaskRegionView cutRegionView;
    private LinearLayout ratioWrapBar;

    protected View.OnClickListener mRatioClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            if (v.getTag() instanceof Integer) selectRatioType((Integer) v.getTag());
        }
    };

    public TuEditCuterFragmentDelegate getDelegate()
    {
        return delegate;
    }

    public void setDelegate(TuEditCuterFragmentDelegate delegate)
    {
        this.delegate = delegate;
        setErrorListener(delegate);
    }

    public int getRatioType()
    {
        return ratioType;
    }

    public void setRatioType(int ratioType)
    {
        this.ratioType = ratioType;
    }

    public int[] getRatioTypeList()
    {
        return ratioTypeList;
    }

    public void setRatioTypeList(int[] ratioTypeList)
    {
        this.ratioTypeList = ratioTypeList;
    }

    /**
     * 可选比例: the list when it holds known types, else the types of the ratio flags, else all
     */
    public int[] getRatioTypes()
    {
        int[] ratios = getRatioTypeList();
        if (ratios != null && ratios.length > 0) ratios = RatioType.validRatioTypes(ratios);
        if (ratios == null || ratios.length == 0) ratios = RatioType.getRatioTypesByValue(getRatioType());
        if (ratios == null || ratios.length == 0) ratios = RatioType.ratioTypes;
        return ratios;
    }

    public int getCurrentRatioType()
    {
        return currentRatioType;
    }

    public ImageView getImageView()
    {
        if (imageView == null) imageView = getViewById("lsq_imageView");
        return imageView;
    }

    public TuMaskRegionView getCutRegionView()
    {
        if (cutRegionView == null)
        {
            cutRegionView = getViewById("lsq_cutRegionView");
            if (cutRegionView != null) cutRegionView.setEdgeMaskColor(TuSdkContext.getColor("lsq_geev2_background_editor"));
        }
        return cutRegionView;
    }

    public LinearLayout getRatioWrapBar()
    {
        if (ratioWrapBar == null) ratioWrapBar = getViewById("lsq_ratioWrapBar");
        return ratioWrapBar;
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
        getImageView();
        getCutRegionView();
        buildRatioButtons();
    }

    /**
     * 构建比例按钮
     */
    protected void buildRatioButtons()
    {
        LinearLayout bar = getRatioWrapBar();
        if (bar == null) return;
        bar.removeAllViews();
        int[] types = getRatioTypes();
        currentRatioType = types[0];
        for (int type : types)
        {
            TuSdkTextButton button = new TuSdkTextButton(getActivity());
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setTextColor(TuSdkContext.getColor("lsq_text_bottombar_color"));
            button.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            button.setText(TuSdkContext.getString(ratioTitleKey(type)));
            button.setTag(type);
            button.setOnClickListener(mRatioClickListener);
            bar.addView(button);
        }
        refreshRatioButtons();
    }

    private static String ratioTitleKey(int ratioType)
    {
        switch (ratioType)
        {
            case RatioType.ratio_1_1:
                return "lsq_edit_cuter_ratio_1_1";
            case RatioType.ratio_2_3:
                return "lsq_edit_cuter_ratio_2_3";
            case RatioType.ratio_3_4:
                return "lsq_edit_cuter_ratio_3_4";
            case RatioType.ratio_9_16:
                return "lsq_edit_cuter_ratio_9_16";
            default:
                return "lsq_edit_cuter_ratio_orgin";
        }
    }

    private void refreshRatioButtons()
    {
        LinearLayout bar = getRatioWrapBar();
        if (bar == null) return;
        for (int i = 0; i < bar.getChildCount(); i++)
        {
            View child = bar.getChildAt(i);
            child.setSelected(Integer.valueOf(currentRatioType).equals(child.getTag()));
        }
    }

    /**
     * 选择比例
     */
    public void selectRatioType(int ratioType)
    {
        currentRatioType = ratioType;
        refreshRatioButtons();
        refreshCutRegion();
    }

    /** The region of the current ratio; the original ratio uses the picture's own. */
    private void refreshCutRegion()
    {
        if (getCutRegionView() == null) return;
        float ratio = RatioType.ratio(currentRatioType);
        if (ratio <= 0 && getImage() != null) ratio = TuSdkSize.create(getImage()).getRatioFloat();
        getCutRegionView().setRegionRatio(ratio);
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
        if (bitmap == null) return;
        if (getImageView() != null) getImageView().setImageBitmap(bitmap);
        refreshCutRegion();
    }

    @Override
    protected Bitmap asyncEditedImage()
    {
        return BitmapHelper.imageCorp(asyncLoadInputImage(), RatioType.ratio(currentRatioType));
    }

    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        if (delegate == null) return false;
        return delegate.onTuEditCuterFragmentEditedAsync(this, result);
    }

    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        if (showResultPreview(result)) return;
        if (delegate != null) delegate.onTuEditCuterFragmentEdited(this, result);
    }
}
