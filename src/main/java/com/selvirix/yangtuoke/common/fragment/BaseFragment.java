package com.selvirix.yangtuoke.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments. Subclasses inflate and bind their view in onCreateView; init()
 * then fills it, once the view and the host activity exist.
 */
public abstract class BaseFragment extends SupportFragment {

    protected Gson gson = new Gson();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public abstract void init();

    public Gson MGson() {
        return gson;
    }
}
