package org.lasque.tusdk.geev2.impl.components.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

/**
 * 在线贴纸: the sticker store. The app has no store service, so the screen says so and goes back
 * without a choice.
 */
public class TuStickerOnlineFragment extends TuFragment
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_online_fragment");
    }

    /**
     * 在线贴纸控制器代理
     */
    public interface TuStickerOnlineFragmentDelegate
    {
        /**
         * 选中贴纸
         */
        void onTuStickerOnlineFragmentSelected(TuStickerOnlineFragment fragment, StickerData sticker);
    }

    private TuStickerOnlineFragmentDelegate delegate;
    /** 详情贴纸组ID */
    private long detailDataId;

    public TuStickerOnlineFragmentDelegate getDelegate()
    {
        return delegate;
    }

    public void setDelegate(TuStickerOnlineFragmentDelegate delegate)
    {
        this.delegate = delegate;
    }

    public long getDetailDataId()
    {
        return detailDataId;
    }

    /**
     * 显示贴纸组详情
     */
    public void setDetailDataId(long detailDataId)
    {
        this.detailDataId = detailDataId;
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
        TextView titleView = getViewById("lsq_titleView");
        if (titleView != null) titleView.setText(getResString("lsq_sticker_online_title"));
        TextView messageView = getViewById("lsq_messageView");
        if (messageView != null) messageView.setText(getResString("lsq_online_unavailable"));
        View cancelButton = getViewById("lsq_cancelButton");
        if (cancelButton != null) cancelButton.setOnClickListener(new TuSdkViewHelper.OnSafeClickListener()
        {
            @Override
            public void onSafeClick(View v)
            {
                navigatorBarBackAction(null);
            }
        });
    }
}
