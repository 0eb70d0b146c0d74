/*
 * Holds the editor's configuration: the ordered list of enabled tools and one option object per
 * tool, each made on first access with saving to temp turned off. fragment() builds the editor
 * fragment from the component class, then hands it the module list and this option. The editor
 * reads each tool's fragment from these sub-options.
 */
package org.lasque.tusdk.geev2.impl.components.edit;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.utils.image.RatioType;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditApertureOption;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditWipeAndFilterOption;
import org.lasque.tusdk.impl.activity.TuImageResultOption;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

/**
 * 编辑配置选项
 */
public class TuEditOption extends TuImageResultOption {
    private TuEditCuterOption cuterOption;
    private TuEditWipeAndFilterOption wipeAndFilterOption;
    private TuEditApertureOption apertureOption;
    private TuEditTurnFragmentOption turnFragmentOption;
    /**
     * 启用的编辑模块
     */
    private List<TuEditActionType> modules = null;

    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        // Default component class; fragment() casts the created instance to TuEditFragment, so any
        // other class set here must be one.
        return TuEditFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditFragment.getLayoutId();
    }

    /**
     * 禁用编辑模块
     */
    public void disableModule(TuEditActionType type){
        if (type != null) {
            // A type that is not in the list leaves it unchanged, and only its first occurrence is
            // removed; the change reaches fragments built afterwards.
            getModules().remove(type);
        }
    }

    /**
     * 景深编辑设置
     */
    public TuEditApertureOption editApertureOption(){
        if (apertureOption == null){
            apertureOption = new TuEditApertureOption();
            apertureOption.setSaveToTemp(false);
        }
        return apertureOption;
    }

    /**
     * 裁剪编辑设置
     */
    public TuEditCuterOption editCuterOption(){
        if (cuterOption == null){
            cuterOption = new TuEditCuterOption();
            // The cutter starts with this ratio type and the library's default ratio list.
            cuterOption.setRatioType(31);
            cuterOption.setRatioTypeList(RatioType.defaultRatioTypes);
            cuterOption.setSaveToTemp(false);
        }
        return cuterOption;
    }

    /**
     * 旋转编辑设置
     */
    public TuEditTurnFragmentOption editTurnFragmentOption(){
        if (turnFragmentOption == null){
            turnFragmentOption = new TuEditTurnFragmentOption();
            turnFragmentOption.setSaveToTemp(false);
        }
        return turnFragmentOption;
    }

    /**
     * 涂抹滤镜编辑设置
     */
    public TuEditWipeAndFilterOption editWipeAndFilterOption(){
        if (wipeAndFilterOption == null){
            wipeAndFilterOption = new TuEditWipeAndFilterOption();
            wipeAndFilterOption.setSaveToTemp(false);
        }
        return wipeAndFilterOption;
    }

    /**
     * Fragment
     */
    public TuEditFragment fragment(){
        TuEditFragment fragment = (TuEditFragment) fragmentInstance();
        // The editor builds its bottom bar from this list, so list changes must come before this
        // call.
        fragment.setModules(getModules());
        fragment.setEditOption(this);
        return fragment;
    }

    public List<TuEditActionType> getModules()
    {
        if(modules == null)
        {
            // The insertion order sets the button order: cutter, rotate, wipe filter, depth of
            // field.
            modules = new ArrayList<TuEditActionType>();
            modules.add(TuEditActionType.TypeCuter);
            modules.add(TuEditActionType.TypeTurn);
            modules.add(TuEditActionType.TypeWipeFilter);
            modules.add(TuEditActionType.TypeAperture);
        }

        return modules;
    }
}
