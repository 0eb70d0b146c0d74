/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.image.RatioType: crop
 * ratio types as bit flags (a value of several flags stands for a list of ratios).
 */
package org.lasque.tusdk.core.utils.image;

import java.util.ArrayList;
import java.util.List;

public class RatioType
{
    /** Original ratio of the image */
    public static final int ratio_orgin = 1;
    public static final int ratio_1_1 = 2;
    public static final int ratio_2_3 = 4;
    public static final int ratio_3_4 = 8;
    public static final int ratio_9_16 = 16;
    /** Every ratio */
    public static final int ratio_all = 31;

    public static final int[] ratioTypes = {ratio_orgin, ratio_1_1, ratio_2_3, ratio_3_4, ratio_9_16};

    public static final int[] defaultRatioTypes = {ratio_orgin, ratio_1_1, ratio_2_3, ratio_3_4, ratio_9_16};

    /** Width over height of a single ratio type; 0 for the original ratio. */
    public static float ratio(int ratioType)
    {
        switch (ratioType)
        {
            case ratio_1_1:
                return 1f;
            case ratio_2_3:
                return 2f / 3f;
            case ratio_3_4:
                return 3f / 4f;
            case ratio_9_16:
                return 9f / 16f;
            default:
                return 0;
        }
    }

    /** The ratio type of a width over height value; the original ratio when none matches. */
    public static int radioType(float ratio)
    {
        for (int type : ratioTypes)
        {
            if (type != ratio_orgin && Math.abs(ratio(type) - ratio) < 0.01f) return type;
        }
        return ratio_orgin;
    }

    /** The known single types of a list, in its order. */
    public static int[] validRatioTypes(int[] types)
    {
        if (types == null) return null;
        List<Integer> valid = new ArrayList<Integer>();
        for (int type : types)
        {
            for (int known : ratioTypes)
            {
                if (known == type && !valid.contains(type)) valid.add(type);
            }
        }
        return toArray(valid);
    }

    /** The single types whose flags a value holds. */
    public static int[] getRatioTypesByValue(int value)
    {
        List<Integer> types = new ArrayList<Integer>();
        for (int type : ratioTypes)
        {
            if ((value & type) == type) types.add(type);
        }
        return toArray(types);
    }

    private static int[] toArray(List<Integer> list)
    {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) array[i] = list.get(i);
        return array;
    }
}
