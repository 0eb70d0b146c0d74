package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.os.Looper;

import com.ksyun.media.shortvideo.utils.AuthInfoManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each kit that needs the SDK licence, started as README's example starts it, reaches the
 * licence check and reports the refusal through its error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoKitLicenceTest {

    /**
     * A licence-shaped string that the licence issuer did not make.
     */
    private static final String UNSIGNED_LICENCE = "dGhpcyBpcyBub3QgYSBsaWNlbmNl";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private File clip;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // a fresh licence holder for each test
        Field instance = AuthInfoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        clip = mp4Header(folder.newFile("clip.mp4"));
    }

    /**
     * The 12 header bytes of an mp4 file (an ftyp box of brand isom).
     */
    private static File mp4Header(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        out.close();
        return file;
    }

    private void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transcodeKitReportsUnsignedLicenceRefused() {
        AuthInfoManager.getInstance().setAuthInfo(UNSIGNED_LICENCE);
        KSYTranscodeKit kit = new KSYTranscodeKit();
        kit.setOnErrorListener(new KSYTranscodeKit.OnErrorListener() {
            @Override
            public void onError(KSYTranscodeKit k, int errorCode, long extra) {
                events.add("error " + errorCode + " " + extra);
            }
        });
        kit.start(clip.getPath(), new File(folder.getRoot(), "out.mp4").getPath());
        idleMain();

        assertEquals(Arrays.asList("error -1 0"), events);
        assertEquals(false, AuthInfoManager.getInstance().getAuthState());
        kit.release();
    }

    @Test
    public void transcodeKitWithNoLicenceSetIsRefused() {
        KSYTranscodeKit kit = new KSYTranscodeKit();
        kit.setOnErrorListener(new KSYTranscodeKit.OnErrorListener() {
            @Override
            public void onError(KSYTranscodeKit k, int errorCode, long extra) {
                events.add("error " + errorCode + " " + extra);
            }
        });
        kit.start(clip.getPath(), new File(folder.getRoot(), "out.mp4").getPath());
        idleMain();

        assertEquals(Arrays.asList("error -1 0"), events);
        kit.release();
    }

    @Test
    public void mergeKitReportsRefusedTranscodeThenNothingToMerge() {
        AuthInfoManager.getInstance().setAuthInfo(UNSIGNED_LICENCE);
        KSYMergeKit kit = new KSYMergeKit(context);
        kit.setOnErrorListener(new KSYMergeKit.OnErrorListener() {
            @Override
            public void onError(int type, int error, long extra) {
                events.add("error " + type + " " + error);
            }
        });
        kit.start(Arrays.asList(clip.getPath()), new File(folder.getRoot(), "merged.mp4").getPath(),
                folder.getRoot().getPath(), false);
        idleMain();

        assertEquals(Arrays.asList("error " + KSYMergeKit.ERROR_TRANSCODE_FAILED + " -1",
                "error " + KSYMergeKit.ERROR_MERGE_EMPTY + " 0"), events);
        kit.release();
    }

    @Test
    public void multiComposeKitReportsRefusedLicence() {
        AuthInfoManager.getInstance().setAuthInfo(UNSIGNED_LICENCE);
        MultiComposeKit kit = new MultiComposeKit(context);
        kit.setOnErrorListener(new MultiComposeKit.OnErrorListener() {
            @Override
            public void onError(MultiComposeKit k, int errorCode, long extra) {
                events.add("error " + errorCode + " " + extra);
            }
        });
        kit.start(Arrays.asList(clip.getPath(), clip.getPath()), new File(folder.getRoot(), "composed.mp4").getPath());
        idleMain();

        assertEquals(Arrays.asList("error -1 0"), events);
        kit.release();
    }

    @Test
    public void multiEditKitReportsRefusedLicenceOnCompose() {
        AuthInfoManager.getInstance().setAuthInfo(UNSIGNED_LICENCE);
        KSYMultiEditKit kit = new KSYMultiEditKit(context);
        kit.setOnErrorListener(new KSYMultiEditKit.OnErrorListener() {
            @Override
            public void onError(int errorCode, long extra) {
                events.add("error " + errorCode + " " + extra);
            }
        });
        kit.setSrcUrls(Arrays.asList(clip.getPath(), clip.getPath()));
        kit.startCompose(new File(folder.getRoot(), "edited.mp4").getPath());
        idleMain();

        assertEquals(Arrays.asList("error -1 0"), events);
        kit.release();
    }
}
