/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.seles.tusdk.FilterOption: one
 * filter of a filter package.
 */
package org.lasque.tusdk.core.seles.tusdk;

import org.lasque.tusdk.core.TuSdkContext;

public class FilterOption
{
    public long id;
    public long groupId;
    public String code;
    public String name;
    /** Too slow for the live camera */
    public boolean disableRuntime;

    /** The name in the app's language (string lsq_filter_CODE), else the package's name. */
    public String getName()
    {
        String local = code == null ? null : TuSdkContext.getString("lsq_filter_" + code);
        return local != null ? local : name;
    }
}
