/*
 * Pages through pictures full-screen, one PicturePreviewFragment per item, and lets the user tick
 * or untick the picture on screen within a maxSelectNum limit. The pictures come from the intent's
 * previewList when bottom_preview is set, and otherwise from the ImagesObservable singleton. The
 * starting selection comes from previewSelectList. Each change renumbers the picks in order,
 * updates the counter, and shortly after broadcasts the whole selection so the grid screen can
 * mirror it. OK hands the selection to StartActivity's callback and broadcasts the finish action.
 */
package com.selvirix.yangtuoke.common.picture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.picture.OptAnimationLoader;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.common.picture.fragment.PicturePreviewFragment;
import com.selvirix.yangtuoke.common.picture.observable.ImagesObservable;
import com.selvirix.yangtuoke.common.picture.view.BigImageViewPager;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe:预览图片
 */
public class PicturePreviewActivity extends BaseActivity {

    //当前位置/总数
    @BindView(R.id.tv_center)
    TextView mCenter;
    //当前时否选中
    @BindView(R.id.tv_right)
    TextView mRight;
    //选择数量(数字)
    @BindView(R.id.tv_img_num)
    TextView mCheckNum;
    //确定
    @BindView(R.id.tv_ok)
    TextView mTVOk;
    //viewPager
    @BindView(R.id.preview_viewPager)
    BigImageViewPager mViewPager;

    /**
     * Page to open on; it is read from the intent and used only while the pager is set up.
     */
    private int position;//当前第几张

    /**
     * Taken from the intent and used without a null check, so the caller must always supply it.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();//文件列表

    private List<LocalMedia> images = new ArrayList<>();//文件列表(预览所有图片)

    int maxSelectNum = 9;

    /**
     * Created with the activity on the main thread; it posts the delayed refresh broadcast.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int setLayout() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        position = getIntent().getIntExtra("position", 0);
        selectImages = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        boolean is_bottom_preview = getIntent().getBooleanExtra("bottom_preview", false);
        if (is_bottom_preview) {
            images = (List<LocalMedia>) getIntent().getSerializableExtra("previewList");
        } else {
            images = ImagesObservable.getInstance().readLocalMedias();
        }

        // The pager is set up before the page listener is attached, so the initial setCurrentItem
        // does not pass through onPageSelected.
        initViewPageAdapterData();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked;

                // The selected state of mRight is the tick mark; it is flipped first and reverted
                // below if the limit is hit.
                if (!PicturePreviewActivity.this.mRight.isSelected()) {
                    isChecked = true;

                    PicturePreviewActivity.this.mRight.setSelected(true);
                    Animation animation = OptAnimationLoader.loadAnimation(PicturePreviewActivity.this, R.anim.modal_in);
                    PicturePreviewActivity.this.mRight.startAnimation(animation);
                } else {
                    isChecked = false;

                    PicturePreviewActivity.this.mRight.setSelected(false);
                }
                // Ticking when the selection already holds maxSelectNum shows a toast and undoes
                // the tick; for example, a tenth pick with a limit of 9 is refused. Unticking is
                // never blocked.
                if (selectImages.size() >= maxSelectNum && isChecked) {
                    Utils.shortToast(PicturePreviewActivity.this, PicturePreviewActivity.this.getString(R.string.message_max_num, maxSelectNum + ""));
                    mRight.setSelected(false);
                    return;
                }
                // 刷新图片列表中图片状态
                LocalMedia image = images.get(mViewPager.getCurrentItem());
                if (isChecked) {
                    // A new pick gets the next number, which equals the list size after adding;
                    // for example, the third pick shows 3.
                    selectImages.add(image);
                    image.setNum(selectImages.size());
                    mRight.setText(String.valueOf(image.getNum()));
                } else {
                    // Removal matches by path, then the remaining picks are renumbered and the
                    // label refreshed. Breaking right after the removal keeps the for-each
                    // iterator from advancing over the changed list.
                    for (LocalMedia media : selectImages) {
                        if (media.getPath().equals(image.getPath())) {
                            selectImages.remove(media);
                            subSelectPosition();
                            notifyCheckChanged(media);
                            break;
                        }
                    }
                }
                // true requests the delayed refresh broadcast to the grid screen.
                onSelectNumChange(true);
            }
        });

        //监听pageChange事件计算pager下标
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Shows the 1-based page over the total; for example, page index 2 of 10 shows
                // 3/10.
                mCenter.setText(i + 1 + "/" + images.size());
                LocalMedia image = images.get(i);
                mRight.setText(String.valueOf(image.getNum()));
                notifyCheckChanged(image);
                onImageChecked(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    //viewPageAdapter，初始化数据
    private void initViewPageAdapterData() {
        // Same 1-based label as onPageSelected, computed once for the opening page.
        mCenter.setText(position + 1 + "/" + images.size());
        SimpleFragmentAdapter fragmentAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        mRight.setBackgroundResource(R.drawable.text_check_selector);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(position);
        // false means no broadcast on opening, since nothing has changed yet.
        onSelectNumChange(false);
        onImageChecked(position);
        mCheckNum.setBackgroundResource(R.drawable.message_oval_red);
        // 初始化时刷新已选中数量
        LocalMedia image = images.get(position);
        mRight.setText(String.valueOf(image.getNum()));
        notifyCheckChanged(image);

    }

    //设置点击事件
    @OnClick({R.id.ll_ok, R.id.iv_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_ok:
                compressImage(selectImages);
                break;
            case R.id.iv_left:
                // Leaves without a result; selection changes have already gone out by broadcast.
                finish();
                break;
        }
    }

    /**
     * 压缩图片
     */
    private void compressImage(final List<LocalMedia> result) {
        // The callback receives a separate list object holding the same items.
        List<LocalMedia> compressFiles = new ArrayList<>();
        for (LocalMedia media : result) {
            compressFiles.add(media);
        }

        StartActivity.OnSelectResultCallback resultCallback = StartActivity.getStartActivity().getResultCallback();
        if (resultCallback != null) {
            resultCallback.onSelectSuccess(compressFiles);
        }
        finish();
        sendBroadcast("app.activity.finish");

    }

