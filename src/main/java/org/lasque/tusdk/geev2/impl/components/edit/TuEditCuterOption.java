package org.lasque.tusdk.geev2.impl.components.edit;

import org.lasque.tusdk.impl.activity.TuImageResultOption;

/**
 * 裁剪编辑选项
 */
public class TuEditCuterOption extends TuImageResultOption
{
    /** 裁剪比例类型 (RatioType flags) */
    private int ratioType;
    /** 裁剪比例类型列表 */
    private int[] ratioTypeList;

    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditCuterFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditCuterFragment.getLayoutId();
    }

    public int getRatioType()
    {
        return ratioType;
    }

    public void setRatioType(int ratioType)
    {
        this.ratioType = ratioType;
    }

    public int[] getRatioTypeList()
    {
        return ratioTypeList;
    }

    public void setRatioTypeList(int[] ratioTypeList)
    {
        this.ratioTypeList = ratioTypeList;
    }

    /**
     * 裁剪编辑控制器
     */
    public TuEditCuterFragment fragment()
    {
        TuEditCuterFragment fragment = fragmentInstance();
        fragment.setRatioType(getRatioType());
        fragment.setRatioTypeList(getRatioTypeList());
        return fragment;
    }
}
