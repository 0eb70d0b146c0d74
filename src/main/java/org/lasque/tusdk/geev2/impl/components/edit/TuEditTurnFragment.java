/*
 * Rotates and mirrors the input image. Four text buttons are looked up lazily by resource id and
 * share one click listener. A tap goes through dispatcherViewClick to a handler that animates the
 * image change and then highlights only the pressed button. Results go to the delegate:
 * notifyProcessing calls the synchronous callback unless showResultPreview takes the result, and
 * asyncNotifyProcessing calls the async one. setDelegate also registers the delegate as error
 * listener. viewDidLoad reports an empty-input error and skips base setup when no image is set.
 */
package org.lasque.tusdk.geev2.impl.components.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.view.TuSdkTouchImageViewInterface.LsqImageChangeType;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.modules.components.ComponentErrorType;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdk.modules.components.edit.TuEditTurnFragmentBase;

/**
 * 旋转编辑
 */
public class TuEditTurnFragment extends TuEditTurnFragmentBase
{
    /** 旋转组件代理 */
    private TuEditTurnAndCutFragmentDelegate delegate;
    
    /**
     * Each field stays null until its getter finds the view; a getter returns null, and retries on
     * its next call, if the inflated layout has no view with that id.
     */
    private TuSdkTextButton trunLeftButton,trunRightButton,horizontalMirrorButton,verticalMirrorButton;
    private RelativeLayout imageWrapView;
    
