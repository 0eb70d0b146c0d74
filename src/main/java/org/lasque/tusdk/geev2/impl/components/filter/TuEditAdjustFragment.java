/*
 * Adjusts image parameters. A row of text action buttons is built inside the actions wrap, one per
 * image key. A tap on one passes its integer tag to handleAction, which lets the base class act
 * and highlights the matching button. loadView clears and rebuilds the row, hides the config view
 * and selects action 0. viewDidLoad only starts image loading on a thread. The cancel, complete,
 * config and wrap views are looked up lazily and cached in fields.
 */
package org.lasque.tusdk.geev2.impl.components.filter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.seles.tusdk.FilterImageViewInterface;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;
import org.lasque.tusdk.modules.components.filter.TuMutibleEditAdjustFragmentBase;

/**
 * 微调编辑
 */
public class TuEditAdjustFragment extends TuMutibleEditAdjustFragmentBase
{    
    
    /**
     * onCreateView always sets this id as the root layout.
     */
    public static int getLayoutId() {
        
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_adjust_fragment");
    }
    
    private TuSdkImageButton cancelButton, completeButton;
    private ParameterConfigViewInterface configView;
    private RelativeLayout imageWrapView;
    private LinearLayout actionsWrap;
    private View optionsWrap;
    
    /**
     * 构建一个操作按钮
     * 
     * @param imageKey
     *            图片控件Key
     * @param Tag
     *            标记
     * @return 构建的底部操作按钮
     */
    @Override
    protected View buildActionButton(String imageKey, int Tag)
    {
        // A null key yields no button, and nothing is added to the row.
        if (imageKey == null) return null;
        String imagePrefix = "lsq_filter_set_%s";
        // For a key "foo" the label comes from "lsq_filter_set_foo" and the top icon from
        // "lsq_geev2_style_default_edit_icon_foo".
        String resKey = String.format(imagePrefix, imageKey);
        String iconKey = String.format("lsq_geev2_style_default_edit_icon_%s", imageKey);
        TuSdkTextButton button = new TuSdkTextButton(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button with tag 0 gets no left margin; every later one gets a 45dp gap from its
        // neighbor.
        params.leftMargin = Tag > 0 ? TuSdkContext.dip2px(45) : 0;
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(TuSdkContext.getColor("lsq_text_bottombar_color"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setText(TuSdkContext.getString(resKey));
        button.setCompoundDrawables(null, TuSdkContext.getDrawable(iconKey), null, null);
        button.setCompoundDrawablePadding(TuSdkContext.dip2px(8));
        button.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
        // handleAction compares this tag with child positions in the actions wrap, so highlighting
        // lines up only when the tags equal the order in which buttons are added.
        button.setTag(Tag);
        button.setOnClickListener(mButtonClickListener);
        if(getActionsWrap() != null)
            getActionsWrap().addView(button);
        return button;
    }
    
    /** 点击事件分发 */
    @Override
    protected void dispatcherViewClick(View v)
    {
        super.dispatcherViewClick(v);
        // A view without an Integer tag gets only the base class handling.
        if(v.getTag() == null || !(v.getTag() instanceof Integer)) return;
        handleAction((Integer)v.getTag());
    }
    
    public LinearLayout getActionsWrap()
    {
        if(actionsWrap == null){
            actionsWrap = (LinearLayout) getViewById("lsq_actions_wrapview");
        }
        return actionsWrap;
    }
    
    /** 取消按钮 */
    @Override
    public TuSdkImageButton getCancelButton()
    {
        if(cancelButton == null){
            cancelButton = (TuSdkImageButton) getViewById("lsq_cancelButton");
            if(cancelButton != null) cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }
    
    /** 完成按钮 */
    @Override
    public TuSdkImageButton getCompleteButton()
    {
        if(completeButton == null){
            completeButton = (TuSdkImageButton) getViewById("lsq_completeButton");
            if(completeButton != null) completeButton.setOnClickListener(mButtonClickListener);
        }
        return completeButton;
    }
    
    /** 微调配置View */
    @Override
    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        if (configView == null)
        {
      
            View view = getViewById("lsq_param_config_view");
            // The instanceof test also rejects null; nothing is cached then, so a later call looks
            // the view up again.
            if (view == null || !(view instanceof ParameterConfigViewInterface)) return null;
            configView = (ParameterConfigViewInterface) view;
            if (configView != null) {
                // The fragment is the config view's delegate, so config changes come back to this
                // class.
                configView.setDelegate(this);
                ((View) configView).setBackground(null);
            }
        }
        return (T) configView;
    }
    
    @Override
    public RelativeLayout getImageWrapView()
    {
        if(imageWrapView == null){
            imageWrapView = (RelativeLayout) getViewById("lsq_imageWrapView");
        }
        return imageWrapView;
    }
    
    /** 交互区域 */
    public View getOptionsWrap()
    {
        if(optionsWrap == null){
            optionsWrap  = (View) getViewById("lsq_option_wrap");
        }
        return optionsWrap;
    }
    
    /** 处理操作选择状态 */
    @Override
    protected void handleAction(Integer Tag)
    {
        super.handleAction(Tag);
        // The child whose position equals the tag is selected and turns blue; the rest use the
        // bottom-bar color. For tag 2 with four buttons only the third is selected. Each child is
        // cast to TuSdkTextButton, so the wrap must hold only buttons built by buildActionButton.
        for(int index = 0; index < getActionsWrap().getChildCount() ; index ++){
            TuSdkTextButton button = (TuSdkTextButton) getActionsWrap().getChildAt(index);
            button.setSelected(index == (int)Tag);
            button.setTextColor(TuSdkContext.getColor(button.isSelected() ?"lsq_color_blue":"lsq_text_bottombar_color"));
        }
    }
    
    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        getOptionsWrap();
        getActionsWrap();
        // The config view starts hidden; setConfigViewShowState shows or hides it later.
        showViewIn(getConfigView(), false);
        ((FilterImageViewInterface)getImageView()).setImageBackgroundColor(TuSdkContext.getColor("lsq_geev2_background_editor"));
        // Clearing first keeps repeated loads from doubling the buttons and keeps child positions
        // equal to tags.
        getActionsWrap().removeAllViews();
        buildActionButtons();
        // The first action starts selected.
        handleAction(0);
    }
    
    /** 设置微调配置显示状态  */
    @Override
    protected void setConfigViewShowState(boolean show)
    {
        showView(getConfigView(), show);
    }
    
    @Override
    protected void viewDidLoad(ViewGroup container)
    {
        // The base viewDidLoad is not called here, and there is no empty-image check; this only
        // starts loading the image on a thread.
        loadImageWithThread();
    }
    
    @Override
    public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container, android.os.Bundle savedInstanceState)
    {
        
            // The root layout is always replaced with this fragment's layout, whatever id was set
            // before.
            this.setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
