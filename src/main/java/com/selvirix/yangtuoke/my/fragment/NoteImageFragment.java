/*
 * Shows a swipe-menu list in which each row reveals one delete button. init installs the menu
 * creator and the click listener on the list. The click listener only records, in deletePosition,
 * which row's delete was tapped.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenu;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuCreator;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuItem;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuListView;

/**
 * 图文笔记
 */

public class NoteImageFragment extends BaseFragment {


	@BindView(R.id.listView)
	SwipeMenuListView listView;
	/**
	 * Set in onCreateView and used by the menu creator to build and size the delete item.
	 */
	private Context mContext;
	private Unbinder bind;
	/**
	 * Row position of the last delete button tapped.
	 */
	private int deletePosition;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_note_image, null);
		bind = ButterKnife.bind(this, view);
		mContext = getContext();
		return view;
	}

	@Override
	public void init() {
		initListView();
	}


	private void initListView() {

		//创建一个菜单
		SwipeMenuCreator mCreator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				//创建删除按钮
				SwipeMenuItem mDelete = new SwipeMenuItem(mContext);
				mDelete.setBackground(R.color.theme_red);//背景
				mDelete.setTitle("删除");
				mDelete.setTitleSize(12);
				// Converts 70dp to pixels for the device's density, so the button has the same
				// physical width on every screen.
				mDelete.setWidth(Utils.dip2px(mContext, 70));
				mDelete.setTitleColor(Color.WHITE);

				//添加到ListView里
				menu.addMenuItem(mDelete);
			}
		};

		//给listView设置菜单对象
		listView.setMenuCreator(mCreator);

		//菜单（删除）点击事件
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// index is the item's place within the menu. The creator adds only one item, so 0
				// is the delete button.
				switch (index) {
					case 0:
						//点击删除
						deletePosition = position;

						break;
				}
				return false;
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the list view binding made in onCreateView.
		bind.unbind();
	}
}
