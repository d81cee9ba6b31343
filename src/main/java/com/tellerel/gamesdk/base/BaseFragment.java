package com.tellerel.gamesdk.base;

import android.app.Fragment;

/**
 * The base of the login SDK's pages.
 */
public class BaseFragment extends Fragment {
}
