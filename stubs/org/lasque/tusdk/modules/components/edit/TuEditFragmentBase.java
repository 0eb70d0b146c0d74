/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.edit.TuEditFragmentBase:
 * the editor that holds several tools (cut, turn, ...).
 */
package org.lasque.tusdk.modules.components.edit;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.impl.activity.TuImageResultFragment;

public class TuEditFragmentBase extends TuImageResultFragment
{
    private List<TuEditActionType> mModules;

    /** The tools, in the order of their buttons. */
    public List<TuEditActionType> getModules()
    {
        if (mModules == null) mModules = new ArrayList<TuEditActionType>();
        return mModules;
    }

    public void setModules(List<TuEditActionType> modules)
    {
        mModules = modules;
    }
}