    /**
     * onCreateView uses this layout only when no root layout id has been set beforehand.
     */
    public static int getLayoutId() {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_turn_fragment");
    }
    
    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result) 
    {
        // With no delegate nobody is notified and false goes back to the base class; otherwise the
        // delegate's answer is passed back unchanged.
        if(delegate == null) return false;
        return delegate.onTuEditTurnAndCutFragmentEditedAsync(this, result);
    }

    /** 点击事件分发 */
    protected void dispatcherViewClick(View view)
    {
        // Ids are compared against each button in turn, and the getters create a button on first
        // use; a view matching none of the four is ignored.
        if(equalViewIds(view, getTrunLeftButton())){
            handlerunLeftButton();
        }else if(equalViewIds(view, getTrunRightButton())){
            handlerunRightButton();
        }else if(equalViewIds(view, getHorizontalMirrorButton())){
            handleHorizontalMirrorButton();
        }else if(equalViewIds(view, getVerticalMirrorButton())){
            handleVerticalMirrorButton();
        }
    };
    
    /** 旋转组件代理  */
    public TuEditTurnAndCutFragmentDelegate getDelegate() {
        return delegate;
    }
    
    public TuSdkTextButton getHorizontalMirrorButton()
    {
        if(horizontalMirrorButton == null)
        {
            // The listener and selected color are attached only on the first successful lookup;
            // the cached field makes later calls skip this setup.
            horizontalMirrorButton = (TuSdkTextButton) getViewById("lsq_horizontalMirrorButton");
            if(horizontalMirrorButton != null)
            {
                horizontalMirrorButton.setOnClickListener(clickListener);
                horizontalMirrorButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            }
        }
        return horizontalMirrorButton;
    }
    
    @Override
    public RelativeLayout getImageWrapView()
    {
        if(imageWrapView == null)
        {
            imageWrapView = (RelativeLayout) getViewById("lsq_imageWrapView");
            if(imageWrapView != null)
            {
                // With clipChildren false, children of the wrap may draw outside its bounds, for
                // example while the image is rotating.
                imageWrapView.setClickable(false);
                imageWrapView.setClipChildren(false);
            }
        }
        return imageWrapView;
    }
    
    public TuSdkTextButton getTrunLeftButton()
    {
        if(trunLeftButton == null)
        {
            trunLeftButton = (TuSdkTextButton) getViewById("lsq_trunLeftButton");
            if(trunLeftButton != null)
            {
                trunLeftButton.setOnClickListener(clickListener);
                trunLeftButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            }
        }
        return trunLeftButton;
    }
    
    public TuSdkTextButton getTrunRightButton()
    {
        if(trunRightButton == null)
        {
            trunRightButton = (TuSdkTextButton) getViewById("lsq_trunRightButton");
            if(trunRightButton != null)
            {
                trunRightButton.setOnClickListener(clickListener);
                trunRightButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            }
        }
        return trunRightButton;
    }
    
    public TuSdkTextButton getVerticalMirrorButton()
    {
        if(verticalMirrorButton == null)
        {
            verticalMirrorButton = (TuSdkTextButton) getViewById("lsq_verticalMirrorButton");
            if(verticalMirrorButton != null)
            {
                verticalMirrorButton.setOnClickListener(clickListener);
                verticalMirrorButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            }
        }
        return verticalMirrorButton;
    }
    
    protected void handleHorizontalMirrorButton(){
        // Each handler starts the animation first and then updates the highlight, passing the same
        // change type to both.
        changeImageAnimation(LsqImageChangeType.TypeImageChangeMirrorHorizontal);
        updateTurnButtonSelection(LsqImageChangeType.TypeImageChangeMirrorHorizontal);
    }
    
    protected void handleVerticalMirrorButton(){
        changeImageAnimation(LsqImageChangeType.TypeImageChangeMirrorVertical);
        updateTurnButtonSelection(LsqImageChangeType.TypeImageChangeMirrorVertical);
    }
    
    protected void handlerunLeftButton(){
        changeImageAnimation(LsqImageChangeType.TypeImageChangeTurnLeft);
        updateTurnButtonSelection(LsqImageChangeType.TypeImageChangeTurnLeft);
    }
    
    protected void handlerunRightButton(){
        changeImageAnimation(LsqImageChangeType.TypeImageChangeTurnRight);
        updateTurnButtonSelection(LsqImageChangeType.TypeImageChangeTurnRight);
    }
    
    /**
     * Each button compares the type with its own; one change type matches exactly one button. For
     * TypeImageChangeTurnRight only the right-turn button ends up selected, and the other three
     * are deselected.
     */
    private void updateTurnButtonSelection(LsqImageChangeType type) 
    {
        getTrunLeftButton().setSelected(type == LsqImageChangeType.TypeImageChangeTurnLeft);
        getTrunRightButton().setSelected(type == LsqImageChangeType.TypeImageChangeTurnRight);
        getHorizontalMirrorButton().setSelected(type == LsqImageChangeType.TypeImageChangeMirrorHorizontal);
        getVerticalMirrorButton().setSelected(type == LsqImageChangeType.TypeImageChangeMirrorVertical);
    }
    
    /**
     * 裁切编辑控制器代理
     *
     */
    public interface TuEditTurnAndCutFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 编辑旋转完成
         * 
         * @param fragment 旋转编辑组件
         * @param result 组件数据
         */
        void onTuEditTurnAndCutFragmentEdited(TuEditTurnFragment fragment, TuSdkResult result);
        
        /**
         * 编辑旋转完成
         * 
         * @param fragment 旋转编辑组件
         * @param result 组件数据
         */
        boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnFragment fragment, TuSdkResult result);
    }

    /**
     * Empty body, so error messages passed here are not shown.
     */
    @Override
    public void hubError(String error)
    {
    }

    @Override
    protected  void notifyProcessing(TuSdkResult result)
    {
        // The delegate gets the finished result only when showResultPreview returns false;
        // otherwise it is not called here.
        if (!showResultPreview(result)) {
            if(delegate != null) delegate.onTuEditTurnAndCutFragmentEdited(this,result);
        }
    }
    
     /**
      * All four buttons share this listener, which only forwards the clicked view to
      * dispatcherViewClick.
      */
     private View.OnClickListener clickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
           dispatcherViewClick(v);
        }    
    };
   
    /** 设置旋转组件代理 */
    public void setDelegate(TuEditTurnAndCutFragmentDelegate delegate) {
        this.delegate = delegate;
        // The same object also receives component errors such as an empty input image.
        setErrorListener(delegate);
    }
    
    @Override
    protected void loadView(ViewGroup view)
    {
        // Base loading runs first, then the getters fetch the four buttons so they have their
        // listener and color before the first tap.
        super.loadView(view);
        getTrunLeftButton();
        getTrunRightButton();
        getHorizontalMirrorButton();
        getVerticalMirrorButton();
    }
    
    /** 开始处理图片  */
    @Override
    public void processingImage()
    {
        // Processing is started the same way as a press of the complete button.
        handleCompleteButton();
    }
    
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container, android.os.Bundle savedInstanceState)
    {
        // A layout id set by the caller beforehand is kept; the default applies only when the id
        // is still 0.
        if (this.getRootViewLayoutId() == 0)
        {
            this.setRootViewLayoutId(getLayoutId());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        // 判断预置图片是否为空
        if (getImage() == null)
        {
            // The error goes to the listener set through setDelegate, and the early return skips
            // the base viewDidLoad, so no further setup runs without an image.
            notifyError(null, ComponentErrorType.TypeInputImageEmpty);
            TLog.e("Can not find input image.");
            return;
        }

        super.viewDidLoad(view);
    }
}
