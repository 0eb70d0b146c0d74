/*
 * Stand-in for the closed TuSDK engine enum org.lasque.tusdk.modules.components.edit.TuEditActionType:
 * the editing tools.
 */
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType
{
    TypeUnknow, TypeCuter, TypeFilter, TypeSticker, TypeSkin, TypeText, TypeSmudge, TypeAdjust, TypeWipeFilter,
    TypeSharpness, TypeVignette, TypeAperture, TypeHolyLight, TypeHDR, TypeTurn, TypeEdit
}
