/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.modules.components.filter.TuEditHolyLightFragmentBase: the holy light screen.
 * Its GL effect is not rebuilt: the parameter is kept and the picture is left as it is.
 */
package org.lasque.tusdk.modules.components.filter;

import org.lasque.tusdk.impl.activity.TuFilterResultFragment;

public class TuEditHolyLightFragmentBase extends TuFilterResultFragment
{
    @Override
    protected String[] getParameterKeys()
    {
        return new String[]{"holyLight"};
    }
}
