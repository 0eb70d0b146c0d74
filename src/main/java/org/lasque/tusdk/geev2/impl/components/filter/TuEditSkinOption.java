package org.lasque.tusdk.geev2.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 美肤编辑选项
 */
public class TuEditSkinOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditSkinFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditSkinFragment.getLayoutId();
    }

    /**
     * 编辑控制器
     */
    public TuEditSkinFragment fragment()
    {
        return fragmentInstance();
    }
}
