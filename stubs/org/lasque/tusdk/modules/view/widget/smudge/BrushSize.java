/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.view.widget.smudge.BrushSize:
 * brush sizes (a relative value, scaled by the view).
 */
package org.lasque.tusdk.modules.view.widget.smudge;

public class BrushSize
{
    public enum SizeType
    {
        SmallBrush(1f), MediumBrush(2f), LargeBrush(3f), CustomizeBrush(1f);

        private final float mValue;
        private float mCustomizeBrushValue = 0.5f;

        SizeType(float value)
        {
            mValue = value;
        }

        public float getValue()
        {
            return mValue;
        }

        public float getCustomizeBrushValue()
        {
            return mCustomizeBrushValue;
        }

        public SizeType setCustomizeBrushValue(float value)
        {
            mCustomizeBrushValue = value;
            return this;
        }

        /** The brush diameter in dp. */
        public float getDiameter()
        {
            return this == CustomizeBrush ? mCustomizeBrushValue * 36 : mValue * 12;
        }
    }
}
