package com.solridor.studentapp.fragment;

/**
 * The website and privacy-policy pages: the same web page screen as {@link FacebookFragment}.
 */
public class WebsiteFragment extends FacebookFragment {
}
