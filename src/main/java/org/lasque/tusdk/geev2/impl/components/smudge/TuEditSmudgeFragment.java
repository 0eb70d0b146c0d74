/*
 * Runs a hand-drawing (smudge) edit screen: it inflates its own layout, looks up and wires its
 * views on first access, sends brush size and brush choice to the drawing view and the brush bar,
 * and passes finished results to a delegate. Control runs through onCreateView, which picks the
 * layout, then loadView, which resolves every view, disables undo/redo and loads brushes, then
 * viewDidLoad, which starts the image load and applies the default size. The loaded bitmap arrives
 * in asyncLoadImageCompleted. Button taps go through one click listener into dispatcherViewClick,
 * while the original-image button uses a touch listener. Bar and undo settings are copied into
 * views only when those views are first looked up, so their setters must be called before
 * loadView.
 */
package org.lasque.tusdk.geev2.impl.components.smudge;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.view.TuSdkImageView;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.geev2.impl.components.widget.smudge.BrushBarView;
import org.lasque.tusdk.impl.components.widget.smudge.SmudgeView;
import org.lasque.tusdk.impl.components.widget.smudge.TuBrushSizeAnimView;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdk.modules.components.smudge.TuEditSmudgeFragmentBase;
import org.lasque.tusdk.modules.view.widget.smudge.BrushData;
import org.lasque.tusdk.modules.view.widget.smudge.BrushLocalPackage;
import org.lasque.tusdk.modules.view.widget.smudge.BrushSize;
import org.lasque.tusdk.modules.view.widget.smudge.BrushTableViewInterface;

/**
 * 手绘工具
 * @see {@link BrushBarView}
 */
public class TuEditSmudgeFragment extends TuEditSmudgeFragmentBase implements BrushBarView.BrushBarViewDelegate {
	/** 笔刷条格子单元布局ID */
	private int brushBarCellLayoutId;
	/** 笔刷大小 */
	private BrushSize.SizeType brushSize;
	/** 笔刷数据集合 */
	private List<String> brushGroup;
	/** 笔刷巷单元宽度 */
	private int brushBarCellWidth;
	/** 笔刷条高度 */
	private int brushBarHeight;
	/** 是否保持上次的笔刷设置 */
	private boolean saveLastBrush;
	/** 默认笔刷大小 */
	private BrushSize.SizeType defaultBrushSize;
	/** 当前显示的橡皮擦大小 */
	private BrushSize.SizeType eraserSize;
	/** 最大回退次数，默认为5次 */
	private int maxUndoCount = 5;
	/** 委托 */
	private TuEditSmudgeFragmentDelegate delegate;

	/** 笔刷绘制视图 */
	private SmudgeView smudgeView;
	/** 撤销按钮 */
	private TuSdkImageButton cancelButton;
	/** 完成按钮 */
	private TuSdkImageButton completeButton;
	/** 撤回按钮 */
	private TuSdkImageView undoButton;
	/** 重做按钮 */
	private TuSdkImageView redoButton;
	/** 显示原图按钮 */
	private TuSdkImageButton originalButton;
	/** 橡皮按钮 */
	private TuSdkTextButton eraserBrushSizeButton;
	/** 笔刷条视图 */
	private BrushBarView brushBarView;
	/** 点击笔刷按钮包裹布局 */
	private View brushWrapView;
	/** 点击笔刷按钮 */
	private TuSdkTextButton brushButton;
	/** 对笔刷的设置布局 */
	private ViewGroup brushSizeWrapView;
	/** 选择笔刷大小动画View */
	private TuBrushSizeAnimView sizeAnimView;
	/** 笔刷尺寸按钮 */
	private TuSdkImageView smallBrushSizeButton, mediumBrushSizeButton, largeBrushSizeButton, superLargeBrushSizeButton;
	
	/**
	 * 笔刷填充View
	 * 
	 * @return 笔刷绘制视图
	 */
	@Override
	public SmudgeView getSmudgeView() {
		// The view is looked up once and cached, and its delegate and undo limit are set only at
		// that moment. A later setMaxUndoCount call therefore does not reach an already resolved
		// view.
		if (smudgeView == null) {
			smudgeView = (SmudgeView) getViewById("lsq_smudgeView");
			if (smudgeView != null) {
				smudgeView.setDelegate(this);
				smudgeView.setMaxUndoCount(getMaxUndoCount());
			}
		}
		return smudgeView;
	}

