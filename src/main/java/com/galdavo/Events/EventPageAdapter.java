/*
 * Backs the event navigation drawer. A `RecyclerView` adapter shows `EventPageModel` rows with a
 * title and icon, highlights one selected row, and turns the binding of that row into opening the
 * matching page fragment. A click only records the new selection and resets `opened_position`.
 * `notifyDataSetChanged` then rebinds the rows, and that bind calls `navigateToFragment`. That
 * method picks a fragment from the row's page type, empties the back stack, replaces the
 * `fl_Event_main` container, and calls back into `EventPage` to close the drawer and set titles
 * and icons. The list and activity given to the constructor are held by reference, not copied.
 */
package com.galdavo.Events;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavo.AppClass;
import com.galdavo.Config.PageName;
import com.galdavo.Config.PageType;
import com.galdavo.PageCrowdPicture.PageCrowdPicture;
import com.galdavo.PageDocument.PageDocument;
import com.galdavo.PageGallery.PageGallery;
import com.galdavo.PageImageAndText.PageImageAndText;
import com.galdavo.PageInformation.PageInformation;
import com.galdavo.PageInvitation.PageInvitation;
import com.galdavo.PageMultitrack.PageMultitrack;
import com.galdavo.PageNewsFeed.PageNewsFeed;
import com.galdavo.PagePoll.PagePoll;
import com.galdavo.PagePople.PagePeople;
import com.galdavo.PageSchedule.PageSchedule;
import com.galdavo.PageSimpleText.PageSimpleText;
import com.galdavo.PageSocialFeeds.PageSocialFeeds;
import com.galdavo.PageSponsors.PageSponsors;
import com.galdavo.PageTicket.PageTicket;
import com.galdavo.PageTwitter.PageTwitter;
import com.galdavo.PageVideo.PageVideo;
import com.galdavo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Drawer list of event pages. Exactly the row at last_selected_position is highlighted, and
 * its first bind after a click or construction also opens its page.
 */
public class EventPageAdapter extends RecyclerView.Adapter<EventPageAdapter.MyViewHolder> {

    /**
     * The initializer is overwritten by the constructor. The adapter then reads the caller's own
     * list, so `getItemCount` and binds see whatever that list holds at the time.
     */
    private ArrayList<EventPageModel> list = new ArrayList<>();
    /**
     * Host activity: supplies the fragment manager, the drawer, the title and icon callbacks, and
     * the context for resolving colors.
     */
    private EventPage activity;
    /**
     * Index of the highlighted row, set by the constructor and by clicks. A value outside
     * 0..size-1 highlights no row and opens no page.
     */
    private int last_selected_position;
    /** Row index whose page was last opened from a bind; -1 when none. */
    private int opened_position = -1;

