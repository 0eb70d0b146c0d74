/*
 * Renders one filter-group cell: a thumbnail, a title, a selection overlay and mask, an action
 * icon, a remove button, and a horizontal row that holds the group's filter items when it is
 * expanded. Child views are found by resource name on first use and cached in fields. The base
 * class's type dispatch calls one of the handleType methods, and each shows the history, online or
 * normal item wrapper as that type needs. Taps on the cell, long presses, taps on item views and
 * confirmed removals are all reported to the delegate, which the owning list sets. While the base
 * class reports an acting state, the cell wobbles in a repeating shake until it is reset.
 */
package org.lasque.tusdk.geev2.impl.components.widget.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.task.FilterTaskInterface;
import org.lasque.tusdk.core.view.TuSdkImageView;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterGroupViewBase;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewBase;

public class StackFilterGroupView extends GroupFilterGroupViewBase
{
    public StackFilterGroupView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public StackFilterGroupView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StackFilterGroupView(Context context)
    {
        super(context);
    }

    private TuSdkImageView imageView;
    private TextView titleView;
    private RelativeLayout selectedView;
    private ImageView iconView;
    private View maskView;
    private View removeButton;
    private LinearLayout filtersWrapView;
    private ViewGroup wrapView;
    private FilterTaskInterface filterTask;
    private int position;
    private RelativeLayout filterHistoryWrapView;

    private RelativeLayout filterOnlineWrapView;
    private RelativeLayout filterItemWrapView;
    private ImageView filterHistoryIconImageView;

    public RelativeLayout getFilterItemWrapView()
    {
        if (filterItemWrapView == null)
        {
            filterItemWrapView = (RelativeLayout) getViewById("lsq_filter_item_wrap");
        }

        return filterItemWrapView;
    }

    public RelativeLayout getFilterOnlineWrapView()
    {
        if (filterOnlineWrapView == null)
        {
            filterOnlineWrapView = (RelativeLayout) getViewById("lsq_filter_online_item_wrap");
        }

        return filterOnlineWrapView;
    }

    public ImageView getFilterHistoryIconImageView()
    {
        if (filterHistoryIconImageView == null)
        {
            filterHistoryIconImageView = (ImageView) getViewById("lsq_item_filter_history_imageview");
        }

        return filterHistoryIconImageView;
    }

    public RelativeLayout getFilterHistoryWrapView()
    {
        if (filterHistoryWrapView == null)
        {
            filterHistoryWrapView = (RelativeLayout) getViewById("lsq_item_filter_history_wrap");
        }

        return filterHistoryWrapView;
    }

    /**
     * The two callbacks form a loop: each finished shake starts the next one while the cell is
     * acting, and a cancelled shake puts the cell back at rest.
     */
    private ViewPropertyAnimatorListener animatorListener = new ViewPropertyAnimatorListenerAdapter()
    {
        @Override
        public void onAnimationEnd(View view)
        {
            startShakeAnimation();
        }

        @Override
        public void onAnimationCancel(View view)
        {
            resetWrapView();
        }
    };

    /**
     * Animates rotation toward -2 degrees over 1000 ms through CycleInterpolator(4), which swings
     * the cell between -2 and +2 degrees four times and ends at 0. The listener then restarts it,
     * so it keeps shaking while isInActingType() stays true.
     */
    private void startShakeAnimation()
    {
        if (isInActingType())
        {
            ViewCompat.animate(getWrapView()).rotation(-2)
                    .setDuration(1000).setInterpolator(new CycleInterpolator(4))
                    .setListener(animatorListener).start();
        }
    }

    private void resetWrapView()
    {
        // The listener is detached before cancelling, so no callback re-enters here or restarts
        // the shake.
        ViewCompat.animate(getWrapView()).setListener(null).cancel();
        // Cancelling can stop the cell mid-swing, so its rotation is set back to 0 explicitly.
        ViewCompat.setRotation(getWrapView(), 0);
        // The remove button is hidden here; bindModel shows it again when removal is allowed.
        showViewIn(getRemoveButton(), false);
    }

