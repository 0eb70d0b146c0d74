package org.lasque.tusdk.geev2.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 滤镜编辑选项
 */
public class TuEditFilterOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditFilterFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditFilterFragment.getLayoutId();
    }

    /**
     * 编辑控制器
     */
    public TuEditFilterFragment fragment()
    {
        return fragmentInstance();
    }
}
