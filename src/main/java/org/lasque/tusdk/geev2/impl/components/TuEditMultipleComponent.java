/*
 * Runs a multi-image editing session. It builds a draft list from album results, image records or
 * wraps, and shows a multi-image screen over that list. It also acts as delegate for the
 * single-image editors that screen opens. Each action type the screen reports goes through a
 * cached code table to pick one editor, which gets the screen's last step as its temp path. When
 * an editor finishes, its result file is appended back to that screen's history. showComponent
 * must run first, because it stores the screen those results are added to, and the final result
 * reaches the delegate through notifyResult.
 */
package org.lasque.tusdk.geev2.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditCuterFragment;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditFragment;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditMultipleFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditAdjustFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditFilterFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditSkinFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditWipeAndFilterFragment;
import org.lasque.tusdk.geev2.impl.components.smudge.TuEditSmudgeFragment;
import org.lasque.tusdk.geev2.impl.components.sticker.TuEditStickerFragment;
import org.lasque.tusdk.geev2.impl.components.sticker.TuStickerChooseFragment;
import org.lasque.tusdk.impl.TuAnimType;
import org.lasque.tusdk.impl.activity.TuFilterResultFragment;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.modules.components.TuEditMultipleComponentBase;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.edit.TuDraftImageWrap;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

/**
 * TuSDK GEE v2.0 多图编辑组件
 */
