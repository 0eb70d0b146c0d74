/*
 * Edits a set of draft images in one screen. A pager shows one full-size page per draft, a
 * horizontal strip of thumbnail buttons picks a draft, and a bottom bar of action buttons hands
 * the chosen edit type to a delegate. The pager and the strip share the inherited processing
 * index, which changeDraftImageByIndex updates from taps (moving the pager) and from swipes (not
 * moving it). loadView resolves the toolbar views lazily by resource id and builds the action bar.
 * viewDidLoad then adds the thumbnails and the append button and selects the first draft once the
 * required permission is held. Step history, saving and result delivery sit in the base class;
 * this class answers its hooks for step-button state, save decisions and delegate callbacks.
 */
package org.lasque.tusdk.geev2.impl.components.edit;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.core.utils.image.RatioType;
import org.lasque.tusdk.core.view.TuSdkImageView;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.geev2.impl.components.widget.view.TuViewPager;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdk.modules.components.edit.TuDraftImageWrap;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;
import org.lasque.tusdk.modules.components.edit.TuEditMultiplePlaygroundFragmentBase;

/**
 * Reads the draft list, the processing index and the step history through inherited members; every
 * index used here is a position in getDraftImageList.
 */
public class TuEditMultipleFragment extends TuEditMultiplePlaygroundFragmentBase
{
	/**
	 * Receives action, append and edited-result callbacks and is also registered as the error
	 * listener; while it is null those callbacks are skipped and asyncNotifyProcessing returns
	 * false.
	 */
	private TuEditMultipleFragmentDelegate delegate;
	/**
	 * A value of zero or less means unset; getPageCellLayoutId then substitutes the default page
	 * layout on first use.
	 */
	private int cellLayoutId;

	/**
	 * 设置页面布局ID
	 * 
	 * @param cellLayoutId
	 */
	public void setCellLayoutId(int cellLayoutId)
	{
		this.cellLayoutId = cellLayoutId;
	}

	/**
	 * These view references start null and are filled on first call to their getters, which look
	 * them up by id in the loaded layout and keep the result.
	 */
	private LinearLayout stepWrap;
	private TuSdkImageView stepPrevButton;
	private TuSdkImageView stepNextButton;
	private TuSdkImageView autoAdjustButton;
	private TuSdkImageButton cancelButton;
	private TuSdkTextButton doneButton;
	private LinearLayout actionsWrap;
	private LinearLayout imagesWrap;
	private TuViewPager viewPager;
	private DraftViewPagerAdapter draftViewPagerAdapter;
	/**
	 * Holds the page the pager last reported as primary; it stays null until the pager has shown a
	 * page, and currentPageImageView returns null in that case.
	 */
	private View currentPage;
	private boolean enableAppendImage = true;
	private boolean enableSaveWhenNoChange = true;
	private boolean enableSlidePage = true;
	/**
	 * handleAddDraftImage compares this against the draft count; setMaxEditImageCount clamps any
	 * new value into 1 to 10.
	 */
	private int maxEditImageCount = 9;

	/**
	 * 缩率图最大尺寸
	 * 
	 * @return
	 */
	private static TuSdkSize draftThumbnailSize()
	{
		// The same 30dp square sizes both the thumbnail button layout and the bitmap decoded in
		// the background task, so decoded pixels match the button; at density 2 this is 60 by 60
		// px.
		int size = TuSdkContext.dip2px(30);
		return TuSdkSize.create(size, size);
	}

	/**
	 * 构造多图特效处理组件
	 */
	public TuEditMultipleFragment()
	{
		// 操作队列限制为5步
		setLimitHistoryCount(5);
	}

	/**
	 * Used by onCreateView only when no root layout id has been set.
	 */
	public static int getLayoutId()
	{
		return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_multiple_fragment");
	}

	/**
	 * 草稿图片ViewPager适配器 主要用于ViewPager延时加载图片
	 */
	class DraftViewPagerAdapter extends PagerAdapter
	{
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new SimpleBitmapDisplayer()).build();

		/**
		 * 构造适配器
		 */
		public DraftViewPagerAdapter()
		{
		}

		/**
		 * 销毁Item 释放内存
		 */
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			// Releases memory for a page leaving the pager: the draft's held image and the page
			// image view's bitmap are both dropped.
			ImageView imageView = (ImageView) container.findViewById(TuSdkContext
					.getIDResId("imageView"));

