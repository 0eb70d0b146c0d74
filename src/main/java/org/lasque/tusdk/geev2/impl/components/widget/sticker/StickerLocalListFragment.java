package org.lasque.tusdk.geev2.impl.components.widget.sticker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.modules.view.widget.sticker.StickerCategory;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;

/**
 * 本地贴纸列表: the sticker groups of one category, each a header over a grid of stickers
 */
public class StickerLocalListFragment extends Fragment implements StickerListHeader.StickerListHeaderDelegate
{
    /** Stickers in a row */
    private static final int COLUMNS = 4;

    /**
     * 本地贴纸列表代理
     */
    public interface StickerLocalListFragmentDelegate
    {
        /** 选中贴纸 */
        void onStickerLocalListFragmentSelected(StickerLocalListFragment fragment, StickerData sticker);

        /** 打开在线贴纸 (from the empty view) */
        void onStickerLocalListFragmentAction(StickerLocalListFragment fragment);

        /** 贴纸组动作 */
        void onStickerLocalListFragmentGroup(StickerLocalListFragment fragment, StickerGroup group, StickerListHeader.StickerListHeaderAction action);
    }

    private int cellLayoutId;
    private int headerLayoutId;
    private String totalFooterFormater;
    private int emptyViewLayouId;
    private StickerCategory category;
    private StickerLocalListFragmentDelegate delegate;

    public void setCellLayoutId(int cellLayoutId)
    {
        this.cellLayoutId = cellLayoutId;
    }

    public int getCellLayoutId()
    {
        if (cellLayoutId == 0) cellLayoutId = StickerListGrid.getLayoutId();
        return cellLayoutId;
    }

    public void setHeaderLayoutId(int headerLayoutId)
    {
        this.headerLayoutId = headerLayoutId;
    }

    public int getHeaderLayoutId()
    {
        if (headerLayoutId == 0) headerLayoutId = StickerListHeader.getLayoutId();
        return headerLayoutId;
    }

    /**
     * 底部总数格式, e.g. "%d stickers"
     */
    public void setTotalFooterFormater(String totalFooterFormater)
    {
        this.totalFooterFormater = totalFooterFormater;
    }

    public void setEmptyViewLayouId(int emptyViewLayouId)
    {
        this.emptyViewLayouId = emptyViewLayouId;
    }

    public int getEmptyViewLayouId()
    {
        if (emptyViewLayouId == 0) emptyViewLayouId = TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_sticker_list_empty");
        return emptyViewLayouId;
    }

    public StickerCategory getCategory()
    {
        return category;
    }

    public void setCategory(StickerCategory category)
    {
        this.category = category;
    }

    public void setDelegate(StickerLocalListFragmentDelegate delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);

        int total = 0;
        if (category != null && category.datas != null)
        {
            for (StickerGroup group : category.datas)
            {
                total += buildGroup(inflater, list, group);
            }
        }

        if (total == 0)
        {
            View empty = inflater.inflate(getEmptyViewLayouId(), list, false);
            empty.setOnClickListener(new TuSdkViewHelper.OnSafeClickListener()
            {
                @Override
                public void onSafeClick(View v)
                {
                    if (delegate != null) delegate.onStickerLocalListFragmentAction(StickerLocalListFragment.this);
                }
            });
            list.addView(empty);
        }
        else if (totalFooterFormater != null)
        {
            TextView footer = new TextView(inflater.getContext());
            footer.setText(String.format(totalFooterFormater, total));
            list.addView(footer);
        }
        return scrollView;
    }

    private int buildGroup(LayoutInflater inflater, LinearLayout list, StickerGroup group)
    {
        StickerListHeader header = (StickerListHeader) inflater.inflate(getHeaderLayoutId(), list, false);
        header.setGroup(group);
        header.setDelegate(this);
        list.addView(header);

        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(COLUMNS);
        list.addView(grid);
        int cellWidth = TuSdkContext.getDisplaySize().width / COLUMNS;
        int count = 0;
        for (final StickerData sticker : group.stickers)
        {
            StickerListGrid cell = (StickerListGrid) inflater.inflate(getCellLayoutId(), grid, false);
            cell.setWidth(cellWidth);
            cell.setModel(sticker);
            cell.setOnClickListener(new TuSdkViewHelper.OnSafeClickListener()
            {
                @Override
                public void onSafeClick(View v)
                {
                    if (delegate != null) delegate.onStickerLocalListFragmentSelected(StickerLocalListFragment.this, sticker);
                }
            });
            grid.addView(cell);
            count++;
        }
        return count;
    }

    @Override
    public void onStickerListHeaderAction(StickerListHeader header, StickerGroup group, StickerListHeader.StickerListHeaderAction action)
    {
        if (delegate != null) delegate.onStickerLocalListFragmentGroup(this, group, action);
    }
}