    /**
     * 更新选择的顺序
     */
    private void subSelectPosition() {
        // Renumbers the picks 1..n in list order; for example, removing the second of three leaves
        // the other two numbered 1 and 2.
        int size = selectImages.size();
        for (int index = 0; index < size; index++) {
            LocalMedia media = selectImages.get(index);
            media.setNum(index + 1);
        }
    }
    private void notifyCheckChanged(LocalMedia imageBean) {
        // The label is cleared and then refilled with the number of the selected entry that has
        // the same path. That number is copied onto imageBean, which can be a different object
        // from the one in selectImages.
        mRight.setText("");
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(imageBean.getPath())) {
                imageBean.setNum(media.getNum());
                mRight.setText(String.valueOf(imageBean.getNum()));
            }
        }
    }
    /**
     * 改变选中数量
     *
     * @param isRefresh
     */
    public void onSelectNumChange(boolean isRefresh) {
        // Same enable and counter logic as the grid screen, applied to this screen's OK label and
        // count.
        boolean enable = selectImages.size() != 0;
        if (enable) {
            mTVOk.setEnabled(true);
            mTVOk.setAlpha(1.0f);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.modal_in);
            mCheckNum.startAnimation(animation);
            mCheckNum.setVisibility(View.VISIBLE);
            mCheckNum.setText(String.valueOf(selectImages.size()));
            mTVOk.setText(getString(R.string.finished));
        } else {
            mTVOk.setEnabled(false);
            mTVOk.setAlpha(0.5f);
            mCheckNum.setVisibility(View.INVISIBLE);
            mTVOk.setText(getString(R.string.plz_choose));
        }
        if (isRefresh) {
            // Runs 100 ms later on the main thread and sends selectImages as it stands at that
            // moment, for the grid screen's refresh handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendBroadcast(new Intent().setAction("app.action.refresh.data")
                            .putExtra("previewSelectList", (Serializable) selectImages));
                }
            }, 100);
        }
    }

    /**
     * 判断当前图片是否选中
     *
     * @param position
     */
    public void onImageChecked(int position) {
        LocalMedia image = images.get(position);
        mRight.setSelected(isSelected(image));
    }

    /**
     * 图片是否选中
     *
     * @param image
     * @return
     */
    public boolean isSelected(LocalMedia image) {
        // Selection is decided by path equality, not object identity.
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates one fragment per picture path and gives each the shared selection list.
     */
    private class SimpleFragmentAdapter extends FragmentPagerAdapter {

        SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PicturePreviewFragment.getInstance(images.get(position).getPath(), selectImages);
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }
}
