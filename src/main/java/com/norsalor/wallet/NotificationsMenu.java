/*
 * Shows the saved notifications inside a full-screen dialog and marks which ones are unread.
 * onCreateView sets up a RecyclerView whose adapter shares this fragment's notifications list.
 * loadNotifications then rebuilds that list from a JSON array kept in the "MyPreferences"
 * SharedPreferences, picking Greek or English text by device language. After loading, the first
 * entry's id is saved as the last one seen, so the unread dots show on this opening and are gone
 * the next time. The dialog callbacks confirm with a name built from the arguments, discard
 * through the stored controller, or toast a toolbar item's title.
 */
package com.norsalor.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalor.wallet.fullscreendialog.FullScreenDialogContent;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsMenu extends Fragment implements FullScreenDialogContent  {

    /**
     * Stored by onDialogCreated and used by onDiscardClick, so the dialog must call
     * onDialogCreated before a discard click arrives.
     */
    private FullScreenDialogController dialogController;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private NotificationsAdapter adapter;
    /**
     * The adapter is given this same list object, so loadNotifications clears and refills it in
     * place and then notifies the adapter. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<Notification> notifications = new ArrayList<>();
    public static final String RESULT_FULL_NAME = "RESULT_FULL_NAME";
    public static final String EXTRA_NAME = "EXTRA_NAME";

    /**
     * Null-checked in onConfirmClick; while it is null the result holds the name alone.
     */
    private EditText surname;

    @Override
    public void onDialogCreated(FullScreenDialogController dialogController) {
        this.dialogController = dialogController;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onConfirmClick(FullScreenDialogController dialog) {
        Bundle result = new Bundle();
        // Joins EXTRA_NAME from the arguments and the surname text with a space between them.
        // getArguments() must not be null here.
        result.putString(RESULT_FULL_NAME,
                getArguments().getString(EXTRA_NAME) + (surname == null ? "" : " " + surname.getText().toString()));

        dialog.confirm(result);
        return true;
    }

    @Override public boolean onDiscardClick(FullScreenDialogController dialog) {
        dialogController.discard();
        return true;
    }

    @Override public boolean onExtraActionClick(MenuItem item, FullScreenDialogController dialog) {
        // user clicked on a menu item in the toolbar
        Toast.makeText(getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications_menu, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));  // Set the layout manager here

        // The adapter has to exist before loadNotifications runs, because that method calls
        // notifyDataSetChanged on it.
        adapter = new NotificationsAdapter(notifications); // Use the notifications list
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.gray_700)));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Runs before the last-seen id is rewritten below, so the dots shown now compare against
        // the id saved on the previous opening.
        loadNotifications();

        if (!notifications.isEmpty()){
            // Update the SharedPreferences to mark the latest notification as seen
            SharedPreferences prefs = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Index 0 is treated as the newest entry, so the stored array is expected newest
            // first. On the next load this entry and every entry after it count as read.
            editor.putString("last_seen_notification", notifications.get(0).id); // Mark the latest one as seen
            editor.apply();
        }

        return view;
    }

    private void loadNotifications() {
        SharedPreferences prefs = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String jsonString = prefs.getString("notifications_json", null);
        String lastSeenNotificationId = prefs.getString("last_seen_notification", null);

        // Cleared first so that a repeated load does not add the same entries twice.
        notifications.clear();

        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                // A language code of "el" selects the *_el keys; any other language uses the *_en
                // keys.
                String lang = Locale.getDefault().getLanguage(); // Get device language

                boolean foundLastSeen = false;

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String titleKey = lang.equals("el") ? "title_el" : "title_en";
                    String descriptionKey = lang.equals("el") ? "description_el" : "description_en";

                    String id = jsonObject.optString("id", "");
                    // If the localized key is missing, the English key is used, then "No Title";
                    // the description below follows the same chain.
                    String title = jsonObject.optString(titleKey, jsonObject.optString("title_en", "No Title"));
                    // Plain newlines would collapse into spaces when Html.fromHtml renders the
                    // text, so they are turned into <br> tags first.
                    String description = jsonObject.optString(descriptionKey, jsonObject.optString("description_en", "No Description")).replace("\n", "<br>");
                    String dateTime = convertDateString(jsonObject.optString("send_datetime", "No Date"));

                    // The last seen notification and all listed after it are considered read
                    if (id.equals(lastSeenNotificationId)) {
                        // Example: ids in order c, b, a with last seen b gives c unread, and b and
                        // a read. If the saved id is null or not in the array, every entry stays
                        // unread.
                        foundLastSeen = true;
                    }

                    boolean isUnread = !foundLastSeen; // Unread if listed before the last seen notification

                    notifications.add(new Notification(id, title, description, dateTime, isUnread));
                }

                adapter.notifyDataSetChanged();
                // The list can still be empty here when the stored array is "[]".
                emptyView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(notifications.isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                // A parse error is only logged; entries added before the error stay in the list.
                e.printStackTrace();
            }
        } else {
            // Taken when no JSON is stored yet or the stored string is empty.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp as "dd/MM HH:mm", dropping the year and the
     * seconds.
     */
    public static String convertDateString(String dateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());

        try {
            Date date = inputFormat.parse(dateString);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not parse, such as the "No Date" fallback, is returned unchanged.
            return dateString;
        }
    }

    /**
     * Plain value holder; isUnread is fixed when the entry is built and decides whether the row's
     * dot is shown.
     */
    public static class Notification {
        String id;
        String title;
        String description;
        String dateTime;
        boolean isUnread;

        public Notification(String id, String title, String description, String dateTime, boolean isUnread) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.dateTime = dateTime;
            this.isUnread = isUnread;
        }
    }

    /**
     * Binds each Notification to an item_notification row; the list is shared with the fragment
     * and is not copied.
     */
    private static class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
        private final List<Notification> notifications;

        public NotificationsAdapter(List<Notification> notifications) {
            this.notifications = notifications;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Notification notification = notifications.get(position);
            holder.title.setText(notification.title);
            // Set text with HTML
            holder.description.setText(Html.fromHtml(notification.description, Html.FROM_HTML_MODE_LEGACY));
            // Without LinkMovementMethod, links in the rendered HTML would show but not react to
            // taps.
            holder.description.setMovementMethod(LinkMovementMethod.getInstance()); // Make links clickable
            holder.dateTime.setText(notification.dateTime);
            // GONE rather than INVISIBLE, so read rows give no space to the dot.
            holder.dot.setVisibility(notification.isUnread ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView description;
            TextView dateTime;
            View dot;

            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.notification_title);
                description = itemView.findViewById(R.id.notification_description);
                dateTime = itemView.findViewById(R.id.notification_date_time);
                dot = itemView.findViewById(R.id.unread_dot);
            }
        }
    }
}