    /**
     * True only for a single-filter item that has no filterOption. It picks the special title
     * height and background in handleTypeGroupSelectStatus.
     */
    private boolean isNormalFilterGroup()
    {
        return getModel().type == GroupFilterItem.GroupFilterItemType.TypeFilter && getModel().filterOption == null;
    }

    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_group_filter_group_view");
    }

    public void setFilterItemFilterTask(FilterTaskInterface filterTask)
    {
        this.filterTask = filterTask;
    }

    /**
     * Resolves and caches the main child views up front, which also attaches the wrap view's click
     * and long-press listeners before any binding. The remove button starts hidden.
     */
    @Override
    public void loadView()
    {
        super.loadView();

        getWrapView();
        getImageView();
        getTitleView();
        getSelectedView();
        getIconView();
        showViewIn(getRemoveButton(), false);
    }

    public ImageView getIconView()
    {
        if (iconView == null)
        {
            iconView = (ImageView) getViewById("lsq_item_icon");
        }
        return iconView;
    }

    /**
     * The 6 px corner radius is set again on every call, not only when the view is first looked
     * up.
     */
    @Override
    public ImageView getImageView()
    {
        if (imageView == null)
        {
            imageView = (TuSdkImageView) getViewById("lsq_item_image");
        }


        imageView.setCornerRadius(6);

        return imageView;
    }

    public RelativeLayout getSelectedView()
    {
        if (selectedView == null)
        {
            selectedView = (RelativeLayout) getViewById("lsq_item_selected");
        }
        return selectedView;
    }

    public TextView getTitleView()
    {
        if (titleView == null)
        {
            titleView = (TextView) getViewById("lsq_item_title");
        }
        return titleView;
    }

    /**
     * Listeners are attached only on the first lookup. A click reports the model and the position
     * stored by setPosition. A long press is consumed only when a delegate exists.
     */
    public ViewGroup getWrapView()
    {
        if (wrapView == null)
        {
            wrapView = (ViewGroup) getViewById("lsq_item_wrap");
            wrapView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (getDelegate() != null)
                        getDelegate().onGroupItemSeleced(getModel(), StackFilterGroupView.this,position);
                }
            });

            wrapView.setOnLongClickListener(new OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if (getDelegate() == null) return false;
                    getDelegate().onGroupFilterGroupViewLongClick(StackFilterGroupView.this);
                    return true;
                }
            });
        }
        return wrapView;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public View getMaskView()
    {
        if (maskView == null)
        {
            maskView = getViewById("lsq_item_image_mask");
        }
        return maskView;
    }

    /**
     * The click listener is attached only if the lookup finds the button; a tap goes through
     * handleRemoveButton, which asks for confirmation first.
     */
    public View getRemoveButton()
    {
        if (removeButton == null)
        {
            removeButton = getViewById("lsq_item_remove_button");

            if (removeButton != null)
            {
                removeButton.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        handleRemoveButton();
                    }
                });
            }
        }
        return removeButton;
    }

    public LinearLayout getFiltersWrapView()
    {
        if (filtersWrapView == null)
        {
            filtersWrapView = (LinearLayout) getViewById("lsq_filters_wrap");
        }
        return filtersWrapView;
    }

    private StackFilterGroupViewDelegate delegate;

    @Override
    public StackFilterGroupViewDelegate getDelegate()
    {
        return delegate;
    }

    public void setDelegate(StackFilterGroupViewDelegate delegate)
    {
        this.delegate = delegate;
    }

    @Override
    protected void dispatcherViewClick(View v)
    {

    }

    /**
     * The icon is visible only for the camera action. Its image changes only when editing is
     * enabled and the action is edit or camera; any other action keeps the current image.
     */
    @Override
    protected void setSelectedIcon(GroupFilterItem item, boolean editEnabled)
    {
        ImageView select = getIconView();

        if (select != null)
        {
            showViewIn(select, isCameraAction());

            if (editEnabled)
            {
                int selectedIconId = 0;

                switch (getAction())
                {
                    case ActionEdit:
                        selectedIconId = TuSdkContext
                                .getDrawableResId("lsq_style_default_filter_adjust");
                        break;
                    case ActionCamera:
                        selectedIconId = TuSdkContext
                                .getDrawableResId("lsq_style_default_filter_capture");
                        break;
                }

                if (selectedIconId != 0)
                    select.setImageResource(selectedIconId);
            }
        }

    }

    /**
     * 显示滤镜选取项
     *
     * @param items
     */
    public void showFilterItems(List<GroupFilterItem> items)
    {
        getFiltersWrapView().removeAllViews();

        for (GroupFilterItem item : items)
        {
            final StackFilterItemView itemView = (StackFilterItemView) TuSdkViewHelper
                    .buildView(getContext(), StackFilterItemView.getLayoutId(), getWrapView());

            itemView.setDisplaySelectionIcon(isDisplaySelectionIcon());
            itemView.setAction(getAction());
            itemView.setModel(item);
            itemView.setFilterTask(filterTask);
            itemView.viewNeedRest();
            getFiltersWrapView().addView(itemView);

            itemView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (getDelegate() != null)
                    {
                        getDelegate().onFilterItemSeleced(itemView.getModel(), itemView);
                        onDidSelectedGroupFilterItemView(itemView);
                    }
                }
            });
        }
    }

    /**
     * 滤镜组详细项目点击事件响应
     *
     * @param view
     */
    public void onDidSelectedGroupFilterItemView(StackFilterItemView view)
    {
        for (int i = 0; i < getFiltersWrapView().getChildCount(); i++)
        {
            if (!(getFiltersWrapView().getChildAt(i) instanceof StackFilterItemView)) continue;
            StackFilterItemView viewT = (StackFilterItemView) getFiltersWrapView().getChildAt(i);
            if (viewT == view)
            {
                viewT.onCellSelected(i);
            } else
            {
                viewT.onCellDeselected();
            }
        }
    }

    /**
     * 带动画显示滤镜选取项
     *
     * @param items
     */
    public void smoothShowFilterItems(List<GroupFilterItem> items,
                                      Animation.AnimationListener listener)
    {
        showFilterItems(items);

        // Scales only the width, from 0.5 to 1, pivoting on the right edge, so the row grows
        // leftward from half width over 200 ms. Fill-after keeps the end state, and the caller's
        // listener is told when the animation starts.
        ScaleAnimation anim = new ScaleAnimation(0.5f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);

        anim.setDuration(200);
        anim.setAnimationListener(listener);
        anim.setFillAfter(true);
        getFiltersWrapView().startAnimation(anim);
    }

    /**
     * 隐藏选取项
     */
    public void hidenFilterItems()
    {
        // Drops the item views immediately and starts no animation.
        getFiltersWrapView().removeAllViews();
    }

    /**
     * 带动画隐藏选取项
     */
    public void smoothHidenFilterItems()
    {
        // Shrinks the width from 1 to 0 toward the right edge over 200 ms. The views are removed
        // only when the animation ends, and fill-after holds the row at zero width until the next
        // animation replaces it.
        ScaleAnimation anim = new ScaleAnimation(1f, 0, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);

        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                hidenFilterItems();
            }
        });
        anim.setFillAfter(true);
        getFiltersWrapView().startAnimation(anim);
    }

    @Override
    protected void handleTypeFilter(GroupFilterItem item)
    {
        // A filter item without filterOption is skipped entirely, so neither the base rendering
        // nor the wrapper visibility runs.
        if (item.filterOption == null) return;

        setTextViewText(getTitleView(), item.filterOption.getName());
        super.handleTypeFilter(item);
        getFilterHistoryWrapView().setVisibility(View.GONE);
        getFilterOnlineWrapView().setVisibility(View.GONE);
        getFilterItemWrapView().setVisibility(View.VISIBLE);
        getTitleView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleTypeOrgin(GroupFilterItem item)
    {
        // Without filter thumbnails enabled, a fixed drawable stands in for the preview. This is
        // the only type handler that refreshes the selection visuals itself.
        if (getImageView() == null) return;

        setTextViewText(getTitleView(), getResString("lsq_filter_Normal"));

        if (isRenderFilterThumb())
        {
            super.handleTypeOrgin(item);
        } else
        {
            getImageView().setImageResource(TuSdkContext.getDrawableResId("lsq_style_default_filter_normal"));
        }

        getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        getFilterHistoryWrapView().setVisibility(View.GONE);
        getFilterOnlineWrapView().setVisibility(View.GONE);
        getFilterItemWrapView().setVisibility(View.VISIBLE);
        getTitleView().setVisibility(View.VISIBLE);

        handleSelectStatus();
    }

    @Override
    protected void handleTypeGroup(GroupFilterItem item)
    {
        // Returns before the base class renders anything when the item has no group.
        if (item.filterGroup == null) return;

        setTextViewText(getTitleView(), item.filterGroup.getName());

        super.handleTypeGroup(item);

        getFilterHistoryWrapView().setVisibility(View.GONE);
        getFilterOnlineWrapView().setVisibility(View.GONE);
        getFilterItemWrapView().setVisibility(View.VISIBLE);
        getTitleView().setVisibility(View.VISIBLE);
    }

    /**
     * Only the history wrapper is shown, and the title's visibility is left as it was.
     */
    @Override
    protected void handleTypeHistory(GroupFilterItem item)
    {
        getFilterHistoryWrapView().setVisibility(View.VISIBLE);
        getFilterOnlineWrapView().setVisibility(View.GONE);
        getFilterItemWrapView().setVisibility(View.GONE);
    }

    /**
     * The title is hidden for this type. The thumbnail is drawn through the base handler for the
     * original image, or a fixed drawable is used when thumbnails are off.
     */
    @Override
    protected void handleTypeOnlie(GroupFilterItem item)
    {
        getFilterHistoryWrapView().setVisibility(View.GONE);
        getFilterOnlineWrapView().setVisibility(View.VISIBLE);
        getFilterItemWrapView().setVisibility(View.VISIBLE);
        getTitleView().setVisibility(View.GONE);

        if (isRenderFilterThumb())
        {
            super.handleTypeOrgin(item);
        } else
        {
            getImageView().setImageResource(TuSdkContext.getDrawableResId("lsq_style_default_filter_normal"));
        }
    }

    /**
     * 处理选中状态
     */
    protected void handleSelectStatus()
    {
        handleTypeHistorySelectStatus();
        handleTypeGroupSelectStatus();

        showViewIn(getSelectedView(), isSelected());

        showViewIn(getMaskView(), isSelected());
    }

    /**
     * 判断是否选中历史
     */
    protected void handleTypeHistorySelectStatus()
    {
        // Acts only for history items. When unselected it uses the shadowed background and the
        // plain history icon; when selected it switches to the selected history icon.
        if (getModel().type != GroupFilterItem.GroupFilterItemType.TypeHistory) return;

        ImageView icon = getFilterHistoryIconImageView();

        icon.setBackground(TuSdkContext.getDrawable(isSelected() ? ""
                : "lsq_geev2_oval_shadow_drawable"));

        icon.setImageDrawable(TuSdkContext.getDrawable(isSelected() ? "lsq_geev2_style_default_filter_history_selected" :
                "lsq_geev2_style_default_filter_history"));
    }

    /**
     * 判断是否选中滤镜组
     */
    protected void handleTypeGroupSelectStatus()
    {
        if (isSelected())
        {
            ViewGroup.LayoutParams params = getTitleView().getLayoutParams();

            if (isNormalFilterGroup() && isCameraAction())
            {
                params.height = TuSdkContext.dip2px(18);
            } else
            {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            getTitleView().setLayoutParams(params);

            getTitleView()
                    .setBackground(isNormalFilterGroup() && isCameraAction() ?
                            TuSdkContext.getDrawable("lsq_geev2_filter_bar_nomral_item_title_bg_drawable") : null);
        } else
        {
            ViewGroup.LayoutParams params = getTitleView().getLayoutParams();
            params.height = TuSdkContext.dip2px(18);

            getTitleView().setLayoutParams(params);

            getTitleView()
                    .setBackgroundResource(TuSdkContext.getDrawableResId(isNormalFilterGroup() ?
                            "lsq_geev2_filter_bar_nomral_item_title_bg_drawable" :
                            "lsq_geev2_filter_bar_item_title_bg_drawable"));
        }
    }

    /**
     * 移除本地滤镜
     */
    protected void handleRemoveButton()
    {
        // Does nothing when there is no title or the base class says the remove flag can be
        // hidden. Otherwise it shows a cancel/remove alert whose message includes the title text,
        // and the delegate is told only when the user confirms.
        if (getTitleView() == null || canHiddenRemoveFlag()) return;

        TuSdkViewHelper.alert(new TuSdkViewHelper.AlertDelegate()
        {
            @Override
            public void onAlertConfirm(AlertDialog dialog)
            {
                if (getDelegate() != null)
                    getDelegate().onGroupFilterGroupViewRemove(StackFilterGroupView.this);
            }
        }, getContext(), getResString("lsq_filter_remove_title"),
                getResString("lsq_filter_remove_msg", getTitleView().getText()),
                getResString("lsq_nav_cancel"), getResString("lsq_nav_remove"));
    }

    /**
     * 设置图片颜色
     *
     * @param color
     */
    protected void setImageColor(int color)
    {
        if (getImageView() != null)
        {
            getImageView().setBackgroundColor(color);
        }
    }

    /**
     * Once the model is bound, the remove button shows only when it should not be hidden, and the
     * shake starts if the cell is acting.
     */
    @Override
    protected void bindModel()
    {
        super.bindModel();
        showViewIn(getRemoveButton(), !canHiddenRemoveFlag());

        startShakeAnimation();
    }

    /**
     * The base class updates the selected state first, so handleSelectStatus reads the new value.
     */
    @Override
    public void onCellSelected(int position)
    {
        super.onCellSelected(position);
        handleSelectStatus();
    }

    @Override
    public void onCellDeselected()
    {
        super.onCellDeselected();
        handleSelectStatus();
    }

    /**
     * Clears the cell for reuse: no title, no overlay or mask, no background color, an empty and
     * hidden icon. It ends by stopping any shake, so a recycled cell never keeps wobbling or shows
     * a stale remove button.
     */
    @Override
    public void viewNeedRest()
    {
        super.viewNeedRest();

        setTextViewText(getTitleView(), null);

        showViewIn(getWrapView(), true);
        showViewIn(getSelectedView(), false);
        showViewIn(getMaskView(), false);
        setImageColor(0);

        if (getIconView() != null)
        {
            getIconView().setImageBitmap(null);
            showViewIn(getIconView(), false);
        }
        resetWrapView();
    }

    /**
     * The new block color also becomes the thumbnail's background color.
     */
    @Override
    protected void handleBlockView(int newColor, int oldColor)
    {
        super.handleBlockView(newColor, oldColor);

        setImageColor(newColor);
    }

    /**
     * 滤镜组代理
     */
    public interface StackFilterGroupViewDelegate extends
            GroupFilterGroupViewDelegate
    {
        /**
         * 在开始显示选择项之前执行该事件
         *
         * @param item
         * @param view
         */
        void onGroupItemSeleced(GroupFilterItem item, GroupFilterItemViewBase view, int position);

        /**
         * 在点击滤镜选择项之后执行该事件
         *
         * @param item
         * @param view
         */
        void onFilterItemSeleced(GroupFilterItem item, GroupFilterItemViewBase view);
    }

    @Override
    public void stopActivating() {

    }

    @Override
    public void waitInActivate(long unActivateTime) {

    }
}
