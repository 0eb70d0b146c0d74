/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.seles.tusdk.FilterLocalPackage:
 * the filter packages installed on the device. The engine installs them from its own resource
 * bundle and downloads, which this app does not ship: the stand-in holds the packages that are
 * added to it (none by default) and tells its delegates about additions and removals.
 */
package org.lasque.tusdk.core.seles.tusdk;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.network.TuSdkDownloadItem;
import org.lasque.tusdk.core.type.DownloadTaskStatus;

public class FilterLocalPackage
{
    public interface FilterLocalPackageDelegate
    {
        void onFilterPackageStatusChanged(FilterLocalPackage localPackage, TuSdkDownloadItem item, DownloadTaskStatus status);
    }

    private static FilterLocalPackage sShared;

    private final List<FilterGroup> mGroups = new ArrayList<FilterGroup>();
    private final List<FilterLocalPackageDelegate> mDelegates = new ArrayList<FilterLocalPackageDelegate>();

    public static synchronized FilterLocalPackage shared()
    {
        if (sShared == null) sShared = new FilterLocalPackage();
        return sShared;
    }

    public void appenDelegate(FilterLocalPackageDelegate delegate)
    {
        if (delegate != null && !mDelegates.contains(delegate)) mDelegates.add(delegate);
    }

    public void removeDelegate(FilterLocalPackageDelegate delegate)
    {
        mDelegates.remove(delegate);
    }

    private void notifyDelegates(long groupId, DownloadTaskStatus status)
    {
        TuSdkDownloadItem item = new TuSdkDownloadItem();
        item.id = groupId;
        for (FilterLocalPackageDelegate delegate : new ArrayList<FilterLocalPackageDelegate>(mDelegates))
            delegate.onFilterPackageStatusChanged(this, item, status);
    }

    /** Installs a group of filters. */
    public void addGroup(FilterGroup group)
    {
        if (group == null) return;
        mGroups.add(group);
        notifyDelegates(group.groupId, DownloadTaskStatus.StatusDowned);
    }

    public List<FilterGroup> getGroups()
    {
        return new ArrayList<FilterGroup>(mGroups);
    }

    public FilterGroup getGroup(long groupId)
    {
        for (FilterGroup group : mGroups)
        {
            if (group.groupId == groupId) return group;
        }
        return null;
    }

    public List<FilterOption> getGroupFilters(FilterGroup group)
    {
        if (group == null || group.filters == null) return new ArrayList<FilterOption>();
        return new ArrayList<FilterOption>(group.filters);
    }

    public String getGroupDefaultFilterCode(FilterGroup group)
    {
        if (group == null || group.filters == null) return null;
        for (FilterOption option : group.filters)
        {
            if (option.id == group.defaultFilterId) return option.code;
        }
        return group.filters.isEmpty() ? null : group.filters.get(0).code;
    }

    /** The filter of the code, or null. */
    public FilterOption option(String code)
    {
        if (code == null) return null;
        for (FilterGroup group : mGroups)
        {
            for (FilterOption option : group.filters)
            {
                if (code.equals(option.code)) return option;
            }
        }
        return null;
    }

    /** The filters of the codes that are installed, in the codes' order. */
    public List<FilterOption> getFilters(List<String> codes)
    {
        List<FilterOption> options = new ArrayList<FilterOption>();
        if (codes == null) return options;
        for (String code : codes)
        {
            FilterOption option = option(code);
            if (option != null) options.add(option);
        }
        return options;
    }

    /** Removes an installed group. */
    public void removeDownloadWithIdt(long groupId)
    {
        FilterGroup group = getGroup(groupId);
        if (group == null) return;
        mGroups.remove(group);
        notifyDelegates(groupId, DownloadTaskStatus.StatusRemoved);
    }

    /** The name key of a group. */
    public String getGroupNameKey(long groupId)
    {
        FilterGroup group = getGroup(groupId);
        return group == null ? null : group.name;
    }
}
