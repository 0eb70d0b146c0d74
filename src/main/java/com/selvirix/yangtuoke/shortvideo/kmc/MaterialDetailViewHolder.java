/*
 * Holds the views of one material detail entry so they are looked up once and reused. Outside code
 * assigns every field.
 */
package com.selvirix.yangtuoke.shortvideo.kmc;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MaterialDetailViewHolder {
    public ImageView mMaterialThumb;
    public TextView mMaterialTitleView;
    public TextView mMaterialDetail;
    public TextView mMaterialTriggerInd;
    public ImageView mMaterialTriggerIcon;
    public Button mEnableWareBtn;
    public ImageView mMaterialCostTypeIcon;
    public TextView mMaterialCostText;
}
