package com.elnotro.client.fragment;

import com.elnotro.client.core.common.Urls;

/** 用户投递 (part-time): resumes sent to my part-time jobs, as JZGetResumeActivity lists them. */
public class JZPostedFragment extends PostedFragment {
    public JZPostedFragment() {
        listUrl = Urls.JZjGetResume;
        delUrl = Urls.JZDelresume;
    }

    @Override
    int resumeType() {
        return 1;
    }
}
