package org.lasque.tusdk.geev2.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 涂抹滤镜编辑选项
 */
public class TuEditWipeAndFilterOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditWipeAndFilterFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditWipeAndFilterFragment.getLayoutId();
    }

    /**
     * 编辑控制器
     */
    public TuEditWipeAndFilterFragment fragment()
    {
        return fragmentInstance();
    }
}
