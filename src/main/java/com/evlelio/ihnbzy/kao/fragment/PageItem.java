package com.evlelio.ihnbzy.kao.fragment;

import androidx.fragment.app.Fragment;

/**
 * One page of the main screen's tab pager.
 */
public class PageItem extends Fragment {
}
