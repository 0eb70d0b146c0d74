/*
 * Lets the user enter a consignee, phone, street and a province, city and district, then sends
 * them to the server as a new address or as an edit of an existing one. Each region row asks
 * NetworkService.getProvince for a list and gives it a message code (REQUEST_PROVINCE,
 * REQUEST_CITY or REQUEST_DISTRICT). The shared handler gets the answer under that code and opens
 * a bottom dialog whose choice is written into the id and name fields. Picking a higher level
 * resets the lower ones to id 0 and the plz_choose text, so the levels must be chosen province,
 * city, district. Saving checks the inputs and posts with REQUEST_ADD_ADDRESS or
 * REQUEST_EDIT_ADDRESS; a reply code of 1 sets RESULT_OK and finishes.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.adapter.ProvinceAdapter;
import com.selvirix.yangtuoke.shopping.response.MyAddressListResponse;
import com.selvirix.yangtuoke.shopping.response.ProvinceResponse;

import java.util.HashMap;
import java.util.List;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.m_et_name)
    EditText mEtName;
    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_tv_province)
    TextView mTvProvince;
    @BindView(R.id.m_rl_province)
    RelativeLayout mRlProvince;
    @BindView(R.id.m_tv_city)
    TextView mTvCity;
    @BindView(R.id.m_rl_city)
    RelativeLayout mRlCity;
    @BindView(R.id.m_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.m_rl_district)
    RelativeLayout mRlDistrict;
    @BindView(R.id.m_et_street)
    EditText mEtStreet;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;

    /**
     * Filled from the string resource by the generated binding, and used as the shown name when a
     * lower region level is reset.
     */
    @BindString(R.string.plz_choose)
    String plzChoose;

    /**
     * Address list passed in by the caller. When it is non-null and non-empty the screen is in
     * edit mode, and the entry at position supplies the prefilled values and the address_id sent
     * on save.
     */
    private List<MyAddressListResponse.ContentBean> content;
    /**
     * Defaults to 0 when the intent has no "position" extra.
     */
    private int position;//点击的条目索引

    /**
     * An id of 0 means nothing is chosen at that level: OnClick will not query cities while
     * provinceId is 0 or districts while cityId is 0, and saving is refused while districtId is 0.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int districtId = 0;
    /**
     * Names are kept apart from the TextViews, and a TextView shows them only after OK is
     * pressed.
     */
    private String provinceName;
    private String cityName;
    private String districtName;

    //Handler异步
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the code passed with the request in OnClick, and msg.obj is the parsed
            // response; a null obj is reported as a network problem.
            switch (msg.what) {
                // REQUEST_EDIT_ADDRESS and REQUEST_ADD_ADDRESS handle their replies the same way.
                case NetworkRequestCode.REQUEST_EDIT_ADDRESS:
                    // A reply can arrive after the user has left the screen; breaking out avoids
                    // showing toasts or dialogs on an activity that is closing.
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        Utils.shortToast(AddAddressActivity.this, baseResponse.getMsg());
                        // Only code 1 closes the screen; any other code just shows the server's
                        // message and keeps the form open so it can be corrected.
                        if (baseResponse.getCode() == 1) {
                            AddAddressActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        Utils.shortToast(AddAddressActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_ADD_ADDRESS:
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        Utils.shortToast(AddAddressActivity.this, baseResponse.getMsg());
                        if (baseResponse.getCode() == 1) {
                            AddAddressActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        Utils.shortToast(AddAddressActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                // District list for the chosen city; OK shows districtName in the district row.
                case NetworkRequestCode.REQUEST_DISTRICT:
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        ProvinceResponse provinceResponse = (ProvinceResponse) msg.obj;
                        if (provinceResponse.getCode() == 1) {
                            // The dialog_province layout supplies the list, the title and the OK
                            // button, which are looked up by id inside the dialog.
                            final Dialog mDialog = CommonDialog.BottomDialog(AddAddressActivity.this, R.layout.dialog_province, true);
                            mDialog.show();
                            ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
                            TextView mTitle = (TextView) mDialog.findViewById(R.id.m_tv_title);
                            TextView mOk = (TextView) mDialog.findViewById(R.id.m_tv_ok);
                            final List<ProvinceResponse.ContentBean> content = provinceResponse.getContent();
                            if (content.size() > 0) {
                                final ProvinceAdapter adapter = new ProvinceAdapter(AddAddressActivity.this, 0, content);
                                mListView.setAdapter(adapter);
                                // The title shows the parent city the districts belong to.
                                mTitle.setText(cityName);
                                final int[] selected = new int[1];
                                mOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        districtId = content.get(selected[0]).getId();
                                        districtName = content.get(selected[0]).getName();
                                        mTvDistrict.setText(districtName);
                                        mDialog.dismiss();
                                    }
                                });
                                // The first entry is preselected, so OK without tapping an item
                                // still chooses something. With a list [A, B] and an immediate OK,
                                // districtId becomes A's id.
                                selected[0] = 0;
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Here position is the listener's parameter, which hides
                                        // the field of the same name; the edited-entry index is
                                        // not changed.
                                        selected[0] = position;
                                        adapter.setSelectPosition(position);
                                    }
                                });
                            }
                        }
                    } else {
                        Utils.shortToast(AddAddressActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                // City list for the chosen province; besides showing the city, OK clears the
                // district.
                case NetworkRequestCode.REQUEST_CITY:
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        ProvinceResponse provinceResponse = (ProvinceResponse) msg.obj;
                        if (provinceResponse.getCode() == 1) {
                            final Dialog mDialog = CommonDialog.BottomDialog(AddAddressActivity.this, R.layout.dialog_province, true);
                            mDialog.show();
                            ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
                            TextView mTitle = (TextView) mDialog.findViewById(R.id.m_tv_title);
                            TextView mOk = (TextView) mDialog.findViewById(R.id.m_tv_ok);
                            final List<ProvinceResponse.ContentBean> content = provinceResponse.getContent();
                            if (content.size() > 0) {
                                final ProvinceAdapter adapter = new ProvinceAdapter(AddAddressActivity.this, 0, content);
                                mListView.setAdapter(adapter);
                                mTitle.setText(provinceName);
                                final int[] selected = new int[1];
                                mOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cityId = content.get(selected[0]).getId();
                                        cityName = content.get(selected[0]).getName();
                                        mTvCity.setText(cityName);
                                        mDialog.dismiss();

                                        // The earlier district belonged to the previous city, so
                                        // it is cleared. Setting districtId to 0 blocks saving
                                        // until a new district is chosen.
                                        districtName = plzChoose;
                                        districtId = 0;
                                        mTvDistrict.setText(districtName);
                                    }
                                });
                                // First city preselected, in the same way as the district list.
                                selected[0] = 0;
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        selected[0] = position;
                                        adapter.setSelectPosition(position);
                                    }
                                });
                            }
                        }
                    } else {
                        Utils.shortToast(AddAddressActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                // Top-level province list, fetched with no parent id.
                case NetworkRequestCode.REQUEST_PROVINCE:
                    if (isFinishing()) {
                        break;
                    }
                    if (msg.obj != null) {
                        ProvinceResponse provinceResponse = (ProvinceResponse) msg.obj;
                        if (provinceResponse.getCode() == 1) {
                            //弹出底部选择对话框
                            final Dialog mDialog = CommonDialog.BottomDialog(AddAddressActivity.this, R.layout.dialog_province, true);
                            mDialog.show();
                            final ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
                            TextView mTitle = (TextView) mDialog.findViewById(R.id.m_tv_title);
                            TextView mOk = (TextView) mDialog.findViewById(R.id.m_tv_ok);
                            final List<ProvinceResponse.ContentBean> content = provinceResponse.getContent();
                            if (content.size() > 0) {
                                final ProvinceAdapter adapter = new ProvinceAdapter(AddAddressActivity.this, 0, content);
                                mListView.setAdapter(adapter);
                                // The province level has no parent region, so a fixed title is
                                // shown.
                                mTitle.setText("中国");
                                final int[] selected = new int[1];
                                mOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        provinceId = content.get(selected[0]).getId();
                                        provinceName = content.get(selected[0]).getName();
                                        mTvProvince.setText(provinceName);
                                        mDialog.dismiss();

                                        // A new province makes both the city and the district out
                                        // of date. cityId 0 also stops the district row from
                                        // querying until a city is chosen again.
                                        cityName = plzChoose;
                                        cityId = 0;
                                        mTvCity.setText(cityName);
                                        districtName = plzChoose;
                                        districtId = 0;
                                        mTvDistrict.setText(districtName);
                                    }
                                });
                                // First province preselected so that OK alone picks index 0.
                                selected[0] = 0;
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        selected[0] = position;
                                        adapter.setSelectPosition(position);
                                    }
                                });
                            }
                        }
                    } else {
                        Utils.shortToast(AddAddressActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView runs, so the @BindView fields it writes to are not null.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_add_address;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        Intent i = getIntent();
        // If the extra is missing, content stays null and the screen keeps its add-mode title and
        // empty fields.
        content = (List<MyAddressListResponse.ContentBean>) i.getSerializableExtra("intent_info");
        position = i.getIntExtra("position", 0);
        mTvTitle.setText(getString(R.string.add_address));
        mTvRight.setText(getString(R.string.ok));
        // Uses the same test as the save branch, so a prefilled screen always saves through the
        // edit request.
        if (content != null && content.size() > 0) {
            mTvTitle.setText(getString(R.string.change_address));
            //取出点击的条目对应的数据
            MyAddressListResponse.ContentBean contentBean = content.get(position);
            mEtName.setText(contentBean.getConsignee());
            mEtPhone.setText(contentBean.getMobile());
            mEtStreet.setText(contentBean.getAddress());
            // The stored ids are copied so the city and district rows can query, and saving
            // passes, without choosing the regions again. Only the TextViews get the stored names.
            provinceId = contentBean.getProvince();
            mTvProvince.setText(contentBean.getProvince_name());
            cityId = contentBean.getCity();
            mTvCity.setText(contentBean.getCity_name());
            districtId = contentBean.getDistrict();
            mTvDistrict.setText(contentBean.getDistrict_name());
        }
    }

    /**
     * One method serves all five views; the generated binding wraps each in a debouncing listener
     * that forwards here.
     */
    @OnClick({R.id.m_iv_left, R.id.m_rl_province, R.id.m_rl_city, R.id.m_rl_district, R.id.m_tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_rl_province:
                //查询全国
                HashMap<String, String> hashMap = new HashMap<>();
                NetworkService.getInstance().getProvince(hashMap, handler, NetworkRequestCode.REQUEST_PROVINCE);
                break;
            case R.id.m_rl_city:
                // City lists are keyed by province id, so no request is made until a province is
                // chosen.
                if (provinceId == 0) {
                    Utils.shortToast(this, "请先选择省份");
                    return;
                }
                //查询城市
                HashMap<String, String> hashMap1 = new HashMap<>();
                hashMap1.put("id", String.valueOf(provinceId));
                NetworkService.getInstance().getProvince(hashMap1, handler, NetworkRequestCode.REQUEST_CITY);
                break;
            case R.id.m_rl_district:
                // District lists are keyed by city id, which a province change resets to 0.
                if (cityId == 0) {
                    Utils.shortToast(this, "请先选择城市");
                    return;
                }
                //查询区
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("id", String.valueOf(cityId));
                NetworkService.getInstance().getProvince(hashMap2, handler, NetworkRequestCode.REQUEST_DISTRICT);
                break;
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_right:
                // Values are trimmed, so input made only of whitespace counts as empty.
                String name = mEtName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String street = mEtStreet.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Utils.shortToast(this, "姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    Utils.shortToast(this, "联系电话不能为空");
                    return;
                }
                if (TextUtils.isEmpty(street)) {
                    Utils.shortToast(this, "详细地址不能为空");
                    return;
                }
                // Checking districtId alone is enough: a district can be chosen only after a city
                // and a province, and any change at a higher level resets it to 0.
                if (districtId == 0) {
                    Utils.shortToast(this, "请选择所在省市区");
                    return;
                }
                // Edit mode: sends the same fields as an add, plus the address_id of the entry
                // being edited, and the reply comes back under REQUEST_EDIT_ADDRESS.
                if (content != null && content.size() > 0) {
                    HashMap<String, String> hashMaps = new HashMap<>();
                    hashMaps.put("address_id", String.valueOf(content.get(position).getAddress_id()));
                    hashMaps.put("user_id", String.valueOf(Constants.user_id));
                    hashMaps.put("consignee", name);
                    hashMaps.put("province", String.valueOf(provinceId));
                    hashMaps.put("city", String.valueOf(cityId));
                    hashMaps.put("district", String.valueOf(districtId));
                    hashMaps.put("address", street);
                    hashMaps.put("mobile", phone);
                    hashMaps.put("token", Constants.token);
                    NetworkService.getInstance().addressEdit(hashMaps, handler, NetworkRequestCode.REQUEST_EDIT_ADDRESS);
                } else {
                    // Add mode: no address_id is sent, and the reply comes back under REQUEST_ADD_ADDRESS.
                    HashMap<String, String> hashMapAdd = new HashMap<>();
                    hashMapAdd.put("user_id", String.valueOf(Constants.user_id));
                    hashMapAdd.put("consignee", name);
                    hashMapAdd.put("province", String.valueOf(provinceId));
                    hashMapAdd.put("city", String.valueOf(cityId));
                    hashMapAdd.put("district", String.valueOf(districtId));
                    hashMapAdd.put("address", street);
                    hashMapAdd.put("mobile", phone);
                    hashMapAdd.put("token", Constants.token);
                    NetworkService.getInstance().addNewAddress(hashMapAdd, handler, NetworkRequestCode.REQUEST_ADD_ADDRESS);
                }
                break;
        }
    }
}
