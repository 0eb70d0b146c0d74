/*
 * Lists the signed-in user's own notes of type 1 and lets each be deleted. init sends the list
 * request, and the shared handler builds a new adapter from the reply. Only after that does it
 * attach the delete listener, because the listener uses both the adapter and contentNote. Each
 * delete request carries its own Handler, which records where the note now sits in contentNote and
 * then passes the message to the shared handler to toast the result and remove the row.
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

import java.util.HashMap;
import java.util.List;

/**
 * 图文笔记
 */

public class MyImageTextFragment extends BaseFragment {
	@BindView(R.id.m_recycler_view)
	RecyclerView mRecyclerView;
	Unbinder unbinder;
	private MyAllNoteAdapter videoAdapter;
	/**
	 * The list handed to the adapter; delete replies look up a note's current index in it.
	 */
	private List<MyNoteResponse.ContentBean> contentNote;
	/**
	 * Row index to remove for the delete reply being handled, or -1 when the note is no longer in
	 * contentNote.
	 */
	private int setPosition;

	/**
	 * Handles replies from NetworkService: what REQUEST_MY_NOTE is the note list loaded by init(),
	 * what REQUEST_DELETE_NOTE is the delete result.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NetworkRequestCode.REQUEST_MY_NOTE:
					// A null obj means no response arrived. The hint is shown only while attached,
					// because getString needs a host.
					if (null != msg.obj) {
						MyNoteResponse myNoteResponse = (MyNoteResponse) msg.obj;
						if (myNoteResponse.getCode() == 1) {
							// The reply can arrive after the view is destroyed; unbind has then
							// set mRecyclerView to null, and the list is dropped.
							if (isAdded() && mRecyclerView != null) {
								contentNote = myNoteResponse.getContent();
								videoAdapter = new MyAllNoteAdapter(getActivity(), contentNote);
								mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
								mRecyclerView.setItemAnimator(new DefaultItemAnimator());
								mRecyclerView.setAdapter(videoAdapter);

								videioOnClick();
							}

						} else {
							// A code other than 1 shows the server's message instead of the list.
							Utils.shortToast(getActivity(), myNoteResponse.getMsg());
						}
					} else if (isAdded()) {
						Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
					}
					break;
				case NetworkRequestCode.REQUEST_DELETE_NOTE:
					if (null != msg.obj) {
						BaseResponse baseResponse = (BaseResponse) msg.obj;
						Utils.shortToast(getActivity(), baseResponse.getMsg());
						if (baseResponse.getCode() == 1 && setPosition >= 0) {
							// Removes the row of the deleted note, looked up again when the reply
							// arrives.
							videoAdapter.removeItem(setPosition);
						}
					} else if (isAdded()) {
						Utils.shortToast(getActivity(), getString(R.string.plz_check_network));
					}
					break;
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
			container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout parameters of the XML root are not applied.
		View view = inflater.inflate(R.layout.common_recycle_view, null);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void init() {

		HashMap<String, String> hashMap = new HashMap<>();
		// user_id and to_user_id are the same id, so the list holds the user's own notes.
		hashMap.put("user_id", String.valueOf(Constants.user_id));
		hashMap.put("token", Constants.token);
		hashMap.put("to_user_id", String.valueOf(Constants.user_id));
		hashMap.put("type", String.valueOf(1));
		NetworkService.getInstance().getNote(hashMap, handler, NetworkRequestCode.REQUEST_MY_NOTE);
	}

	private void videioOnClick() {
		videoAdapter.setOnMenuItemClickListener(new MyAllNoteAdapter.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position) {
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("user_id", String.valueOf(Constants.user_id));
				hashMap.put("token", Constants.token);
				hashMap.put("note_id", String.valueOf(contentNote.get(position).getNote_id()));
				// The note goes with this request, so a second delete cannot change which row the
				// reply removes.
				final MyNoteResponse.ContentBean note = contentNote.get(position);
				NetworkService.getInstance().deleteNote(hashMap, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// indexOf compares with equals. If a reload replaced the list or the note
						// was already removed, it yields -1, and the shared handler skips the
						// removal.
						setPosition = contentNote.indexOf(note);
						// Calls the shared handler directly on this message instead of posting it,
						// so setPosition is read in the same step that sets it.
						handler.handleMessage(msg);
					}
				}, NetworkRequestCode.REQUEST_DELETE_NOTE);
				return false;
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls mRecyclerView, which is what the list reply's null check relies on.
		unbinder.unbind();
	}
}
