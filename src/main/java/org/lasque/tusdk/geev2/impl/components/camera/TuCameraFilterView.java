package org.lasque.tusdk.geev2.impl.components.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.geev2.impl.components.widget.filter.StackFilterBar;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterBarInterface;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterBaseView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewBase;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface;

/**
 * 相机滤镜视图: the filter bar of the camera, shown over the bottom bar
 */
public class TuCameraFilterView extends GroupFilterBaseView
{
    /**
     * 相机滤镜视图委托
     */
    public interface TuCameraFilterViewDelegate
    {
        /**
         * 选中滤镜
         *
         * @param isClick true when the chosen filter was tapped again (take the picture)
         */
        boolean onGroupFilterSelected(TuCameraFilterView view, GroupFilterItem filter, boolean isClick);

        /**
         * 显示状态改变
         */
        void onGroupFilterShowStateChanged(TuCameraFilterView view, boolean isShow);
    }

    private TuCameraFilterViewDelegate delegate;
    private StackFilterBar filterBar;
    private GroupFilterItem lastItem;

    public TuCameraFilterView(Context context)
    {
        super(context);
    }

    public TuCameraFilterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TuCameraFilterView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setDelegate(TuCameraFilterViewDelegate delegate)
    {
        this.delegate = delegate;
    }

    /**
     * 滤镜栏, inflated into this view on first use
     */
    public StackFilterBar getFilterBar()
    {
        if (filterBar == null)
        {
            filterBar = TuSdkViewHelper.buildView(getContext(), StackFilterBar.getLayoutId(), this);
            if (filterBar == null) return null;
            addView(filterBar);
            filterBar.setAction(GroupFilterItemViewInterface.GroupFilterAction.ActionCamera);
            filterBar.setDelegate(new GroupFilterBarInterface.GroupFilterBarDelegate()
            {
                @Override
                public boolean onGroupFilterSelected(GroupFilterBarInterface bar, GroupFilterItemViewBase itemView, GroupFilterItem item)
                {
                    boolean isClick = item != null && lastItem != null && item.type == GroupFilterItem.GroupFilterItemType.TypeFilter
                            && item.getFilterCode() != null && item.getFilterCode().equals(lastItem.getFilterCode());
                    lastItem = item;
                    return delegate == null || delegate.onGroupFilterSelected(TuCameraFilterView.this, item, isClick);
                }
            });
        }
        return filterBar;
    }

    /**
     * 初始显示状态
     */
    public void setDefaultShowState(boolean isShow)
    {
        setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 载入滤镜
     */
    public void loadFilters()
    {
        if (getFilterBar() == null) return;
        configFilterBar(getFilterBar());
        getFilterBar().loadFilters();
    }

    /**
     * 显示滤镜组
     */
    public void showGroupView()
    {
        setVisibility(View.VISIBLE);
        if (delegate != null) delegate.onGroupFilterShowStateChanged(this, true);
    }

    /**
     * 隐藏滤镜组
     */
    public void hideGroupView()
    {
        setVisibility(View.GONE);
        if (delegate != null) delegate.onGroupFilterShowStateChanged(this, false);
    }

    @Override
    public void loadView()
    {
        super.loadView();
        TuSdkContext.init(getContext());
    }
}
