/*
 * Drives a sticker-editing screen: an image with a crop mask, a sticker overlay and a sticker bar,
 * with stickers picked from the bar, a local chooser screen or an online screen. Subviews are
 * looked up lazily by resource name through getters, and each getter wires listeners and settings
 * on its first successful lookup; loadView calls all of them so this happens once the view is
 * bound. After the view loads, the image is loaded on a worker thread, then shown, and the crop
 * mask takes its aspect ratio. A sticker set through setChooseStickerData before the view loads is
 * added and its group shown in the bar. Results reach the delegate through asyncNotifyProcessing,
 * or through notifyProcessing when no result preview is shown.
 */
package org.lasque.tusdk.geev2.impl.components.sticker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.TuMaskRegionView;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.geev2.impl.components.widget.sticker.StickerBarView;
import org.lasque.tusdk.impl.components.widget.sticker.StickerView;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdk.modules.components.sticker.TuEditStickerFragmentBase;
import org.lasque.tusdk.modules.view.widget.sticker.StickerCategory;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage;

/**
 * 贴纸编辑组件控制器
 */
public class TuEditStickerFragment extends TuEditStickerFragmentBase implements
        TuStickerChooseFragment.TuStickerChooseFragmentDelegate, TuStickerOnlineFragment.TuStickerOnlineFragmentDelegate, StickerBarView.StickerBarViewDelegate {
    /**
     * 原始图片View
     */
    private ImageView imageView;
    /**
     * 贴纸视图
     */
    private StickerView stickerView;
    /**
     * Given to the StickerView only on its first lookup in getStickerView, so it must be set
     * before loadView to take effect.
     */
    private StickerView.StickerViewDelegate stickerViewDelegate;

    /**
     * 图片裁剪区域
     */
    private TuMaskRegionView cutRegionView;
    /**
     * 取消按钮
     */
    private TuSdkImageButton cancelButton;
    /**
     * 完成按钮
     */
    private TuSdkImageButton completeButton;

    /**
     * 贴纸预览视图
     */
    private StickerBarView stickerBarView;

    /**
     * 贴纸组名称
     */
    private TextView groupNameTextView;

    /**
     * 贴纸类别集合
     */
    private List<StickerCategory> categories;
    /**
     * These grid settings are copied into the sticker bar only when getStickerBarView first finds
     * it, so they must be set before loadView; gridPadding defaults to -1 while the others default
     * to 0.
     */
    private int gridLayoutId;
    private int gridWidth;
    private int gridHeight;
    private int gridPadding = -1;

    /**
     * 默认选中贴纸
     */
    private StickerData chooseStickerData;

    /**
     * 贴纸编辑组件代理
     */
    private TuEditStickerFragmentDelegate delegate;

    /**
     * 按钮点击事件
     */
    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            // Routes cancel and complete taps through dispatcherViewClick.
            dispatcherViewClick(view);
        }
    };

    /**
     * 组件视图布局ID
     */
    public static int getLayoutId() {
        return TuSdkContext
                .getLayoutResId("tusdk_geev2_impl_component_sticker_edit_sticker_fragment");
    }

    /**
     * 贴纸编辑组件代理
     *
     */
    public interface TuEditStickerFragmentDelegate extends TuSdkComponentErrorListener {

        /**
         * 通过组件返回结果 (异步处理)
         *
         * @param fragment 组件控制器
         * @param result   结果
         */
        public boolean onTuEditStickerFragmentEditedAsync(TuEditStickerFragment fragment, TuSdkResult result);

        /**
         * 通过组件返回结果
         *
         * @param fragment 组件控制器
         * @param result   结果
         */
        public void onTuEditStickerFragmentEdited(TuEditStickerFragment fragment, TuSdkResult result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id has to be set before super.onCreateView inflates the root view.
        setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 异步加载图片完成
     *
     * @param bitmap 图片
     */
    @Override
    protected void asyncLoadImageCompleted(Bitmap bitmap) {
        super.asyncLoadImageCompleted(bitmap);

        // The base class handles the bitmap first; the image view and crop mask are updated only
        // for a non-null bitmap.
        if (bitmap != null) setImageRegionMask(bitmap);
    }

    /**
     * 通过组件返回结果
     */
    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result) {
        // Without a delegate it returns false; otherwise the delegate's return value is passed
        // back to the base class.
        if (delegate == null) return false;
        return delegate.onTuEditStickerFragmentEditedAsync(this, result);
    }

    /**
     * 绑定视图
     */
    @Override
    protected void loadView(ViewGroup lasqViewFinder) {
        super.loadView(lasqViewFinder);

        // Each getter is called for its side effects, finding the view and wiring listeners,
        // delegates and grid settings once.
        this.getImageView();
        this.getStickerView();
        this.getCutRegionView();
        this.getCancelButton();
        this.getCompleteButton();
        this.getStickerBarView();
    }

    /**
     * 组件视图加载完成
     */
    @Override
    protected void viewDidLoad(ViewGroup lasqViewFinder) {
        super.viewDidLoad(lasqViewFinder);

        loadImageWithThread();

        // A preset sticker is placed and its group shown; inside showStickerGroupStickers the
        // identity check short-circuits here because both arguments are the same object.
        if(chooseStickerData != null) {
            appendStickerItem(chooseStickerData);
            showStickerGroupStickers(chooseStickerData);
        }
    }

    /**
     * 通过组件返回结果
     */
    @Override
    protected void notifyProcessing(TuSdkResult result) {
        // When showResultPreview reports a preview was shown, the delegate is not told about the
        // result.
        if (!showResultPreview(result) && delegate != null)
            delegate.onTuEditStickerFragmentEdited(this, result);
    }

    /**
     * 原始图片View
     */
    public ImageView getImageView() {
        if (imageView == null)
            imageView = (ImageView) this.getViewById("lsq_imageView");

        return imageView;
    }

    /**
     * 贴纸视图
     */
    @Override
    public StickerView getStickerView() {
        if (stickerView == null) {
            // The sticker view delegate is attached only when the view is found; a null lookup is
            // retried on the next call.
            stickerView = (StickerView) this.getViewById("lsq_stickerView");
            if (stickerView != null) {
                stickerView.setDelegate(getStickerViewDelegate());
            }
        }

        return stickerView;
    }

    /**
     * 图片裁剪区域
     */
    @Override
    public TuMaskRegionView getCutRegionView() {
        if (cutRegionView == null) {
            cutRegionView = (TuMaskRegionView) this.getViewById("lsq_cutRegionView");
            // 自定义颜色
            if (cutRegionView != null) {
                cutRegionView.setEdgeMaskColor(TuSdkContext.getColor("lsq_geev2_background_editor"));
                // Edge side color as an ARGB int with alpha 0x80, drawn over the mask color taken
                // from resources.
                cutRegionView.setEdgeSideColor(0x80ffffff);
            }
        }

        return cutRegionView;
    }
    /**
     * 取消按钮
     */
    public TuSdkImageButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = (TuSdkImageButton) this.getViewById("lsq_bar_cancelButton");
            if (cancelButton != null) cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }

    /**
     * 完成按钮
     */
    public TuSdkImageButton getCompleteButton() {
        if (completeButton == null) {
            completeButton = (TuSdkImageButton) this.getViewById("lsq_bar_completeButton");
            if (completeButton != null) completeButton.setOnClickListener(mButtonClickListener);
        }
        return completeButton;
    }

    /**
     * 贴纸View
     */
    public StickerBarView getStickerBarView() {
        if (stickerBarView == null) {
            stickerBarView = (StickerBarView) this.getViewById("lsq_sticker_bar");
            if (stickerBarView != null) {
                // Copies the grid settings, then makes this fragment the bar's delegate so bar
                // events reach the callbacks at the end of the class.
                stickerBarView.setGridLayoutId(getGridLayoutId());
                stickerBarView.setGridWidth(getGridWidth());
                stickerBarView.setGridPadding(getGridPadding());
                stickerBarView.setGridHeight(getGridHeight());
                stickerBarView.setDelegate(this);
            }
        }

        return stickerBarView;
    }

    /**
     * 贴纸类别集合
     */
    public List<StickerCategory> getCategories() {
        return categories;
    }

    /**
     * 贴纸类别集合
     */
    public void setCategories(List<StickerCategory> categories) {
        this.categories = categories;
    }

    /**
     * 贴纸栏表格的RecycleView的列宽(px)
     */
    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    /**
     * 贴纸栏表格的RecycleView的列宽(px)
     */
    public int getGridWidth() {
        return this.gridWidth;
    }

    /**
     * 贴纸栏表格的RecycleView的行高(px)
     */
    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    /**
     * 贴纸栏表格的RecycleView的行高(px)
     */
    public int getGridHeight() {
        return this.gridHeight;
    }

    /**
     * 贴纸栏表格的RecycleView的Padding(px)
     */
    public void setGridPadding(int gridPadding) {
        this.gridPadding = gridPadding;
    }

    /**
     * 贴纸栏表格的RecycleView的Padding(px)
     */
    public int getGridPadding() {
        return this.gridPadding;
    }

    /**
     * 设置贴纸栏的布局Id
     */
    public void setGridLayoutId(int gridLayoutId) {
        this.gridLayoutId = gridLayoutId;
    }

    /**
     * 贴纸栏的布局Id
     */
    public int getGridLayoutId() {
        return gridLayoutId;
    }

    /**
     * 贴纸编辑组件代理
     *
     * @return the delegate
     */
    public TuEditStickerFragmentDelegate getDelegate() {
        return delegate;
    }

    /**
     * 贴纸编辑组件代理
     *
     * @param delegate the delegate to set
     */
    public void setDelegate(TuEditStickerFragmentDelegate delegate) {
        this.delegate = delegate;
        // The delegate interface extends TuSdkComponentErrorListener, so the same object also
        // receives component errors.
        this.setErrorListener(delegate);
    }

    /**
     * 显示贴纸组的贴纸
     *
     * @param stickerData 当前选中的贴纸
     */
    public void showStickerGroupStickers(StickerData stickerData) {
        StickerGroup currentStickerGroup = null;
        // Expects the sticker's category to be loaded in the shared package, then searches its
        // groups linearly for the sticker's group id; currentStickerGroup stays null if none
        // matches.
        StickerCategory category = StickerLocalPackage.shared().getCategory(stickerData.categoryId);
        for (int i = 0; i < category.datas.size(); i++) {
            StickerGroup group = category.datas.get(i);
            if (group.groupId == stickerData.groupId) {
                currentStickerGroup = group;
                break;
            }
        }

        // An empty bar, with no model list yet, always gets the group. Otherwise the group is
        // replaced only when the sticker is not the previous selection and belongs to a different
        // group, so choosing another sticker of the shown group does not reload the bar.
        // chooseStickerData must be non-null on that branch.
        if (getStickerBarView().getTableView().getModeList() == null) {
            getStickerBarView().setStickerGroup(currentStickerGroup);
        } else {
            if (chooseStickerData != stickerData && chooseStickerData.groupId != stickerData.groupId) {
                getStickerBarView().setStickerGroup(currentStickerGroup);
            }
        }
        if (currentStickerGroup != null) {
            // Uses the localized group name when the resource lookup gives one, otherwise the
            // group's raw name.
            String name = TuSdkContext.getString(currentStickerGroup.getNameOfLanguage());
            getGroupNameTextView().setText(name != null ? name : currentStickerGroup.name);
        }
    }

    /**
     * 贴纸组名称
     */
    public TextView getGroupNameTextView() {
        if (groupNameTextView == null) {
            groupNameTextView = (TextView) this.getViewById("lsq_sticker_bar_group_name");
        }

        return groupNameTextView;
    }

    public void setChooseStickerData(StickerData chooseStickerData) {
        this.chooseStickerData = chooseStickerData;
    }

    protected void dispatcherViewClick(View v) {
        // Matches the tapped view by id against the two bar buttons; other views are ignored.
        if (equalViewIds(v, this.getCancelButton()))
            handleBackButton();
        else if (equalViewIds(v, this.getCompleteButton()))
            handleCompleteButton();
    }

    /**
     * 贴纸监听器
     */
    public void setStickerViewDelegate(StickerView.StickerViewDelegate stickerViewDelegate) {
        this.stickerViewDelegate = stickerViewDelegate;
    }

    /**
     * 贴纸监听器
     */
    public StickerView.StickerViewDelegate getStickerViewDelegate() {
        return stickerViewDelegate;
    }

    /**
     * 显示图片并设置裁剪区域比例
     */
    protected void setImageRegionMask(Bitmap bitmap) {
        // Shows the bitmap and sets the crop region to its width-to-height ratio, skipping either
        // part when that view was not found.
        if (bitmap == null)
            return;
        if (this.getImageView() != null) getImageView().setImageBitmap(bitmap);
        if (this.getCutRegionView() != null)
            this.getCutRegionView().setRegionRatio(TuSdkSize.create(bitmap).getRatioFloat());

    }

    protected void handleListButton() {
        // The chooser reports back through onTuStickerChooseFragmentSelected, which also closes
        // it.
        TuStickerChooseFragment chooseFragment = new TuStickerChooseFragment();
        chooseFragment.setDelegate(this);
        presentModalNavigationActivity(chooseFragment, true);
    }

    protected void handleOnlineButton() {
        // The online screen reports back through onTuStickerOnlineFragmentSelected, which also
        // closes it.
        TuStickerOnlineFragment onlineFragment = new TuStickerOnlineFragment();
        onlineFragment.setDelegate(this);
        presentModalNavigationActivity(onlineFragment, true);
    }

    /**
     *  贴纸列表中选中贴纸
     */
    @Override
    public void onTuStickerChooseFragmentSelected(TuStickerChooseFragment fragment, StickerData sticker) {
        appendStickerItem(sticker);
        // Must run before chooseStickerData is updated, because showStickerGroupStickers compares
        // the new sticker with the previous selection.
        showStickerGroupStickers(sticker);
        this.chooseStickerData = sticker;

        if (fragment != null) fragment.dismissActivityWithAnim();
    }

    /**
     *  在线贴纸中选中贴纸
     */
    @Override
    public void onTuStickerOnlineFragmentSelected(TuStickerOnlineFragment fragment, StickerData sticker) {
        appendStickerItem(sticker);
        // Same order as the chooser callback: compare with the previous selection first, then
        // store the new one.
        showStickerGroupStickers(sticker);
        this.chooseStickerData = sticker;

        if (fragment != null) fragment.dismissActivityWithAnim();
    }

    /**
     * 贴纸列表选择事件
     *
     * @param view 视图
     */
    @Override
    public void onStickerBarViewChooseStickerItemSelected(StickerBarView view) {
        // The bar's choose item opens the local sticker chooser.
        handleListButton();
    }

    /**
     * 贴纸列表选择事件
     *
     * @param view 视图
     */
    @Override
    public void onStickerBarViewSelected(StickerBarView view, StickerData sticker) {
        // Adds the tapped sticker without changing the bar's group or the stored selection.
        appendStickerItem(sticker);
    }
}
