package org.lasque.tusdk.geev2;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.geev2.impl.components.album.TuAlbumMultipleListFragment;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditCuterFragment;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditFragment;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditMultipleFragment;
import org.lasque.tusdk.geev2.impl.components.edit.TuEditTurnFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditAdjustFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditApertureFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditFilterFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditSkinFragment;
import org.lasque.tusdk.geev2.impl.components.filter.TuEditWipeAndFilterFragment;
import org.lasque.tusdk.geev2.impl.components.sticker.TuStickerChooseFragment;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;
import org.lasque.tusdk.impl.view.widget.ParameterConfigView;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TuSdkGeeV2Test
{
    /** The MediaStore of the test: one row a picture file. */
    public static class MediaProvider extends ContentProvider
    {
        static final List<File> FILES = new ArrayList<File>();

        @Override
        public boolean onCreate()
        {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder)
        {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < FILES.size(); i++)
            {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++)
                {
                    String column = projection[c];
                    if (column.equals(MediaStore.Images.Media._ID)) row[c] = i + 1L;
                    else if (column.equals(MediaStore.Images.Media.DATA)) row[c] = FILES.get(i).getPath();
                    else if (column.equals(MediaStore.Images.Media.BUCKET_ID)) row[c] = 7L;
                    else if (column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) row[c] = "Camera";
                    else if (column.equals(MediaStore.Images.Media.DATE_ADDED)) row[c] = FILES.get(i).lastModified() / 1000;
                    else row[c] = 0;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri)
        {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values)
        {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args)
        {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args)
        {
            return 0;
        }
    }

    private File picture;
    private Activity host;
    private TuSdkResult finished;

    @Before
    public void setUp() throws Exception
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 120, 150));
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        MediaProvider.FILES.clear();
        MediaProvider.FILES.add(picture);
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void await(Callable<Boolean> done) throws Exception
    {
        for (int i = 0; i < 400 && !done.call(); i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.call());
    }

    /** Builds the activity that the last startActivity asked for. */
    private static TuSdkFragmentActivity nextActivity() throws Exception
    {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(TuSdkFragmentActivity.class.getName(), intent.getComponent().getClassName());
        TuSdkFragmentActivity activity = Robolectric.buildActivity(TuSdkFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T top(TuSdkFragmentActivity activity)
    {
        return (T) activity.getTopFragment();
    }

    private static View button(LinearLayout row, Object tag)
    {
        for (int i = 0; i < row.getChildCount(); i++)
        {
            if (tag.equals(row.getChildAt(i).getTag())) return row.getChildAt(i);
        }
        throw new AssertionError("no button " + tag);
    }

    /** Opens the tool behind an action button of the multiple editor. */
    private static TuSdkFragmentActivity openTool(TuEditMultipleFragment editor, TuEditActionType type) throws Exception
    {
        button(editor.getActionsWrap(), type).performClick();
        return nextActivity();
    }

    /** Album as the app calls it, then the multiple editor for the picked picture. */
    private TuEditMultipleFragment pickPicture() throws Exception
    {
        TuRichEditComponent comp = TuSdkGeeV2.richEditCommponent(host, new TuSdkComponent.TuSdkComponentDelegate()
        {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment)
            {
                finished = result;
            }
        });
        comp.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(1);
        comp.componentOption().cameraOption().setSaveToAlbum(true);
        comp.componentOption().editMultipleComponentOption().setEnableAppendImage(false);
        comp.setAutoDismissWhenCompleted(true).showComponent();

        TuSdkFragmentActivity albumActivity = nextActivity();
        final TuAlbumMultipleListFragment album = top(albumActivity);
        final GridView grid = album.getGridView();
        await(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        album.getDoneButton().performClick();

        TuSdkFragmentActivity editActivity = nextActivity();
        final TuEditMultipleFragment editor = top(editActivity);
        await(() -> editor.getProcessingDraftIndex() == 0);
        return editor;
    }

    @Test
    public void richEditPicksEditsWithEveryToolAndReturnsTheFile() throws Exception
    {
        final TuEditMultipleFragment editor = pickPicture();
        List<TuEditActionType> offered = new ArrayList<TuEditActionType>();
        for (int i = 0; i < editor.getActionsWrap().getChildCount(); i++) offered.add((TuEditActionType) editor.getActionsWrap().getChildAt(i).getTag());
        assertEquals(Arrays.asList(TuEditActionType.TypeEdit, TuEditActionType.TypeSticker, TuEditActionType.TypeFilter,
                TuEditActionType.TypeSkin, TuEditActionType.TypeAdjust), offered);

        // Edit: every sub-tool in turn, then done from the last one.
        TuSdkFragmentActivity tool = openTool(editor, TuEditActionType.TypeEdit);
        final TuEditFragment edit = top(tool);
        final TuSdkFragmentActivity editTool = tool;
        final int container = TuSdkContext.getIDResId("lsq_editFragmentContainer");
        Class<?>[] subTools = {TuEditCuterFragment.class, TuEditTurnFragment.class, TuEditWipeAndFilterFragment.class, TuEditApertureFragment.class};
        TuEditActionType[] subTypes = {TuEditActionType.TypeCuter, TuEditActionType.TypeTurn, TuEditActionType.TypeWipeFilter, TuEditActionType.TypeAperture};
        for (int i = 0; i < subTools.length; i++)
        {
            if (i > 0) button(edit.getActionsWrap(), subTypes[i]).performClick();
            final Class<?> expected = subTools[i];
            await(() -> {
                Fragment sub = editTool.getSupportFragmentManager().findFragmentById(container);
                return expected.isInstance(sub) && ((TuImageResultFragment) sub).getImage() != null;
            });
        }
        edit.getCompleteButton().performClick();
        await(() -> editTool.isFinishing());
        await(() -> editor.getProcessingDraftImageWrap().getPrevCount() == 2);

        // Sticker: the chooser opens and cancels.
        tool = openTool(editor, TuEditActionType.TypeSticker);
        TuStickerChooseFragment sticker = top(tool);
        sticker.getCancelButton().performClick();
        assertTrue(tool.isFinishing());

        // Filter, skin and adjust each make a new step.
        tool = openTool(editor, TuEditActionType.TypeFilter);
        final TuEditFilterFragment filter = top(tool);
        await(() -> filter.getFilterBar().getStackFilterGroupTableView().getModeList() != null);
        filter.getCompleteButton().performClick();
        final TuSdkFragmentActivity filterTool = tool;
        await(() -> filterTool.isFinishing() && editor.getProcessingDraftImageWrap().getPrevCount() == 3);

        tool = openTool(editor, TuEditActionType.TypeSkin);
        final TuEditSkinFragment skin = top(tool);
        await(() -> skin.getImage() != null);
        ((ParameterConfigView) skin.getConfigView()).setValue(0.8f);
        skin.getCompleteButton().performClick();
        final TuSdkFragmentActivity skinTool = tool;
        await(() -> skinTool.isFinishing() && editor.getProcessingDraftImageWrap().getPrevCount() == 4);

        tool = openTool(editor, TuEditActionType.TypeAdjust);
        final TuEditAdjustFragment adjust = top(tool);
        await(() -> adjust.getImage() != null);
        button(adjust.getActionsWrap(), 1).performClick();
        ((ParameterConfigView) adjust.getConfigView()).setValue(0.9f);
        adjust.getCompleteButton().performClick();
        final TuSdkFragmentActivity adjustTool = tool;
        await(() -> adjustTool.isFinishing() && editor.getProcessingDraftImageWrap().getPrevCount() == 5);

        editor.getDoneButton().performClick();
        await(() -> finished != null);

        assertEquals(1, finished.images.size());
        ImageSqlInfo info = finished.images.get(0);
        assertNotEquals(picture.getPath(), info.path);
        Bitmap edited = BitmapFactory.decodeFile(info.path);
        assertNotNull(edited);
        assertEquals(80, edited.getWidth());
        assertNotEquals(Color.rgb(90, 120, 150), edited.getPixel(40, 30));
        assertTrue(editor.getActivity().isFinishing());
    }

    @Test
    public void editDoneFromTheFirstToolAddsOneStep() throws Exception
    {
        final TuEditMultipleFragment editor = pickPicture();
        final TuSdkFragmentActivity tool = openTool(editor, TuEditActionType.TypeEdit);
        final TuEditFragment edit = top(tool);
        final int container = TuSdkContext.getIDResId("lsq_editFragmentContainer");
        await(() -> {
            Fragment sub = tool.getSupportFragmentManager().findFragmentById(container);
            return sub instanceof TuEditCuterFragment && ((TuEditCuterFragment) sub).getImage() != null;
        });
        edit.getCompleteButton().performClick();
        await(() -> tool.isFinishing());
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, editor.getProcessingDraftImageWrap().getPrevCount());
    }
}
