/*
 * Hosts a multi-step image editor: a bottom bar of tool buttons built from the enabled module
 * list, and one child tool fragment at a time in a container. Switching tools asks the current
 * tool to process its image, and that tool's edited callback passes the result to handleResult.
 * handleResult then opens the newly chosen tool on that image and highlights its button. The
 * complete button sets a flag, so the next edited callback saves the result on a background thread
 * instead. currentActionType, currentFragment and completeRequested carry this state between
 * clicks and callbacks, and editOption supplies each tool's fragment.
 */
package org.lasque.tusdk.geev2.impl.components.edit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditApertureFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditWipeAndFilterFragment;
import org.lasque.tusdk.impl.activity.TuFilterResultFragment;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;
import org.lasque.tusdk.modules.components.edit.TuEditFragmentBase;

/**
 * 编辑控制器，可支持裁剪、旋转调整、涂抹滤镜、景深
 */
public class TuEditFragment extends TuEditFragmentBase implements
        TuEditCuterFragment.TuEditCuterFragmentDelegate,
        TuEditTurnFragment.TuEditTurnAndCutFragmentDelegate,
        TuEditWipeAndFilterFragment.TuEditWipeAndFilterFragmentDelegate,
        TuFilterResultFragment.TuFilterResultFragmentDelegate
{
    /**
     * Resolves the default root layout by resource name; onCreateView falls back to it and
     * TuEditOption reports it as the default layout.
     */
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_fragment");
    }

    /**
     * Receives the final edited result and, through TuSdkComponentErrorListener, component errors;
     * setDelegate registers the same object for both.
     */
    public interface TuGeeV2EditFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 编辑类型处理完成回调
         */
        void onTuEditFragmentEdited(TuEditFragment fragment, TuSdkResult result);

        /**
         * 编辑类型处理完成异步回调
         */
        boolean onTuEditFragmentEditedAsync(TuEditFragment fragment, TuSdkResult result);
    }

    private TuSdkImageButton cancelButton, completeButton;
    private LinearLayout actionsWrap;
    /**
     * Tool fragment now shown in the container; it stays null until handleResult first opens a
     * tool, and while it is null tool-bar taps are ignored.
     */
    private TuImageResultFragment currentFragment;
    private TuGeeV2EditFragmentDelegate delegate;
    private TuEditOption editOption;
    /**
     * Set by the complete button and never cleared, so while a delegate is set every later edited
     * callback saves instead of opening a tool.
     */
    private boolean completeRequested = false;


    /**
     * Tool that the next handleResult opens; it starts at the cutter, so the cutter is the first
     * tool shown.
     */
    private TuEditActionType currentActionType = TuEditActionType.TypeCuter;
    /**
     * 按钮点击事件
     */
    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            dispatcherViewClick(v);
        }
    };

    /**
     * 获取编辑模块选项按钮
     */
    protected View buildActionButton(int index, TuEditActionType type)
    {
        // A null type, or a type with no title and icon below, yields null, and viewDidLoad then
        // skips that module.
        if (type == null) return null;
        LinearLayout.LayoutParams layoutParams = null;

        String titleRes ;
        String iconRes ;
        switch (type)
        {
            case TypeCuter:
                titleRes = "lsq_edit_entry_cuter";
                iconRes = "lsq_geev2_style_default_edit_icon_crop";
                break;
            case TypeWipeFilter:
                titleRes = "lsq_edit_entry_smudge_filter";
                iconRes = "lsq_geev2_style_default_edit_icon_wipe_filter";
                break;
            case TypeAperture:
                titleRes = "lsq_filter_set_aperture";
                iconRes = "lsq_geev2_style_default_edit_icon_depthfield";
                break;
            case TypeTurn:
                titleRes = "lsq_edit_trun";
                iconRes = "lsq_geev2_style_default_edit_icon_rotate";
                break;
            default:
                return null;
        }

        TuSdkTextButton btn = new TuSdkTextButton(getActivity());
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,0);
        btn.setLayoutParams(layoutParams);
        btn.setGravity(Gravity.CENTER);

        btn.setTextColor(TuSdkContext.getColor("lsq_text_bottombar_color"));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btn.setText(TuSdkContext.getString(titleRes));
        btn.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
        btn.setCompoundDrawablePadding(TuSdkContext.dip2px(8));
        Drawable icon =  TuSdkContext.getDrawable(iconRes);
        // Placing the icon in the top slot puts it above the label.
        btn.setCompoundDrawables(null, icon, null,null);
        // The tag maps the button back to its tool, both for click dispatch and for the highlight
        // loop in handleResult.
        btn.setTag(type);
        return btn;

    }

    /**
     * 通过Module获取Fragment
     */
    protected TuImageResultFragment fragmentByEditActionType(TuEditActionType editActionType, TuSdkResult result)
    {
        // Each branch takes the tool's fragment from its sub-option in editOption, loads the
        // incoming image and temp file, and makes this the delegate so the tool's edited callback
        // comes back here. An unlisted type returns null, and handleResult then leaves the current
        // tool in place.
        if (editActionType == TuEditActionType.TypeCuter)
        {
            TuEditCuterFragment fragment = editOption().editCuterOption().fragment();
            fragment.setImage(result.image);
            fragment.setTempFilePath(result.imageFile);
            fragment.setDelegate(this);
            fragment.setOutputCompress(0);
            return fragment;
        }else if (editActionType == TuEditActionType.TypeWipeFilter)
        {
            TuEditWipeAndFilterFragment fragment = editOption().editWipeAndFilterOption().fragment();
            fragment.setImage(result.image);
            fragment.setTempFilePath(result.imageFile);
            fragment.setDelegate(this);
            fragment.setOutputCompress(0);
            return fragment;
        }else if (editActionType == TuEditActionType.TypeAperture)
        {
            TuEditApertureFragment fragment = editOption().editApertureOption().fragment();
            fragment.setImage(result.image);
            fragment.setTempFilePath(result.imageFile);
            fragment.setDelegate(this);
            fragment.setOutputCompress(0);
            return fragment;
        }else if (editActionType == TuEditActionType.TypeTurn)
        {
            TuEditTurnFragment fragment = editOption().editTurnFragmentOption().fragment();
            fragment.setImage(result.image);
            fragment.setTempFilePath(result.imageFile);
            fragment.setDelegate(this);
            fragment.setOutputCompress(0);
            return fragment;

        }
        return null;
    }

    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        super.viewDidLoad(view);
        // Called for their side effect: the first lookup of each button attaches the shared click
        // listener.
        getCancelButton();
        getCompleteButton();

        LinearLayout actionsWrap = getActionsWrap();
        if (actionsWrap != null)
        {
            // Clears the bar so it holds only the buttons built from the current module list.
            actionsWrap.removeAllViews();
            View btn;
            int i = 0;
            for (TuEditActionType type : getModules())
            {
                btn = buildActionButton(i, type);
                if (btn == null)
                {
                    continue;
                }
                btn.setTag(type);
                btn.setOnClickListener(mButtonClickListener);
                actionsWrap.addView(btn);
                // A spacer follows every button except the last. With the four default modules the
                // bar gets 4 buttons and 3 spacers, 7 children in all, and each spacer has weight
                // 1 so the spacers split the free space equally.
                if (i < getModules().size() - 1)
                {
                    //分割空白
                    View spaceView = new View(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
                    layoutParams.weight = 1;
                    spaceView.setLayoutParams(layoutParams);
                    actionsWrap.addView(spaceView);
                }
                i ++;
            }
        }

        // The first tool opens only when an image or temp file path was given; otherwise the
        // container stays empty and tool taps are ignored.
        if (getImage() != null || getTempFilePath() != null) {
            TuSdkResult result = new TuSdkResult();
            result.image = getImage();
            result.imageFile = getTempFilePath();
            handleResult(result);
        }

    }

    protected void dispatcherViewClick(View v)
    {
        if (equalViewIds(getCancelButton(), v))
        {
            // Cancel closes the editor without processing the current tool.
            dismissActivityWithAnim();
        } else if (equalViewIds(getCompleteButton(), v))
        {
            // The flag must be set before processing starts, because the tool's edited callback
            // reads it to choose between saving and opening a tool.
            completeRequested = true;
            processingImage();
        }else if (v.getTag() != null && v.getTag() instanceof TuEditActionType && currentFragment != null){
            // Tapping the active tool does nothing. Example: with the cutter shown, a tap on
            // rotate sets currentActionType to TypeTurn, the cutter processes its image,
            // onTuEditCuterFragmentEdited calls handleResult, and the turn fragment opens on the
            // cropped image.
            if (currentActionType != (TuEditActionType) v.getTag())
            {
                currentActionType = (TuEditActionType) v.getTag();
                processingImage();
            }
        }
    }

    /**
     * 编辑选项
     */
    public TuEditOption editOption(){
        // Made on first use when none was set, so the tool sub-options always have a parent to
        // come from.
        if (editOption == null){
            editOption = new TuEditOption();
        }
        return editOption;
    }

    /**
     * 下栏按钮行容器
     */
    public LinearLayout getActionsWrap()
    {
        // Found by id once and cached; it is null when the layout has no such view, and
        // viewDidLoad checks for that.
        if (actionsWrap == null)
        {
            actionsWrap = (LinearLayout) getViewById("lsq_actions_wrapview");
        }
        if (actionsWrap == null)
        {
            actionsWrap = (LinearLayout) getViewById("lsq_actions_wrapview");
        }
        return actionsWrap;
    }

    /**
     * 返回按钮
     */
    public TuSdkImageButton getCancelButton()
    {
        // Lazy lookup; the listener is attached only on the first call, so repeated calls do not
        // rewire it.
        if (cancelButton == null)
        {
            cancelButton = (TuSdkImageButton) getViewById("lsq_editFragmentCancelButton");
            cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }

    /**
     * 完成按钮
     */
    public TuSdkImageButton getCompleteButton()
    {
        if (completeButton == null)
        {
            completeButton = (TuSdkImageButton) getViewById("lsq_editFragmentCompleteButton");
            completeButton.setOnClickListener(mButtonClickListener);
        }
        return completeButton;
    }

    /**
     * 委托
     */
    public TuGeeV2EditFragmentDelegate getDelegate()
    {
        return delegate;
    }

    protected void handleResult(TuSdkResult result)
    {
        // Opens the tool named by currentActionType on the given result, makes it currentFragment,
        // and swaps it into the container in place of the previous tool.
        TuImageResultFragment fragment = fragmentByEditActionType(currentActionType, result);
        if (fragment != null)
        {
            currentFragment = fragment;
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(TuSdkContext.getIDResId("lsq_editFragmentContainer"), fragment);
            ft.commit();
            int childCount = getActionsWrap().getChildCount();
            // Spacers are plain Views and are skipped; only the button whose tag matches the
            // current tool is selected and drawn in the highlight color.
            for (int i = 0; i < childCount; i ++)
            {
                View sub = getActionsWrap().getChildAt(i);
                if (sub != null && sub instanceof TuSdkTextButton)
                {
                    TuSdkTextButton btn = (TuSdkTextButton) sub;
                    TuEditActionType type = (TuEditActionType) btn.getTag();
                    btn.setSelected(type == currentActionType);
                    btn.setTextColor(type == currentActionType
                            ? TuSdkContext.getColor("lsq_color_blue")
                            : TuSdkContext.getColor("lsq_text_bottombar_color"));
                }
            }
        }
    }

    @Override
    public boolean isSaveToTemp()
    {
        // The result goes to a temp file whenever it is not saved to the album, even if the base
        // setting says otherwise.
        return super.isSaveToTemp() || !isSaveToAlbum();
    }

    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        // Forwards the processed result to the delegate's edited callback; with no delegate the
        // result is not passed on.
        if (getDelegate() != null)
        {
            getDelegate().onTuEditFragmentEdited(this, result);
        }
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error)
    {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // A layout id already set, for example from the option, takes precedence; 0 means none was
        // set, and the default layout is used.
        if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onTuEditCuterFragmentEdited(TuEditCuterFragment fragment, TuSdkResult result)
    {
        // Closes any hub message at once, then saves when complete was pressed and a delegate
        // exists; otherwise it opens the tool chosen by the last tap.
        TuSdk.messageHub().dismissRightNow();
        if (completeRequested && getDelegate() != null)
        {
            saveEditResult(result);
        }else {
            handleResult(result);
        }
    }

    @Override
    public boolean onTuEditCuterFragmentEditedAsync(TuEditCuterFragment fragment, TuSdkResult result)
    {
        // The synchronous callback saves the result or opens the next tool.
        return false;
    }

    @Override
    public void onTuEditTurnAndCutFragmentEdited(TuEditTurnFragment fragment, TuSdkResult result)
    {
        // Same routing as the cutter callback.
        TuSdk.messageHub().dismissRightNow();
        if (completeRequested && getDelegate() != null)
        {
            saveEditResult(result);
        }else {
            handleResult(result);
        }

    }

    @Override
    public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnFragment fragment, TuSdkResult result)
    {
        return true;
    }

    @Override
    public void onTuEditWipeAndFilterFragmentEdited(TuEditWipeAndFilterFragment fragment, TuSdkResult result)
    {
        // Same routing as the cutter callback.
        TuSdk.messageHub().dismissRightNow();
        if (completeRequested && getDelegate() != null)
        {
            saveEditResult(result);
        }else {
            handleResult(result);
        }
    }


    @Override
    public boolean onTuEditWipeAndFilterFragmentEditedAsync(TuEditWipeAndFilterFragment fragment, TuSdkResult result)
    {
        return true;
    }

    @Override
    public void onTuFilterResultFragmentEdited(TuFilterResultFragment fragment, TuSdkResult result)
    {
        // Same routing as the cutter callback; this entry serves tools that report through the
        // filter result delegate.
        TuSdk.messageHub().dismissRightNow();
        if (completeRequested && getDelegate() != null)
        {
            saveEditResult(result);
        }else {
            handleResult(result);
        }

    }

    @Override
    public boolean onTuFilterResultFragmentEditedAsync(TuFilterResultFragment fragment, TuSdkResult result)
    {
        return true;

    }

    /**
     * 处理图片
     */
    @Override
    public void processingImage()
    {
        // Only the tool on screen processes, and its edited callback carries the result on; with
        // no tool shown, both tool switching and complete do nothing.
        if (currentFragment != null)
        {
            currentFragment.processingImage();
        }
    }

    protected void saveEditResult(final TuSdkResult result)
    {
        //在后台线程保存图片
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                asyncProcessingIfNeedSave(result);
            }
        }).start();
    }

    public void setDelegate(TuGeeV2EditFragmentDelegate delegate)
    {
        this.delegate = delegate;
        // Registering the delegate as error listener sends component errors to the same receiver
        // as results.
        setErrorListener(this.delegate);
    }

    /**
     * 设置编辑选项
     */
    public void setEditOption(TuEditOption editOption)
    {
        // Replaces the option from which fragmentByEditActionType takes each tool's sub-option;
        // TuEditOption.fragment passes itself here.
        this.editOption = editOption;
    }

}
