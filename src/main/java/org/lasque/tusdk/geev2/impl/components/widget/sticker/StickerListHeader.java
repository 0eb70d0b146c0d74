package org.lasque.tusdk.geev2.impl.components.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkRelativeLayout;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;

/**
 * 贴纸组头部: the name of a sticker group with its detail and remove buttons
 */
public class StickerListHeader extends TuSdkRelativeLayout
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_sticker_list_header");
    }

    /**
     * 贴纸组头部动作
     */
    public enum StickerListHeaderAction
    {
        /** 查看详情 */
        ActionDetail,
        /** 删除 */
        ActionRemove
    }

    /**
     * 贴纸组头部代理
     */
    public interface StickerListHeaderDelegate
    {
        void onStickerListHeaderAction(StickerListHeader header, StickerGroup group, StickerListHeaderAction action);
    }

    private StickerGroup group;
    private StickerListHeaderDelegate delegate;

    public StickerListHeader(Context context)
    {
        super(context);
    }

    public StickerListHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StickerListHeader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setDelegate(StickerListHeaderDelegate delegate)
    {
        this.delegate = delegate;
    }

    private final View.OnClickListener clickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            if (delegate == null || group == null) return;
            StickerListHeaderAction action = v == getViewById("lsq_removeButton") ? StickerListHeaderAction.ActionRemove : StickerListHeaderAction.ActionDetail;
            delegate.onStickerListHeaderAction(StickerListHeader.this, group, action);
        }
    };

    @Override
    public void loadView()
    {
        super.loadView();
        View detail = getViewById("lsq_detailButton");
        if (detail != null) detail.setOnClickListener(clickListener);
        View remove = getViewById("lsq_removeButton");
        if (remove != null) remove.setOnClickListener(clickListener);
    }

    /**
     * 显示贴纸组
     */
    public void setGroup(StickerGroup group)
    {
        this.group = group;
        TextView titleView = getViewById("lsq_titleView");
        if (titleView == null || group == null) return;
        String name = TuSdkContext.getString(group.getNameOfLanguage());
        titleView.setText(name != null ? name : group.name);
    }
}
