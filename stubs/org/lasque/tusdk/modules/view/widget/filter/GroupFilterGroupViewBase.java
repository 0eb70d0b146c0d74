/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.modules.view.widget.filter.GroupFilterGroupViewBase: the cell of a filter group,
 * which can be removed in the remove state.
 */
package org.lasque.tusdk.modules.view.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GroupFilterGroupViewBase extends GroupFilterItemViewBase
{
    public interface GroupFilterGroupViewDelegate
    {
        void onGroupFilterGroupViewRemove(GroupFilterGroupViewBase view);

        void onGroupFilterGroupViewLongClick(GroupFilterGroupViewBase view);
    }

    private GroupFilterGroupViewDelegate mDelegate;

    public GroupFilterGroupViewBase(Context context)
    {
        super(context);
    }

    public GroupFilterGroupViewBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GroupFilterGroupViewBase(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public GroupFilterGroupViewDelegate getDelegate()
    {
        return mDelegate;
    }

    public void setDelegate(GroupFilterGroupViewDelegate delegate)
    {
        mDelegate = delegate;
    }

    protected void dispatcherViewClick(View v)
    {
    }

    @Override
    protected void bindModel()
    {
        super.bindModel();
    }

    /** Whether the bar is in the remove state. */
    public boolean isInActingType()
    {
        return getModel() != null && getModel().isInActingType;
    }

    /** Whether the remove button stays hidden: outside the remove state, or not a removable group. */
    public boolean canHiddenRemoveFlag()
    {
        GroupFilterItem model = getModel();
        return model == null || !model.isInActingType || model.type != GroupFilterItem.GroupFilterItemType.TypeGroup
                || model.filterGroup == null;
    }
}
