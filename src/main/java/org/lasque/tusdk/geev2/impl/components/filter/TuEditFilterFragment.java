package org.lasque.tusdk.geev2.impl.components.filter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.geev2.impl.components.widget.filter.StackFilterBar;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterBarInterface;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewBase;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface;

/**
 * 滤镜编辑: the filter groups of the local filter package in a StackFilterBar under the picture
 */
public class TuEditFilterFragment extends TuImageResultFragment implements GroupFilterBarInterface.GroupFilterBarDelegate
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_filter_fragment");
    }

    /**
     * 滤镜编辑控制器代理
     */
    public interface TuEditFilterFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 滤镜编辑完成
         */
        void onTuEditFilterFragmentEdited(TuEditFilterFragment fragment, TuSdkResult result);

        /**
         * 滤镜编辑完成 (异步)
         */
        boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment fragment, TuSdkResult result);
    }

    private TuEditFilterFragmentDelegate delegate;
    private ImageView imageView;
    private StackFilterBar filterBar;
    private TuSdkImageButton cancelButton, completeButton;
    /** 选中的滤镜, null for none */
    private FilterOption filterOption;

    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            dispatcherViewClick(v);
        }
    };

    public TuEditFilterFragmentDelegate getDelegate()
    {
        return delegate;
    }

    public void setDelegate(TuEditFilterFragmentDelegate delegate)
    {
        this.delegate = delegate;
        setErrorListener(delegate);
    }

    public FilterOption getFilterOption()
    {
        return filterOption;
    }

    public ImageView getImageView()
    {
        if (imageView == null) imageView = getViewById("lsq_imageView");
        return imageView;
    }

    public TuSdkImageButton getCancelButton()
    {
        if (cancelButton == null)
        {
            cancelButton = getViewById("lsq_cancelButton");
            if (cancelButton != null) cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }

    public TuSdkImageButton getCompleteButton()
    {
        if (completeButton == null)
        {
            completeButton = getViewById("lsq_completeButton");
            if (completeButton != null) completeButton.setOnClickListener(mButtonClickListener);
        }
        return completeButton;
    }

    /**
     * 滤镜栏
     */
    public StackFilterBar getFilterBar()
    {
        if (filterBar == null)
        {
            filterBar = getViewById("lsq_filter_bar");
            if (filterBar != null)
            {
                filterBar.setAction(GroupFilterItemViewInterface.GroupFilterAction.ActionEdit);
                filterBar.setActivity(getActivity());
                filterBar.setOnlineFragmentClazz(TuFilterOnlineFragment.class);
                filterBar.setRenderFilterThumb(true);
                filterBar.setDelegate(this);
            }
        }
        return filterBar;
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
        getCancelButton();
        getCompleteButton();
        getFilterBar();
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
        if (getFilterBar() != null)
        {
            getFilterBar().setThumbImage(bitmap);
            getFilterBar().loadFilters(filterOption);
        }
    }

    @Override
    public boolean onGroupFilterSelected(GroupFilterBarInterface bar, GroupFilterItemViewBase itemView, GroupFilterItem item)
    {
        if (item == null) return false;
        if (item.type == GroupFilterItem.GroupFilterItemType.TypeFilter) filterOption = item.filterOption;
        return true;
    }

    protected void dispatcherViewClick(View v)
    {
        if (equalViewIds(v, getCancelButton()))
            handleBackButton();
        else if (equalViewIds(v, getCompleteButton()))
            handleCompleteButton();
    }

    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        if (delegate == null) return false;
        return delegate.onTuEditFilterFragmentEditedAsync(this, result);
    }

    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        if (showResultPreview(result)) return;
        if (delegate != null) delegate.onTuEditFilterFragmentEdited(this, result);
    }
}
