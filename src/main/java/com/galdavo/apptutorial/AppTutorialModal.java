package com.galdavo.apptutorial;

/**
 * One tutorial video, built by Gson from a tutorial_list entry.
 */
public class AppTutorialModal {
    String title = "";
    String url = "";

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
