package org.lasque.tusdk.geev2.impl.components;

import org.lasque.tusdk.geev2.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditOption;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditAdjustOption;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditFilterOption;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditSkinOption;
import org.lasque.tusdk.geev2.impl.components.smudge.TuEditSmudgeOption;
import org.lasque.tusdk.geev2.impl.components.sticker.TuEditStickerOption;

/**
 * 多图编辑组件选项
 */
public class TuEditMultipleComponentOption
{
    private TuEditMultipleOption editMultipleOption;
    private TuEditOption editOption;
    private TuEditFilterOption editFilterOption;
    private TuEditStickerOption editStickerOption;
    private TuEditSkinOption editSkinOption;
    private TuEditSmudgeOption editSmudgeOption;
    private TuEditAdjustOption editAdjustOption;
    private TuAlbumMultipleComponentOption albumMultipleComponentOption;
    /** 无修改时是否也保存编辑结果 */
    private boolean enableAlwaysSaveEditResult;
    /** 能否追加图片 */
    private boolean enableAppendImage = true;
    /** 最大编辑图片数量 */
    private int maxEditImageCount = 9;

    /**
     * 多图编辑控制器选项
     */
    public TuEditMultipleOption editMultipleOption()
    {
        if (editMultipleOption == null) editMultipleOption = new TuEditMultipleOption();
        return editMultipleOption;
    }

    /**
     * 编辑 (裁剪、旋转、涂抹滤镜、景深) 选项
     */
    public TuEditOption editOption()
    {
        if (editOption == null) editOption = new TuEditOption();
        return editOption;
    }

    /**
     * 滤镜选项
     */
    public TuEditFilterOption editFilterOption()
    {
        if (editFilterOption == null) editFilterOption = new TuEditFilterOption();
        return editFilterOption;
    }

    /**
     * 贴纸选项
     */
    public TuEditStickerOption editStickerOption()
    {
        if (editStickerOption == null) editStickerOption = new TuEditStickerOption();
        return editStickerOption;
    }

    /**
     * 美肤选项
     */
    public TuEditSkinOption editSkinOption()
    {
        if (editSkinOption == null) editSkinOption = new TuEditSkinOption();
        return editSkinOption;
    }

    /**
     * 涂抹选项
     */
    public TuEditSmudgeOption editSmudgeOption()
    {
        if (editSmudgeOption == null) editSmudgeOption = new TuEditSmudgeOption();
        return editSmudgeOption;
    }

    /**
     * 微调选项
     */
    public TuEditAdjustOption editAdjustOption()
    {
        if (editAdjustOption == null) editAdjustOption = new TuEditAdjustOption();
        return editAdjustOption;
    }

    /**
     * 追加图片时的相册选项
     */
    public TuAlbumMultipleComponentOption albumMultipleComponentOption()
    {
        if (albumMultipleComponentOption == null) albumMultipleComponentOption = new TuAlbumMultipleComponentOption();
        return albumMultipleComponentOption;
    }

    public boolean isEnableAlwaysSaveEditResult()
    {
        return enableAlwaysSaveEditResult;
    }

    public void setEnableAlwaysSaveEditResult(boolean enableAlwaysSaveEditResult)
    {
        this.enableAlwaysSaveEditResult = enableAlwaysSaveEditResult;
    }

    public boolean isEnableAppendImage()
    {
        return enableAppendImage;
    }

    public void setEnableAppendImage(boolean enableAppendImage)
    {
        this.enableAppendImage = enableAppendImage;
    }

    public int getMaxEditImageCount()
    {
        return maxEditImageCount;
    }

    public void setMaxEditImageCount(int maxEditImageCount)
    {
        this.maxEditImageCount = maxEditImageCount;
    }
}
