/*
 * Lists the user's saved shipping addresses and handles the actions on each row: marking it
 * default, picking it for order confirmation, deleting it and opening it for editing. getView
 * reuses row views through a tagged ViewHolder and attaches fresh listeners on every call, each
 * one capturing that position's entry. Set-default and delete send the address id,
 * Constants.user_id and Constants.token through NetworkService. The set-default reply goes to the
 * caller's handler under the caller's request code. The delete reply goes to a handler made for
 * the row, which drops the entry on code 1. Edit and pick pass the whole list plus the row
 * position.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.activity.AddAddressActivity;
import com.selvirix.yangtuoke.shopping.response.MyAddressListResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AddressAdapter extends ArrayAdapter<MyAddressListResponse.ContentBean> {
    private Context context;
    private Handler handler;
    /**
     * The what code for delete replies, matched only by the row handler built in getView.
     */
    private static final int REQUEST_DELETE_ADDRESS = 21;
    /**
     * Supplied by the caller, and used as the what code when replies arrive on the caller's
     * handler.
     */
    private int REQUEST_SET_DEFAULT;
    private int INTENT_EDIT_ADDRESS;
    /**
     * The same list given to the ArrayAdapter super constructor. Edit and pick send it whole, and
     * the receiver picks the entry by position.
     */
    private  List<MyAddressListResponse.ContentBean>  objects;

    public AddressAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull  List<MyAddressListResponse.ContentBean> objects, Handler handler, int REQUEST_SET_DEFAULT, int INTENT_EDIT_ADDRESS) {
        super(context, resource, objects);
        this.context = context;
        this.handler=handler;
        this.objects = objects;
        this.REQUEST_SET_DEFAULT = REQUEST_SET_DEFAULT;
        this.INTENT_EDIT_ADDRESS = INTENT_EDIT_ADDRESS;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and tagged with its holder only when there is no recycled view.
        // Otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_address_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        final MyAddressListResponse.ContentBean contentBean = getItem(position);
        viewHolder.mTvConsignee.setText(contentBean.getConsignee());
        viewHolder.mTvPhone.setText(contentBean.getMobile());
        // The parts are joined with no separator, in the order province, city, district, then
        // street address.
        viewHolder.mTvReceivingAddress.setText(contentBean.getProvince_name()+contentBean.getCity_name()+contentBean.getDistrict_name()+contentBean.getAddress());
        // An is_default of 1 marks the default address and selects the check view. Any other value
        // shows the set-default text in gray.
        viewHolder.mTvCheckDefaultAddress.setSelected(contentBean.getIs_default() == 1);
        if (contentBean.getIs_default() == 1) {
            viewHolder.mTvDefaultAddress.setText(context.getString(R.string.default_address));
            viewHolder.mTvDefaultAddress.setTextColor(context.getResources().getColor(R.color.theme_red));
        } else {
            viewHolder.mTvDefaultAddress.setText(context.getString(R.string.set_default_address));
            viewHolder.mTvDefaultAddress.setTextColor(context.getResources().getColor(R.color.gray));
        }
        // The listener is replaced on each bind, so a recycled row never acts on the entry it
        // showed earlier.
        viewHolder.mLlCheckDefaultAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the row is not already default. In that case the ternary sets
                // is_default to 1 (for example 0 becomes 1), and the check is selected before the
                // server replies.
                if (contentBean.getIs_default() != 1) {
                    contentBean.setIs_default(contentBean.getIs_default() == 1 ? 0 : 1);
                    viewHolder.mTvCheckDefaultAddress.setSelected(contentBean.getIs_default() == 1);
                    HashMap<String,String> hashMap=new HashMap<>();
                    hashMap.put("id", String.valueOf(contentBean.getAddress_id()));
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("token",Constants.token);
                    NetworkService.getInstance().addressSetDefault(hashMap,handler,REQUEST_SET_DEFAULT);
                }
            }
        });


        viewHolder.mRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context must be an Activity, or this cast throws. The launch intent of that
                // Activity decides whether a tap picks the address.
                Intent intent = ((Activity) context).getIntent();
                // Only when the screen was opened with intent_info "ConfirmOrderActivity" does a
                // tap return a result and close. Otherwise the tap does nothing.
                if ("ConfirmOrderActivity".equals(intent.getSerializableExtra("intent_info"))){
                    // Despite the key name, the extra carries the whole address list. The position
                    // extra says which entry was chosen.
                    intent.putExtra("address_id", (Serializable) objects);
                    intent.putExtra("position",position);
                    ((Activity)context).setResult(Activity.RESULT_OK,intent);
                    ((Activity)context).finish();
                }
            }
        });

        // A handler is built on each getView call. It captures this row's contentBean, so a
        // successful delete removes exactly that entry.
        final Handler deleteHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REQUEST_DELETE_ADDRESS:
                        // A null reply object is taken as a network failure, and the check-network
                        // toast is shown.
                        if (msg.obj != null) {
                            BaseResponse response = (BaseResponse) msg.obj;
                            Utils.shortToast(context, response.getMsg());
                            // The server message is toasted on every reply. The entry is removed
                            // only when the code is 1.
                            if (response.getCode()==1) {
                                remove(contentBean);
                                notifyDataSetChanged();
                            }
                        } else
                            Utils.shortToast(context, context.getString(R.string.plz_check_network));
                        break;
                }
            }
        };


        // Sends the address id, token and user id. The reply comes back to deleteHandler with
        // REQUEST_DELETE_ADDRESS.
        viewHolder.mLlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id",String.valueOf(contentBean.getAddress_id()));
                map.put("token", Constants.token);
                map.put("user_id",String.valueOf(Constants.user_id));
                NetworkService.getInstance().addressDelete(map, deleteHandler, REQUEST_DELETE_ADDRESS);
            }
        });
        viewHolder.mLlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)context).startActivityForResult(new Intent(context , AddAddressActivity.class).putExtra( "intent_info", (Serializable) objects).putExtra("position",position),INTENT_EDIT_ADDRESS);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views, kept as the convertView tag so that reused rows skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.m_tv_consignee)
        TextView mTvConsignee;
        @BindView(R.id.m_tv_phone)
        TextView mTvPhone;
        @BindView(R.id.m_tv_receiving_address)
        TextView mTvReceivingAddress;
        @BindView(R.id.m_rl_address)
        LinearLayout mRlAddress;
        @BindView(R.id.m_tv_check_default_address)
        TextView mTvCheckDefaultAddress;
        @BindView(R.id.m_ll_check_default_address)
        LinearLayout mLlCheckDefaultAddress;
        @BindView(R.id.m_ll_delete)
        LinearLayout mLlDelete;
        @BindView(R.id.m_ll_edit)
        LinearLayout mLlEdit;
        @BindView(R.id.m_tv_default_address)
        TextView mTvDefaultAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
