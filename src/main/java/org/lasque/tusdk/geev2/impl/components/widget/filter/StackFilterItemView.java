/*
 * Renders one cell of a filter strip. Child views are looked up by id strings from the layout and
 * cached in fields on first access. Overrides of the base-class type handlers set the title and
 * thumbnail for original, filter, group, history and online items. Selection callbacks toggle the
 * border, the action icon and the title style, and viewNeedRest clears the shown content so the
 * cell can be reused for another item.
 */
package org.lasque.tusdk.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkImageView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewBase;

/**
 * 堆叠式滤镜条目视图
 */
public class StackFilterItemView extends GroupFilterItemViewBase
{
    public StackFilterItemView(Context context)
    {
        super(context);
    }

    public StackFilterItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StackFilterItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /** 滤镜布局ID */
    public static int getLayoutId()
    {
        // The layout is resolved by its resource name through TuSdkContext rather than by a
        // compiled resource constant.
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_group_filter_item_view");
    }

    /** 预览图像视图 */
    private TuSdkImageView imageView;
    private RelativeLayout wrapView;
    /** 滤镜名称 */
    private TextView titleView;
    /** 选中边框 */
    private RelativeLayout selectedView;
    /** 图标 */
    private ImageView iconView;

    /** 图标视图 */
    public ImageView getIconView()
    {
        // The lookup is cached only once it returns non-null, so a missing id is looked up again
        // on every call.
        if (iconView == null) iconView = (ImageView) getViewById("lsq_item_icon");
        return iconView;
    }

    /** 预览图像视图 */
    @Override
    public ImageView getImageView()
    {
        if (imageView == null)
        {
            imageView = (TuSdkImageView) getViewById("lsq_item_image");
        }
        // The corner radius of 6 is reapplied on every call, not only on the first lookup, so any
        // caller of this getter restores it.
        imageView.setCornerRadius(6);
        return imageView;
    }

    /** 滤镜选中边框视图 */
    public RelativeLayout getSelectedView()
    {
        if (selectedView == null) selectedView = (RelativeLayout) getViewById("lsq_item_selected");
        return selectedView;
    }

    /** 字体标题视图 */
    public TextView getTitleView()
    {
        if (titleView == null) titleView = (TextView) getViewById("lsq_item_title");
        return titleView;
    }

    /** 内容布局 */
    public RelativeLayout getWrapView()
    {
        if (wrapView == null) wrapView = (RelativeLayout) getViewById("lsq_item_wrap");
        return wrapView;
    }

    /** 设置背景颜色 */
    @Override
    protected void handleBlockView(int color, int resId)
    {
        // The base handler runs first, then the preview image background is tinted with the same
        // color, so history and online blocks get a colored thumbnail.
        super.handleBlockView(color, resId);
        setImageColor(color);
    }

    /** 处理列表视类型展示 */
    @Override
    protected void handleTypeFilter(GroupFilterItem filterItem)
    {
        // Items without a filter option are skipped entirely: the title keeps its previous text
        // and the base handler is not called.
        if (filterItem.filterOption == null) return;

        setTextViewText(getTitleView(), filterItem.filterOption.getName());
        super.handleTypeFilter(filterItem);
    }

    /** 处理列表视图组合显示 */
    @Override
    protected void handleTypeGroup(GroupFilterItem filterItem)
    {
        // Same guard for groups: without a filterGroup, neither the title nor the base rendering
        // is touched.
        if (filterItem.filterGroup == null) return;
        setTextViewText(getTitleView(), filterItem.filterGroup.getName());
        super.handleTypeGroup(filterItem);
    }

    /** 处理历史滤镜类型视图 */
    @Override
    protected void handleTypeHistory(GroupFilterItem filterItem)
    {
        /** 设置历史滤镜背景颜色 */
        handleBlockView(GroupFilterItem.Backgroud_History, TuSdkContext.getDrawableResId("lsq_geev2_style_default_filter_history"));
    }

    /** 处理在线滤镜布局 */
    @Override
    protected void handleTypeOnlie(GroupFilterItem filterItem)
    {
       /** 设置在线滤镜背景颜色 */
        handleBlockView(GroupFilterItem.Backgroud_Online, TuSdkContext.getDrawableResId("lsq_geev2_style_default_filter_online"));
    }