	/**
	 * 撤消按钮
	 * 
	 * @return 撤消按钮
	 */
	public TuSdkImageButton getCancelButton() {
		// Like the other button getters, this binds the shared click listener only on first
		// lookup. Repeated calls return the cached button and do not add the listener again.
		if (cancelButton == null) {
			cancelButton = (TuSdkImageButton) getViewById("lsq_bar_cancelButton");

			if (cancelButton != null) {
				cancelButton.setOnClickListener(mButtonClickListener);
			}
		}

		return cancelButton;
	}

	/**
	 * 完成按钮
	 * 
	 * @return 完成按钮
	 */
	public TuSdkImageButton getCompleteButton() {
		if (completeButton == null) {
			completeButton = (TuSdkImageButton) getViewById("lsq_bar_completeButton");

			if (completeButton != null) {
				completeButton.setOnClickListener(mButtonClickListener);
			}
		}
		return completeButton;
	}

	/**
	 * 撤回按钮
	 * 
	 * @return 撤回按钮
	 */
	public TuSdkImageView getUndoButton() {
		if (undoButton == null) {
			undoButton = (TuSdkImageView) getViewById("lsq_bar_undoButton");
			if (undoButton != null) {
				undoButton.setOnClickListener(mButtonClickListener);
			}
		}
		return undoButton;
	}

	/**
	 * 重做按钮
	 * 
	 * @return 重做按钮
	 */
	public TuSdkImageView getRedoButton() {
		if (redoButton == null) {
			redoButton = (TuSdkImageView) getViewById("lsq_bar_redoButton");
			if (redoButton != null) {
				redoButton.setOnClickListener(mButtonClickListener);
			}
		}
		return redoButton;
	}

	/**
	 * 原图按钮
	 * 
	 * @return 原图按钮
	 */
	public TuSdkImageButton getOriginalButton() {
		if (originalButton == null) {
			originalButton = (TuSdkImageButton) getViewById("lsq_bar_originalButton");

			if (originalButton != null) {
				// This button uses a touch listener rather than a click listener, so the original
				// image shows only while the finger is held down.
				originalButton.setOnTouchListener(mOnTouchListener);
			}
		}
		return originalButton;
	}

	/**
	 * 橡皮按钮
	 * 
	 * @return 橡皮按钮
	 */
	public TuSdkTextButton getEraserBrushSizeButton() {
		if (eraserBrushSizeButton == null) {
			eraserBrushSizeButton = (TuSdkTextButton) getViewById("lsq_brush_eraserButton");
			if (eraserBrushSizeButton != null) {
				// The selected colour is set here but the button starts unselected. The brush
				// button below starts selected, which marks drawing as the starting mode.
				eraserBrushSizeButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
				eraserBrushSizeButton.setSelected(false);
				eraserBrushSizeButton.setOnClickListener(mButtonClickListener);
			}
		}
		return eraserBrushSizeButton;
	}

	/**
	 * 笔刷条视图
	 * 
	 * @return 笔刷条视图
	 */
	public BrushBarView getBrushBarView() {
		// Group, cell layout, cell width, height and the save-last flag are copied from this
		// fragment's fields only on the first lookup. Changing those fields later has no effect on
		// a bar that is already resolved.
		if (brushBarView == null) {
			brushBarView = (BrushBarView) getViewById("lsq_brush_bar");
			if (brushBarView != null) {
				brushBarView.setBrushGroup(getBrushGroup());
				brushBarView.setSaveLastBrush(isSaveLastBrush());
				brushBarView.setBrushBarCellLayoutId(getBrushBarCellLayoutId());
				brushBarView.setBrushBarCellWidth(getBrushBarCellWidth());
				brushBarView.setAction(BrushTableViewInterface.BrushAction.ActionEdit);
				// A height of 0 or less keeps whatever height the layout gives the bar. Only a
				// positive height is applied.
				if (getBrushBarHeight() > 0) brushBarView.setHeight(getBrushBarHeight());
				brushBarView.setDelegate(this);
			}
		}
		return brushBarView;
	}

	/**
	 * 笔刷
	 * 
	 * @return 笔刷
	 */
	public TuSdkTextButton getBrushButton() {
		if (brushButton == null) {
			brushButton = (TuSdkTextButton) getViewById("lsq_brush_brushButton");

			if (brushButton != null) {
				brushButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
				brushButton.setSelected(true);
			}
		}
		return brushButton;
	}

