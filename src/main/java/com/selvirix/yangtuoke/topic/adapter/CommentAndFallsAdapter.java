/*
 * Stacks two fixed rows in one outer list. Row 0 holds the comments in a vertical inner list that
 * does not scroll on its own, and row 1 holds notes in a two-column staggered grid. Each row
 * builds a fresh inner layout manager and inner adapter on every bind, reading the lists passed to
 * the constructor. Comment taps from the inner comment adapter are passed up unchanged to the
 * listener set with setCommentClick.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;

import java.util.List;

public class CommentAndFallsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PostCommentResponse.ContentBean> commentContent;
    private List<MyNoteResponse.ContentBean> contentFalls;

    public CommentAndFallsAdapter(Context context,
                                  List<PostCommentResponse.ContentBean> commentContent,
                                  List<MyNoteResponse.ContentBean> contentFalls) {
        this.context = context;
        this.commentContent = commentContent;
        this.contentFalls = contentFalls;
    }

    @Override
    public int getItemViewType(int position) {

        // The layout id doubles as the view type, so onCreateViewHolder tells the rows apart by
        // comparing against it. Position 0 always gets the comment layout, and every other
        // position gets the falls layout.
        return position == 0 ? R.layout.common_recycle_view : R.layout.item_parent_detail_falls_recycle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == R.layout.common_recycle_view) {
            View view = View.inflate(context, R.layout.common_recycle_view, null);
            holder = new ViewHolderComment(view);
        } else {
            // Any view type other than the comment layout gets the falls holder.
            View view = View.inflate(context, R.layout.item_parent_detail_falls_recycle, null);
            holder = new ViewHolderFalls(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With both lists null, neither row is bound; each row checks its own list when bound.
        if (commentContent != null || contentFalls != null) {

            // These casts rely on getItemViewType giving position 0 the comment layout, so the
            // position and the holder type always match.
            if (position == 0) {

                ((ViewHolderComment) holder)
                        .initItem();
            } else {

                ((ViewHolderFalls) holder)
                        .initItem();
            }
        }
    }

    @Override
    public int getItemCount() {

        // The count is always two, even when a list is null or empty. A row whose list is null is
        // still created but left unfilled.
        return 2;
    }

    class ViewHolderComment extends RecyclerView.ViewHolder {

        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;

        public ViewHolderComment(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem() {

            if (commentContent != null) {

                // With nested scrolling off and a layout manager that refuses vertical scrolling,
                // the inner list lays out all its comments and the outer list does the scrolling.
                mRecyclerView.setNestedScrollingEnabled(false);

                LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false) {

                    @Override
                    public boolean canScrollVertically() {

                        return false;
                    }
                };
                mRecyclerView.setLayoutManager(manager);

                // A new inner adapter is made on each bind, over the same list reference held by
                // this adapter.
                DetailCommentAdapter detailCommentAdapter = new DetailCommentAdapter(context,
                        commentContent, null);

                mRecyclerView.setAdapter(detailCommentAdapter);

                detailCommentAdapter.setCommentClick(new DetailCommentAdapter.onCommentClick() {
                    @Override
                    public void onCommentClick(int position, int parent_id, String reply_name) {

                        // The call goes straight to commentClick, so that listener has to be set
                        // before the first comment tap.
                        commentClick.onCommentClick(position, parent_id, reply_name);
                    }
                });
            }
        }
    }

    class ViewHolderFalls extends RecyclerView.ViewHolder {

        @BindView(R.id.m_falls_recycler_view)
        RecyclerView mFallsRecyclerView;

        public ViewHolderFalls(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem() {

            if (contentFalls != null) {

                mFallsRecyclerView.setNestedScrollingEnabled(false);

                // Two columns, laid out top to bottom, so notes of different heights pack into a
                // staggered grid.
                StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);

                mFallsRecyclerView.setLayoutManager(recyclerViewLayoutManager);

                DetailFallsAdapter detailFallsAdapter = new DetailFallsAdapter(context,
                        contentFalls);

                // Like the comment row, each bind replaces the inner adapter rather than
                // refreshing the one already attached.
                mFallsRecyclerView.setAdapter(detailFallsAdapter);
            }
        }
    }

    public void setCommentClick(CommentAndFallsAdapter.onCommentClick commentClick) {

        this.commentClick = commentClick;
    }

    private onCommentClick commentClick;

    public interface onCommentClick {

        void onCommentClick(int position, int parent_id, String reply_name);
    }

    public void setButtonClick(CommentAndFallsAdapter.onButtonClick buttonClick) {

        this.buttonClick = buttonClick;
    }

    private onButtonClick buttonClick;

    public interface onButtonClick {

        /**
         * Besides the position and action, the listener receives the inner falls adapter.
         */
        void onButtonClick(int position, String action, DetailFallsAdapter adapter);
    }
}