    /** 初始化原图选项 */
    @Override
    protected void handleTypeOrgin(GroupFilterItem filterItem)
    {
        if (getImageView() == null) return;

        setTextViewText(getTitleView(), getResString("lsq_filter_Normal"));
        // When thumbnail rendering is enabled, the base class draws the original preview;
        // otherwise a fixed drawable stands in. Either way, the center-crop scale type is applied
        // afterwards.
        if (isRenderFilterThumb())
        {
            super.handleTypeOrgin(filterItem);
        }
        else
        {
            getImageView().setImageResource(TuSdkContext.getDrawableResId("lsq_style_default_filter_normal"));
        }
        getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /** 初始化视图 */
    @Override
    public void loadView()
    {
        super.loadView();

        // Calling each getter once after the base layout is loaded fills every cached view field
        // up front.
        getWrapView();
        getImageView();
        getTitleView();
        getSelectedView();
        getIconView();
    }

    /** 组件被取消选中 */
    @Override
    public void onCellDeselected()
    {
        super.onCellDeselected();
        // Deselection hides the border and icon, then restores the title to white text at the
        // 20-size dimension, given in pixels.
        showViewIn(getSelectedView(), false);
        showViewIn(getIconView(), false);
        if (getTitleView() != null)
        {
            getTitleView().setTextColor(TuSdkContext.getColor("lsq_color_white"));
            getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, TuSdkContext.getDimen("lsq_font_size_20"));
        }
    }

    /** 组件被选中 */
    @Override
    public void onCellSelected(int index)
    {
        super.onCellSelected(index);
        showViewIn(getSelectedView(), true);
        showViewIn(getIconView(), true);

        // Placeholder items (TypeHolder) keep the icon but lose the border, which was shown just
        // above and is hidden again here.
        if (getModel() != null && ((GroupFilterItem) getModel()).type == GroupFilterItem.GroupFilterItemType.TypeHolder)
        {
            showViewIn(getSelectedView(), false);
        }
    }

    /** 刷新 */
    public void refresh()
    {
        // Rebinding the current model reruns the type handlers, so title and image reflect any
        // changes to the item.
        bindModel();
    }

    /** 设置由于系统调色成的背景颜色 */
    protected void setImageColor(int color)
    {
        if (getImageView() != null) getImageView().setBackgroundColor(color);
    }

    /** 设置状态 */
    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
    }

    /** 设置选中状态图标 */
    @Override
    protected void setSelectedIcon(GroupFilterItem filterItem, boolean selected)
    {
        ImageView iconView = getIconView();
        if (iconView == null) return;
        // 拍照状态不显示选中图标
        showViewIn(iconView, !isCameraAction());
        if (!selected) return;
        // Zero means no icon. For example, ActionEdit with the selection icon disabled leaves 0,
        // so the icon keeps whatever drawable it already had.
        int iconResId = 0;
        switch (getAction())
        {
            case ActionEdit:
                if (isDisplaySelectionIcon())
                    iconResId = TuSdkContext.getDrawableResId("lsq_style_default_filter_adjust");
                break;
            case ActionCamera:
                iconResId = TuSdkContext.getDrawableResId("lsq_style_default_filter_capture");
                break;
            default:
                // 默认无图标
                break;
        }
        if (iconResId != 0) iconView.setImageResource(iconResId);
    }

    /** 停止活动 */
    @Override
    public void stopActivating()
    {
        super.stopActivating();
    }

    /** 组件需要重置 */
    @Override
    public void viewNeedRest()
    {
        super.viewNeedRest();

        // 重置文本
        setTextViewText(getTitleView(), null);
        // The wrap view is forced visible so that a cell reused from a hidden state shows again.
        showViewIn(getWrapView(), true);
        showViewIn(getSelectedView(), false);
        // A color of 0 is fully transparent in ARGB, which removes the tint set by
        // handleBlockView.
        setImageColor(0);
        if (getIconView() != null)
        {
            // Clearing the bitmap keeps a reused cell from briefly showing the previous item's
            // icon.
            getIconView().setImageBitmap(null);
            showViewIn(getIconView(), false);
        }
    }

    /** 进入与处理 */
    @Override
    public void waitInActivate(long delay)
    {
    }
}