	/**
	 * 点击笔刷按钮包裹布局
	 * 
	 * @return 点击笔刷按钮包裹布局
	 */
	public View getBrushWrapView() {
		if (brushWrapView == null) {
			brushWrapView = getViewById("lsq_brush_brushWrapView");

			if (brushWrapView != null) {
				brushWrapView.setOnClickListener(mButtonClickListener);
			}
		}
		return brushWrapView;
	}

    /**
     * 对笔刷的设置布局
     * @return
     */
    public ViewGroup getBrushSizeWrapView() {
        if (brushSizeWrapView == null) {
            // No listener is attached here. The container is only fetched and cached.
            brushSizeWrapView =  (ViewGroup)getViewById("lsq_brush_bar_size_container");
        }
        return brushSizeWrapView;
    }

	/**
	 * 选择笔刷大小动画View
	 *
	 * @return
	 */
	@Override
	public TuBrushSizeAnimView getSizeAnimView() {
		if (sizeAnimView == null) {
			sizeAnimView = (TuBrushSizeAnimView) getViewById("lsq_size_anim_view");
		}
		return sizeAnimView;
	}

    /**
     * 小尺寸笔刷
     * @return
     */
    public TuSdkImageView getSmallBrushSizeButton() {
        if (smallBrushSizeButton == null) {
            smallBrushSizeButton = (TuSdkImageView)getViewById("lsq_small_brush_size_btn");
            // Unlike the getters above, the listener is attached without first checking the lookup
            // result.
            smallBrushSizeButton.setOnClickListener(mButtonClickListener);
        }
        return smallBrushSizeButton;
    }

    /**
     * 中尺寸笔刷
     * @return
     */
    public TuSdkImageView getMediumBrushSizeButton() {
        if (mediumBrushSizeButton == null) {
            mediumBrushSizeButton = (TuSdkImageView)getViewById("lsq_medium_brush_size_btn");
            mediumBrushSizeButton.setOnClickListener(mButtonClickListener);
        }
        return mediumBrushSizeButton;
    }

    /**
     * 大尺寸笔刷
     * @return
     */
    public TuSdkImageView getLargeBrushSizeButton() {
        if (largeBrushSizeButton == null) {
            largeBrushSizeButton = (TuSdkImageView)getViewById("lsq_large_brush_size_btn");
            largeBrushSizeButton.setOnClickListener(mButtonClickListener);
        }
        return largeBrushSizeButton;
    }

    /**
     * 超大尺寸笔刷
     * @return
     */
    public TuSdkImageView getSuperLargeBrushSizeButton() {
        if (superLargeBrushSizeButton == null) {
            superLargeBrushSizeButton = (TuSdkImageView)getViewById("lsq_super_large_brush_size_btn");
            superLargeBrushSizeButton.setOnClickListener(mButtonClickListener);
        }
        return superLargeBrushSizeButton;
    }

	/**
	 * 获取笔刷条格子单元布局ID
	 * 
	 * @return the brushBarCellLayoutId
	 */
	public int getBrushBarCellLayoutId() {
		return brushBarCellLayoutId;
	}

	/**
	 * 设置笔刷条格子单元布局ID
	 * 
	 * @param brushBarCellLayoutId
	 *            the brushBarCellLayoutId to set
	 */
	public void setBrushBarCellLayoutId(int brushBarCellLayoutId) {
		this.brushBarCellLayoutId = brushBarCellLayoutId;
	}

	/**
	 * 获取笔刷数据集合
	 * 
	 * @return the brushGroup
	 */
	public List<String> getBrushGroup() {
		return brushGroup;
	}

	/**
	 * 设置笔刷数据集合
	 * 
	 * @param brushGroup
	 *            the brushGroup to set
	 */
	public void setBrushGroup(List<String> brushGroup) {
		this.brushGroup = brushGroup;
	}

	/**
	 * 获取笔刷巷单元宽度
	 * 
	 * @return the brushBarCellWidth
	 */
	public int getBrushBarCellWidth() {
		return brushBarCellWidth;
	}

	/**
	 * 设置笔刷巷单元宽度
	 * 
	 * @param brushBarCellWidth
	 *            the brushBarCellWidth to set
	 */
	public void setBrushBarCellWidth(int brushBarCellWidth) {
		this.brushBarCellWidth = brushBarCellWidth;
	}

