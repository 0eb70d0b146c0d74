package org.lasque.tusdk.geev2.impl.components.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.view.TuSdkRelativeLayout;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.recyclerview.TuSdkCellViewInterface;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage;

/**
 * 贴纸格子: one sticker of a sticker list or bar
 */
public class StickerListGrid extends TuSdkRelativeLayout implements TuSdkCellViewInterface<StickerData>
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_sticker_list_grid");
    }

    private StickerData model;
    private ImageView posterView;
    private int innerWarpSpace;

    public StickerListGrid(Context context)
    {
        super(context);
    }

    public StickerListGrid(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StickerListGrid(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 贴纸图片视图
     */
    public ImageView getPosterView()
    {
        if (posterView == null) posterView = getViewById("lsq_posterView");
        return posterView;
    }

    /**
     * 格子宽度 (px), 0 or less keeps the layout's
     */
    public void setWidth(int width)
    {
        if (width > 0) TuSdkViewHelper.setViewWidth(this, width);
    }

    /**
     * 内边距 (px), negative keeps the layout's
     */
    public void setInnerWarpSpace(int innerWarpSpace)
    {
        if (innerWarpSpace < 0) return;
        this.innerWarpSpace = innerWarpSpace;
        setPadding(innerWarpSpace, innerWarpSpace, innerWarpSpace, innerWarpSpace);
    }

    public int getInnerWarpSpace()
    {
        return innerWarpSpace;
    }

    /**
     * 贴纸背景图片名称
     */
    public void setPosterViewBackgroundResIdName(String name)
    {
        int resId = TuSdkContext.getDrawableResId(name);
        if (resId != 0 && getPosterView() != null) getPosterView().setBackgroundResource(resId);
    }

    @Override
    public void loadView()
    {
        super.loadView();
        getPosterView();
    }

    @Override
    public StickerData getModel()
    {
        return model;
    }

    @Override
    public void setModel(final StickerData model)
    {
        this.model = model;
        if (model == null || getPosterView() == null) return;
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                final Bitmap bitmap = StickerLocalPackage.shared().loadStickerImage(model);
                ThreadHelper.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The cell may show another sticker by now.
                        if (StickerListGrid.this.model == model) getPosterView().setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public void viewNeedRest()
    {
        if (getPosterView() != null) getPosterView().setImageBitmap(null);
    }

    @Override
    public void onCellSelected(int position)
    {
    }

    @Override
    public void onCellDeselected()
    {
    }
}
