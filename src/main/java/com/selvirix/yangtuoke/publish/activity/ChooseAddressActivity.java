/*
 * Lets the user pick a two-level region from server data and returns it to the caller. initView
 * requests the top level with REQUEST_COUNTRY, and the handler shows that level in the list.
 * Tapping an entry records its id and name, appends the name to sb, and requests the entry's
 * children with code 8. The code 8 reply either shows the children, where a tap completes the
 * address, or, if the list is empty, returns at once. Results go back through setResult with
 * addressName, countryId and cityId.
 */
package com.selvirix.yangtuoke.publish.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.ProvinceAdapter;
import com.selvirix.yangtuoke.shopping.response.ProvinceResponse;

import java.util.HashMap;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_right)
    TextView mTvRight;
    @BindView(R.id.listView)
    ListView listView;
    @BindString(R.string.plz_choose)
    String plzChoose;

    /**
     * Ids of the chosen first- and second-level entries; each is 0 until chosen, and cityId stays
     * 0 when the second level comes back empty.
     */
    private int countryId = 0;
    private int cityId = 0;
    private int districtId = 0;

    private String provinceName, cityName, districtName;

    /**
     * Accumulates the display address across both levels: tapping "A" and then "B" gives "A·B". It
     * is cleared on each first-level tap, so only the latest first-level name is kept.
     */
    private StringBuffer sb = new StringBuffer();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.choose_address));

        // An empty parameter map asks for the top level; later requests add the chosen entry's id
        // under "id".
        HashMap<String, String> map = new HashMap<>();
        NetworkService.getInstance().getCountry(map, handler, NetworkRequestCode.REQUEST_COUNTRY);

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
     * 网络请求
     */
    private Handler handler = new Handler() {
        // Handler() binds to the looper of the creating thread, here the main thread, so list and
        // adapter updates run on the UI thread. msg.what picks the level, a null msg.obj is shown
        // as a network error, and a reply whose code is not 1 is dropped silently.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_COUNTRY: //省
                    if (msg.obj != null) {

                        ProvinceResponse provinceResponse = (ProvinceResponse) msg.obj;

                        if (provinceResponse.getCode() == 1) {

                            final List<ProvinceResponse.ContentBean> content = provinceResponse.getContent();
                            // An empty top-level list leaves the screen with no adapter and no
                            // item listener.
                            if (content.size() > 0) {

                                final ProvinceAdapter adapter = new ProvinceAdapter(ChooseAddressActivity.this, 0, content);
                                listView.setAdapter(adapter);

                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // content is the list captured for this level, so position
                                        // indexes the same entries the adapter shows.
                                        countryId = content.get(position).getId();
                                        provinceName = content.get(position).getName();
                                        adapter.setSelectPosition(position);

                                        sb.setLength(0);
                                        sb.append(provinceName).append("·");

                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("id", String.valueOf(countryId));
                                        // The handler's code 8 branch then replaces the adapter
                                        // and the item listener with the child list.
                                        NetworkService.getInstance().getCountry(map, handler, 8);
                                    }
                                });
                            }
                        }
                    } else {
                        Utils.shortToast(ChooseAddressActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case 8: //市

                    if (msg.obj != null) {

                        ProvinceResponse response = (ProvinceResponse) msg.obj;
                        if (response.getCode() == 1) {

                            final List<ProvinceResponse.ContentBean> content = response.getContent();
                            // With children, finishing waits for a tap; otherwise the address so
                            // far is returned immediately, for example "A·" with cityId 0.
                            if (content.size() > 0) {

                                final ProvinceAdapter adapter = new ProvinceAdapter(ChooseAddressActivity.this, 0, content);
                                listView.setAdapter(adapter);

                                //默认选中第一项
                                cityId = content.get(0).getId();
                                cityName = content.get(0).getName();

                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        cityId = content.get(position).getId();
                                        cityName = content.get(position).getName();
                                        adapter.setSelectPosition(position);

                                        // Appends the child name after the separator added at the
                                        // first level, completing for example "A·B".
                                        sb.append(cityName);

                                        intent.putExtra("addressName", sb.toString());
                                        intent.putExtra("countryId", countryId);
                                        intent.putExtra("cityId", cityId);
                                        // The caller's onActivityResult sees success together with
                                        // these three extras.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });

                            } else {

                                intent.putExtra("addressName", sb.toString());
                                intent.putExtra("countryId", countryId);
                                intent.putExtra("cityId", cityId);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        }
                    } else {
                        Utils.shortToast(ChooseAddressActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
