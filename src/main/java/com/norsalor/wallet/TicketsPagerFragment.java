/*
 * Full-width dialog that pages through the tickets of one event with a ViewPager and a page
 * indicator, opening at the ticket it was created for. Its pages are children of this fragment,
 * which is how each TicketFragment finds it to dismiss, and an optional listener is told when the
 * dialog closes.
 */
package com.norsalor.wallet;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public class TicketsPagerFragment extends DialogFragment {

    private static final String ARG_TICKET_ID = "ticketId";
    private long ticketId;
    private ViewPager viewPager;
    private TicketsPagerAdapter adapter;
    private GestureDetector gestureDetector;
    private int idx;
    private OnDialogDismissListener dismissListener;

    public TicketsPagerFragment() {
        // Required empty public constructor: the framework recreates the dialog through it
    }

    public TicketsPagerFragment(long ticketId) {
        this.ticketId = ticketId;
        Bundle args = new Bundle();
        args.putLong(ARG_TICKET_ID, ticketId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tickets_pager, container, false);
        // Read from the arguments rather than the field, so it survives the framework rebuilding
        // the dialog through the empty constructor.
        ticketId = requireArguments().getLong(ARG_TICKET_ID);

        // A transparent window background lets the layout's own shape show, without the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog is pinned to the top, 10 px down from its gravity edge, instead of being
        // centred.
        layoutParams.y = 10;
        window.setAttributes(layoutParams);

        viewPager = rootView.findViewById(R.id.viewPager);
        PageIndicatorView pageIndicatorView = rootView.findViewById(R.id.pageIndicatorView);
        // getChildFragmentManager makes this dialog the parent fragment of every page.
        adapter = new TicketsPagerAdapter(getChildFragmentManager(), ticketId, this);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the page list already exists when the tapped ticket's
        // position is selected.
        viewPager.setCurrentItem(adapter.getStartingItemPosition());
        pageIndicatorView.setViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDialogDismiss();
        }
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
