/*
 * Shows one document inside a WebView by loading it through the Google Docs viewer. newInstance
 * stores the title and the document URL as arguments. onCreateView reads them, sets the activity's
 * title and menu icon, and then loads the page. A progress bar is shown while the page loads and
 * hidden each time a page finishes.
 */
package com.galdavo.PageDocument;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdavo.Events.EventPage;
import com.galdavo.R;

public class PageDocumentViewer extends Fragment {


    private EventPage activity;
    @InjectView(R.id.pb_PageDocumentViewer)
    ProgressBar pbPageDocumentViewer;

    public static PageDocumentViewer newInstance(String page_title, String url) {
        Bundle args = new Bundle();
        PageDocumentViewer fragment = new PageDocumentViewer();
        fragment.setArguments(args);
        args.putString("page_title", page_title);
        args.putString("url", url);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity must be an EventPage, because the cast fails otherwise.
        activity = ((EventPage) getActivity());
        View rootView = inflater.inflate(R.layout.fragment_page_document_viewer, container, false);
        ButterKnife.inject(this, rootView);
        String page_title = getArguments().getString("page_title");
        String url = getArguments().getString("url");
        activity.changeTitle(page_title);
        activity.setManageLeftMenuIcon("PageDocumentiewer");

        WebView web_PageDocumentViewer = (WebView) rootView.findViewById(R.id.web_PageDocumentViewer);
        web_PageDocumentViewer.setWebViewClient(new MyBrowser(pbPageDocumentViewer));
        web_PageDocumentViewer.getSettings().setLoadsImagesAutomatically(true);
        web_PageDocumentViewer.getSettings().setJavaScriptEnabled(true);
        web_PageDocumentViewer.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web_PageDocumentViewer.getSettings().setUseWideViewPort(true);
        // The document URL is encoded so that its own slashes, "?" and "&" stay inside the url
        // parameter instead of splitting the viewer's query.
        web_PageDocumentViewer.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
        return rootView;
    }

    private class MyBrowser extends WebViewClient {
        private ProgressBar progressBar;

        public MyBrowser(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar becomes visible when the client is constructed, which happens before loadUrl
            // runs.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link followed inside the page loads in this same WebView, and returning true
            // reports the navigation as handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is hidden after every finished load, including pages reached through links.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
