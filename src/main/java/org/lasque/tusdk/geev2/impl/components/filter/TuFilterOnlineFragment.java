package org.lasque.tusdk.geev2.impl.components.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.filter.TuFilterOnlineFragmentInterface;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface;

/**
 * 在线滤镜: the filter store. The app has no store service, so the screen says so and goes back
 * without a choice.
 */
public class TuFilterOnlineFragment extends TuFragment implements TuFilterOnlineFragmentInterface
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_online_fragment");
    }

    private TuFilterOnlineFragmentDelegate delegate;
    private GroupFilterItemViewInterface.GroupFilterAction action;

    @Override
    public void setAction(GroupFilterItemViewInterface.GroupFilterAction action)
    {
        this.action = action;
    }

    public GroupFilterItemViewInterface.GroupFilterAction getAction()
    {
        return action;
    }

    @Override
    public void setDelegate(TuFilterOnlineFragmentDelegate delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        TextView titleView = getViewById("lsq_titleView");
        if (titleView != null) titleView.setText(getResString("lsq_filter_online_title"));
        TextView messageView = getViewById("lsq_messageView");
        if (messageView != null) messageView.setText(getResString("lsq_online_unavailable"));
        View cancelButton = getViewById("lsq_cancelButton");
        if (cancelButton != null) cancelButton.setOnClickListener(new TuSdkViewHelper.OnSafeClickListener()
        {
            @Override
            public void onSafeClick(View v)
            {
                navigatorBarBackAction(null);
            }
        });
    }
}
