package org.lasque.tusdk.geev2.impl.components.edit;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 旋转编辑选项
 */
public class TuEditTurnFragmentOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditTurnFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditTurnFragment.getLayoutId();
    }

    /**
     * 旋转编辑控制器
     */
    public TuEditTurnFragment fragment()
    {
        return fragmentInstance();
    }
}
