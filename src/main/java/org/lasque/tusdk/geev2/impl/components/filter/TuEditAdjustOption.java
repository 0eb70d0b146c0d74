package org.lasque.tusdk.geev2.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 微调编辑选项
 */
public class TuEditAdjustOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditAdjustFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditAdjustFragment.getLayoutId();
    }

    /**
     * 编辑控制器
     */
    public TuEditAdjustFragment fragment()
    {
        return fragmentInstance();
    }
}
