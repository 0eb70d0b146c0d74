package org.lasque.tusdk.geev2.impl.components.album;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 相册列表选项
 */
public class TuAlbumListOption extends TuImageResultOption
{
    /** 最大选择数量 */
    private int maxSelection = 9;

    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuAlbumMultipleListFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuAlbumMultipleListFragment.getLayoutId();
    }

    /**
     * 最大选择数量
     */
    public int getMaxSelection()
    {
        return maxSelection;
    }

    /**
     * 最大选择数量, at least 1
     */
    public void setMaxSelection(int maxSelection)
    {
        this.maxSelection = Math.max(1, maxSelection);
    }

    /**
     * 相册列表控制器
     */
    public TuAlbumMultipleListFragment fragment()
    {
        TuAlbumMultipleListFragment fragment = fragmentInstance();
        fragment.setMaxSelection(getMaxSelection());
        return fragment;
    }
}
