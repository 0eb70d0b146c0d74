package org.lasque.tusdk.geev2.impl.components.edit;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 多图编辑控制器选项
 */
public class TuEditMultipleOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditMultipleFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditMultipleFragment.getLayoutId();
    }

    /**
     * 多图编辑控制器
     */
    public TuEditMultipleFragment fragment()
    {
        return fragmentInstance();
    }
}