	/**
	 * 设置笔刷巷单元宽度
	 * 
	 * @param brushBarCellWidthDP
	 *            the brushBarCellWidth to set
	 */
	public void setBrushBarCellWidthDP(int brushBarCellWidthDP) {
		// Converts density-independent units to pixels before storing, so the stored cell width is
		// always in pixels.
		setBrushBarCellWidth(TuSdkContext.dip2px(brushBarCellWidthDP));
	}

	/**
	 * 笔刷条高度
	 * 
	 * @return the brushBarHeight
	 */
	public int getBrushBarHeight() {
		return brushBarHeight;
	}

	/**
	 * 笔刷条高度
	 * 
	 * @param brushBarHeight
	 *            the brushBarHeight to set
	 */
	public void setBrushBarHeight(int brushBarHeight) {
		this.brushBarHeight = brushBarHeight;
	}

	/**
	 * 笔刷条高度(DP)
	 * 
	 * @param brushBarHeightDP
	 *            the brushBarHeightDP to set
	 */
	public void setBrushBarHeightDP(int brushBarHeightDP) {
		setBrushBarHeight(TuSdkContext.dip2px(brushBarHeightDP));
	}

	/**
	 * 是否保持上次的笔刷设置
	 * 
	 * @return the saveLastBrush
	 */
	public boolean isSaveLastBrush() {
		return saveLastBrush;
	}

	/**
	 * 是否保持上次的笔刷设置
	 * 
	 * @param saveLastBrush
	 *            the saveLastBrush to set
	 */
	public void setSaveLastBrush(boolean saveLastBrush) {
		this.saveLastBrush = saveLastBrush;
	}

	/**
	 * 默认笔刷大小
	 * 
	 * @return the defaultBrushSize
	 */
	public BrushSize.SizeType getDefaultBrushSize() {
		// A null value, whether never set or set to null, falls back to MediumBrush and is stored,
		// so later calls return the same value.
		if (defaultBrushSize == null) defaultBrushSize = BrushSize.SizeType.MediumBrush;
		return defaultBrushSize;
	}

	/**
	 * 设置默认笔刷大小
	 * 
	 * @param defaultBrushSize
	 *            the defaultBrushSize to set
	 */
	public void setDefaultBrushSize(BrushSize.SizeType defaultBrushSize) {
		this.defaultBrushSize = defaultBrushSize;
	}

	/**
	 * 获取最大回退次数
	 * 
	 * @return the maxUndoCount
	 */
	public int getMaxUndoCount() {
		return maxUndoCount;
	}

	/**
	 * 设置最大回退次数
	 * 
	 * @param maxUndoCount
	 *            the maxUndoCount to set
	 */
	public void setMaxUndoCount(int maxUndoCount) {
		// Takes effect only if called before getSmudgeView first resolves the view, since the
		// limit is passed on only at that point.
		this.maxUndoCount = maxUndoCount;
	}

	/** 事件处理委托  */
	public TuEditSmudgeFragmentDelegate getDelegate() {
		return delegate;
	}

	/** 事件处理委托  */
	public void setDelegate(TuEditSmudgeFragmentDelegate delegate) {
		this.delegate = delegate;
		// The delegate type extends the component error listener, so the same object also receives
		// error callbacks.
		this.setErrorListener(delegate);
	}

	/**
	 * 获取当前显示的橡胶大小
	 * 如果没有设置过，将返回默认的橡胶大小
	 * @return
	 */
	protected BrushSize.SizeType getEraserBrushSize()
	{
		if (this.eraserSize == null)
		{
			// Before any eraser size has been set, the eraser default is the custom brush type
			// with value 0.5. On the 36 scale used by the size animation this is (int)(0.5*36) =
			// 18.
			return BrushSize.SizeType.CustomizeBrush.setCustomizeBrushValue(0.5f);
		}
		return this.eraserSize;
	}

	/**
	 * @return 获取布局ID
	 */
	public static int getLayoutId()
	{
		// The layout is resolved by resource name at run time, so this returns whatever ID the
		// resource lookup gives for that name.
		return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_smudge_fragment");
	}

