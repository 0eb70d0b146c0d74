/*
 * Shows a sticker picker: a row of category buttons above a view pager that holds one local
 * sticker list per category, with a sliding cursor under the selected button. Categories come from
 * the base class, with a recent-stickers category inserted at position 0. loadView resolves the
 * views and builds the buttons, and viewDidLoad then sizes the cursor and opens position 1. The
 * shared recent package is registered as a source of reload events until onDestroyView. Sticker
 * choices from local pages or the pushed online screen all reach the single
 * TuStickerChooseFragmentDelegate, and group removal waits for an alert, with mStickerGroup
 * holding the pending group.
 */
package org.lasque.tusdk.geev2.impl.components.sticker;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.utils.anim.AccelerateDecelerateInterpolator;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.widget.TuSdkNavigatorBar;
import org.lasque.tusdk.core.view.widget.TuSdkViewPager;
import org.lasque.tusdk.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdk.geev2.impl.components.widget.sticker.StickerListHeader;
import org.lasque.tusdk.geev2.impl.components.widget.sticker.StickerLocalListFragment;
import org.lasque.tusdk.modules.components.sticker.TuStickerChooseFragmentBase;
import org.lasque.tusdk.modules.view.widget.sticker.StickerCategory;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;

/**
 * 
 * 贴纸选择组件
 */
