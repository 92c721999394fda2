/*
 * Activity that lets the user pick a dialling code from the mobile_code resource array and hand it
 * back to the screen that opened it. The incoming C_CODE extra marks the current choice: the
 * adapter checks that row and the list scrolls to it. Typing in the search box filters the adapter
 * by country name, and scrolling hides the keyboard. Done returns the adapter's current selection
 * as C_CODE with RESULT_OK. Back closes the screen through the default handling, which leaves the
 * result unset.
 */
package com.galdavo.Registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galdavo.AppClass;
import com.galdavo.BaseActivity;
import com.galdavo.R;
import com.galdavo.Utils.MyCustomLayoutManager;

import java.util.Arrays;
import java.util.List;

public class CountryCode extends BaseActivity {

    @InjectView(R.id.txt_Country_title)
    TextView txtCountryTitle;
    @InjectView(R.id.fl_Country_done)
    FrameLayout flCountrydone;
    @InjectView(R.id.resView_CountryCode)
    RecyclerView resViewCountryCode;
    @InjectView(R.id.ed_Country_search)
    EditText edCountrySearch;

    private MyCustomLayoutManager myCustomLayoutManager;

    private CountryCodeAdapter adapter;
    /**
     * Stays empty when there are no extras, so no row matches and the scroll position falls back
     * to 0.
     */
    private String selected_mobile_code = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        ButterKnife.inject(this);
        // The code must be read before the list is built, because both the scroll position and the
        // adapter's initial selection come from it. The list must exist before the search watcher,
        // which calls the adapter.
        getIntentData();
        setFont();
        setRecyclerview();
        setEventOnEditText();
        setScrollEventOnResView();
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            selected_mobile_code = getIntent().getStringExtra("C_CODE");
        }
    }

    private void setRecyclerview() {

        String[] mobile_code_array = getResources().getStringArray(R.array.mobile_code);
        List<String> mobile_code = Arrays.asList(mobile_code_array);

        int position = 0;
        // The loop runs to the end, so the last matching index wins. If the code sat at indexes 3
        // and 7, position would be 7; with no match it stays 0.
        for (int i = 0; i < mobile_code.size(); i++) {
            if (mobile_code.get(i).equals(selected_mobile_code)) {
                position = i;
            }
        }

        resViewCountryCode.setLayoutManager(new MyCustomLayoutManager(CountryCode.this));
        adapter = new CountryCodeAdapter(CountryCode.this, selected_mobile_code);
        // The index refers to the full, unfiltered array. That matches the adapter's order before
        // any search text is entered.
        resViewCountryCode.smoothScrollToPosition(position);
        resViewCountryCode.setAdapter(adapter);


    }

    private void setFont() {
        txtCountryTitle.setTypeface(AppClass.typeface_roboto_regular);
        edCountrySearch.setTypeface(AppClass.typeface_roboto_regular);
    }

    private void setEventOnEditText() {

        edCountrySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters on the whole current text. The Filter updates the list
                // later, on its own schedule.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setScrollEventOnResView() {

        resViewCountryCode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Every scroll state change, including the start of a drag, hides the keyboard.
                inputMethodManager.hideSoftInputFromWindow(CountryCode.this.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        });
    }

    @OnClick(R.id.fl_Country_done)
    public void onClick() {

        inputMethodManager.hideSoftInputFromWindow(CountryCode.this.getCurrentFocus()
                .getWindowToken(), 0);
        // If the user tapped nothing, this is still the code that came in through C_CODE.
        selected_mobile_code = adapter.getSeletedMobileCode();
        Intent intent = new Intent();
        intent.putExtra("C_CODE", selected_mobile_code);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // Only the slide animation is added here; no result is set on this path.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down);
    }
}
