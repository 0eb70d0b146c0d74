package org.lasque.tusdk.geev2.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 景深编辑选项
 */
public class TuEditApertureOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditApertureFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditApertureFragment.getLayoutId();
    }

    /**
     * 编辑控制器
     */
    public TuEditApertureFragment fragment()
    {
        return fragmentInstance();
    }
}
