package org.lasque.tusdk.geev2.impl.components.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlHelper;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.impl.activity.TuFragment;

/**
 * 相册多选控制器: the pictures of the MediaStore album in a grid, newest first
 */
public class TuAlbumMultipleListFragment extends TuFragment
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_album_multiple_list_fragment");
    }

    public static int getCellLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_album_multiple_list_cell");
    }

    /**
     * 相册多选控制器委托
     */
    public interface TuAlbumMultipleListFragmentDelegate
    {
        /**
         * 选中图片, in the order they were picked
         */
        void onTuAlbumMultipleListFragmentSelected(TuAlbumMultipleListFragment fragment, List<ImageSqlInfo> images);
    }

    private TuAlbumMultipleListFragmentDelegate delegate;
    private int maxSelection = 9;
    private final List<ImageSqlInfo> photos = new ArrayList<ImageSqlInfo>();
    private final List<ImageSqlInfo> selectedPhotos = new ArrayList<ImageSqlInfo>();
    /** Decoded thumbnails by picture id, an eighth of the heap at most: the least recently shown go first. */
    private final LruCache<Long, Bitmap> thumbs = new LruCache<Long, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8))
    {
        @Override
        protected int sizeOf(Long id, Bitmap thumb)
        {
            return thumb.getByteCount();
        }
    };
    private GridView gridView;
    private TextView doneButton;
    private View cancelButton;
    private TextView emptyView;
    private PhotoAdapter adapter;

    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            dispatcherViewClick(v);
        }
    };

    public TuAlbumMultipleListFragmentDelegate getDelegate()
    {
        return delegate;
    }

    public void setDelegate(TuAlbumMultipleListFragmentDelegate delegate)
    {
        this.delegate = delegate;
    }

    public int getMaxSelection()
    {
        return maxSelection;
    }

    public void setMaxSelection(int maxSelection)
    {
        this.maxSelection = Math.max(1, maxSelection);
    }

    public List<ImageSqlInfo> getSelectedPhotos()
    {
        return selectedPhotos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public GridView getGridView()
    {
        if (gridView == null)
        {
            gridView = getViewById("lsq_gridView");
            if (gridView != null)
            {
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        handlePhotoClick(position);
                    }
                });
            }
        }
        return gridView;
    }

    public TextView getDoneButton()
    {
        if (doneButton == null)
        {
            doneButton = getViewById("lsq_doneButton");
            if (doneButton != null) doneButton.setOnClickListener(mButtonClickListener);
        }
        return doneButton;
    }

    public View getCancelButton()
    {
        if (cancelButton == null)
        {
            cancelButton = getViewById("lsq_cancelButton");
            if (cancelButton != null) cancelButton.setOnClickListener(mButtonClickListener);
        }
        return cancelButton;
    }

    public TextView getEmptyView()
    {
        if (emptyView == null) emptyView = getViewById("lsq_emptyView");
        return emptyView;
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        getCancelButton();
        getDoneButton();
        showView(getEmptyView(), false);
        adapter = new PhotoAdapter();
        getGridView().setAdapter(adapter);
        refreshDoneButton();
    }

    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        super.viewDidLoad(view);
        if (hasRequiredPermission())
            loadPhotos();
        else
            requestRequiredPermissions();
    }

    @Override
    protected void onPermissionGrantedResult(boolean granted)
    {
        if (granted)
        {
            loadPhotos();
            return;
        }
        TuSdkViewHelper.alert(permissionAlertDelegate, getContext(), getResString("lsq_album_alert_title"),
                getResString("lsq_album_no_access", ContextUtils.getAppName(getContext())),
                getResString("lsq_button_close"), getResString("lsq_button_setting"));
    }

    /**
     * 载入相册图片
     */
    public void loadPhotos()
    {
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                final List<ImageSqlInfo> list = ImageSqlHelper.getPhotoList(TuSdkContext.context(), 0);
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        photos.clear();
                        photos.addAll(list);
                        showView(getEmptyView(), photos.isEmpty());
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 选择或取消选择图片
     */
    protected void handlePhotoClick(int position)
    {
        if (position < 0 || position >= photos.size()) return;
        ImageSqlInfo info = photos.get(position);
        if (selectedPhotos.contains(info))
        {
            selectedPhotos.remove(info);
        }
        else if (maxSelection == 1)
        {
            // With a single choice a new tap replaces the picked picture.
            selectedPhotos.clear();
            selectedPhotos.add(info);
        }
        else if (selectedPhotos.size() >= maxSelection)
        {
            TuSdkViewHelper.toast(getContext(), getResString("lsq_album_select_max", maxSelection));
            return;
        }
        else
        {
            selectedPhotos.add(info);
        }
        refreshDoneButton();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void refreshDoneButton()
    {
        if (getDoneButton() == null) return;
        getDoneButton().setText(getResString("lsq_album_done_format", selectedPhotos.size(), maxSelection));
        getDoneButton().setEnabled(!selectedPhotos.isEmpty());
    }

    protected void dispatcherViewClick(View v)
    {
        if (equalViewIds(v, getCancelButton()))
        {
            navigatorBarBackAction(null);
        }
        else if (equalViewIds(v, getDoneButton()))
        {
            if (selectedPhotos.isEmpty()) return;
            if (delegate != null) delegate.onTuAlbumMultipleListFragmentSelected(this, new ArrayList<ImageSqlInfo>(selectedPhotos));
        }
    }

    /**
     * 图片列表适配器
     */
    private class PhotoAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return photos.size();
        }

        @Override
        public Object getItem(int position)
        {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return photos.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View cell = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(getCellLayoutId(), parent, false);
            final ImageView posterView = (ImageView) TuSdkViewHelper.findViewById(cell, "lsq_posterView");
            TextView selectedView = (TextView) TuSdkViewHelper.findViewById(cell, "lsq_selectedView");

            final ImageSqlInfo info = photos.get(position);
            int index = selectedPhotos.indexOf(info);
            selectedView.setVisibility(index < 0 ? View.INVISIBLE : View.VISIBLE);
            selectedView.setText(index < 0 ? null : String.valueOf(index + 1));

            posterView.setTag(info);
            Bitmap thumb = thumbs.get(info.id);
            posterView.setImageBitmap(thumb);
            if (thumb == null) loadThumb(posterView, info);
            return cell;
        }

        private void loadThumb(final ImageView posterView, final ImageSqlInfo info)
        {
            final int size = TuSdkContext.dip2px(100);
            ThreadHelper.runThread(new Runnable()
            {
                @Override
                public void run()
                {
                    final Bitmap thumb = BitmapHelper.imageCorp(BitmapHelper.getBitmap(info, size, false), 1.0f);
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (thumb == null) return;
                            thumbs.put(info.id, thumb);
                            // The view may show another picture by now.
                            if (posterView.getTag() == info) posterView.setImageBitmap(thumb);
                        }
                    });
                }
            });
        }
    }
}
