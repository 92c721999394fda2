/*
 * Tests the tutorial screen: once the backend has answered, its list holds three videos, and
 * tapping a row starts YouTubePlayerActivity with that row's id in the video_id extra.
 */
package com.galdavo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.R;
import com.galdavo.apptutorial.AppTutorialScreenActivity;
import com.galdavo.ytpa.YouTubePlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TutorialTest {

    @Test
    public void listsTheVideosAndATapOpensThePlayerWithTheVideosId() {
        AppHost.backend();
        AppHost.watch();
        AppTutorialScreenActivity tutorial = AppHost.start(AppTutorialScreenActivity.class);
        AppHost.answered();
        RecyclerView list = tutorial.findViewById(R.id.resView_TutorialScreen);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list).contains("Find your way through an event"));
        // Position 1 is the second video; gdvTutor002 is the id the player is expected to receive
        // for it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("gdvTutor002", player.getStringExtra("video_id"));
    }
}
