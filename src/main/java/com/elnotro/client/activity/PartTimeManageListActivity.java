package com.elnotro.client.activity;

/** 兼职管理: my part-time postings, the same screen as ZhiweiManageListActivity on the part-time addresses. */
public class PartTimeManageListActivity extends ZhiweiManageListActivity {
    @Override
    boolean partTime() {
        return true;
    }
}
