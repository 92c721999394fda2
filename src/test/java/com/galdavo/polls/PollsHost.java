package com.galdavo.polls;

import android.app.Activity;
import android.widget.TextView;

/** What a person reads on the poll, people, sponsor, tweet, ticket and invitation pages. */
final class PollsHost {

    private PollsHost() {
    }

    /** The text of the TextView with this id under the root. */
    static String textOf(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
