/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.edit.TuEditTurnFragmentBase:
 * turns and mirrors the picture (with a Matrix) and shows it in the image wrap view.
 */
package org.lasque.tusdk.modules.components.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.view.TuSdkTouchImageViewInterface.LsqImageChangeType;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;

public class TuEditTurnFragmentBase extends TuImageResultFragment
{
    private ImageView mImageView;
    private Bitmap mTurnedImage;

    public RelativeLayout getImageWrapView()
    {
        return null;
    }

    public ImageView getImageView()
    {
        if (mImageView == null && getImageWrapView() != null && getActivity() != null)
        {
            mImageView = new ImageView(getActivity());
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            getImageWrapView().addView(mImageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mImageView;
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        getImageView();
    }

    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        super.viewDidLoad(view);
        mTurnedImage = getImage();
        if (getImageView() != null) getImageView().setImageBitmap(mTurnedImage);
    }

    /** Turns or mirrors the picture. */
    public void changeImageAnimation(LsqImageChangeType type)
    {
        if (type == null || mTurnedImage == null) return;
        Matrix matrix = new Matrix();
        switch (type)
        {
            case TypeImageChangeTurnLeft:
                matrix.postRotate(-90);
                break;
            case TypeImageChangeTurnRight:
                matrix.postRotate(90);
                break;
            case TypeImageChangeMirrorHorizontal:
                matrix.postScale(-1, 1);
                break;
            case TypeImageChangeMirrorVertical:
                matrix.postScale(1, -1);
                break;
        }
        mTurnedImage = Bitmap.createBitmap(mTurnedImage, 0, 0, mTurnedImage.getWidth(), mTurnedImage.getHeight(), matrix, true);
        if (getImageView() != null) getImageView().setImageBitmap(mTurnedImage);
    }

    @Override
    protected Bitmap asyncEditedImage()
    {
        return mTurnedImage != null ? mTurnedImage : super.asyncEditedImage();
    }
}
