package com.selvirix.yangtuoke.publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.publish.response.GoodsSpecBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Spec rows of the publish-goods form: each row edits one GoodsSpecBean (spec name, price and
 * stock). Every edit, and every added row, is written into the adapter's list and the whole list is
 * handed to the OnTextChangeClickListener.
 */
public class AddSpecRecycleAdapter extends RecyclerView.Adapter<AddSpecRecycleAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsSpecBean> list = new ArrayList<>();
    private OnTextChangeClickListener onTextChangeClickListener;

    public AddSpecRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnTextChangeClickListener(OnTextChangeClickListener onTextChangeClickListener) {
        this.onTextChangeClickListener = onTextChangeClickListener;
    }

    /**
     * Replaces the backing list without notifying; the caller has to refresh the adapter.
     */
    public void setList(List<GoodsSpecBean> list) {
        this.list = list;
    }

    /**
     * Adds a row at position and reports the grown list.
     */
    public void insertItem(GoodsSpecBean specBean, int position) {
        list.add(position, specBean);
        notifyItemInserted(position);
        onListChange(position);
    }

    private void onListChange(int position) {
        if (onTextChangeClickListener != null) {
            onTextChangeClickListener.onTextChange(position, list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_spec_recycle, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // One watcher per field for the holder's lifetime; the row it writes to is looked up when
        // the text changes, so recycled holders write to their current row.
        holder.mEtSpec.addTextChangedListener(new SpecTextWatcher(holder) {
            @Override
            void onChange(GoodsSpecBean specBean, String text) {
                specBean.setSpec(text);
            }
        });
        holder.mEtGoodsPrice.addTextChangedListener(new SpecTextWatcher(holder) {
            @Override
            void onChange(GoodsSpecBean specBean, String text) {
                specBean.setGoodsPrice(text);
            }
        });
        holder.mEtInventory.addTextChangedListener(new SpecTextWatcher(holder) {
            @Override
            void onChange(GoodsSpecBean specBean, String text) {
                specBean.setInventory(text);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsSpecBean specBean = list.get(position);
        holder.mEtSpec.setText(specBean.getSpec());
        holder.mEtGoodsPrice.setText(specBean.getGoodsPrice());
        holder.mEtInventory.setText(specBean.getInventory());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private abstract class SpecTextWatcher implements TextWatcher {
        private ViewHolder holder;

        SpecTextWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        abstract void onChange(GoodsSpecBean specBean, String text);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onChange(list.get(position), s.toString());
            onListChange(position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText mEtSpec, mEtGoodsPrice, mEtInventory;

        public ViewHolder(View itemView) {
            super(itemView);
            mEtSpec = (EditText) itemView.findViewById(R.id.m_et_spec);
            mEtGoodsPrice = (EditText) itemView.findViewById(R.id.m_et_goods_price);
            mEtInventory = (EditText) itemView.findViewById(R.id.m_et_inventory);
        }
    }

    public interface OnTextChangeClickListener {
        void onTextChange(int position, List<GoodsSpecBean> list);
    }
}
