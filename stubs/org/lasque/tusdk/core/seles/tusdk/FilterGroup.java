/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.seles.tusdk.FilterGroup: a
 * group of filters of a filter package.
 */
package org.lasque.tusdk.core.seles.tusdk;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;

public class FilterGroup
{
    public long groupId;
    public long defaultFilterId;
    public String name;
    /** Too slow for the live camera */
    public boolean disableRuntime;
    public List<FilterOption> filters = new ArrayList<FilterOption>();

    /** The name in the app's language (string NAME), else the package's name. */
    public String getName()
    {
        String local = name == null ? null : TuSdkContext.getString(name);
        return local != null ? local : name;
    }
}
