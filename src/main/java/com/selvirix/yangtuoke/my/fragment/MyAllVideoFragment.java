/*
 * Lists the notes of type 2 of the user in Constants.user_id and lets the user delete one from a
 * row menu. init requests the notes with NetworkService.getNote. On a code 1 reply the handler
 * keeps the content list, sets up the RecyclerView and adapter, and registers a menu listener that
 * sends deleteNote for the note at that position. Each delete reply goes through a small Handler
 * that records its note in deleted and then passes the message to the main handler, which removes
 * that note's row on success.
 */
package com.selvirix.yangtuoke.my.fragment;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.MyAllNoteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAllVideoFragment extends BaseFragment {
    @BindView(R.id.m_recycler_view)
    RecyclerView RecyclerView;

    Unbinder unbinder;

    /**
     * Starts empty and is replaced by the list from each successful load. The delete listener and
     * the delete reply both look notes up in it.
     */
    private List<MyNoteResponse.ContentBean> contentNote = new ArrayList<>();
    private MyAllNoteAdapter videoAdapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                //我的笔记
                case NetworkRequestCode.REQUEST_MY_NOTE:
                    if (msg.obj != null) {
                        MyNoteResponse myNiteResponse = (MyNoteResponse) msg.obj;
                        if (myNiteResponse.getCode() == 1) {
                            // RecyclerView is null once onDestroyView has run unbind, so a late
                            // reply must not touch it.
                            if (isAdded() && RecyclerView != null) {
                                contentNote = myNiteResponse.getContent();
                                videoAdapter = new MyAllNoteAdapter(getActivity(), contentNote);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                RecyclerView.setLayoutManager(mLayoutManager);
                                RecyclerView.setItemAnimator(new DefaultItemAnimator());
                                RecyclerView.setAdapter(videoAdapter);
                                videoAdapter.setOnMenuItemClickListener(new MyAllNoteAdapter.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(int position) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("user_id", String.valueOf(Constants.user_id));
                                        params.put("token", Constants.token);
                                        params.put("note_id", String.valueOf(contentNote.get(position).getNote_id()));
                                        // The note itself goes with this request so its reply to
                                        // REQUEST_DELETE_NOTE knows which row to remove, even after
                                        // other deletes.
                                        pos = position;
                                        final MyNoteResponse.ContentBean note = contentNote.get(position);
                                        NetworkService.getInstance().deleteNote(params, new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                deleted = note;
                                                // Runs the shared REQUEST_DELETE_NOTE case directly,
                                                // on the same thread and within this call, so
                                                // deleted still holds this note when that case reads
                                                // it.
                                                handler.handleMessage(msg);
                                            }
                                        }, NetworkRequestCode.REQUEST_DELETE_NOTE);
                                        // Returns false no matter how the request turns out, since
                                        // the delete finishes later in the handler.
                                        return false;
                                    }
                                });
                            }
                        } else {
                            Utils.shortToast(getActivity(), myNiteResponse.getMsg());
                        }

                    } else if (isAdded()) {
                        //联网失败
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;

                //删除笔记
                case NetworkRequestCode.REQUEST_DELETE_NOTE:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        // The server message is shown whatever the code, before the success check.
                        Utils.shortToast(getActivity(), baseResponse.getMsg());
                        if (baseResponse.getCode() == 1) {
                            // The row is looked up again, since earlier removals may have
                            // shifted it.
                            int index = contentNote.indexOf(deleted);
                            // indexOf gives -1 when the note is no longer in the list, for example
                            // after contentNote has been replaced by another load. In that case no
                            // row is removed.
                            if (index >= 0) {
                                videoAdapter.removeItem(index);
                            }
                        }
                    } else if (isAdded()) {
                        //联网失败
                        Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private int pos;
    /**
     * Written by each delete reply's Handler just before the main handler reads it, and null until
     * the first delete reply.
     */
    private MyNoteResponse.ContentBean deleted;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycle_view, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void init() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("token", Constants.token);
        params.put("to_user_id", String.valueOf(Constants.user_id));
        params.put("type", String.valueOf(2));
        // The user appears as both user_id and to_user_id, so the notes requested belong to the
        // user in Constants.user_id.
        NetworkService.getInstance().getNote(params, handler, NetworkRequestCode.REQUEST_MY_NOTE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the RecyclerView field, which the handler checks for null before using it.
        unbinder.unbind();
    }
}
