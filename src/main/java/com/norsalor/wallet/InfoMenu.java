/*
 * Shows a static list of info entries inside a full-screen dialog. onCreateView sets up a
 * RecyclerView with a gray divider. loadStaticData then builds InfoItem entries from two
 * string-array resources and shows either the list or an empty-state view. InfoAdapter holds the
 * same infoItems list the fragment fills, so refilling that list and notifying the adapter updates
 * the display. The dialog callbacks close the dialog on confirm or discard and answer extra menu
 * actions with a toast.
 */
package com.norsalor.wallet;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalor.wallet.fullscreendialog.FullScreenDialogContent;
import com.norsalor.wallet.fullscreendialog.FullScreenDialogController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InfoMenu extends Fragment implements FullScreenDialogContent {
    /**
     * Shared by reference with the adapter, and cleared before each fill so recreating the view
     * does not duplicate entries.
     */
    private List<InfoItem> infoItems = new ArrayList<>();
    private InfoAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Kept from onDialogCreated; the click callbacks use the controller passed to them instead.
     */
    private FullScreenDialogController dialogController;

    @Override
    public void onDialogCreated(FullScreenDialogController dialogController) {
        this.dialogController = dialogController;
    }

    @Override
    public boolean onConfirmClick(FullScreenDialogController dialogController) {
        // Confirms with no result, and returns true to mark the click as handled.
        dialogController.confirm(null);
        return true;
    }

    @Override
    public boolean onDiscardClick(FullScreenDialogController dialogController) {
        dialogController.discard();
        return true;
    }

    @Override
    public boolean onExtraActionClick(MenuItem menuItem, FullScreenDialogController dialogController) {
        // Shows the menu item's title as a toast and returns false, reporting the action as not
        // handled.
        Toast.makeText(getContext(), menuItem.getTitle(), Toast.LENGTH_SHORT).show();
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_menu, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InfoAdapter(infoItems);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // Set the divider color to gray
        dividerItemDecoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.gray_700)));
        recyclerView.addItemDecoration(dividerItemDecoration);

        loadStaticData();

        return view;
    }

    private void loadStaticData() {
        String[] titles = getResources().getStringArray(R.array.info_titles);
        String[] descriptions = getResources().getStringArray(R.array.info_descriptions);

        infoItems.clear();
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            // Descriptions are matched to titles by index. A title without a description gets an
            // empty string, and surplus descriptions are ignored.
            String description = descriptions.length > i ? descriptions[i] : "";
            // Items 2, 3 and 10 show only when the fancard setting is on
            if(Objects.equals(((PGS_MainApplication) getActivity().getApplication()).fancardsetting, "yes") || (!Objects.equals(i, 2) && !Objects.equals(i, 3) && !Objects.equals(i, 10))) {
                infoItems.add(new InfoItem(title, description));
            }
        }

        if (infoItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is notified only in the non-empty case; when the list is empty, the
            // RecyclerView is hidden anyway.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so it holds no fragment reference; it reads the list it was given at construction
     * directly, without copying it.
     */
    private static class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder> {
        private final List<InfoItem> infoItems;

        public InfoAdapter(List<InfoItem> infoItems) {
            this.infoItems = infoItems;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            InfoItem item = infoItems.get(position);
            holder.title.setText(item.title);
            holder.description.setText(item.description);
        }

        @Override
        public int getItemCount() {
            return infoItems.size();
        }

        /**
         * Caches the two text views so binding only sets text instead of searching the layout
         * again.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, description;

            public ViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.info_title);
                description = view.findViewById(R.id.info_description);
            }
        }
    }

    public static class InfoItem {
        String title, description;

        public InfoItem(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }
}
