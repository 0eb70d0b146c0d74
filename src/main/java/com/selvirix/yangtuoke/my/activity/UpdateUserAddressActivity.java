/*
 * Lets the user pick a country, province, city and district through cascading bottom-sheet
 * pickers, then either hands the picked region back to the caller or saves a full address. The
 * "position" extra sets the mode. With 0, the text fields are optional and confirming returns an
 * address string and the most specific chosen id. Any other value edits the entry at that index of
 * the passed-in list, or adds a new address when the list is null or empty. OnClick sends list and
 * save requests to NetworkService, and the shared handler gets each reply by its message tag,
 * shows a picker dialog and writes the chosen id and name into the activity fields. Those id
 * fields are the shared state: a level can only be requested once its parent id is non-zero, and
 * confirming a level resets every level below it to 0 and the placeholder text.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.adapter.ProvinceAdapter;
import com.selvirix.yangtuoke.shopping.response.MyAddressListResponse;
import com.selvirix.yangtuoke.shopping.response.ProvinceResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 常用地址管理
 */

public class UpdateUserAddressActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.m_et_name)
    EditText mEtName;
    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_tv_province)
    TextView mTvProvince;
    @BindView(R.id.m_tv_city)
    TextView mTvCity;
    @BindView(R.id.m_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.m_et_street)
    EditText mEtStreet;
    @BindView(R.id.m_tv_country)
    TextView m_tv_country;
    /**
     * Mode switch read from the "position" extra. 0 is the region-picker mode; any other value is
     * both edit mode and the index into content of the address being edited.
     */
    private int position;
    /**
     * Address list passed in as "intent_info". In edit mode, a null or empty list makes saving add
     * a new address instead of editing one.
     */
    private List<MyAddressListResponse.ContentBean> content;
    @BindView(R.id.m_rl_province)
    RelativeLayout mRlProvince;
    @BindView(R.id.m_rl_city)
    RelativeLayout mRlCity;
    @BindView(R.id.m_rl_district)
    RelativeLayout mRlDistrict;

    /**
     * Names of the current selection at each level. Each also titles the picker dialog for the
     * level below, and in picker mode the country, province and city names are joined into the
     * returned address string.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Ids of the selected regions, where 0 means nothing is chosen at that level. A 0 blocks the
     * picker for the level below, and in picker mode it decides which id is returned.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int districtId = 0;

    /**
     * Only the country picker sets these. In edit mode countryId stays 0 until a country is
     * chosen, even though province, city and district are filled from the list, so the province
     * picker asks for a country first.
     */
    private int countryId = 0;
    private String countryName;


    /**
     * Message tag for the country list reply, which routes it to its own case in the handler,
     * apart from tags REQUEST_PROVINCE, REQUEST_CITY, REQUEST_DISTRICT, REQUEST_ADD_ADDRESS and
     * REQUEST_EDIT_ADDRESS.
     */
    private final int REQUEST_COUNTRY_CODE = 16;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView and @BindString fields and wires the @OnClick
        // method to this activity's views.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.often_address));
    }


    //布局
    @Override
    protected int setLayout() {
        return R.layout.activity_uptate_user_address;
    }

    //信息
    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.often_address));
        mTvRight.setText(getString(R.string.ok));

        Intent intent = getIntent();
        // Unchecked cast: the extra must be a serializable List of ContentBean, or the cast throws
        // here.
        content = (List<MyAddressListResponse.ContentBean>) intent.getSerializableExtra("intent_info");
        position = intent.getIntExtra("position", 0);
        // Position 0 is also the default when the extra is absent. It marks name, phone and street
        // as optional, because picker mode only returns the region.
        if (position == 0) {
            mEtStreet.setHint("详细地址:可选");
            mEtName.setHint("可选");
            mEtPhone.setHint("可选");
        } else {
            if (content != null && content.size() > 0) {
                mTvTitle.setText(getString(R.string.change_address));

                // Edit mode: the entry at index position supplies every field, so position must be
                // within the list's bounds.
                MyAddressListResponse.ContentBean contentBean = content.get(position);
                mEtName.setText(contentBean.getConsignee());
                mEtPhone.setText(contentBean.getMobile());
                mEtStreet.setText(contentBean.getAddress());
                // The ids are copied along with the labels so the save request can send them, and
                // so the city and district pickers open at once without re-picking the parent
                // levels.
                provinceId = contentBean.getProvince();
                mTvProvince.setText(contentBean.getProvince_name());
                cityId = contentBean.getCity();
                mTvCity.setText(contentBean.getCity_name());
                districtId = contentBean.getDistrict();
                mTvDistrict.setText(contentBean.getDistrict_name());
            }
        }
    }

    /**
     * Handles the four region rows plus the two title-bar buttons. The left button closes without
     * setting any result.
     */
    @OnClick({R.id.m_rl_city, R.id.m_rl_district, R.id.m_rl_province, R.id.m_rl_country, R.id.m_iv_left, R.id.m_tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_rl_province:
                if (countryId == 0) {
                    Utils.shortToast(UpdateUserAddressActivity.this, "请先选择国家");
                } else {
                    // The province list comes from the same endpoint as the country list, with the
                    // country id sent as "id"; its reply arrives with tag REQUEST_PROVINCE.
                    HashMap<String, String> provincehashMap = new HashMap<>();
                    provincehashMap.put("id", String.valueOf(countryId));
                    LogUtil.i("countryId", "   " + provincehashMap.toString());
                    NetworkService.getInstance().sendRequset(provincehashMap, handler, "/index/countryList", NetworkRequestCode.REQUEST_PROVINCE);
                }
                break;
            case R.id.m_rl_city:
                if (provinceId == 0) {
                    Utils.shortToast(UpdateUserAddressActivity.this, "请先选择省份");
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", String.valueOf(provinceId));
                    // The city list is requested with the province id as "id" and routed back with
                    // tag REQUEST_CITY.
                    NetworkService.getInstance().sendRequset(hashMap, handler, "/index/countryList", NetworkRequestCode.REQUEST_CITY);
                }
                break;
            case R.id.m_rl_district:
                if (cityId == 0) {
                    Utils.shortToast(UpdateUserAddressActivity.this, "请先选择城市");
                } else {
                    HashMap<String, String> hashMapCity = new HashMap<>();
                    hashMapCity.put("id", String.valueOf(cityId));
                    // The district list is requested with the city id as "id" and routed back with
                    // tag REQUEST_DISTRICT.
                    NetworkService.getInstance().sendRequset(hashMapCity, handler, "/index/countryList", NetworkRequestCode.REQUEST_DISTRICT);
                }
                break;
            case R.id.m_iv_left:
                this.finish();
                break;
            case R.id.m_tv_right:
                String name = mEtName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String street = mEtStreet.getText().toString().trim();
                // Picker mode needs only a country. Name, phone and street are read but not used
                // on this path.
                if (position == 0) {
                    if (countryId == 0) {
                        Utils.shortToast(UpdateUserAddressActivity.this, "请选择所在国家");
                    } else {
                        Intent intent = new Intent();
                        // The names are joined with no separator, so countryName "A", provinceName
                        // "B" and cityName "C" give "ABC".
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(countryName);
                        if (provinceId != 0) {
                            stringBuffer.append(provinceName);
                        }
                        if (cityId != 0) {
                            stringBuffer.append(cityName);
                        }
                        intent.putExtra("address", stringBuffer.toString());
                        // Returns the most specific non-zero id as "cityid". For example,
                        // countryId 5, provinceId 12 and cityId 0 give "12". The district is not
                        // considered here.
                        if (provinceId == 0 && cityId == 0) {
                            intent.putExtra("cityid", String.valueOf(countryId));
                        } else if (cityId == 0) {
                            intent.putExtra("cityid", String.valueOf(provinceId));
                        } else {
                            intent.putExtra("cityid", String.valueOf(cityId));
                        }

                        // Hands the intent back with result code 0 and closes. No network request
                        // is made in this mode.
                        setResult(0, intent);
                        this.finish();
                    }
                } else {
                    // The checks run in order, and only the first failing one shows its toast;
                    // nothing is sent until all pass. Requiring districtId means the whole chain
                    // must be chosen.
                    if (TextUtils.isEmpty(name)) {
                        Utils.shortToast(UpdateUserAddressActivity.this, "姓名不能为空");
                    } else if (TextUtils.isEmpty(phone)) {
                        Utils.shortToast(UpdateUserAddressActivity.this, "联系电话不能为空");
                    } else if (TextUtils.isEmpty(street)) {
                        Utils.shortToast(UpdateUserAddressActivity.this, "详细地址不能为空");
                    } else if (districtId == 0) {
                        Utils.shortToast(UpdateUserAddressActivity.this, "请选择所在省市区");
                    } else {
                        // A non-empty list sends an edit request with reply tag REQUEST_EDIT_ADDRESS;
                        // otherwise an add request is sent with reply tag REQUEST_ADD_ADDRESS. The
                        // fields are the same except for address_id.
                        if (content != null && content.size() > 0) {
                            HashMap<String, String> hashMaps = new HashMap<>();
                            // address_id of the entry at position names the record to change,
                            // while user_id and token come from the global Constants.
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
                            // The add request carries the same fields as the edit request, minus
                            // address_id.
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

                    }
                }
                break;
            case R.id.m_rl_country:
                // An empty map sends no "id", which asks for the top-level country list; the reply
                // comes back with REQUEST_COUNTRY_CODE.
                HashMap<String, String> countyrhashMap = new HashMap<>();
                NetworkService.getInstance().sendRequset(countyrhashMap, handler, "/index/countryList", REQUEST_COUNTRY_CODE);
                break;
        }

    }

    /**
     * Placeholder text written into a level's label and name whenever a parent level's
     * confirmation clears it.
     */
    @BindString(R.string.plz_choose)
    String plzChoose;
    /**
     * Built in a field initializer, so it binds to the looper of the thread that creates the
     * activity. NetworkService posts each reply here with what set to the tag passed in the
     * request. The casts expect msg.obj to be a JSON String for tags REQUEST_PROVINCE, REQUEST_CITY,
     * REQUEST_DISTRICT and 16, and a BaseResponse for tags REQUEST_ADD_ADDRESS and
     * REQUEST_EDIT_ADDRESS.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_PROVINCE:
                    // A reply can arrive after the activity has begun closing, and the isFinishing
                    // check stops a dialog from being opened over it then.
                    if (!UpdateUserAddressActivity.this.isFinishing()) {

                        try {
                            String json = (String) msg.obj;
                            // Any exception from parsing or from building the dialog is caught and
                            // printed. In that case no dialog appears and the selection fields
                            // keep their old values.
                            ProvinceResponse provinceResponse = MGson().fromJson(json, ProvinceResponse.class);

                            // Only code 1 opens a picker; any other code is ignored without a
                            // message.
                            if (provinceResponse.getCode() == 1) {  //省
                                final Dialog mDialog = CommonDialog.BottomDialog(UpdateUserAddressActivity.this, R.layout.dialog_province, true);
                                mDialog.show();

                                final ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
                                TextView mTitle = (TextView) mDialog.findViewById(R.id.m_tv_title);
                                TextView mOk = (TextView) mDialog.findViewById(R.id.m_tv_ok);
                                final List<ProvinceResponse.ContentBean> content = provinceResponse.getContent();
                                // With an empty list, the dialog is still shown, but it gets no
                                // adapter or listeners, so its OK button does nothing.
                                if (content.size() > 0) {

                                    final ProvinceAdapter adapter = new ProvinceAdapter(UpdateUserAddressActivity.this, 0, content);
                                    mListView.setAdapter(adapter);
                                    mTitle.setText(countryName);
                                    // OK commits the province: its label is updated, and city and
                                    // district go back to the placeholder and 0, so they must be
                                    // picked again under the new province.
                                    mOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mDialog.dismiss();
                                            mTvProvince.setText(provinceName);
                                            cityName = plzChoose;
                                            cityId = 0;
                                            mTvCity.setText(cityName);
                                            districtName = plzChoose;
                                            districtId = 0;
                                            mTvDistrict.setText(districtName);
                                        }
                                    });

                                    // The first entry is preselected as soon as the list arrives,
                                    // so pressing OK without tapping a row picks it. Cancelling the
                                    // dialog puts back the previous id and name.
                                    final int oldProvinceId = provinceId;
                                    final String oldProvinceName = provinceName;
                                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            provinceId = oldProvinceId;
                                            provinceName = oldProvinceName;
                                        }
                                    });
                                    provinceId = content.get(0).getId();
                                    provinceName = content.get(0).getName();

                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            provinceId = content.get(i).getId();
                                            provinceName = content.get(i).getName();
                                            // setSelectPosition marks the tapped row in the
                                            // adapter. Only OK copies the choice into the labels.
                                            adapter.setSelectPosition(i);
                                        }
                                    });


                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case NetworkRequestCode.REQUEST_CITY: //市
                    if (!UpdateUserAddressActivity.this.isFinishing()) {
                        try {
                            String json = (String) msg.obj;
                            // The city reply follows the same steps as the province reply, with
                            // the dialog titled by the current provinceName.
                            ProvinceResponse provinceResponse1 = MGson().fromJson(json, ProvinceResponse.class);

                            if (provinceResponse1.getCode() == 1) {  //市
                                final Dialog mDialog = CommonDialog.BottomDialog(UpdateUserAddressActivity.this, R.layout.dialog_province, true);
                                mDialog.show();

                                final ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
                                TextView mTitle = (TextView) mDialog.findViewById(R.id.m_tv_title);
                                TextView mOk = (TextView) mDialog.findViewById(R.id.m_tv_ok);
                                final List<ProvinceResponse.ContentBean> content = provinceResponse1.getContent();
                                if (content.size() > 0) {

                                    final ProvinceAdapter adapter = new ProvinceAdapter(UpdateUserAddressActivity.this, 0, content);
                                    mListView.setAdapter(adapter);
                                    mTitle.setText(provinceName);
                                    // Confirming a city clears only the district, because the
                                    // province above it is unchanged.
                                    mOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mTvCity.setText(cityName);
                                            mDialog.dismiss();
                                            districtName = plzChoose;
                                            districtId = 0;
                                            mTvDistrict.setText(districtName);
                                        }
                                    });

                                    // As with provinces, the first city is stored at once, before
                                    // the user taps or confirms anything.
                                    final int oldCityId = cityId;
                                    final String oldCityName = cityName;
                                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            cityId = oldCityId;
                                            cityName = oldCityName;
                                        }
                                    });
                                    cityId = content.get(0).getId();
                                    cityName = content.get(0).getName();

                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            cityId = content.get(i).getId();
                                            cityName = content.get(i).getName();
                                            adapter.setSelectPosition(i);
                                        }
                                    });


                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case NetworkRequestCode.REQUEST_DISTRICT:
                    //区
                    if (!UpdateUserAddressActivity.this.isFinishing()) {
                        try {
                            String json = (String) msg.obj;
                            ProvinceResponse provinceResponse2 = MGson().fromJson(json, ProvinceResponse.class);

                            // District is the lowest level, so its OK only updates its own label
                            // and has nothing below it to reset.
                            if (provinceResponse2.getCode() == 1) {  //区
                                final Dialog mDialog = CommonDialog.BottomDialog(UpdateUserAddressActivity.this, R.layout.dialog_province, true);
                                mDialog.show();

                                final ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
                                TextView mTitle = (TextView) mDialog.findViewById(R.id.m_tv_title);
                                TextView mOk = (TextView) mDialog.findViewById(R.id.m_tv_ok);
                                final List<ProvinceResponse.ContentBean> content = provinceResponse2.getContent();
                                if (content.size() > 0) {

                                    final ProvinceAdapter adapter = new ProvinceAdapter(UpdateUserAddressActivity.this, 0, content);
                                    mListView.setAdapter(adapter);
                                    mTitle.setText(cityName);
                                    mOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mTvDistrict.setText(districtName);
                                            mDialog.dismiss();
                                        }
                                    });

                                    // The preselected first district sets districtId to a non-zero
                                    // value, which is what the edit-mode save checks. Cancelling the
                                    // dialog puts back the previous id and name.
                                    final int oldDistrictId = districtId;
                                    final String oldDistrictName = districtName;
                                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            districtId = oldDistrictId;
                                            districtName = oldDistrictName;
                                        }
                                    });
                                    districtId = content.get(0).getId();
                                    districtName = content.get(0).getName();

                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            districtId = content.get(i).getId();
                                            districtName = content.get(i).getName();
                                            adapter.setSelectPosition(i);
                                        }
                                    });


                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                case NetworkRequestCode.REQUEST_ADD_ADDRESS:
                    // The server message is shown whatever the outcome. Only code 1 returns
                    // RESULT_OK and closes; on any other code the user stays on the form.
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Utils.shortToast(UpdateUserAddressActivity.this, baseResponse.getMsg());
                    if (baseResponse.getCode() == 1) {
                        setResult(RESULT_OK);
                        UpdateUserAddressActivity.this.finish();
                    }
                    break;
                case NetworkRequestCode.REQUEST_EDIT_ADDRESS:   //修改, 保存
                    // Edit replies are handled the same way as add replies.
                    BaseResponse baseResponse1 = (BaseResponse) msg.obj;
                    Utils.shortToast(UpdateUserAddressActivity.this, baseResponse1.getMsg());
                    if (baseResponse1.getCode() == 1) {
                        setResult(RESULT_OK);
                        UpdateUserAddressActivity.this.finish();
                    }
                    break;

                // Country is the top level, so its list is fetched without a parent id.
                case REQUEST_COUNTRY_CODE:   //国家
                    if (!UpdateUserAddressActivity.this.isFinishing()) {
                        String json = (String) msg.obj;

                        try {
                            ProvinceResponse provinceResponse3 = MGson().fromJson(json, ProvinceResponse.class);

                            if (provinceResponse3.getCode() == 1) {  //国家
                                final Dialog mDialog = CommonDialog.BottomDialog(UpdateUserAddressActivity.this, R.layout.dialog_province, true);
                                mDialog.show();

                                final ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
                                TextView mTitle = (TextView) mDialog.findViewById(R.id.m_tv_title);
                                TextView mOk = (TextView) mDialog.findViewById(R.id.m_tv_ok);
                                final List<ProvinceResponse.ContentBean> content = provinceResponse3.getContent();
                                if (content.size() > 0) {

                                    final ProvinceAdapter adapter = new ProvinceAdapter(UpdateUserAddressActivity.this, 0, content);
                                    mListView.setAdapter(adapter);
                                    // Confirming a country sets province, city and district back
                                    // to 0 and the placeholder, so the whole chain below must be
                                    // picked again.
                                    mOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            m_tv_country.setText(countryName);
                                            mDialog.dismiss();

                                            provinceId = 0;
                                            provinceName = plzChoose;
                                            mTvProvince.setText(plzChoose);

                                            cityName = plzChoose;
                                            cityId = 0;
                                            mTvCity.setText(plzChoose);

                                            districtName = plzChoose;
                                            districtId = 0;
                                            mTvDistrict.setText(plzChoose);
                                            mTvDistrict.setText(districtName);
                                        }
                                    });

                                    // The first country is preselected, and the title is set only
                                    // here, so it keeps showing the first country's name while the
                                    // user taps other rows. Cancelling the dialog puts back the
                                    // previous id and name.
                                    final int oldCountryId = countryId;
                                    final String oldCountryName = countryName;
                                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            countryId = oldCountryId;
                                            countryName = oldCountryName;
                                        }
                                    });
                                    countryId = content.get(0).getId();
                                    countryName = content.get(0).getName();
                                    mTitle.setText(countryName);

                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // Only the id and name change on a tap. m_tv_country
                                            // changes when OK is pressed.
                                            countryId = content.get(i).getId();
                                            LogUtil.i("countryId", "   " + countryId);

                                            countryName = content.get(i).getName();
                                            adapter.setSelectPosition(i);
                                        }
                                    });


                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }
    };
}
