package com.elnotro.client.fragment;

import com.elnotro.client.base.BaseFragment;

/** Placeholder for the shop page (page 2 of MerchantManageActivity) until the shop issue writes it. */
public class MerchantMallFragment extends BaseFragment {
}
