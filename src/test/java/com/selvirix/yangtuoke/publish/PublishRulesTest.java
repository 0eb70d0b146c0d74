package com.selvirix.yangtuoke.publish;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selvirix.yangtuoke.AppRun;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.picture.activity.PictureImageActivity;
import com.selvirix.yangtuoke.my.activity.MyGoodsActivity;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.publish.activity.AddTagActivity;
import com.selvirix.yangtuoke.publish.activity.CreateCircleActivity;
import com.selvirix.yangtuoke.publish.activity.GoodsClassActivity;
import com.selvirix.yangtuoke.publish.activity.PublishGoodsActivity;
import com.selvirix.yangtuoke.publish.activity.PublishImageTextActivity;
import com.selvirix.yangtuoke.publish.activity.ReportActivity;
import com.selvirix.yangtuoke.publish.activity.searchCircleResultActivity;
import com.selvirix.yangtuoke.publish.response.GoodsClassResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static com.selvirix.yangtuoke.AppRun.click;
import static com.selvirix.yangtuoke.AppRun.type;
import static com.selvirix.yangtuoke.publish.PublishRun.call;
import static com.selvirix.yangtuoke.publish.PublishRun.edited;
import static com.selvirix.yangtuoke.publish.PublishRun.picture;
import static com.selvirix.yangtuoke.publish.PublishRun.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules, refusals and failures that publishing rests on: empty fields, whose things they are, no network. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {

    @After
    public void end() {
        AppRun.end();
    }

    @Test
    public void noteFormsNeedPicturesAndTextAndNoNetworkKeepsTheNote() {
        int me = PublishRun.register("13921000101", "Careful");
        PublishRun.signIn("13921000101");
        PublishImageTextActivity publish = Robolectric.buildActivity(PublishImageTextActivity.class).setup().get();
        ok(publish);
        assertEquals("至少要传一张图片哦~", ShadowToast.getTextOfLatestToast());
        edited(publish, picture("lake"));
        ok(publish);
        assertEquals("内容不能为空~", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.m_et_desc, "Still water.");
        ok(publish);
        assertEquals("标题不能为空~", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.m_et_title, "Lake");
        ok(publish);
        assertEquals("标签不能为空~", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.m_et_tag, "water");

        AppRun.offline(() -> {
            ok(publish);
            AppRun.nothingInFlight();
        });
        assertFalse(publish.isFinishing());
        assertTrue(PublishRun.rows("notes", n -> n.get("user_id").getAsInt() == me).isEmpty());
    }

    @Test
    public void notesAndGoodsCanOnlyBeChangedByTheirOwners() {
        int owner = PublishRun.register("13921000102", "Owner");
        int good = PublishJobsTest.goods(owner, "Teapot");
        int noteId = PublishJobsTest.note(owner, "Tea", "[\"/uploads/note/t.jpg\"]", "", "");
        PublishRun.register("13921000103", "Other");
        PublishRun.signIn("13921000103");

        HashMap<String, String> note = noteForm("Mine now");
        note.put("note_id", String.valueOf(noteId));
        BaseResponse edit = call((f, h) -> NetworkService.getInstance().editNote(f, h, 1), note);
        assertEquals("this is not your note", edit.getMsg());
        HashMap<String, String> linked = noteForm("With a good");
        linked.put("goods_id", good + ",");
        BaseResponse link = call((f, h) -> NetworkService.getInstance().publishNote(f, h, 1), linked);
        assertEquals("only your own goods can be linked", link.getMsg());
        HashMap<String, String> noPicture = noteForm("Empty");
        noPicture.put("src", "[]");
        assertEquals(0, ((BaseResponse) call((f, h) -> NetworkService.getInstance().publishNote(f, h, 1), noPicture)).getCode());
        HashMap<String, String> signedOut = noteForm("Nobody");
        signedOut.put("token", "");
        assertEquals("please sign in", ((BaseResponse) call((f, h) -> NetworkService.getInstance().publishNote(f, h, 1), signedOut)).getMsg());

        BaseResponse delete = call((f, h) -> NetworkService.getInstance().deleteEditGoods(f, h, 1), deleteForm(good));
        assertEquals("these are not your goods", delete.getMsg());
        assertEquals("Tea", PublishRun.rows("notes", n -> n.get("note_id").getAsInt() == noteId).get(0).get("title").getAsString());

        PublishRun.signIn("13921000102");
        assertEquals(1, ((BaseResponse) call((f, h) -> NetworkService.getInstance().deleteEditGoods(f, h, 1), deleteForm(good))).getCode());
        HashMap<String, String> mine = new HashMap<>();
        mine.put("user_id", String.valueOf(owner));
        mine.put("token", Constants.token);
        NoteGoodsResponse left = call((f, h) -> NetworkService.getInstance().getMyGoods(f, h, 1), mine);
        assertTrue(left.getContent().isEmpty());
    }

    @Test
    public void goodsFormChecksItsFieldsAndTheServerItsPricesAndEditsOwnGoods() {
        int me = PublishRun.register("13921000104", "Trader");
        int good = PublishJobsTest.goods(me, "Old lamp");
        PublishRun.signIn("13921000104");
        PublishGoodsActivity publish = Robolectric.buildActivity(PublishGoodsActivity.class,
                new Intent().putExtra("intent_info", good)).setup().get();
        AppRun.waitFor("the good", () -> "Old lamp".equals(PublishJobsTest.text(publish, R.id.m_et_goods_name)));
        assertEquals("12.50", PublishJobsTest.text(publish, R.id.m_et_real_price));
        type(publish, R.id.m_et_goods_name, "");
        click(publish, R.id.m_btn_ok);
        assertEquals("商品名不能为空", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.m_et_goods_name, "Brass lamp");
        type(publish, R.id.m_et_goods_desc, "Polished.");
        type(publish, R.id.m_et_brand, "Old Harbour");
        type(publish, R.id.m_et_market_price, "80");
        type(publish, R.id.m_et_real_price, "60.999");
        click(publish, R.id.m_btn_ok);
        assertEquals("发货时间不能为空", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.m_et_deliver_time, "12");
        click(publish, R.id.m_btn_ok);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        AppRun.offline(() -> {
            click(publish, R.id.m_ll_goods_class);
            GoodsClassActivity classes = Robolectric.buildActivity(GoodsClassActivity.class).setup().get();
            waitToast(classes.getString(R.string.plz_check_network));
        });
        Intent chosen = new Intent().putExtra("name", "Knives").putExtra("id", 13);
        org.robolectric.Shadows.shadowOf(publish).receiveResult(
                new Intent(publish, GoodsClassActivity.class), android.app.Activity.RESULT_OK, chosen);
        click(publish, R.id.m_btn_ok);
        assertEquals("请先同意示例商城商品发布协议", ShadowToast.getTextOfLatestToast());
        click(publish, R.id.m_cb_read_check);
        click(publish, R.id.m_btn_ok);
        assertEquals("至少要传一张图片哦~", ShadowToast.getTextOfLatestToast());

        edited(publish, picture("lamp"));
        click(publish, R.id.m_btn_ok);
        waitToast("the good_price is not a price");
        AppRun.waitFor("the button", () -> publish.findViewById(R.id.m_btn_ok).isEnabled());
        type(publish, R.id.m_et_real_price, "61");
        click(publish, R.id.m_btn_ok);
        AppRun.started(publish, MyGoodsActivity.class);
        JsonObject g = PublishRun.rows("goods", r -> r.get("goods_id").getAsInt() == good).get(0);
        assertEquals("Brass lamp", g.get("goods_name").getAsString());
        assertEquals("61", g.get("shop_price").getAsString());
        assertEquals(13, g.get("cat_id").getAsInt());
        assertEquals(12, g.get("send_date").getAsInt());
    }

    @Test
    public void circleReportAndSearchFormsRefuseWhatIsMissingOrTaken() throws Exception {
        PublishRun.register("13921000105", "Picky");
        PublishRun.signIn("13921000105");
        CreateCircleActivity create = Robolectric.buildActivity(CreateCircleActivity.class).setup().get();
        click(create, R.id.m_tv_right);
        assertEquals("圈子名不能为空~", ShadowToast.getTextOfLatestToast());
        type(create, R.id.m_et_circle, "food");
        click(create, R.id.m_tv_right);
        assertEquals("描述不能为空~", ShadowToast.getTextOfLatestToast());
        type(create, R.id.m_et_desc, "Eating.");
        click(create, R.id.m_tv_right);
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        PublishJobsTest.takePhoto(create);
        click(create, R.id.m_tv_right);
        waitToast("there is a circle of this name already");
        AppRun.offline(() -> {
            click(create, R.id.m_tv_right);
            AppRun.nothingInFlight();
        });
        assertFalse(create.isFinishing());

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("intent_info", 999).putExtra("type", 0)).setup().get();
        click(report, R.id.m_btn_ok);
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());

        searchCircleResultActivity search = Robolectric.buildActivity(searchCircleResultActivity.class,
                new Intent().putExtra("text", "zzz")).setup().get();
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        HashMap<String, String> leaf = new HashMap<>();
        leaf.put("id", "13");
        GoodsClassResponse none = call((f, h) -> NetworkService.getInstance().getGoodsClass(f, h, 1), leaf);
        assertEquals(1, none.getCode());
        assertTrue(none.getContent().isEmpty());
        leaf.put("id", "999");
        assertNull(((GoodsClassResponse) call((f, h) -> NetworkService.getInstance().getGoodsClass(f, h, 1), leaf)).getContent());
    }

    @Test
    public void picturePickerTakesNineAtMostAndTheTagScreenShowsThem() {
        AddTagActivity tags = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        assertTrue(PublishJobsTest.withText(tags.findViewById(R.id.m_ll_hot_circle), "长颈鹿1") != null);
        String[] ten = new String[10];
        for (int i = 0; i < ten.length; i++) {
            ten[i] = picture("tag" + i);
        }
        PictureImageActivity pictures = PublishJobsTest.album(tags, ten);
        RecyclerView cells = PublishRun.rows(pictures.findViewById(R.id.recyclerView), 11);
        for (int i = 1; i <= 10; i++) {
            PublishRun.row(cells, i).findViewById(R.id.tv_check).performClick();
        }
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("9", PublishJobsTest.text(pictures, R.id.tv_img_num));
        click(pictures, R.id.ll_ok);
        // Nine pictures leave no add cell in the screen's grid.
        assertEquals(9, ((RecyclerView) tags.findViewById(R.id.m_recycler_add_photo)).getAdapter().getItemCount());
    }

    /** Taps the note's publish button, which takes no second tap within a second (of the real clock). */
    private static void ok(android.app.Activity a) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        click(a, R.id.m_btn_ok);
    }

    private static HashMap<String, String> noteForm(String title) {
        HashMap<String, String> form = new HashMap<>();
        form.put("token", Constants.token);
        form.put("user_id", String.valueOf(Constants.user_id));
        form.put("theme_id", "");
        form.put("title", title);
        form.put("content", "Text.");
        form.put("keywords", "tag");
        form.put("src", "[\"/uploads/note/x.jpg\"]");
        form.put("type", "1");
        form.put("goods_id", "");
        form.put("act", "update");
        form.put("coverimg", "/uploads/note/x.jpg");
        return form;
    }

    private static HashMap<String, String> deleteForm(int good) {
        HashMap<String, String> form = new HashMap<>();
        form.put("user_id", String.valueOf(Constants.user_id));
        form.put("token", Constants.token);
        form.put("is_on_sale", "2");
        form.put("goods_id", String.valueOf(good));
        return form;
    }
}
