/*
 * Stand-in for the closed TuSDK engine interface
 * org.lasque.tusdk.modules.view.widget.filter.GroupFilterBarInterface: a bar of filter groups.
 */
package org.lasque.tusdk.modules.view.widget.filter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

import org.lasque.tusdk.core.seles.tusdk.FilterOption;

public interface GroupFilterBarInterface
{
    interface GroupFilterBarDelegate
    {
        /** A filter was chosen; false cancels the choice. */
        boolean onGroupFilterSelected(GroupFilterBarInterface bar, GroupFilterItemViewBase itemView, GroupFilterItem item);
    }

    void loadFilters();

    void loadFilters(FilterOption option);

    boolean isRenderFilterThumb();

    void setRenderFilterThumb(boolean render);

    void setThumbImage(Bitmap bitmap);

    void setAction(GroupFilterItemViewInterface.GroupFilterAction action);

    void setActivity(Activity activity);

    void setOnlineFragmentClazz(Class<?> clazz);

    void setEnableOnlineFilter(boolean enable);

    void setEnableNormalFilter(boolean enable);

    void setEnableHistory(boolean enable);

    void setAutoSelectGroupDefaultFilter(boolean enable);

    void setSaveLastFilter(boolean enable);

    void setEnableFilterConfig(boolean enable);

    void setDelegate(GroupFilterBarDelegate delegate);

    void setFilterGroup(List<String> codes);

    void setFilterTableCellLayoutId(int layoutId);

    void setGroupFilterCellWidth(int width);

    void setGroupTableCellLayoutId(int layoutId);

    void exitRemoveState();
}
