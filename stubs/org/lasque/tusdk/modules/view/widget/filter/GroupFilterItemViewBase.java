/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewBase: a cell of a filter bar. It
 * shows its item by type (handleType...), its thumbnail from the filter task, and its selection.
 */
package org.lasque.tusdk.modules.view.widget.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import org.lasque.tusdk.core.task.FilterTaskInterface;
import org.lasque.tusdk.core.view.TuSdkRelativeLayout;
import org.lasque.tusdk.core.view.recyclerview.TuSdkCellViewInterface;

public class GroupFilterItemViewBase extends TuSdkRelativeLayout implements TuSdkCellViewInterface<GroupFilterItem>, GroupFilterItemViewInterface
{
    private GroupFilterItem mModel;
    private GroupFilterAction mAction;
    private boolean mDisplaySelectionIcon;
    private FilterTaskInterface mFilterTask;

    public GroupFilterItemViewBase(Context context)
    {
        super(context);
    }

    public GroupFilterItemViewBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GroupFilterItemViewBase(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public GroupFilterItem getModel()
    {
        return mModel;
    }

    @Override
    public void setModel(GroupFilterItem model)
    {
        mModel = model;
        bindModel();
    }

    /** Shows the model. */
    protected void bindModel()
    {
        if (mModel == null || mModel.type == null) return;
        switch (mModel.type)
        {
            case TypeFilter:
                if (mModel.filterOption == null)
                    handleTypeOrgin(mModel);
                else
                    handleTypeFilter(mModel);
                break;
            case TypeGroup:
                handleTypeGroup(mModel);
                break;
            case TypeHistory:
                handleTypeHistory(mModel);
                break;
            case TypeOnline:
                handleTypeOnlie(mModel);
                break;
            default:
                break;
        }
        setSelectedIcon(mModel, isSelected());
    }

    public ImageView getImageView()
    {
        return null;
    }

    private void showThumb(String code)
    {
        ImageView imageView = getImageView();
        if (imageView == null || mFilterTask == null || !isRenderFilterThumb()) return;
        Bitmap thumb = mFilterTask.getThumb(code);
        if (thumb != null) imageView.setImageBitmap(thumb);
    }

    /** A block of colour with an icon, for the items without a thumbnail. */
    protected void handleBlockView(int color, int resId)
    {
        ImageView imageView = getImageView();
        if (imageView == null) return;
        imageView.setBackgroundColor(color);
        if (resId != 0) imageView.setImageResource(resId);
    }

    protected void handleTypeFilter(GroupFilterItem item)
    {
        showThumb(item.getFilterCode());
    }

    protected void handleTypeGroup(GroupFilterItem item)
    {
        if (item.filterGroup == null) return;
        showThumb(org.lasque.tusdk.core.seles.tusdk.FilterLocalPackage.shared().getGroupDefaultFilterCode(item.filterGroup));
    }

    protected void handleTypeHistory(GroupFilterItem item)
    {
    }

    protected void handleTypeOnlie(GroupFilterItem item)
    {
    }

    /** The "no filter" item: the original picture. */
    protected void handleTypeOrgin(GroupFilterItem item)
    {
        showThumb(null);
    }

    @Override
    public void onCellSelected(int position)
    {
        setSelected(true);
        if (mModel != null) setSelectedIcon(mModel, true);
    }

    @Override
    public void onCellDeselected()
    {
        setSelected(false);
        if (mModel != null) setSelectedIcon(mModel, false);
    }

    protected void setSelectedIcon(GroupFilterItem item, boolean selected)
    {
    }

    /** Stops a pending activation. */
    public void stopActivating()
    {
    }

    /** Activates after a delay. */
    public void waitInActivate(long delay)
    {
    }

    /** Clears what the cell showed. */
    @Override
    public void viewNeedRest()
    {
        setSelected(false);
        ImageView imageView = getImageView();
        if (imageView != null) imageView.setImageBitmap(null);
    }

    public GroupFilterAction getAction()
    {
        return mAction;
    }

    public void setAction(GroupFilterAction action)
    {
        mAction = action;
    }

    public boolean isCameraAction()
    {
        return mAction == GroupFilterAction.ActionCamera;
    }

    public boolean isDisplaySelectionIcon()
    {
        return mDisplaySelectionIcon;
    }

    public void setDisplaySelectionIcon(boolean display)
    {
        mDisplaySelectionIcon = display;
    }

    public FilterTaskInterface getFilterTask()
    {
        return mFilterTask;
    }

    public void setFilterTask(FilterTaskInterface filterTask)
    {
        mFilterTask = filterTask;
    }

    public boolean isRenderFilterThumb()
    {
        return mFilterTask != null && mFilterTask.isRenderFilterThumb();
    }

    public void setTextViewText(TextView textView, String text)
    {
        if (textView != null) textView.setText(text);
    }
}
