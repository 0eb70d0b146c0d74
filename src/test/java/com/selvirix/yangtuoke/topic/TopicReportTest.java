package com.selvirix.yangtuoke.topic;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.picture.StartActivity;
import com.selvirix.yangtuoke.common.picture.activity.PictureAlbumActivity;
import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;
import com.selvirix.yangtuoke.topic.activity.ReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import static com.selvirix.yangtuoke.topic.TopicRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reporting a note from its card: a reason, a text and at least one picture. */
@RunWith(RobolectricTestRunner.class)
public class TopicReportTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void aReportNeedsAPictureAndReachesTheServerWithItsReason() throws IOException {
        int ida = register("13800180301", "Ida");
        int note = note(ida, 1, "Ida's bag", "Cheap", "", "");
        hottest(note);
        int jay = register("13800180302", "Jay");
        MainActivity main = signIn("13800180302");
        tap(card(hotList(main), "Ida's bag"), R.id.m_iv_more);
        tap(dialog().getWindow().getDecorView(), R.id.tv_report);
        ReportActivity report = AppRun.next(main, ReportActivity.class);

        tap(report.getWindow().getDecorView(), R.id.m_btn_ok);
        waitToast("请至少选择一张图片");

        tap(row(rows(report.findViewById(R.id.m_recycler_add_photo), 1), 0), R.id.imageView);
        AppRun.started(report, PictureAlbumActivity.class);
        File picture = new File(report.getCacheDir(), "bag.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // what the picker hands back once a picture is chosen
        StartActivity.getStartActivity().getResultCallback()
                .onSelectSuccess(new java.util.ArrayList<>(Collections.singletonList(new LocalMedia(picture.getPath()))));
        rows(report.findViewById(R.id.m_recycler_add_photo), 2);

        tap(report.getWindow().getDecorView(), R.id.m_rb_garbage);
        ((EditText) report.findViewById(R.id.m_et_content)).setText("Spam link");
        tap(report.getWindow().getDecorView(), R.id.m_btn_ok);
        waitToast("thank you, we will look into it");
        assertTrue(report.isFinishing());
        List<JsonObject> sent = rowsOf("complaints", c -> num(c, "user_id") == jay);
        assertEquals(1, sent.size());
        assertEquals(note, sent.get(0).get("complanted_id").getAsInt());
        assertEquals(0, sent.get(0).get("type").getAsInt());
        assertEquals(2, sent.get(0).get("reason_type").getAsInt());
        assertEquals("Spam link", sent.get(0).get("reason").getAsString());
        assertEquals(1, sent.get(0).get("reason_pic").getAsJsonArray().size());
    }
}
