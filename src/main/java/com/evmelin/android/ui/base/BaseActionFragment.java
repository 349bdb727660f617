package com.evmelin.android.ui.base;

import app.ui6.BaseFragment;

/**
 * A form screen that performs one action on an incident (notify a responder, reassign, ...): a
 * {@link BaseFragment}, whose API client and disposables the form's request uses.
 */
public abstract class BaseActionFragment extends BaseFragment {
}
