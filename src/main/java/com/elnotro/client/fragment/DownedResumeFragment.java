package com.elnotro.client.fragment;

import com.elnotro.client.activity.JZReceiveResumeActivity;
import com.elnotro.client.core.common.Urls;

/** 下载的简历: resumes whose contacts I paid for, to view or delete. */
public class DownedResumeFragment extends PostedFragment {
    public DownedResumeFragment() {
        listUrl = Urls.downjl;
        delUrl = Urls.deldownresume;
        timeLabel = "下载时间: ";
    }

    @Override
    int resumeType() {
        return getActivity() instanceof JZReceiveResumeActivity ? 1 : 2;
    }
}