	/**
	 * 组件加载布局
	 * 
	 * @param view
	 *            加载的视图
	 */
	@Override
	protected void loadView(ViewGroup view)
	{
		// The base class must build the view tree first, because every getter below finds its view
		// by ID inside it.
		super.loadView(view);

		// These calls run for their side effects: each one caches a view and binds its listeners,
		// so controls respond before the user ever touches them.
		getSmudgeView();
		getCancelButton();
		getCompleteButton();
		getUndoButton();
		getRedoButton();
		getOriginalButton();
		getSizeAnimView();
		getEraserBrushSizeButton();
		getBrushButton();
		getBrushWrapView();
        getSmallBrushSizeButton();
        getMediumBrushSizeButton();
        getLargeBrushSizeButton();
        getSuperLargeBrushSizeButton();

		// Starts with both history counts at zero, so undo and redo show their disabled images and
		// are disabled until drawing creates history.
		onRefreshStepStatesWithHistories(0, 0);

		if (getBrushBarView() != null)
		{
			// Brushes are loaded after getBrushBarView has copied in its configuration, so the bar
			// loads with the group and cell settings already in place.
			getBrushBarView().loadBrushes();
		}
	}

	/**
	 * 加载视图
	 * 
	 * @param viewGroup
	 */
	@Override
	protected void viewDidLoad(ViewGroup viewGroup)
	{
		super.viewDidLoad(viewGroup);

		// Starts loading the image in the background. The result comes back through
		// asyncLoadImageCompleted.
		loadImageWithThread();
        // This first call finds this.brushSize still null, so it highlights the default size
        // button and applies the size without playing the size animation.
        setBrushSize(getDefaultBrushSize());
	}

	/**
	 * 异步初始化
	 * 
	 * @param bitmap
	 *            异步处理的数据
	 */
	@Override
	protected void asyncLoadImageCompleted(Bitmap bitmap)
	{
		super.asyncLoadImageCompleted(bitmap);

		// A failed load that yields null leaves the drawing view without an image. The base class
		// has already been told about the result.
		if (bitmap == null) return;

		if (getSmudgeView() != null) getSmudgeView().setImageBitmap(bitmap);
	}

	/**
	 * 处理结果
	 * 
	 * @param result
	 *            处理过后的结果
	 */
	@Override
	protected void notifyProcessing(TuSdkResult result)
	{
		// When the base class shows a result preview, the delegate is not told at this point.
		if (showResultPreview(result)) return;

		if (delegate != null) delegate.onTuEditSmudgeFragmentEdited(this, result);
	}

	/**
	 * 异步处理结果 (如果需要异步处理图片，则需要重载此方法)
	 * 
	 * @param result
	 *            处理过后的结果
	 */
	@Override
	protected boolean asyncNotifyProcessing(TuSdkResult result)
	{
		// Without a delegate this returns false, which reports that no asynchronous handling took
		// place.
		if (delegate == null) return false;

		return delegate.onTuEditSmudgeFragmentEditedAsync(this, result);
	}

