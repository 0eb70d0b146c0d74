package org.lasque.tusdk.geev2.impl.components.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkRelativeLayout;

/**
 * 相机聚焦触摸视图: lies over the camera preview and holds the guide lines
 */
public class TuFocusTouchView extends TuSdkRelativeLayout
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_camera_focus_touch_view");
    }

    /**
     * 辅助线视图: the lines that cut the preview in thirds
     */
    public static class GuideRegionView extends View
    {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float guideLineHeight;
        private float guideLineOffset;

        public GuideRegionView(Context context)
        {
            super(context);
            paint.setColor(0x80FFFFFF);
            paint.setStrokeWidth(1);
        }

        /** Length of the short marks at the ends of the lines (dp), 0 for full lines */
        public void setGuideLineHeight(float guideLineHeight)
        {
            this.guideLineHeight = guideLineHeight;
            invalidate();
        }

        /** Gap between the marks and the edges (dp) */
        public void setGuideLineOffset(float guideLineOffset)
        {
            this.guideLineOffset = guideLineOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);
            float w = getWidth(), h = getHeight();
            float density = getResources().getDisplayMetrics().density;
            float offset = guideLineOffset * density;
            float length = guideLineHeight <= 0 ? Math.max(w, h) : guideLineHeight * density;
            for (int i = 1; i < 3; i++)
            {
                float x = w * i / 3, y = h * i / 3;
                canvas.drawLine(x, offset, x, Math.min(h, offset + length), paint);
                canvas.drawLine(x, Math.max(0, h - offset - length), x, h - offset, paint);
                canvas.drawLine(offset, y, Math.min(w, offset + length), y, paint);
                canvas.drawLine(Math.max(0, w - offset - length), y, w - offset, y, paint);
            }
        }
    }

    private GuideRegionView guideRegionView;

    public TuFocusTouchView(Context context)
    {
        super(context);
    }

    public TuFocusTouchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TuFocusTouchView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 辅助线视图
     */
    public GuideRegionView getGuideRegionView()
    {
        if (guideRegionView == null)
        {
            guideRegionView = new GuideRegionView(getContext());
            addView(guideRegionView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return guideRegionView;
    }
}