public class TuEditMultipleComponent extends TuEditMultipleComponentBase
    implements
    TuEditCuterFragment.TuEditCuterFragmentDelegate,
    TuEditFragment.TuGeeV2EditFragmentDelegate,
    TuEditMultipleFragment.TuEditMultipleFragmentDelegate,
    TuEditFilterFragment.TuEditFilterFragmentDelegate,
    TuEditWipeAndFilterFragment.TuEditWipeAndFilterFragmentDelegate,
    TuEditSmudgeFragment.TuEditSmudgeFragmentDelegate,
    TuEditStickerFragment.TuEditStickerFragmentDelegate,
    TuFilterResultFragment.TuFilterResultFragmentDelegate
{

    public TuEditMultipleComponent(Activity activity)
    {
        super(activity);
    }

    /**
     * Building from a host fragment has three effects: showComponent presents from that host,
     * notifyResult can dismiss it, and the editors opened later use its full-screen flag.
     */
    public TuEditMultipleComponent(TuFragment fragment)
    {
        this(fragment.getActivity());
        this.hostFragment = fragment;
        this.fullScreen = this.hostFragment.isFullScreen();
    }

    @Override
    protected void initComponent()
    {
    }

    /**
     * Passed when presenting editors and the sticker chooser; it stays false unless the component
     * was built from a host fragment.
     */
    private boolean fullScreen;

    /** 多图编辑选项 */
    private TuEditMultipleComponentOption option;

    /**
     * 组件选项
     */
    public TuEditMultipleComponentOption componentOption()
    {
        // Created lazily, so every option getter below reads one shared instance until
        // setComponentOption replaces it; setting null gives a fresh default on the next call.
        if (option == null) option = new TuEditMultipleComponentOption();
        return option;
    }

    /** 待编辑图片列表 */
    private List<TuDraftImageWrap> draftImages;

    /**
     * 图片编辑图片列表容器
     */
    public static TuEditMultipleComponent componentWithDraftImageList(Activity activity, List<TuDraftImageWrap> draftImages, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        TuEditMultipleComponent component = new TuEditMultipleComponent(activity);
        component.setDelegate(delegate);
        component.setDraftImageList(draftImages);

        return component;
    }

    /**
     * 图片编辑图片列表容器
     */
    public static TuEditMultipleComponent componentWithImageSqlInfoList(Activity activity, List<ImageSqlInfo> draftImages, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        TuEditMultipleComponent component = new TuEditMultipleComponent(activity);
        component.setDelegate(delegate);
        component.setImageSqlInfoList(draftImages);

        return component;
    }

    /**
     * 图片编辑图片列表容器
     * 
     * @param result 结果信息
     */
    public static TuEditMultipleComponent componentWithResult(TuSdkResult result, Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate)
    {
        // The result is converted to drafts at once by setResult, so a null result gives an empty
        // draft list rather than null.
        TuEditMultipleComponent component = new TuEditMultipleComponent(activity);
        component.setResult(result);
        component.setDelegate(delegate);
        return component;
    }

    public void setComponentOption(TuEditMultipleComponentOption option)
    {
        this.option = option;
    }

    /**
     * 设置待编辑图片列表
     */
    public TuEditMultipleComponent setDraftImageList(List<TuDraftImageWrap> draftImages)
    {
        // Stored as given; showComponent hands this same reference to the multi-image fragment.
        this.draftImages = draftImages;
        return this;
    }

    /**
     * 设置待编辑图片
     */
    @Override
    @Deprecated
    public TuEditMultipleComponent setImage(Bitmap bitmap)
    {
        // Single bitmaps are refused: the call only logs an error and leaves the draft list as it
        // was, so callers must use setImageSqlInfo or a list setter.
        TLog.e("TuEditMultipleComponent setImage disable");
        return this;
    }

    /**
     * 设置待编辑图片
     */
    @Override
    public TuEditMultipleComponent setImageSqlInfo(ImageSqlInfo info)
    {
        // Replaces any earlier list with a one-element list; a null info is still wrapped, not
        // skipped.
        this.draftImages = new ArrayList<>();
        TuDraftImageWrap wrap = new TuDraftImageWrap();
        wrap.setImageSqlInfo(info);
        this.draftImages.add(wrap);

        return this;
    }

    /**
     * 设置待编辑图片列表
     */
    public TuEditMultipleComponent setImageSqlInfoList(List<ImageSqlInfo> infoList)
    {
        // A null list keeps the previous drafts, while an empty list replaces them with an empty
        // list.
        if (infoList != null)
        {
            this.draftImages = new ArrayList<>();
            for (ImageSqlInfo info : infoList)
            {
                TuDraftImageWrap wrap = new TuDraftImageWrap();
                wrap.setImageSqlInfo(info);
                this.draftImages.add(wrap);
            }
        }

        return this;
    }

    /**
     * 设置待编辑图片
     */
    public TuEditMultipleComponent setResult(TuSdkResult result)
    {
        setDraftImageList(resultToDraftImageList(result));
        return this;
    }

    @Override
    public TuEditMultipleComponent showComponent()
    {
        // When the alert reports that files cannot be saved, nothing is presented and
        // multipleFragment keeps its earlier value.
        if (showAlertIfCannotSaveFile()) return this;

        // Copies the crop ratio, always-save flag, append permission and image count cap from the
        // options into the screen before it is shown.
        TuEditMultipleFragment multipleFragment = componentOption().editMultipleOption().fragment();
        multipleFragment.setRatioType(componentOption().editOption().editCuterOption().getRatioType());
        multipleFragment.setEnableSaveWhenNoChange(componentOption().isEnableAlwaysSaveEditResult());
        multipleFragment.setEnableAppendImage(componentOption().isEnableAppendImage());
        multipleFragment.setMaxEditImageCount(componentOption().getMaxEditImageCount());
        multipleFragment.setDraftImageList(draftImages);
        multipleFragment.setDelegate(this);
        // With a host fragment the screen is presented from the host with push and pop animations;
        // otherwise the component presents it itself.
        if (hostFragment != null)
        {
            hostFragment.presentModalNavigationActivity(multipleFragment, TuAnimType.push,  TuAnimType.pop, true);
        }
        else
        {
            presentModalNavigationActivity(multipleFragment, true);
        }

        // Set only after presenting and read by onActionEdited; editor results that arrive while
        // it is null are dropped.
        this.multipleFragment = multipleFragment;
        return this;
    }

    /** 多图编辑控制器 */
    private TuEditMultipleFragment multipleFragment;

    private TuFragment hostFragment;

    /**
     * 单个编辑
     *
     * @param multipleFragment 多图编辑控制器
     * @param editFragment 编辑控制器(容器)
     */
    protected void handleAction(TuEditMultipleFragment multipleFragment, TuImageResultFragment editFragment)
    {
        // 设置保存方案
        editFragment.setTempFilePath(multipleFragment.getLastSteps());

        // Every editor opens with fade animations and the full-screen flag taken from the host,
        // after its temp path has been set from the screen's last step.
        presentModalNavigationActivity(editFragment, TuAnimType.fade, TuAnimType.fade, fullScreen);
    }

    /**
     * 处理编辑工具
     *
     * @param multipleFragment 多图编辑控制器
     */
    public void handleEditButton(TuEditMultipleFragment multipleFragment)
    {
        // The editor gets this component as delegate, so its result returns through
        // onTuEditFragmentEdited into onActionEdited.
        TuEditFragment editFragment = componentOption().editOption().fragment();
        editFragment.setDelegate(this);
        handleAction(multipleFragment, editFragment);
    }

    /**
     * 滤镜组件
     */
    protected void handleFilterButton(TuEditMultipleFragment multipleFragment)
    {
        TuEditFilterFragment editFilterFragment = componentOption().editFilterOption().fragment();
        editFilterFragment.setDelegate(this);
        handleAction(multipleFragment, editFilterFragment);
    }

    /**
     * 贴纸组件
     */
    protected void handleStickerButton(TuEditMultipleFragment multipleFragment)
    {
        // Sticker editing takes two steps: a chooser opens first, and only a selection there opens
        // the sticker editor.
        TuStickerChooseFragment chooseFragment = new TuStickerChooseFragment();
        chooseFragment.setDelegate(new TuStickerChooseFragment.TuStickerChooseFragmentDelegate() {
            @Override
            public void onTuStickerChooseFragmentSelected(TuStickerChooseFragment chooseFragment, StickerData data) {
                // The chooser is dismissed first; the chosen data is then set on the editor before
                // handleAction presents it with the captured multi-image screen.
                chooseFragment.dismissActivity();
                TuEditStickerFragment stickerFragment = componentOption().editStickerOption().fragment();
                stickerFragment.setChooseStickerData(data);
                stickerFragment.setDelegate(TuEditMultipleComponent.this);
                handleAction(multipleFragment, stickerFragment);
            }
        });
        // The chooser itself gets no temp path; handleAction applies only to the sticker editor
        // opened after a selection.
        presentModalNavigationActivity(chooseFragment, TuAnimType.fade, TuAnimType.fade, fullScreen);
    }

    @Override
    protected void notifyResult(TuSdkResult result, Error error, TuFragment lastFragment)
    {
        // The host is dismissed before the delegate hears of the result, and only when
        // auto-dismiss is on and a host exists.
        if (isAutoDismissWhenCompleted() && hostFragment != null)
        {
            hostFragment.dismissActivityWithAnim();
        }
        super.notifyResult(result, error, lastFragment);
    }

    @Override
    public void onTuEditMultipleFragmentEdited(TuEditMultipleFragment fragment, TuSdkResult result)
    {
        // The screen's final result ends the component, with the screen passed on as lastFragment.
        notifyResult(result, null, fragment);
    }

    @Override
    public boolean onTuEditMultipleFragmentEditedAsync(TuEditMultipleFragment fragment, TuSdkResult result)
    {
        return false;
    }

    /**
     * Cached table from TuEditActionType ordinal to the case codes used in
     * onTuEditMultipleFragmentAction; static, so every instance shares it once built.
     */
    private static int[] actionCodes;

    /**
     * Builds the table on first use and returns the cached one afterwards. Each entry is set in
     * its own try, so a NoSuchFieldError for one constant leaves only that slot at zero. Constants
     * not listed also stay zero and fall to the default case. For example, TypeSkin gets 5 and
     * opens the skin editor, while TypeCuter gets 2, which has no case and does nothing.
     */
    private static int[] buildActionCodes(){
        int[] codes = actionCodes;
        if(codes != null) return codes;
        codes = new int[TuEditActionType.values().length];
        try {codes[TuEditActionType.TypeAdjust.ordinal()] = 8;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeAperture.ordinal()] = 12;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeCuter.ordinal()] = 2;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeEdit.ordinal()] = 16;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeFilter.ordinal()] = 3;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeHDR.ordinal()] = 14;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeHolyLight.ordinal()] = 13;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeSharpness.ordinal()] = 10;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeSkin.ordinal()] = 5;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeSmudge.ordinal()] = 7;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeSticker.ordinal()] = 4;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeText.ordinal()] = 6;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeTurn.ordinal()] = 15;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeUnknow.ordinal()] = 1;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeVignette.ordinal()] = 11;} catch (NoSuchFieldError ignore) {}
        try {codes[TuEditActionType.TypeWipeFilter.ordinal()] = 9;} catch (NoSuchFieldError ignore) {}
        actionCodes = codes;
        return codes;
    }

    @Override
    public void onTuEditMultipleFragmentAction(TuEditMultipleFragment multipleFragment, TuEditActionType type)
    {
        // A null type would throw on ordinal(), so it is ignored before the lookup.
        if (type == null) return;

        // Codes 3, 4, 5, 7, 8 and 16 open the filter, sticker, skin, smudge, adjust and general
        // editors; any other code, such as 2 for TypeCuter or 6 for TypeText, leaves the action
        // unhandled.
        switch (buildActionCodes()[type.ordinal()])
        {
            case 3:
                handleFilterButton(multipleFragment);
                break;
            case 4:
                // 贴纸组件
                handleStickerButton(multipleFragment);
                break;
            case 5:
                // 美肤组件
                {
                    // Skin, smudge and adjust editors are set up inline in the same three steps as
                    // handleFilterButton: fragment from its option, this component as delegate,
                    // then handleAction.
                    TuEditSkinFragment skinFragment = componentOption().editSkinOption().fragment();
                    skinFragment.setDelegate(this);
                    handleAction(multipleFragment, skinFragment);
                }
                break;
            case 7:
            {
                TuEditSmudgeFragment smudgeFragment = componentOption().editSmudgeOption().fragment();
                smudgeFragment.setDelegate(this);
                handleAction(multipleFragment, smudgeFragment);
            }
                break;
            case 8:
            {
                TuEditAdjustFragment adjustFragment = componentOption().editAdjustOption().fragment();
                adjustFragment.setDelegate(this);
                handleAction(multipleFragment, adjustFragment);
            }
                break;
            case 16:
                handleEditButton(multipleFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTuEditMultipleFragmentAppendImageAction(final TuEditMultipleFragment multipleFragment)
    {
        // 相册图片选择
        TuAlbumMultipleComponent component = TuSdkGeeV2.albumMultipleCommponent(activity(), new TuSdkComponent.TuSdkComponentDelegate()
        {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment)
            {
                // The album's progress hub is closed at once, then its selection is converted and
                // appended to the screen's drafts.
                lastFragment.hubDismissRightNow();
                List<TuDraftImageWrap> resultList = resultToDraftImageList(result);
                multipleFragment.appendDraftImages(resultList);
            }
        });

        // Caps the album selection at the slots left: a maximum of 9 with 4 drafts allows 5. The
        // cap is written into the shared option object, so it stays set after this call.
        componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(componentOption().getMaxEditImageCount() - multipleFragment.getDraftImageList().size());
        component.setComponentOption(componentOption().albumMultipleComponentOption());
        // The album is told to auto-dismiss, and its result reaches the screen only through the
        // delegate above.
        component.setAutoDismissWhenCompleted(true).showComponent();
    }

    /**
     * 提取编辑结果 到 贴纸编辑界面
     */
    @Override
    public void onTuEditStickerFragmentEdited(TuEditStickerFragment fragment, TuSdkResult result)
    {
        onActionEdited(fragment, result);
    }

    /**
     * 贴纸编辑 异步结果提取
     */
    @Override
    public boolean onTuEditStickerFragmentEditedAsync(TuEditStickerFragment fragment, TuSdkResult result)
    {
        Bitmap newImage = result.image;
        return false;
    }

    @Override
    public void onTuEditFragmentEdited(TuEditFragment fragment, TuSdkResult result)
    {
        onActionEdited(fragment, result);
    }

    @Override
    public boolean onTuEditFragmentEditedAsync(TuEditFragment fragment, TuSdkResult result)
    {
        Bitmap newImage = result.image;
        return false;
    }

    /**
     * 当编辑动作结束
     */
    protected void onActionEdited(TuImageResultFragment fragment, TuSdkResult result)
    {
        // Returns quietly if showComponent has not stored the screen yet, or if either argument is
        // null.
        if (multipleFragment == null || fragment == null || result == null) return;

        // Closes the editor's hub and backs out of the editor, then records the new image file as
        // a history step. The next editor opened through handleAction takes its temp path from
        // that history via getLastSteps.
        fragment.hubDismissRightNow();
        fragment.navigatorBarBackAction(null);
        multipleFragment.appendHistory(result.imageFile);
    }

    @Override
    public void onTuEditFilterFragmentEdited(TuEditFilterFragment fragment, TuSdkResult result)
    {
        onActionEdited(fragment, result);
    }

    @Override
    public boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment fragment, TuSdkResult result)
    {
        Bitmap newImage = result.image;
        return false;
    }

    @Override
    public void onTuEditWipeAndFilterFragmentEdited(TuEditWipeAndFilterFragment fragment, TuSdkResult result)
    {
        onActionEdited(fragment, result);
    }

    @Override
    public boolean onTuEditWipeAndFilterFragmentEditedAsync(TuEditWipeAndFilterFragment fragment, TuSdkResult result)
    {
        Bitmap newImage = result.image;
        return false;
    }

    @Override
    public void onTuEditSmudgeFragmentEdited(TuEditSmudgeFragment fragment, TuSdkResult result)
    {
        onActionEdited(fragment, result);
    }

    @Override
    public boolean onTuEditSmudgeFragmentEditedAsync(TuEditSmudgeFragment fragment, TuSdkResult result)
    {
        Bitmap newImage = result.image;
        return false;
    }

    @Override
    public void onTuEditCuterFragmentEdited(TuEditCuterFragment fragment, TuSdkResult result)
    {
        onActionEdited(fragment, result);
    }

    @Override
    public boolean onTuEditCuterFragmentEditedAsync(TuEditCuterFragment fragment, TuSdkResult result)
    {
        Bitmap newImage = result.image;
        return false;
    }

    @Override
    public void onTuFilterResultFragmentEdited(TuFilterResultFragment fragment, TuSdkResult result)
    {
        onActionEdited(fragment, result);
    }

    @Override
    public boolean onTuFilterResultFragmentEditedAsync(TuFilterResultFragment fragment, TuSdkResult result)
    {
        Bitmap newImage = result.image;
        return false;
    }

    /**
     * 相册结果转 TuDraftImageWrap 结果
     */
    public List<TuDraftImageWrap> resultToDraftImageList(TuSdkResult result)
    {
        // Always returns a list, never null; a null result, or one with none of the four sources
        // set, gives an empty list.
        List<TuDraftImageWrap> drafts = new ArrayList<>();

        if (result != null)
        {
            // 多选
            if (result.images != null)
            {
                // Only the first non-null source is used, in the order images, imageSqlInfo,
                // imageFile, image. For example, a result holding three images and an imageFile
                // yields three drafts, and the file is ignored.
                for (ImageSqlInfo info : result.images)
                {
                    TuDraftImageWrap draft = new TuDraftImageWrap();
                    draft.setImageSqlInfo(info);
                    drafts.add(draft);
                }
            }
            // 单选
            else if (result.imageSqlInfo != null)
            {
                TuDraftImageWrap draft = new TuDraftImageWrap();
                draft.setImageSqlInfo(result.imageSqlInfo);
                drafts.add(draft);
            }
            // 图片文件
            else if (result.imageFile != null)
            {
                // A bare file becomes a new ImageSqlInfo holding only its path.
                ImageSqlInfo info = new ImageSqlInfo();
                info.path = result.imageFile.getPath();
                TuDraftImageWrap draft = new TuDraftImageWrap();
                draft.setImageSqlInfo(info);
                drafts.add(draft);
            }
            // 直接传递的图片
            else if (result.image != null)
            {
                TuDraftImageWrap draft = new TuDraftImageWrap();
                // A direct bitmap is wrapped as it is, with no ImageSqlInfo.
                draft.setImage(result.image);
                drafts.add(draft);
            }
        }
        return drafts;
    }
}