	/**
	 * 设置笔刷大小
	 *
	 * @param brushSize
	 *            笔刷大小
	 */
	protected void setBrushSize(BrushSize.SizeType brushSize)
	{
		// Exactly one of the four size buttons gets the selected image, the one whose type equals
		// the requested type. The labels and types differ: the large button matches CustomizeBrush
		// and the super large button matches LargeBrush.
		this.getSmallBrushSizeButton().setImageResource(TuSdkContext.getDrawableResId(brushSize == BrushSize.SizeType.SmallBrush ? "lsq_geev2_brush_size_bg_selected" : "lsq_geev2_brush_size_bg"));
        this.getMediumBrushSizeButton().setImageResource(TuSdkContext.getDrawableResId(brushSize == BrushSize.SizeType.MediumBrush ? "lsq_geev2_brush_size_bg_selected" : "lsq_geev2_brush_size_bg"));
        this.getLargeBrushSizeButton().setImageResource(TuSdkContext.getDrawableResId(brushSize == BrushSize.SizeType.CustomizeBrush ? "lsq_geev2_brush_size_bg_selected" : "lsq_geev2_brush_size_bg"));
        this.getSuperLargeBrushSizeButton().setImageResource(TuSdkContext.getDrawableResId(brushSize == BrushSize.SizeType.LargeBrush ? "lsq_geev2_brush_size_bg_selected" : "lsq_geev2_brush_size_bg"));

        // The animation needs a previous size, so it is skipped on the very first call, when no
        // size has been stored yet.
        if(this.brushSize != null) {
            // Custom brushes are scaled by 36 from their custom value, and preset brushes by 12
            // from getValue(). For example, choosing the large button gives CustomizeBrush with
            // value 0.8, which is (int)(0.8*36) = 28, truncated toward zero.
            float oldValue = this.brushSize == BrushSize.SizeType.CustomizeBrush ? this.brushSize.getCustomizeBrushValue() : this.brushSize.getValue();
            int oldScale = this.brushSize == BrushSize.SizeType.CustomizeBrush ? 36 : 12;
            float currentValue = brushSize == BrushSize.SizeType.CustomizeBrush ? brushSize.getCustomizeBrushValue() : brushSize.getValue();
            int currentScale = brushSize == BrushSize.SizeType.CustomizeBrush ? 36 : 12;
            startSizeAnimation((int)(oldValue * oldScale), (int)(currentValue * currentScale));
        }
        // The new size is stored only after the animation has read the old one, because the old
        // value would be lost if this assignment came first.
        this.brushSize = brushSize;
		// The bar and the drawing view both receive the same size, so the bar's display stays in
		// step with what is drawn.
		getBrushBarView().setBrushSize(brushSize);
		if (getSmudgeView() != null) getSmudgeView().setBrushSize(brushSize);

    }
	/**
	 * 设置橡胶大小
	 *
	 * @param brushSize 橡胶大小
	 */
	protected void setEraserSize(BrushSize.SizeType brushSize)
	{
        // The eraser size is stored before the animation reads it back through getEraserBrushSize.
        // Both sizes are then applied to the bar and the drawing view just as in setBrushSize.
        this.eraserSize = brushSize;
		startSizeAnimation((int)(getEraserBrushSize().getCustomizeBrushValue() * 36.0f), (int)(this.eraserSize.getCustomizeBrushValue() * 36.0f));
		getBrushBarView().setBrushSize(this.eraserSize);
		if (getSmudgeView() != null) getSmudgeView().setBrushSize(this.eraserSize);
	}

	/**
	 * 更新撤消|重做按钮状态
	 * 
	 * @param undoCount
	 *            可回退次数
	 * @param redoCount
	 *            可重做次数
	 */
	@Override
	public void onRefreshStepStatesWithHistories(int undoCount, int redoCount)
	{
		// Each button's image is chosen from its count: any count above zero gives the active
		// image, and zero gives the disabled image.
		int id = undoCount > 0 ? TuSdkContext.getDrawableResId("lsq_geev2_style_default_edit_undo") : TuSdkContext.getDrawableResId("lsq_geev2_style_default_edit_undo_disable");

		getUndoButton().setImageResource(id);

		id = redoCount > 0 ? TuSdkContext.getDrawableResId("lsq_geev2_style_default_edit_redo") : TuSdkContext.getDrawableResId("lsq_geev2_style_default_edit_redo_diable");

		getRedoButton().setImageResource(id);

		// Enabling follows the same rule as the images, so a button with no history left both
		// looks disabled and ignores taps.
		getUndoButton().setEnabled((undoCount > 0));
		getRedoButton().setEnabled((redoCount > 0));
	}

	/**
	 * 调度视图点击
	 *
	 * @param view
	 *            视图
	 */
	protected void dispatcherViewClick(View view)
	{
		// Views are matched by comparing IDs and the first matching branch wins. A view that
		// matches no branch is ignored here.
		if (equalViewIds(view, getCancelButton()))
		{
			handleBackButton();
		}
		else if (equalViewIds(view, getCompleteButton()))
		{
			handleCompleteButton();
		}
		else if (equalViewIds(view, getUndoButton()))
		{
			handleUndoButton();
		}
		else if (equalViewIds(view, getRedoButton()))
		{
			handleRedoButton();
		}
		else if (equalViewIds(view, getSmallBrushSizeButton()))
		{
			setBrushSize(BrushSize.SizeType.SmallBrush);
		}
        else if (equalViewIds(view, getMediumBrushSizeButton()))
        {
            setBrushSize(BrushSize.SizeType.MediumBrush);
        }
        else if (equalViewIds(view, getLargeBrushSizeButton()))
        {
            // The large button uses the custom brush type with value 0.8 instead of a preset, so
            // its animation uses the 36 scale: (int)(0.8*36) = 28.
            setBrushSize(BrushSize.SizeType.CustomizeBrush.setCustomizeBrushValue(0.8f));
        }
        else if (equalViewIds(view, getSuperLargeBrushSizeButton()))
        {
            setBrushSize(BrushSize.SizeType.LargeBrush);
        }
	}

