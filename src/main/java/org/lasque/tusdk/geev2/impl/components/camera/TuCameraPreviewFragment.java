package org.lasque.tusdk.geev2.impl.components.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.modules.components.camera.TuCameraPreviewFragmentBase;

/**
 * 拍照预览控制器: shows the picture taken, to retake it or go on to edit it
 */
public class TuCameraPreviewFragment extends TuCameraPreviewFragmentBase
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_camera_preview_fragment");
    }

    /**
     * 拍照预览控制器委托
     */
    public interface TuCameraPreviewFragmentDelegate
    {
        /** 编辑照片 */
        void onCameraPreviewEdit(TuCameraPreviewFragment fragment, TuSdkResult result);

        /** 重新拍照 */
        void onCameraPreviewReTakedPicture(TuCameraPreviewFragment fragment);
    }

    private TuCameraPreviewFragmentDelegate previewDelegate;
    private ImageView imageView;
    private View retakeButton;
    private View editButton;

    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            dispatcherViewClick(v);
        }
    };

    public void setPreviewDelegate(TuCameraPreviewFragmentDelegate previewDelegate)
    {
        this.previewDelegate = previewDelegate;
    }

    public TuCameraPreviewFragmentDelegate getPreviewDelegate()
    {
        return previewDelegate;
    }

    public ImageView getImageView()
    {
        if (imageView == null) imageView = getViewById("lsq_imageView");
        return imageView;
    }

    public View getRetakeButton()
    {
        if (retakeButton == null)
        {
            retakeButton = getViewById("lsq_retakeButton");
            if (retakeButton != null) retakeButton.setOnClickListener(mButtonClickListener);
        }
        return retakeButton;
    }

    public View getEditButton()
    {
        if (editButton == null)
        {
            editButton = getViewById("lsq_editButton");
            if (editButton != null) editButton.setOnClickListener(mButtonClickListener);
        }
        return editButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        getImageView();
        getRetakeButton();
        getEditButton();
    }

    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        super.viewDidLoad(view);
        loadImageWithThread();
    }

    @Override
    protected void asyncLoadImageCompleted(Bitmap bitmap)
    {
        super.asyncLoadImageCompleted(bitmap);
        if (bitmap != null && getImageView() != null) getImageView().setImageBitmap(bitmap);
    }

    protected void dispatcherViewClick(View v)
    {
        if (previewDelegate == null) return;
        if (equalViewIds(v, getRetakeButton()))
        {
            previewDelegate.onCameraPreviewReTakedPicture(this);
        }
        else if (equalViewIds(v, getEditButton()))
        {
            TuSdkResult result = new TuSdkResult();
            result.image = getImage();
            result.imageSqlInfo = getImageSqlInfo();
            result.imageFile = getTempFilePath();
            previewDelegate.onCameraPreviewEdit(this, result);
        }
    }
}
