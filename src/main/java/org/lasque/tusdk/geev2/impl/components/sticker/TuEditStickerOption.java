package org.lasque.tusdk.geev2.impl.components.sticker;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 贴纸编辑选项
 */
public class TuEditStickerOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditStickerFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditStickerFragment.getLayoutId();
    }

    /**
     * 贴纸编辑控制器
     */
    public TuEditStickerFragment fragment()
    {
        return fragmentInstance();
    }
}