public class TuStickerChooseFragment extends TuStickerChooseFragmentBase
implements StickerRecentlyLocalPackage.StickerRecentlyLocalPackageDelegate ,TuStickerOnlineFragment.TuStickerOnlineFragmentDelegate ,StickerLocalListFragment.StickerLocalListFragmentDelegate
{
	/**
	 * 贴纸选择组件布局
	 * 
	 * @return
	 */
	public static int getLayoutId()
	{
		// Resolves the layout resource by name at runtime; onCreateView uses it only when no root
		// layout id has been set.
		return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_sticker_choose_fragment");
	}
	
	/**
	 * This fragment does not use these layout settings itself; buildStickerListFragment copies
	 * them into each page fragment.
	 */
	private int cellLayoutId;
	private int headerLayoutId;
	private String totalFooterFormater;
	private int emptyViewLayouId;
	
	private TuSdkViewPager mViewPager;
	private RelativeLayout mCategoryWrap;
	private TuSdkImageButton mCancelButton;
	private LinearLayout mCategoryView;
	private View mCursor;
	private TuSdkImageButton mOnLineStickerButton;
	/**
	 * Cursor width in pixels, which is also the step the cursor moves per category index. It is
	 * zero until viewDidLoad sets it, so an earlier selectCategoryAt leaves the cursor at x 0.
	 */
	private int mCursorWidht;	
	/**
	 * The group waiting for the user's answer in the remove alert; it is set before the alert is
	 * shown, and onAlertConfirm reads it and then clears it.
	 */
	private StickerGroup mStickerGroup;
	
	private TuStickerChooseFragmentDelegate mDelegate;
	/**
	 * Buttons are kept in the same order as getCategories, so a button's index equals its pager
	 * position.
	 */
	private List<TuSdkTextButton> mCategoryButtons;
	
	/**
	 * The pager delegate calls this for each position. Each page is a new local list fragment
	 * configured with this fragment's layout settings and the category at that position. This
	 * fragment is its delegate, so selections and group actions come back here.
	 */
	protected Fragment buildStickerListFragment(int pos)
	{
		StickerLocalListFragment fragment = new StickerLocalListFragment();
		fragment.setCellLayoutId(getCellLayoutId());
		fragment.setHeaderLayoutId(getHeaderLayoutId());
		fragment.setTotalFooterFormater(getTotalFooterFormater());
		fragment.setEmptyViewLayouId(getEmptyViewLayouId());
		fragment.setCategory(getCategory(pos));
		fragment.setDelegate(this);
		return fragment;
	}
	
	/**
	 * Shared by the category buttons, the cancel button and the online button; dispatcherViewClick
	 * tells them apart.
	 */
	protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
	{
		@Override
		public void onSafeClick(View v)
		{
			dispatcherViewClick(v);
		}
	};
	
	private TuSdkViewHelper.AlertDelegate mAlertDelegate = new TuSdkViewHelper.AlertDelegate()
	{
		@Override
		public void onAlertConfirm(AlertDialog dialog)
		{
			// Reached only from the alert shown in onStickerLocalListFragmentGroup, so
			// mStickerGroup holds the group the user agreed to remove.
			removeStickerGroup(mStickerGroup);
			mStickerGroup = null;
		}
	};	

	/**
	 * 构建分组按钮
	 * 
	 * @param category
	 * @return
	 */
	protected TuSdkTextButton createCategoryButton(StickerCategory category)
	{
		// A null category yields no button, and loadView skips it.
		if (category == null) return null;
		
		TuSdkTextButton button = new TuSdkTextButton(getActivity());
		// Order matters: ColorStateList picks the first matching state, so the selected entry must
		// come before the empty state set, which matches anything.
		int[] colors = {
               TuSdkContext.getColor("lsq_geev2_sticker_title_selected_color"),
               TuSdkContext.getColor("lsq_geev2_sticker_title_color")
            };
			//设置选中的状态值
            int[][] states = new int[2][];
            states[0] = new int[] {android.R.attr.state_selected};
            //未选择状态
            states[1] = new int[] {};
            ColorStateList colorList = new ColorStateList(states, colors);
            button.setTextColor(colorList);
		
		button.setGravity(Gravity.CENTER);
		button.setText(TuSdkContext.getString(category.name));
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// The tag holds the category id, while the index used for paging is set separately in
		// loadView.
		button.setTag(category.id);
		return button;
	}
	
	protected void dispatcherViewClick(View v)
	{
		if (v instanceof TuSdkTextButton)
		{
			// Category buttons are recognised by type rather than by view id, and their index is
			// the pager position to open.
			handleCategoryButton(((TuSdkTextButton) v).index);
		}else if(this.equalViewIds(v, getOnLineStickerButton()))
                {
                    // Re-tints the online button icon blue before the online screen is pushed.
                    final Drawable drawable = mOnLineStickerButton.getDrawable();
				drawable.clearColorFilter();
				drawable.setColorFilter(TuSdkContext.getColor("lsq_color_blue"), PorterDuff.Mode.MULTIPLY);
				getOnLineStickerButton().setImageDrawable(drawable);
			handleOnlineButton();
        }else if (equalViewIds(v, getCancelButton()))
		{
			navigatorBarBackAction(null);
		}
	}
	
	/**
	 * 点击分组按钮
	 *
	 * @param index 选中位置
	 */
	protected void handleCategoryButton(int index)
	{
		if (getViewPager() != null)
		{
			getViewPager().setCurrentItem(index);
		}
	}
	/**
	 * 点击在线贴纸按钮
	 *
	 */
        protected void handleOnlineButton(){
            TuStickerOnlineFragment fragment = new TuStickerOnlineFragment();
            fragment.setDelegate(this);
            pushFragment(fragment);
        }

	
	protected TuSdkViewPager.TuSdkViewPagerDelegate mTuSdkViewPagerDelegate = new TuSdkViewPager.TuSdkViewPagerDelegateImpl()
	{
		@Override
		public int tuSdkViewPagerTotal()
		{
			// The page count follows getCategories, which includes the prepended recent category.
			return (getCategories() != null) ? getCategories().size() : 0;
		}
		
		@Override
		public Fragment onTuSdkViewPagerBuild(int position)
		{
			return buildStickerListFragment(position);
		}
		
		@Override
		public void onTuSdkViewPagerChanged(int position)
		{
			// Keeps button selection and cursor in step when the user swipes between pages.
			selectCategoryAt(position, true);
		}
	};
	
	@Override
	protected void loadView(ViewGroup view)
	{
		super.loadView(view);
		
		// Calling the getters here resolves each view once; as side effects they attach the click
		// listeners and bind the pager.
		getViewPager();
		getCategoryWrap();
		getCancelButton();
		getOnLineStickerButton();
		
		// The cursor stays hidden until viewDidLoad knows its width.
		showViewIn(getCursor(), false);
		
		LinearLayout linearLayout = getCategoryView();
		if (linearLayout != null && getCategories() != null)
		{
			linearLayout.removeAllViews();
			mCategoryButtons = new ArrayList<TuSdkTextButton>(getCategories().size());
			
			List<StickerCategory> categories = getCategories();
			// Width 0 with weight 1 gives each button an equal share of the row; for example, 4
			// categories in a 720 px row get 180 px each.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			for (StickerCategory category : categories)
			{
				TuSdkTextButton button = createCategoryButton(category);
				if (button == null) continue;
				// The index comes from the list size, not the loop position, so a skipped null
				// category leaves no gap in the indexes.
				button.index = mCategoryButtons.size();
				button.setOnClickListener(mButtonClickListener);
				linearLayout.addView(button, layoutParams);
				mCategoryButtons.add(button);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());
    	return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
    protected void viewDidLoad(ViewGroup view)
    {
		super.viewDidLoad(view);
		
		View cursor = getCursor();
		if (cursor != null && getCategoryWrap() != null && mCategoryButtons != null && !mCategoryButtons.isEmpty())
		{
			TuSdkViewHelper.getViewRect(cursor);
			ViewGroup.MarginLayoutParams mlp = TuSdkViewHelper.getMarginLayoutParams(cursor);
			
			// Cursor width is the row width divided by the button count, for example 720 / 4 =
			// 180, so a translationX of index * 180 puts it under that button.
			mCursorWidht = getCategoryView().getWidth() / mCategoryButtons.size();
			mlp.width = mCursorWidht;
			cursor.setLayoutParams(mlp);
			
			showViewIn(cursor, true);
		}
		
        	// Opens position 1, the first category after the recent one at 0. Button state and
        	// pager position are set here without animation.
        	selectCategoryAt(1, false);
		getViewPager().setCurrentItem(1, false);
		
		// Registers for recent-package changes; onDestroyView removes the registration again.
		StickerRecentlyLocalPackage.shared().setDelegate(this);
    }
	
	/**
	 * 选择分组按钮
	 * 
	 * @param index 选中位置
	 * @param animated 是否动画渐变
	 */
	private void selectCategoryAt(int index, boolean animated)
	{
		// Nothing to select before loadView has built the buttons.
		if (mCategoryButtons == null) return;
		
		// 取消选择全部
		for (TuSdkTextButton button : mCategoryButtons)
		{
			// Selects only the button whose index equals the position and deselects all others.
			button.setSelected(button.index == index);
		}
		
		if (getCursor() == null) return;
		// Slides the cursor to index * mCursorWidht; for example, index 2 with width 180 moves it
		// to 360. The slide takes 200 ms when animated and happens at once otherwise.
		ViewCompat.animate(getCursor())
        .translationX(index * mCursorWidht)
        .setDuration(animated ? 200 : 0)
        .setInterpolator(new AccelerateDecelerateInterpolator());
	}
	
	@Override
	public void navigatorBarLeftAction(TuSdkNavigatorBar.NavigatorBarButtonInterface button)
	{
		navigatorBarBackAction(null);
	}

	@Override
	public void navigatorBarRightAction(TuSdkNavigatorBar.NavigatorBarButtonInterface button)
	{
	}
	
	/**
	 * 取消按钮
	 * 
	 * @return
	 */
	public final View getCancelButton()
	{
		if (mCancelButton == null)
		{
			// Looked up once and cached; the click listener is attached only when the view exists.
			mCancelButton = (TuSdkImageButton)getViewById("lsq_cancelButton");
			
			if (mCancelButton != null)
			{
				mCancelButton.setOnClickListener(mButtonClickListener);
			}
		}
		return mCancelButton;
	}
	
	/**
	 * 贴纸分组视图
	 * 
	 * @return
	 */
	public final LinearLayout getCategoryView()
	{
		if (mCategoryView == null)
		{
			mCategoryView = (LinearLayout)getViewById("lsq_categoryView");
		}
		
		return mCategoryView;
	}
	
	/**
	 * 贴纸分组包装器
	 * 
	 * @return
	 */
	public final RelativeLayout getCategoryWrap()
	{
		if (mCategoryWrap == null)
		{
			mCategoryWrap = (RelativeLayout)getViewById("lsq_categoryWrap");
		}
		
		return mCategoryWrap;
	}
	
	/**
	 * 滑块
	 * 
	 * @return
	 */
	public final View getCursor()
	{
		if (mCursor == null)
		{
			mCursor = getViewById("lsq_selectedCursor");
		}
		
		return mCursor;
	}
	
	/**
	 * 贴纸分组ViewPager
	 * 
	 * @return
	 */
	public final TuSdkViewPager getViewPager()
	{
		if (mViewPager == null)
		{
			mViewPager = (TuSdkViewPager)getViewById("lsq_viewPager");
			
			if (mViewPager != null)
			{
				// Binding happens once, on first lookup, so the pager gets its page source and
				// fragment manager together with the cached reference.
				mViewPager.bindView(getFragmentManager(), mTuSdkViewPagerDelegate);
			}
		}
		return mViewPager;
	}
	
	/**
	 * 在线贴纸按钮
	 * 
	 * @return
	 */
        public final TuSdkImageButton getOnLineStickerButton()
	{
		if (mOnLineStickerButton == null)
                {
			mOnLineStickerButton = (TuSdkImageButton)getViewById("lsq_onlineStickerButton");
			// On first lookup the icon is tinted blue with a multiply filter and the shared click
			// listener is attached.
			final Drawable drawable = mOnLineStickerButton.getDrawable();
			drawable.clearColorFilter();
			drawable.setColorFilter(TuSdkContext.getColor("lsq_color_blue"), PorterDuff.Mode.MULTIPLY);
			mOnLineStickerButton.setImageDrawable(drawable);
			mOnLineStickerButton.setOnClickListener(mButtonClickListener);
		}
		return this.mOnLineStickerButton;
	}

	/**
	 * @return the cellLayoutId
	 */
	public int getCellLayoutId()
	{
		return cellLayoutId;
	}

	/**
	 * @param cellLayoutId
	 *            the cellLayoutId to set
	 */
	public void setCellLayoutId(int cellLayoutId)
	{
		this.cellLayoutId = cellLayoutId;
	}

	/**
	 * @return the mDelegate
	 */
	public TuStickerChooseFragmentDelegate getDelegate()
	{
		return mDelegate;
	}

	/**
	 * @param delegate
	 *            the mDelegate to set
	 */
	public void setDelegate(TuStickerChooseFragmentDelegate delegate)
	{
		this.mDelegate = delegate;
	}

	/**
	 * 详情头部视图布局
	 * 
	 * @return the headerLayoutId
	 */
	public int getHeaderLayoutId()
	{
		return headerLayoutId;
	}

	/**
	 * 详情头部视图布局
	 * 
	 * @param headerLayoutId
	 *            the headerLayoutId to set
	 */
	public void setHeaderLayoutId(int headerLayoutId)
	{
		this.headerLayoutId = headerLayoutId;
	}

	/**
	 * <b>StickerListFragmentDelegate</b><br>
	 * 获取底部页脚总数格式化字符串<br>
	 * 
	 * <p>
	 * City - %d
	 * </p>
	 * 
	 * @return the totalFooterFormater
	 */
	public String getTotalFooterFormater()
	{
		return totalFooterFormater;
	}

	/**
	 * 设置底部页脚总数格式化字符串
	 * 
	 * @param totalFooterFormater
	 *            the totalFooterFormater to set
	 */
	public void setTotalFooterFormater(String totalFooterFormater)
	{
		this.totalFooterFormater = totalFooterFormater;
	}

	/**
	 * @return the emptyViewLayouId
	 */
	public int getEmptyViewLayouId()
	{
		return emptyViewLayouId;
	}

	/**
	 * @param emptyViewLayouId
	 *            the emptyViewLayouId to set
	 */
	public void setEmptyViewLayouId(int emptyViewLayouId)
	{
		this.emptyViewLayouId = emptyViewLayouId;
	}
	
	@Override
	protected void reloadStickers()
	{
		super.reloadStickers();
		// After the base reload, the pager rebuilds its pages from the new category list.
		getViewPager().reloadData();
	}

	@Override
	public List<StickerCategory> getCategories()
	{
		List<StickerCategory> categories = super.getCategories();
		// 头部添加最近分组
		if (categories != null && !categories.isEmpty() && categories.get(0).id != StickerRecentlyLocalPackage.RECENT_STICKER_CATID)
		{
			categories.add(0, StickerRecentlyLocalPackage.shared().mergeCategoryies());
		}
		return categories;
	}

	@Override
	public void onStickerRecentlyPackageStatusChanged(StickerRecentlyLocalPackage sender)
	{
			// Fired when the recent stickers change, so the recent page and the page count are
			// rebuilt.
			reloadStickers();
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Unregisters from the shared package so it no longer calls back into this fragment once
		// its views are gone.
		StickerRecentlyLocalPackage.shared().setDelegate(null);
	}
	
	@Override
	public void onStickerLocalListFragmentSelected(StickerLocalListFragment fragment,
			StickerData sticker)
         {
            // Selections from local pages and from the online screen all end here; nothing is
            // forwarded when no delegate is set.
            if (mDelegate != null) mDelegate.onTuStickerChooseFragmentSelected(this, sticker);
	}
	
	@Override
	public void onStickerLocalListFragmentAction(StickerLocalListFragment fragment)
	{
		// The list's action opens the same online screen as the online button.
		handleOnlineButton();
	}

	@Override
	public void onStickerLocalListFragmentGroup(StickerLocalListFragment fragment,
			StickerGroup group, StickerListHeader.StickerListHeaderAction action)
		{		
			if (group == null || action == null) return;

			// Detail opens the online screen focused on this group's id; any other action asks for
			// confirmation before removing the group.
			if (action == StickerListHeader.StickerListHeaderAction.ActionDetail) {
				TuStickerOnlineFragment fragmentT = new TuStickerOnlineFragment();
				fragmentT.setDetailDataId(group.groupId);
				fragmentT.setDelegate(this);
				pushFragment(fragmentT);
			} else {
                mStickerGroup = group;
				// The group name is formatted into the message, and removal waits for
				// onAlertConfirm.
				TuSdkViewHelper.alert(mAlertDelegate, getActivity(),
	 					getResString("lsq_sticker_remove_title"),
	 					getResString("lsq_sticker_remove_msg", mStickerGroup.name),
	 					getResString("lsq_nav_cancel"),
						getResString("lsq_nav_remove"));
			}
		}

	@Override
	public void onTuStickerOnlineFragmentSelected(TuStickerOnlineFragment fragment,
			StickerData sticker) {
           if (sticker == null) return;
           // Reuses the local selection path with a null fragment, which that method does not
           // read.
           onStickerLocalListFragmentSelected(null, sticker);
	}
	
	/**
	 * 贴纸选择组件委托
	 */
	public interface TuStickerChooseFragmentDelegate
	{
		/**
		 * 贴纸已经选择
		 * 
		 * @param fragment 贴纸选择组件
		 * @param sticker 贴纸
		 */
		public void onTuStickerChooseFragmentSelected(TuStickerChooseFragment fragment, StickerData sticker);
	}
}
