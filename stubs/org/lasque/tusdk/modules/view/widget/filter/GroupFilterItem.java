/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem:
 * one cell of a filter bar (a filter, a group, the history, the store, or a placeholder).
 */
package org.lasque.tusdk.modules.view.widget.filter;

import org.lasque.tusdk.core.seles.tusdk.FilterGroup;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;

public class GroupFilterItem
{
    public enum GroupFilterItemType
    {
        TypeFilter, TypeGroup, TypeHistory, TypeOnline, TypeHolder
    }

    /** Cell colour of the history item */
    public static int Backgroud_History = 0xFF6D7F8F;
    /** Cell colour of the online store item */
    public static int Backgroud_Online = 0xFF4A90E2;

    public GroupFilterItemType type;
    public FilterGroup filterGroup;
    public FilterOption filterOption;
    /** In the remove state */
    public boolean isInActingType;

    public static GroupFilterItem create(GroupFilterItemType type)
    {
        GroupFilterItem item = new GroupFilterItem();
        item.type = type;
        return item;
    }

    public static GroupFilterItem createWithFilter(FilterOption option)
    {
        GroupFilterItem item = create(GroupFilterItemType.TypeFilter);
        item.filterOption = option;
        return item;
    }

    public static GroupFilterItem createWithGroup(FilterGroup group)
    {
        GroupFilterItem item = create(GroupFilterItemType.TypeGroup);
        item.filterGroup = group;
        return item;
    }

    /** The code of the filter; null for "no filter". */
    public String getFilterCode()
    {
        return filterOption == null ? null : filterOption.code;
    }
}
