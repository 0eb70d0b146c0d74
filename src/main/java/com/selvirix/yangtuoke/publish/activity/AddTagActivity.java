/*
 * Screen for picking tags and attaching photos. On creation it binds views, builds a row of toggle
 * chips from a fixed label list inside the hot-circle container, and wires a photo grid. The
 * grid's adapter reports add and delete taps back through onAddPicClickListener. An add tap opens
 * the picture album with the current selection, and resultCallback later replaces selectPic and
 * pushes it into the adapter; a delete tap removes from selectPic by position. selectPic is the
 * state shared by the grid, the album launch and the result callback.
 */
package com.selvirix.yangtuoke.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureAlbumActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.common.view.MyRadioGroup;
import com.selvirix.yangtuoke.publish.adapter.PublishPhotoAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.m_et_circle)
    EditText mEtCircle;
    @BindView(R.id.m_ll_hot_circle)
    LinearLayout mLlHotCircle;
    @BindView(R.id.m_recycler_add_photo)
    RecyclerView mRecyclerAddPhoto;

    private PublishPhotoAdapter publishPhotoAdapter;
    private List<LocalMedia> selectPic = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, because initView uses the bound title, container
        // and recycler fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_add_tag;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.add_tag));
        mTvRight.setText(getString(R.string.ok));
        setData();

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerAddPhoto.setLayoutManager(layoutManager);
        publishPhotoAdapter = new PublishPhotoAdapter(this, onAddPicClickListener);
        mRecyclerAddPhoto.setAdapter(publishPhotoAdapter);

    }

    /**
     * Builds one CheckBox per hard-coded label, adds them all to a new MyRadioGroup, and appends
     * that group to mLlHotCircle; calling this twice would append a second group.
     */
    private void setData() {

        ArrayList<String> s = new ArrayList<>();
        s.add("我是");
        s.add("长颈鹿1");
        s.add("我是长颈鹿2");
        s.add("我是长颈鹿3");
        s.add("我是长颈鹿4");
        s.add("我是长颈鹿4我是长颈鹿4");

        MyRadioGroup myRadioGroup = new MyRadioGroup(this);
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // All chips share this one LayoutParams instance, so each gets the same 10-pixel margin on
        // every side.
        layoutParams.setMargins(10, 10, 10, 10);

        for (int i = 0; i < s.size(); i++) {
            CheckBox rb = new CheckBox(this);
            rb.setBackgroundColor(getResources().getColor(R.color.background));
            // The transparent button drawable hides the check mark, so the checked state shows
            // only through the stroke background selector and the red text selector.
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setLayoutParams(layoutParams);
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(30, 20, 30, 20);
            rb.setTextSize(12);
            rb.setBackground(getResources().getDrawable(R.drawable.selector_stroke_bg));
            rb.setTextColor(getResources().getColorStateList(R.color.selector_text_red));
            rb.setText(s.get(i));
            rb.setTextSize(12);
            myRadioGroup.addView(rb);
        }

        mLlHotCircle.addView(myRadioGroup);
    }

    @OnClick({R.id.m_iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left://返回
                finish();
                break;
        }
    }

    /**
     * type 0 means the add tile was tapped and type 1 means a photo's delete control was tapped;
     * position indexes selectPic.
     */
    private PublishPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0://添加图片
                    // The cast is needed for putExtra's Serializable overload; it holds for the
                    // initial ArrayList, and after a result it depends on the list type the album
                    // returned.
                    Intent intent = new Intent(AddTagActivity.this, PictureAlbumActivity.class).putExtra("previewSelectList", (Serializable) selectPic);

                    StartActivity.getStartActivity().startActivity(AddTagActivity.this, intent, resultCallback);
                    break;
                case 1://删除图片
                    // position must be a valid index into selectPic, or remove throws
                    // IndexOutOfBoundsException; afterwards the whole grid is refreshed rather
                    // than a single item.
                    selectPic.remove(position);
                    publishPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private StartActivity.OnSelectResultCallback resultCallback = new StartActivity.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            // The returned list replaces selectPic outright, so the next album launch previews
            // exactly this selection; a null result still overwrites the field but leaves the
            // adapter untouched.
            selectPic = resultList;
            if (selectPic != null) {
                publishPhotoAdapter.setList(selectPic);
                publishPhotoAdapter.notifyDataSetChanged();
            }
        }
    };


}
