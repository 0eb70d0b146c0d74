package org.lasque.tusdk.geev2.impl.components.widget.smudge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkLinearLayout;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.modules.view.widget.smudge.BrushData;
import org.lasque.tusdk.modules.view.widget.smudge.BrushLocalPackage;
import org.lasque.tusdk.modules.view.widget.smudge.BrushSize;
import org.lasque.tusdk.modules.view.widget.smudge.BrushTableViewInterface;

/**
 * 笔刷栏: one cell a brush of the local brush package, the chosen one marked
 */
public class BrushBarView extends TuSdkLinearLayout
{
    /**
     * 笔刷栏代理
     */
    public interface BrushBarViewDelegate
    {
        /** 选中笔刷 */
        void onBrushBarViewSelected(BrushBarView view, BrushData brushData);

        /** 点击笔刷大小按钮 */
        void onBrushSizeButtonClick();

        /** 选中编码的笔刷, false when there is no such brush */
        boolean selectBrushCode(String code);
    }

    private static final String LAST_BRUSH_KEY = "lsq_last_brush";

    private List<String> brushGroup;
    private boolean saveLastBrush;
    private int brushBarCellLayoutId;
    private int brushBarCellWidth;
    private BrushTableViewInterface.BrushAction action;
    private BrushBarViewDelegate delegate;
    private BrushSize.SizeType brushSize;
    private String selectedCode;

    public BrushBarView(Context context)
    {
        super(context);
    }

    public BrushBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BrushBarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /** 笔刷编码列表, null for every brush */
    public void setBrushGroup(List<String> brushGroup)
    {
        this.brushGroup = brushGroup;
    }

    /** 保存最后使用的笔刷 */
    public void setSaveLastBrush(boolean saveLastBrush)
    {
        this.saveLastBrush = saveLastBrush;
    }

    /** 笔刷单元布局ID, 0 for a plain cell */
    public void setBrushBarCellLayoutId(int brushBarCellLayoutId)
    {
        this.brushBarCellLayoutId = brushBarCellLayoutId;
    }

    /** 笔刷单元宽度 (px), 0 for 50dp */
    public void setBrushBarCellWidth(int brushBarCellWidth)
    {
        this.brushBarCellWidth = brushBarCellWidth;
    }

    public void setAction(BrushTableViewInterface.BrushAction action)
    {
        this.action = action;
    }

    public void setDelegate(BrushBarViewDelegate delegate)
    {
        this.delegate = delegate;
    }

    public BrushSize.SizeType getBrushSize()
    {
        return brushSize;
    }

    public void setBrushSize(BrushSize.SizeType brushSize)
    {
        this.brushSize = brushSize;
    }

    private final View.OnClickListener cellClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            if (v.getTag() instanceof BrushData) selectBrush((BrushData) v.getTag());
        }
    };

    /**
     * 载入笔刷
     */
    public void loadBrushes()
    {
        removeAllViews();
        setOrientation(HORIZONTAL);
        int width = brushBarCellWidth > 0 ? brushBarCellWidth : TuSdkContext.dip2px(50);
        List<BrushData> brushes = BrushLocalPackage.shared().getBrushes(brushGroup);
        for (BrushData brush : brushes)
        {
            View cell;
            if (brushBarCellLayoutId != 0)
            {
                cell = TuSdkViewHelper.buildView(getContext(), brushBarCellLayoutId, this);
            }
            else
            {
                TuSdkTextButton button = new TuSdkTextButton(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(brush.name);
                button.setTextColor(brush.color);
                button.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
                cell = button;
            }
            cell.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setTag(brush);
            cell.setOnClickListener(cellClickListener);
            addView(cell);
        }

        String lastCode = saveLastBrush ? TuSdkContext.sharedPreferences().loadSharedCache(LAST_BRUSH_KEY) : null;
        BrushData first = lastCode != null ? BrushLocalPackage.shared().getBrushWithCode(lastCode) : null;
        if (first == null && !brushes.isEmpty()) first = brushes.get(0);
        if (first != null) selectBrush(first);
    }

    /**
     * 选中笔刷
     */
    public void selectBrush(BrushData brush)
    {
        if (brush == null) return;
        selectedCode = brush.code;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            child.setSelected(child.getTag() == brush);
        }
        if (saveLastBrush) TuSdkContext.sharedPreferences().saveSharedCache(LAST_BRUSH_KEY, brush.code);
        if (delegate != null) delegate.onBrushBarViewSelected(this, brush);
    }

    public String getSelectedCode()
    {
        return selectedCode;
    }
}