    /**
     * Because `opened_position` starts at -1, the row given as `last_selected_position` opens its
     * page on its first bind. For example, passing 0 opens row 0's page as soon as row 0 is bound.
     */
    public EventPageAdapter(EventPage activity, ArrayList<EventPageModel> list, int last_selected_position) {
        this.activity = activity;
        this.list = list;
        this.last_selected_position = last_selected_position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // `attachToRoot` is false because `RecyclerView` adds the row view to itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_eventpage_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_EventPageAdapter_title.setText(list.get(position).getPage_title());

        // A new listener is attached on every bind and captures the position of that bind; each
        // rebind after `notifyDataSetChanged` replaces it with the current one.
        holder.ll_EventPageAdapter_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing `opened_position` makes even a click on the already-selected row reopen
                // its page. For example, with row 2 selected, clicking row 2 sets
                // `opened_position` to -1, so the rebind sees 2 != -1 and calls
                // `navigateToFragment` again.
                last_selected_position = position;
                opened_position = -1;
                notifyDataSetChanged();
            }
        });

        // Both branches set the icon, arrow and text color because holders are recycled. Without
        // the else, a recycled holder would keep the previous row's active look.
        if (position == last_selected_position) {
            ImageLoader.getInstance().displayImage(list.get(position).getActive_icon(), holder.img_EventPageAdapter_icon, AppClass.optionsPageIcon);
            holder.img_EventPageAdapter_arrow.setImageResource(R.drawable.arrow_active);
            holder.txt_EventPageAdapter_title.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        } else {
            ImageLoader.getInstance().displayImage(list.get(position).getInactive_icon(), holder.img_EventPageAdapter_icon, AppClass.optionsPageIcon);
            holder.img_EventPageAdapter_arrow.setImageResource(R.drawable.arrow_inactive);
            holder.txt_EventPageAdapter_title.setTextColor(ContextCompat.getColor(activity, R.color.color_black));
        }

        // Binding the selected row opens its page
        if (position == last_selected_position && position != opened_position) {
            // This runs on the first bind of the selected row after a click or construction.
            // Later rebinds of the same row do not open the page again.
            opened_position = position;
            // Reads the type id, page id and title of the row being bound and hands them to
            // `navigateToFragment`. `opened_position` was set just above, so later rebinds of this
            // row skip this block until the next click.
            String page_type_id= list.get(holder.getAdapterPosition()).getPage_type_id();
            String page_id=list.get(holder.getAdapterPosition()).getPage_id();
            String title=list.get(holder.getAdapterPosition()).getPage_title();
            navigateToFragment(title,page_type_id,page_id,holder.getAdapterPosition());

        }
    }



    /**
     * A Java string switch compares with `equals`. A type matching no case does nothing: there is
     * no default, so the begun transaction is never committed and the drawer stays open.
     * `position` is read only by the `CROWD_PICTURE` and `NEWS_FEEDS` cases, to take the row's
     * user and admin values.
     */
    public void navigateToFragment(String title, String page_type, String page_id, int position){
        // One transaction is started before the switch and each case commits it, so the commit is
        // asynchronous and the new fragment appears after this method returns.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (page_type){
            case PageType.INFORMATION:
                activity.closeDrawer();
                activity. setIcon(PageType.INFORMATION, page_id, title);
                // Popping with a null name and `POP_BACK_STACK_INCLUSIVE` removes every back-stack
                // entry. The pop and the later commit are queued on the same manager in that
                // order, so after `addToBackStack` the new page is the stack's only entry. Every
                // case follows this pattern.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageInformation.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_INFORMATION);
                ft.commit();
                break;

            case PageType.SCHEDULE:
                    activity.closeDrawer();
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.setIcon(PageType.SCHEDULE, page_id, title);
                    ft.replace(R.id.fl_Event_main, PageSchedule.newInstance(page_id, title));
                    ft.addToBackStack(PageName.PAGE_SCHEDULE);
                    ft.commit();
                break;

            // Unlike most cases, this one calls neither `setIcon` nor `changeTitle`.
            case PageType.PEOPLE:
                activity.closeDrawer();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PagePeople.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_PEOPLE);
                ft.commit();
                break;

            case PageType.SOCIAL_FEEDS:
                activity.closeDrawer();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Only this case and the `CROWD_PICTURE` and `NEWS_FEEDS` cases pass a tag to
                // `replace`, so only those three fragments can be found with `findFragmentByTag`.
                ft.replace(R.id.fl_Event_main, PageSocialFeeds.newInstance(page_id, title), PageName.PAGE_SOCIAL_FEED);
                ft.addToBackStack(PageName.PAGE_SOCIAL_FEED);
                ft.commit();
                activity.changeTitle(title);
                activity.setIcon(PageType.SOCIAL_FEEDS, page_id, title);
                break;

            case PageType.CROWD_PICTURE:
                activity.closeDrawer();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageCrowdPicture.newInstance(page_id, title), PageName.PAGE_CROWD_PICTURE);
                ft.addToBackStack(PageName.PAGE_CROWD_PICTURE);
                ft.commit();
                // Hands the row's user value to the activity, on top of the id and title passed to
                // the fragment.
                activity.setCurrent_user(list.get(position).getUser());
                activity.changeTitle(title);
                activity.setIcon(PageType.CROWD_PICTURE, page_id, title);
                break;

            case PageType.SIMPLE_TEXT:
                activity.closeDrawer();
                activity.setIcon(PageType.SIMPLE_TEXT, page_id, title);
                activity.changeTitle(title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageSimpleText.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_SIMPLETEXT);
                ft.commit();
                break;

            case PageType.INVITATION:
                activity.closeDrawer();
                activity.setIcon(PageType.INVITATION, page_id, title);
                activity.changeTitle(title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageInvitation.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_INVITATION);
                ft.commit();
                break;

            case PageType.NEWS_FEEDS:
                activity.closeDrawer();
                // `admin` and `user` come from the row at `position` and go into the fragment's
                // arguments. This case sets the title but does not call `setIcon`.
                String admin=list.get(position).getAdmin();
                String user=list.get(position).getUser();
                activity.changeTitle(title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageNewsFeed.newInstance(page_id, title, admin, user), PageName.PAGE_NEWS_FEEDS);
                ft.addToBackStack(PageName.PAGE_NEWS_FEEDS);
                ft.commit();
                break;

            case PageType.GALLERY:
                activity.closeDrawer();
                activity.setIcon(PageType.GALLERY, page_id, title);
                activity.changeTitle(title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageGallery.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_GALLERY);
                ft.commit();
                break;

            case PageType.IMAGE_AND_TEXT:
                activity.closeDrawer();
                activity.setIcon(PageType.IMAGE_AND_TEXT, page_id, title);
                activity.changeTitle(title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageImageAndText.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_IMAGE_AND_TEXT);
                ft.commit();
                break;

            case PageType.DOCUMENT:
                activity.closeDrawer();
                activity.setIcon(PageType.DOCUMENT, page_id, title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageDocument.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_DOCUMENT);
                ft.commit();
                break;

            case PageType.VIDEO:
                activity.closeDrawer();
                activity.setIcon(PageType.VIDEO, page_id, title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageVideo.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_VIDEO);
                ft.commit();
                break;

            case PageType.SPONSORS:
                activity.closeDrawer();
                activity.setIcon(PageType.SPONSORS, page_id, title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageSponsors.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_SPONSORS);
                ft.commit();
                break;

            case PageType.TWITTER:
                activity.closeDrawer();
                activity.setIcon(PageType.TWITTER, page_id, title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PageTwitter.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_TWITTER);
                ft.commit();
                break;

            case PageType.POLL:
                activity.closeDrawer();
                activity.setIcon(PageType.POLL, page_id, title);
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(R.id.fl_Event_main, PagePoll.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_POLL);
                ft.commit();
                break;

            case PageType.MULTI_TRACK:
                activity.closeDrawer();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.setIcon(PageType.MULTI_TRACK, page_id, title);
                ft.replace(R.id.fl_Event_main, PageMultitrack.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_MULTITRACK);
                ft.commit();
                break;

            case PageType.TICKET:
                activity.closeDrawer();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.setIcon(PageType.TICKET, page_id, title);
                ft.replace(R.id.fl_Event_main, PageTicket.newInstance(page_id, title));
                ft.addToBackStack(PageName.PAGE_TICKET);
                ft.commit();
                break;

        }
    }


    @Override
    public int getItemCount() {
        // Follows the size of the shared list, so an empty list shows no rows and opens no page.
        return list.size();
    }


    /**
     * Looks up each row view once per holder and sets the title typeface here, because the holder
     * and that typeface survive recycling and are never reset in binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView img_EventPageAdapter_icon, img_EventPageAdapter_arrow;
        LinearLayout ll_EventPageAdapter_main;
        TextView txt_EventPageAdapter_title;
        RelativeLayout rl_EventPageAdapter_home;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_EventPageAdapter_icon = (ImageView) itemView.findViewById(R.id.img_EventPageAdapter_icon);
            img_EventPageAdapter_arrow = (ImageView) itemView.findViewById(R.id.img_EventPageAdapter_arrow);
            ll_EventPageAdapter_main = (LinearLayout) itemView.findViewById(R.id.ll_EventPageAdapter_main);
            txt_EventPageAdapter_title = (TextView) itemView.findViewById(R.id.txt_EventPageAdapter_title);
            rl_EventPageAdapter_home = (RelativeLayout) itemView.findViewById(R.id.rl_EventPageAdapter_home);
            txt_EventPageAdapter_title.setTypeface(AppClass.typeface_roboto_regular);
        }
    }
}