	/** 按钮点击事件监听器  */
	protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
	{
		@Override
		public void onSafeClick(View v)
		{
			// Every view bound to this listener is sent to the one dispatcher, so handling a new
			// button only needs a new branch there.
			dispatcherViewClick(v);
		}
	};

	/** 原图操作触摸事件监听器 */
	@SuppressLint("ClickableViewAccessibility")
	protected View.OnTouchListener mOnTouchListener = new View.OnTouchListener()
	{

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Gestures with more than one pointer are not consumed, and nothing happens if the
			// original button was never resolved.
			if (originalButton == null || event.getPointerCount() > 1) return false;

			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					handleOriginalButton(true);
					break;
				// A cancelled gesture gets the same handling as an up event.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					handleOriginalButton(false);
					break;
			}

			// Returning true consumes the gesture, so this view goes on to receive the up or
			// cancel event that ends the original-image display.
			return true;
		}
	};

	/**
	 * 处理原图按钮
	 * 
	 * @param isDown
	 *            是否显示原图
	 */
	protected void handleOriginalButton(boolean isDown)
	{
		// A press shows the original image and a release or cancel goes back to the edited image,
		// so the two handlers are always called in pairs.
		if (isDown)
			handleOrigianlButtonDown();
		else
			handleOrigianlButtonUp();
	}

	/**
	 * 点击笔刷回调
	 */
	@Override
	public void onBrushSizeButtonClick() {}

	/**
	 * 选择特定笔刷
	 * 
	 * @param code
	 *            笔刷代码
	 */
	@Override
	public boolean selectBrushCode(String code)
	{
		// 橡皮擦处理
		BrushData brushData = (code.equals("Eraser")) ? BrushLocalPackage.shared().getEeaserBrush() : BrushLocalPackage
				.shared().getBrushWithCode(code);

		// An unknown code returns false and leaves the current brush on the drawing view
		// unchanged.
		if (brushData == null) return false;

		// The code "Eraser" is mapped to the local package's eraser brush, and any other code is
		// looked up by code, so the eraser is set as a brush like any other.
		if (getSmudgeView() != null) getSmudgeView().setBrush(brushData);

		return true;
	}

	/**
	 * 监听笔刷条视图选中状态
	 * 
	 * @param brushBarView
	 *            笔刷条
	 * @param brushData
	 *            笔刷数据
	 */
	@Override
	public void onBrushBarViewSelected(BrushBarView brushBarView, BrushData brushData)
	{
		// A null selection is ignored. Otherwise the brush's code goes through the same lookup as
		// selectBrushCode.
		if (brushData != null) selectBrushCode(brushData.code);
	}

	/**
	 * Creates, and returns the view hierarchy associated with the fragment.
	 * 
	 * @param inflater
	 *            The LayoutInflater object that can be used to inflate any views
	 *            in the fragment,
	 * @param container
	 *            If non-null, this is the parent view that the fragment's UI
	 *            should be attached to. The fragment should not add the view
	 *            itself, but this can be used to generate the LayoutParams of
	 *            the view.
	 * @param savedInstanceState
	 *            If non-null, this fragment is being re-constructed from a
	 *            previous saved state as given here.
	 * 
	 * @return Return the View for the fragment's UI, or null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout ID has to be set before calling super, which inflates the root view from the
		// ID it holds at that moment.
		this.setRootViewLayoutId(getLayoutId());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
     * 画笔编辑组件委托
     */
	public interface TuEditSmudgeFragmentDelegate extends TuSdkComponentErrorListener {
		/**
		 * 处理结果
		 * 
		 * @param fragment
		 *            画笔编辑组件
		 * @param result
		 *            处理过后的结果
		 */
		public void onTuEditSmudgeFragmentEdited(TuEditSmudgeFragment fragment, TuSdkResult result);
		
		/**
		 * 异步处理结果
		 * 
		 * @param fragment
		 *            画笔编辑组件
		 * @param result
		 *            处理过后的结果
		 */
		public boolean onTuEditSmudgeFragmentEditedAsync(TuEditSmudgeFragment fragment, TuSdkResult result);
	}
}
