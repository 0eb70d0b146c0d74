package org.lasque.tusdk.geev2.impl.components.smudge;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 涂抹编辑选项
 */
public class TuEditSmudgeOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditSmudgeFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditSmudgeFragment.getLayoutId();
    }

    /**
     * 涂抹编辑控制器
     */
    public TuEditSmudgeFragment fragment()
    {
        return fragmentInstance();
    }
}
