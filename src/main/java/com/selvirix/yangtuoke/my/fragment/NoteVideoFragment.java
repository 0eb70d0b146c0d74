/*
 * Shows a swipeable list whose rows reveal one red delete button, and remembers which row's button
 * was pressed. onCreateView binds the list view and keeps the context, init installs the menu
 * creator and the click listener, and onDestroyView releases the view bindings.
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

public class NoteVideoFragment  extends BaseFragment {
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    /**
     * Set in onCreateView, so onDestroyView assumes the view was created before it calls unbind.
     */
    private Unbinder bind;
    private Context mContext;

    private int deletePosition;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_note_image, null);
        bind = ButterKnife.bind(this, view);
        // Kept for the menu creator, whose create method reads it each time it builds a menu.
        mContext = getContext();
        return view;
    }

    @Override
    public void init() {
        initListView();
    }

    private void initListView() {
// step 1. create a MenuCreator
        SwipeMenuCreator mCreator = new SwipeMenuCreator() {

            // Adds exactly one item, so the delete button in every row's menu sits at index 0,
            // which the click listener below relies on.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem mDelete = new SwipeMenuItem(
                        mContext);
                // set item background
                mDelete.setBackground(R.color.theme_red);
                // set item title
                mDelete.setTitle("删除");
                // set item title fontsize
                mDelete.setTitleSize(12);
                mDelete.setWidth(Utils.dip2px(mContext, 70));
                // set item title font color
                mDelete.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(mDelete);
            }
        };

// set creator
        listView.setMenuCreator(mCreator);

// step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item added by the creator, and any other index is ignored.
                // The row position is stored in deletePosition and nothing else happens here.
                switch (index) {
                    case 0:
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
        // Releases the ButterKnife bindings made in onCreateView, after the base class has run its
        // own teardown.
        bind.unbind();
    }

}
