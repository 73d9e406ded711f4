/*
 * Builds the pages of the tickets pager once, at construction: one TicketFragment for each ticket
 * of the same event as the tapped ticket that is still current. The position of the tapped ticket
 * is kept so the pager can open on it.
 */
package com.norsalor.wallet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.orm.SugarRecord;
import com.norsalor.wallet.Objects.Ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketsPagerAdapter extends FragmentStatePagerAdapter {

    private long id;
    private TicketsPagerFragment dialog;
    /**
     * Filled once in the constructor and never changed afterwards, so getCount stays fixed for the
     * adapter's lifetime.
     */
    private List<TicketFragment> pageList = new ArrayList<>();
    /**
     * Starting page; stays 0 if the tapped ticket is not among the queried ones.
     */
    private int idx = 0;

    public TicketsPagerAdapter(FragmentManager fm, long id, TicketsPagerFragment dialog) {
        // With this behaviour only the page on screen is resumed; the pages next to it are only
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.id = id;
        this.dialog = dialog;
        initializeLists();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pageList.get(position);
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    public void initializeLists() {
        // The tapped ticket is loaded only to learn its event id.
        Ticket ticket = SugarRecord.findById(Ticket.class, id);
        // A ticket stays listed until one day after its event date: with an event on the 10th,
        // date('now') <= the 11th keeps it through the 11th. SQLite's date('now') is in UTC.
        List<Ticket> tickets = Ticket.findWithQuery(Ticket.class,
                "SELECT * FROM Ticket WHERE eventid = ? AND date('now') <= date(eventdatetimenoformat, '+1 day') ORDER BY eventdatetimenoformat ASC, scanned ASC",
                String.valueOf(ticket.getEventid()));
        int idx = 0;
        if (!tickets.isEmpty()) {
            for (Ticket s : tickets) {
                TicketFragment tf = new TicketFragment(s.getId(), dialog);
                pageList.add(tf);
                // The loop's local idx counts positions, and the field this.idx records where the
                // tapped ticket's id was met.
                if (s.getId() == id)
                    this.idx = idx;
                idx++;
            }
        }
    }

    public int getStartingItemPosition() {
        return idx;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and re-create every page whenever the data set is
        // reported changed.
        return POSITION_NONE;
    }
}