			// The position must still be valid in the draft list when the pager discards the page.
			getDraftImageList().get(position).setImage(null);
			if (imageView != null) imageView.setImageBitmap(null);
		}

		/**
		 * 销毁View
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// The object is the page view itself, as returned by instantiateItem, so it can be
			// removed directly.
			container.removeView((View) object);
		}

		/**
		 * 获取图片总数
		 */
		@Override
		public int getCount()
		{
			// One page per draft, so appending drafts must be followed by notifyDataSetChanged, as
			// appendDraftImages does.
			return getDraftImageList().size();
		}

		/**
		 * 创建每一页
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The page layout must contain views with ids imageView and loading_view; both are
			// cast and used without a null check.
			View page = View.inflate(getActivity(), getPageCellLayoutId(), null);
			container.addView(page);

			ImageView imageView = (ImageView) page.findViewById(TuSdkContext
					.getIDResId("imageView"));
			RelativeLayout loadingView = (RelativeLayout) page.findViewById(TuSdkContext
					.getIDResId("loading_view"));
			// Keeps the loading view reachable from the image view alone through its tag.
			imageView.setTag(loadingView);
			imageView.setVisibility(View.VISIBLE);
			// Raises the image view above its siblings in the page so it is drawn on top.
			imageView.getParent().bringChildToFront(imageView);
			loadingView.setVisibility(View.GONE);

			TuDraftImageWrap wrap = getDraftImageList().get(position);
			// Loads this draft's image into the page asynchronously.
			asyncLoadImage(imageView, wrap, false, null);

			return page;
		}

		/**
		 * View与Item是否对应
		 */
		@Override
		public boolean isViewFromObject(View container, Object object)
		{
			// Identity comparison works because instantiateItem returns the page view as its key
			// object.
			return container == object;
		}

		/**
		 * 设置当前页面
		 */
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object)
		{
			// Records the visible page so that undo, redo and appendHistory can reach its image
			// view without knowing its position.
			currentPage = (View) object;
		}
	}

	/**
	 * 功能按钮宽度
	 * 
	 * @return
	 */
	protected int actionButtonWidth()
	{
		// Splits the screen width evenly among the modules but never goes below 80dp; for example
		// 1080px wide at density 3 with 6 modules gives max(180, 240) = 240px, and with 3 modules
		// max(360, 240) = 360px.
		final float desity = TuSdkContext.context().getResources().getDisplayMetrics().density;
		final int mMinButtonWidth = (int) (80 * desity); // 80dis
		return Math.max(TuSdkContext.getDisplaySize().width / getModules().size(), mMinButtonWidth);
	}

	/**
	 * 追加草稿图片
	 * 
	 * @param draftImages
	 */
	public void appendDraftImages(List<TuDraftImageWrap> draftImages)
	{
		// The old draft count is read before the list grows, so the new thumbnails get tags and
		// child positions that continue the existing numbering; with 3 drafts, appending 2 gives
		// tags 3 and 4 at children 3 and 4, leaving the append button after them.
		int idx = getDraftImageList().size();
		for (int i = 0; i < draftImages.size(); i++)
		{
			TuSdkImageButton imageView = buildDraftImageView(draftImages.get(i));
			imageView.setTag(Integer.valueOf(idx + i));
			getImagesWrap().addView(imageView, idx + i);
		}

		// The list grows only after the buttons exist, and the pager is notified last so its page
		// count matches the new list.
		getDraftImageList().addAll(draftImages);
		getViewPager().getAdapter().notifyDataSetChanged();
	}

	@Override
	public void appendHistory(File file)
	{
		super.appendHistory(file);
		// After the base records the new history file, the visible page is reloaded from the
		// processing draft so it shows the latest step.
		asyncLoadImage(currentPageImageView(), getProcessingDraftImageWrap(), false, null);
	}

	@Override
	protected void asyncEditWithResult(TuSdkResult result)
	{
		// Sends an asynchronously produced edit result through the base class's save path.
		asyncProcessingIfNeedSave(result);
	}

	@Override
	protected boolean asyncNotifyProcessing(TuSdkResult result)
	{
		// Returns the delegate's answer; per the interface contract, true keeps the loading hint
		// up, and false lets the component close.
		if (delegate == null) return false;
		return delegate.onTuEditMultipleFragmentEditedAsync(this, result);
	}

	protected View buildActionButton(TuEditActionType type, int idx)
	{
		// Returns null for a null type and for any type without a mapping below; loadView skips
		// those nulls.
		if (type == null) return null;

		String titleKey = null;
		String imageSrc = null;

		// Maps each supported type to a string key for its title and a drawable name for its icon;
		// an unmatched type leaves imageSrc null.
		switch (type) {
			case TypeEdit:
				titleKey = "lsq_edit_multiple_title";
				imageSrc = "lsq_geev2_style_default_edit_icon_edit";
				break;
			case TypeSticker:
				titleKey = "lsq_edit_entry_sticker";
				imageSrc = "lsq_geev2_style_default_edit_icon_sticker";
				break;
			case TypeFilter:
				titleKey = "lsq_edit_entry_filter";
				imageSrc = "lsq_geev2_style_default_edit_icon_filter";
				break;
			case TypeSkin:
				titleKey = "lsq_edit_skin_title";
				imageSrc = "lsq_geev2_style_default_edit_icon_skin";
				break;
			case TypeAdjust:
				titleKey = "lsq_filter_set_adjustment";
				imageSrc = "lsq_geev2_style_default_edit_icon_adjustment";
				break;
			case TypeSmudge:
				titleKey = "lsq_edit_entry_smudge";
				imageSrc = "lsq_geev2_style_default_edit_icon_smudge";
				break;
		}

		if (imageSrc == null) return null;
		TuSdkTextButton view = new TuSdkTextButton(getActivity());

		// Width comes from actionButtonWidth so the buttons share the screen; height wraps the
		// icon and text.
		view.setLayoutParams(new LinearLayout.LayoutParams(actionButtonWidth(),
				LinearLayout.LayoutParams.WRAP_CONTENT));

		view.setCompoundDrawablePadding(TuSdkContext.getDimenSize("lsq_btn_drable_text_padding"));
		view.setGravity(Gravity.CENTER);
		view.setTextColor(TuSdkContext.getColor("lsq_text_bottombar_color"));
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		view.setText(TuSdkContext.getString(titleKey));
		// Places the icon above the title text.
		view.setCompoundDrawables(null, TuSdkContext.getDrawable(imageSrc), null, null);

		return view;
	}

	/**
	 * Opens the add-image flow, which first checks the remaining capacity.
	 */
	protected View.OnClickListener mAppendDraftImageClickListener = new TuSdkViewHelper.OnSafeClickListener()
	{
		@Override
		public void onSafeClick(View v)
		{
			handleAddDraftImage();
		}
	};

	/**
	 * 构建追加图片按钮
	 */
	protected void buildAppendDraftImageButton()
	{
		// With appending disabled no button is added. When it is enabled, this runs after
		// buildDraftImageButtons, so the button is always the last child of the strip, after all
		// thumbnails.
		if (!isEnableAppendImage()) return;
		TuSdkTextButton imageView = new TuSdkTextButton(getContext());
		imageView.setOnClickListener(mAppendDraftImageClickListener);
		// 设置图片
		Drawable drawable = TuSdkContext.getDrawable("lsq_geev2_style_default_btn_add_normal");
		// SRC_IN keeps the icon's shape and replaces its colour with the blue tint.
		drawable.setColorFilter(TuSdkContext.getColor("lsq_color_blue"), PorterDuff.Mode.SRC_IN);
		imageView.setCompoundDrawables(null, drawable, null, null);

		// Uses the same 30dp size and margins as the thumbnails, so the button lines up with them.
		int size = TuSdkContext.dip2px(30);
		LinearLayout.LayoutParams wrapLayout = new LinearLayout.LayoutParams(size, size);
		wrapLayout.leftMargin = TuSdkContext.dip2px(19);
		wrapLayout.topMargin = TuSdkContext.dip2px(6);
		wrapLayout.bottomMargin = TuSdkContext.dip2px(6);
		imageView.setLayoutParams(wrapLayout);

		getImagesWrap().addView(imageView);
	}

	/**
	 * 构建草稿缩率图按钮
	 */
	protected void buildDraftImageButtons()
	{
		// Each thumbnail's tag holds its draft position, which the click listener reads back.
		if (getDraftImageList() == null) return;

		for (int i = 0; i < getDraftImageList().size(); i++)
		{
			TuSdkImageButton imageView = buildDraftImageView(getDraftImageList().get(i));
			imageView.setTag(Integer.valueOf(i));
			getImagesWrap().addView(imageView);
		}
	}

	/**
	 * 创建草稿缩率按钮
	 * 
	 * @param draftImage
	 * @return
	 */
	protected TuSdkImageButton buildDraftImageView(TuDraftImageWrap draftImage)
	{
		// Shows a placeholder drawable at once and lets a background task replace it with the
		// decoded thumbnail.
		TuSdkImageButton imageView = new TuSdkImageButton(getContext());

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setOnClickListener(mDraftImageClickListener);

		TuSdkSize size = TuEditMultipleFragment.draftThumbnailSize();

		LinearLayout.LayoutParams wrapLayout = new LinearLayout.LayoutParams(size.width,
				size.height);
		wrapLayout.leftMargin = TuSdkContext.dip2px(19);
		wrapLayout.topMargin = TuSdkContext.dip2px(6);
		wrapLayout.bottomMargin = TuSdkContext.dip2px(6);
		imageView.setLayoutParams(wrapLayout);

		// 设置图片
		imageView.setImageDrawable(TuSdkContext.getDrawable("lsq_style_default_album_cover_empty"));

		// 异步加载图片
		@SuppressWarnings("unchecked")
		Pair<TuSdkImageButton, TuDraftImageWrap> info = new Pair<TuSdkImageButton, TuDraftImageWrap>(
				imageView, draftImage);

		// A fresh task per button is needed because an AsyncTask instance can be executed only
		// once.
		DraftImageAsyncLoadTask task = new DraftImageAsyncLoadTask();
		task.execute(info);

		return imageView;
	}

	protected View.OnClickListener mDraftImageClickListener = new TuSdkViewHelper.OnSafeClickListener()
	{
		@Override
		public void onSafeClick(View v)
		{
			// The Integer tag set when the button was built is unboxed to the draft position.
			int idx = (Integer) v.getTag();
			changeDraftImageByIndex(idx, true);
		}
	};

	/**
	 * 通过索引更换草稿
	 * 
	 * @param idx
	 * @param scroll 是否滚动ViewPager
	 */
	public void changeDraftImageByIndex(int idx, boolean scroll)
	{
		// Selecting the current draft does nothing. The new index is stored before the pager is
		// moved, so the onPageSelected callback that setCurrentItem fires finds the index already
		// equal and returns here.
		if (idx == getProcessingDraftIndex()) return;
		if (getDraftImageList() == null || getDraftImageList().size() == 0) return;

		// Assumes children 0 to n-1 of the strip are the thumbnails in draft order; the append
		// button sits at position n and is never reached.
		for (int i = 0; i < getDraftImageList().size(); i++)
		{
			TuSdkImageButton imageView = (TuSdkImageButton) getImagesWrap().getChildAt(i);
			// Removes the cover tint from every thumbnail, so only the one chosen below ends up
			// highlighted.
			if (imageView.getDrawable() != null) imageView.getDrawable().clearColorFilter();

			// The selected thumbnail loses its click listener, so tapping it again does nothing;
			// every other thumbnail gets the listener back.
			imageView.setOnClickListener((i == idx) ? null : mDraftImageClickListener);
			if (i == idx)
			{
				// Tints the chosen thumbnail with the cover colour and scrolls the strip's parent,
				// which must be a HorizontalScrollView, to bring the thumbnail's left edge into
				// view.
				imageView.setColorFilter(
						TuSdkContext.getColor("lsq_geev2_draftimage_cover_color"),
						PorterDuff.Mode.SRC_OVER);
				((HorizontalScrollView) getImagesWrap().getParent()).smoothScrollTo(
						imageView.getLeft(), 0);
			}
		}

		// Stores both the index and the draft wrapper in the base, then refreshes the undo and
		// redo buttons for the newly chosen draft.
		setProcessingDraftImageIndex(idx);
		setProcessingDraftImageWrap(getDraftImageList().get(idx));

		refreshStepStates();

		// Callers coming from a swipe pass false, because the pager is already on that page.
		if (scroll)
		{
			getViewPager().setCurrentItem(idx, true);
		}
	}

	/**
	 * 处理View点击事件
	 * 
	 * @param v
	 */
	protected void dispatcherViewClick(View v)
	{
		// Checks the toolbar buttons first, then any view tagged with an action type, then cancel
		// and done.
		if (equalViewIds(v, getStepPrevButton()))
		{
			handleStepPrevButton(currentPageImageView(), null);
		}
		else if (equalViewIds(v, getStepNextButton()))
		{
			handleStepNextButton(currentPageImageView(), null);
		}
		else if (equalViewIds(v, getAutoAdjustButton()))
		{
			handleAutoAdjust();
		}
		else if (v.getTag() != null && v.getTag() instanceof TuEditActionType)
		{
			TuEditActionType type = (TuEditActionType) v.getTag();
			handleAction(type);
		}
		else if (equalViewIds(v, getCancelButton()))
		{
			navigatorBarCancelAction(null);
		}
		else if (equalViewIds(v, getDoneButton()))
		{
			handleCompleteButton();
		}
	}

	protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
	{
		@Override
		public void onSafeClick(View v)
		{
			dispatcherViewClick(v);
		}
	};

	/**
	 * 获取底部功能按钮NavigatorWrap
	 * 
	 * @return
	 */
	public LinearLayout getActionsWrap()
	{
		if (actionsWrap == null)
			actionsWrap = (LinearLayout) getViewById("lsq_actions_wrapview");
		if (actionsWrap == null)
			actionsWrap = (LinearLayout) getViewById("lsq_actions_wrapview");
		return actionsWrap;
	}

	/**
	 * 获取自动调节按钮
	 * 
	 * @return
	 */
	public TuSdkImageView getAutoAdjustButton()
	{
		// The shared click listener is attached only on the first successful lookup, so repeated
		// calls do not re-register it.
		if (autoAdjustButton == null)
		{
			autoAdjustButton = (TuSdkImageView) getViewById("lsq_auto_adjust");
			if (autoAdjustButton != null) autoAdjustButton.setOnClickListener(mButtonClickListener);
		}
		return autoAdjustButton;
	}

	/**
	 * 获取取消按钮
	 * 
	 * @return
	 */
	public TuSdkImageButton getCancelButton()
	{
		if (cancelButton == null)
		{
			cancelButton = (TuSdkImageButton) getViewById("lsq_cancelButton");
			if (cancelButton != null) cancelButton.setOnClickListener(mButtonClickListener);
		}
		return cancelButton;
	}

	/**
	 * 获取组件代理
	 * 
	 * @return the delegate
	 */
	public TuEditMultipleFragmentDelegate getDelegate()
	{
		return delegate;
	}

	/**
	 * 设置组件代理
	 *
	 * @param delegate 组件代理
	 */
	public void setDelegate(TuEditMultipleFragmentDelegate delegate)
	{
		this.delegate = delegate;
		setErrorListener(delegate);
	}

	/**
	 * 获取完成操作按钮
	 * 
	 * @return
	 */
	public TuSdkTextButton getDoneButton()
	{
		if (doneButton == null)
		{
			doneButton = (TuSdkTextButton) getViewById("lsq_doneButton");
			if (doneButton != null) doneButton.setOnClickListener(mButtonClickListener);
		}
		return doneButton;
	}

	/**
	 * 获取滚动图片适配器
	 * 
	 * @return
	 */
	public DraftViewPagerAdapter getDraftViewPagerAdapter()
	{
		// Created once and shared, so the pager and any caller see the same adapter.
		if (draftViewPagerAdapter == null)
		{
			draftViewPagerAdapter = new DraftViewPagerAdapter();
		}
		return draftViewPagerAdapter;
	}

	/**
	 * 底部滚动图片区域
	 * 
	 * @return
	 */
	public LinearLayout getImagesWrap()
	{
		if (imagesWrap == null) imagesWrap = (LinearLayout) getViewById("lsq_images_wrapView");
		return imagesWrap;
	}

	/**
	 * 最大截取图片数量
	 * 
	 * @return the maxEditImageCount
	 */
	public int getMaxEditImageCount()
	{
		return maxEditImageCount;
	}

	/**
	 * 获取所有功能
	 * 
	 * @return the modules
	 */
	@Override
	public List<TuEditActionType> getModules()
	{
		// 获取选择的功能依据顺序
		List<TuEditActionType> modules = super.getModules();
		// Builds the list in a fixed order and keeps only entries also present in the base list,
		// so the result follows this order, not the base's. A base list of Filter, Edit, Sticker
		// yields Edit, Sticker, Filter; any other type is dropped.
		List<TuEditActionType> validModules = new ArrayList<TuEditActionType>();

		validModules.add(TuEditActionType.TypeEdit);

		validModules.add(TuEditActionType.TypeSticker);

		validModules.add(TuEditActionType.TypeFilter);

		validModules.add(TuEditActionType.TypeSkin);

		validModules.add(TuEditActionType.TypeAdjust);

		// Smudge is offered only when SdkValid reports it enabled.
		if (SdkValid.shared.smudgeEnabled()) validModules.add(TuEditActionType.TypeSmudge);

		validModules.retainAll(modules);

		return validModules;
	}

	/**
	 * 获取单张照片页面布局ID
	 * 
	 * @return the cellLayoutId
	 */
	public int getPageCellLayoutId()
	{
		// The default page layout replaces an unset id on the first call and is kept for later
		// calls.
		if (cellLayoutId <= 0)
			cellLayoutId = TuSdkContext
					.getLayoutResId("tusdk_geev2_impl_component_album_multiple_preview_item_view");
		return cellLayoutId;
	}

	private int ratioType;
	private int[] ratioTypeList;

	/**
	 * 获取比例类型
	 * 
	 * @return the ratioType
	 */
	public int getRatioType()
	{
		return ratioType;
	}

	/**
	 * 设置剪裁比例类型
	 * <p>
	 * 如果没有定义比例类型列表{@link #setRatioTypeList(int[])}将使用默认比例类型
	 * </p>
	 *
	 * @param ratioType 剪裁比例类型
	 * @see org.lasque.tusdk.core.utils.image.RatioType
	 */
	public final void setRatioType(int ratioType)
	{
		this.ratioType = ratioType;
	}

	/**
	 * 构建多比例列表
	 *
	 * @return
	 */
	public final int[] getRatioTypeList()
	{
		return ratioTypeList;
	}

	/**
	 * 构建比例类型列表
	 * <p>
	 * 如果没有定义比例类型列表{@link #setRatioTypeList(int[])}或者定义的比例类型列表内容不在{@link org.lasque.tusdk.core.utils.image.RatioType}定义的范围内
	 * 将会使用比例类型{@link #setRatioType(int)}或默认的比例类型列表<br/>
	 * </p>
	 *
	 * @param ratioTypeList 比例类型列表 <br/>
	 * @see org.lasque.tusdk.core.utils.image.RatioType
	 */
	public final void setRatioTypeList(int[] ratioTypeList)
	{
		this.ratioTypeList = ratioTypeList;
	}

	/**
	 * 构建剪裁比例列表
	 *
	 * @return
	 */
	@Override
	public final int[] getRatioTypes()
	{
		// A non-empty list is filtered through validRatioTypes; otherwise types come from the
		// single ratioType value. If either step leaves nothing, the full RatioType.ratioTypes
		// list is used, so a list whose entries are all invalid falls back to that full list, not
		// to ratioType.
		int[] ratios = getRatioTypeList();
		if (ratios != null && ratios.length > 0) ratios = RatioType.validRatioTypes(ratios);
		else ratios = RatioType.getRatioTypesByValue(getRatioType());
		if (ratios == null || ratios.length <= 0) ratios = RatioType.ratioTypes;
		return ratios;
	}

	/**
	 * 获取下一步按钮
	 * 
	 * @return
	 */
	public TuSdkImageView getStepNextButton()
	{
		if (stepNextButton == null)
		{
			stepNextButton = (TuSdkImageView) getViewById("lsq_step_next");
			if (stepNextButton != null) stepNextButton.setOnClickListener(mButtonClickListener);
		}
		return stepNextButton;
	}

	/**
	 * 获取上一步按钮
	 * 
	 * @return
	 */
	public TuSdkImageView getStepPrevButton()
	{
		if (stepPrevButton == null)
		{
			stepPrevButton = (TuSdkImageView) getViewById("lsq_step_prev");
			if (stepPrevButton != null) stepPrevButton.setOnClickListener(mButtonClickListener);
		}
		return stepPrevButton;
	}

	/**
	 * 获取步骤操作区域
	 * 
	 * @return
	 */
	public LinearLayout getStepwrap()
	{
		if (stepWrap == null) stepWrap = (LinearLayout) getViewById("lsq_stepwrap");
		return stepWrap;
	}

	/**
	 * 图片滚动视图
	 * 
	 * @return the viewPager
	 */
	public TuViewPager getViewPager()
	{
		if (viewPager == null)
		{
			// Runs once: the scroll flag is read at this moment, so setEnableSlidePage only takes
			// effect if called before the pager is first requested.
			viewPager = (TuViewPager) getViewById("lsq_viewPager");
			viewPager.setEnableScroll(isEnableSlidePage());
			viewPager.setAdapter(getDraftViewPagerAdapter());
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageScrollStateChanged(int state)
				{

				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels)
				{

				}

				@Override
				public void onPageSelected(int position)
				{
					// A swipe selects the matching draft without telling the pager to scroll
					// again.
					changeDraftImageByIndex(position, false);
				}
			});
		}

		return viewPager;
	}

	/**
	 * 处理功能Action
	 * 
	 * @param actionType
	 */
	protected void handleAction(TuEditActionType actionType)
	{
		// Passes the tapped action type on to the delegate when one is set.
		if (delegate != null) delegate.onTuEditMultipleFragmentAction(this, actionType);
	}

	public void handleAddDraftImage()
	{
		// Counts the free slots; with a maximum of 9 and 9 drafts the result is 0 and a toast
		// shows the maximum, otherwise the delegate is asked to supply an image.
		int size = getMaxEditImageCount() - getDraftImageList().size();
		if (size <= 0)
		{
			TuSdkViewHelper.toast(getContext(),
					TuSdkContext.getString("lsq_edit_max_count_msg", getMaxEditImageCount()));
		}
		else
		{
			if (delegate != null) delegate.onTuEditMultipleFragmentAppendImageAction(this);
		}
	}

	/**
	 * 能否追加图片
	 *
	 *
	 * @return the enableAppendImage
	 */
	public Boolean isEnableAppendImage()
	{
		return enableAppendImage;
	}

	/**
	 * 无修改的情况下是否需要重新保存
	 *
	 *
	 * @return the isDraftNeetSaveWhenUnchanged
	 */
	public Boolean isEnableSaveWhenNoChange()
	{
		return enableSaveWhenNoChange;
	}

	/**
	 * 是否能滑动界面
	 *
	 * @return the ischangePage
	 */
	public boolean isEnableSlidePage()
	{
		return enableSlidePage;
	}

	@Override
	protected void loadView(ViewGroup view)
	{
		super.loadView(view);

		// Hides the undo and redo area when the base disables step saving.
		showView(getStepwrap(), !isDisableStepsSave());

		// 通过ID初始化元素
		getStepPrevButton(); // 上一步
		getStepNextButton(); // 下一步
		getAutoAdjustButton();// 自动调节
		getCancelButton(); // 取消
		getDoneButton();// 完成
		getViewPager();

		// 构建底部功能
		LinearLayout actionsWrap = getActionsWrap();
		if (actionsWrap != null)
		{
			// Clearing first keeps a repeated loadView from duplicating the action buttons.
			actionsWrap.removeAllViews();
			int idx = 0;

			for (TuEditActionType type : getModules())
			{
				View imageView = buildActionButton(type, idx);
				if (imageView == null) continue;

				// The counter moves on only for buttons that were built, so skipped types leave no
				// gap in idx.
				idx++;

				// The tag lets dispatcherViewClick recognise an action button and read its type.
				imageView.setTag(type);
				imageView.setOnClickListener(mButtonClickListener);
				actionsWrap.addView(imageView);
			}
		}

		// Sets the initial enabled state and icons of the step buttons.
		refreshStepStates();
	}

	@Override
	protected void notifyProcessing(TuSdkResult result)
	{
		if (delegate != null)
		{
			// The delegate must finish with the result during this call, because the result is
			// destroyed right after; with no delegate the result is not destroyed here.
			delegate.onTuEditMultipleFragmentEdited(this, result);
			// Save Image 事件结束后，destroy Result
			result.destroy();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Supplies the default root layout before the base inflates, unless a layout id was
		// already set.
		if (this.getRootViewLayoutId() == 0) this.setRootViewLayoutId(getLayoutId());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Dismisses the progress hub immediately so it does not outlive the view.
		hubDismissRightNow();
	}

	@Override
	protected void onPermissionGrantedResult(boolean granted)
	{
		if (granted)
		{
			// With permission granted, the first draft is selected and the pager scrolled to it,
			// the same as in viewDidLoad.
			changeDraftImageByIndex(0, true);
		}
		else
		{
			String msg = TuSdkContext.getString("lsq_edit_no_access",
					ContextUtils.getAppName(getContext()));
			String title = TuSdkContext.getString("lsq_edit_alert_title");
			String cancelButtonTitle = TuSdkContext.getString("lsq_button_close");
			String okButtonTitle = TuSdkContext.getString("lsq_button_setting");

			// Offers close and settings choices; permissionAlertDelegate handles the button that
			// is tapped.
			TuSdkViewHelper.alert(permissionAlertDelegate, getContext(), title, msg,
					cancelButtonTitle, okButtonTitle);
		}
	}

	@Override
	protected void onRefreshStepStates(int prevCount, int nextCount)
	{
		// Undo needs at least two entries, redo at least one, and auto adjust is allowed only
		// while undo is unavailable; with prevCount 1 and nextCount 0, undo and redo are off and
		// auto adjust is on.
		getStepPrevButton().setImageResource(
				TuSdkContext.getDrawableResId(prevCount > 1 ? "lsq_geev2_style_default_edit_undo"
						: "lsq_geev2_style_default_edit_undo_disable"));
		getStepNextButton().setImageResource(
				TuSdkContext.getDrawableResId(nextCount > 0 ? "lsq_geev2_style_default_edit_redo"
						: "lsq_geev2_style_default_edit_redo_diable"));
		getAutoAdjustButton()
				.setImageResource(
						TuSdkContext
								.getDrawableResId(prevCount <= 1 ? "lsq_geev2_style_default_edit_auto_adjust"
										: "lsq_geev2_style_default_edit_auto_adjust_disable"));

		getStepPrevButton().setEnabled(prevCount > 1);
		getStepNextButton().setEnabled(nextCount > 0);
		getAutoAdjustButton().setEnabled(prevCount <= 1);
	}

	/**
	 * 当前显示的ImageView
	 * 
	 * @return
	 */
	private ImageView currentPageImageView()
	{
		// Returns null until the pager has reported a primary page.
		if (currentPage == null) return null;
		return (ImageView) currentPage.findViewById(TuSdkContext
				.getIDResId("imageView"));
	}

	@Override
	protected boolean prepareSave(int prevCount, int nextCount)
	{
		// Saves when redo steps exist, or always when saving without changes is enabled.
		return nextCount > 0 || isEnableSaveWhenNoChange();
	}

	@Override
	protected boolean prepareSaveDraftImage(TuDraftImageWrap draftImage)
	{
		// A null draft is never saved. An unchanged draft that already has stored SQL info follows
		// the save-when-no-change flag. Every other draft, whether changed or not yet stored, is
		// saved.
		if (draftImage == null)
		{
			return false;
		}
		else if (!draftImage.isChanged() && draftImage.getImageSqlInfo() != null)
		{
			return isEnableSaveWhenNoChange();
		}
		return true;
	}

	/**
	 * 能否追加图片
	 *
	 * @param enableAppendImage the enableAppendImage to set
	 */
	public void setEnableAppendImage(Boolean enableAppendImage)
	{
		this.enableAppendImage = enableAppendImage;
	}

	/**
	 * 无修改的情况下是否需要重新保存
	 *
	 * @param isDraftNeetSaveWhenUnchanged the isDraftNeetSaveWhenUnchanged to set
	 */
	public void setEnableSaveWhenNoChange(Boolean isDraftNeetSaveWhenUnchanged)
	{
		this.enableSaveWhenNoChange = isDraftNeetSaveWhenUnchanged;
	}

	/**
	 * 是否能滑动界面
	 *
	 * @param enableSlidePage the enableSlidePage to set
	 */
	public void setEnableSlidePage(boolean enableSlidePage)
	{
		this.enableSlidePage = enableSlidePage;
	}

	/**
	 * 最大截取图片数量
	 * <p>
	 * 取值范围 1 ~ 10
	 * </p>
	 *
	 * @param max : 设置最大值
	 */
	public void setMaxEditImageCount(int max)
	{
		// Clamps the value into 1 to 10: 0 becomes 1, 15 becomes 10 and 5 stays 5.
		maxEditImageCount = Math.max(1, Math.min(10, max));
	}

	@Override
	protected void viewDidLoad(ViewGroup view)
	{
		super.viewDidLoad(view);

		// Thumbnails go in before the append button, which keeps the button last in the strip.
		buildDraftImageButtons();
		buildAppendDraftImageButton();

		// Selection waits for permission; when it is granted later, onPermissionGrantedResult
		// performs the same selection.
		if (hasRequiredPermission())
		{
			changeDraftImageByIndex(0, true);
		}
		else
		{
			requestRequiredPermissions();
		}
	}

	/**
	 * 多图片特效处理组件 - 异步截图
	 */
	public interface TuEditMultipleFragmentDelegate extends TuSdkComponentErrorListener
	{
		/**
		 * 处理多图片特效事件
		 *
		 * @param view 多图片特效处理组件
		 * @param result 图片处理结果
		 * @return 如果为true, 将继续执行加载提示 (此时需要另行处理加载状态与提示) 否则，将关闭组件
		 */
		boolean onTuEditMultipleFragmentEditedAsync(TuEditMultipleFragment view, TuSdkResult result);

		/**
		 * 处理多图片特效事件
		 *
		 * @param view 多图片特效处理组件
		 * @param result 图片处理结果
		 */
		void onTuEditMultipleFragmentEdited(TuEditMultipleFragment view, TuSdkResult result);

		/**
		 * 选择其他功能
		 *
		 * @param view
		 *            多图特效处理组件
		 * @param actionType
		 *            功能类型
		 */
		void onTuEditMultipleFragmentAction(TuEditMultipleFragment view,
				TuEditActionType actionType);

		/**
		 * 新增一张图片
		 *
		 * @param view 多图特效处理组件
		 */
		void onTuEditMultipleFragmentAppendImageAction(TuEditMultipleFragment view);
	}

	/**
	 * 草稿图片载入任务
	 */
	private class DraftImageAsyncLoadTask
			extends AsyncTask<Pair<TuSdkImageButton, TuDraftImageWrap>, Void, Pair<TuSdkImageButton, Bitmap>>
	{
		@Override
		protected Pair<TuSdkImageButton, Bitmap> doInBackground(
				Pair<TuSdkImageButton, TuDraftImageWrap>... params)
		{
			// Only the first pair is used; decoding runs off the main thread so building many
			// thumbnails does not block the UI.
			Pair<TuSdkImageButton, TuDraftImageWrap> info = params[0];
			TuSdkSize thumb = TuEditMultipleFragment.draftThumbnailSize();
			Bitmap bitmap = info.second.getThumbImage(thumb.width, thumb.height);
			return new Pair<TuSdkImageButton, Bitmap>(info.first, bitmap);
		}

		@Override
		protected void onPostExecute(Pair<TuSdkImageButton, Bitmap> info)
		{
			TuSdkImageButton imageView = info.first;
			// Runs on the main thread, where it is allowed to touch the view, replacing the
			// placeholder with the decoded bitmap.
			imageView.setImageBitmap(info.second);
		}
	}
}
