package org.lasque.tusdk.geev2.impl.components.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.impl.activity.TuFilterResultFragment;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;

/**
 * 景深 (aperture) tool of the editor. The depth of field effect is a GL filter of the engine; the
 * stand-in engine has none, so the strength is kept and the picture is left as it is.
 */
public class TuEditApertureFragment extends TuFilterResultFragment
{
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_aperture_fragment");
    }

    private RelativeLayout imageWrapView;
    private ParameterConfigViewInterface configView;

    @Override
    public RelativeLayout getImageWrapView()
    {
        if (imageWrapView == null) imageWrapView = (RelativeLayout) getViewById("lsq_imageWrapView");
        return imageWrapView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        if (configView == null)
        {
            View view = getViewById("lsq_param_config_view");
            if (view == null || !(view instanceof ParameterConfigViewInterface)) return null;
            configView = (ParameterConfigViewInterface) view;
            configView.setDelegate(this);
        }
        return (T) configView;
    }

    /** 光圈 */
    @Override
    protected String[] getParameterKeys()
    {
        return new String[]{"aperture"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
