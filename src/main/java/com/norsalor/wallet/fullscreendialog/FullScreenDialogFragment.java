/*
 * Shows a content fragment full-screen under a toolbar and acts as that content's controller. The
 * Builder puts the title text, the content's class name and its arguments into the fragment
 * arguments. onViewCreated creates the content from these on first creation and, on every view
 * creation, hands it this fragment through onDialogCreated. The toolbar close button and back both
 * go through onDiscardButtonClick, where the content may act before the dialog closes.
 */
package com.norsalor.wallet.fullscreendialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norsalor.wallet.R;
import com.norsalor.wallet.databinding.FullScreenDialogBinding;

/**
 * A dialog that fills the screen: a toolbar with the title and a close button above a content
 * fragment, and a loading overlay that the content can show while it waits.
 */
public class FullScreenDialogFragment extends DialogFragment implements FullScreenDialogController {

    /**
     * These are the argument keys. The content is kept by class name so it can be rebuilt after
     * the fragment is recreated.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_CONTENT_ARGS = "content_args";

    private FullScreenDialogBinding binding;
    private boolean dismissable = true;

    public static class Builder {
        private final Context context;
        private int title;
        private Class<? extends Fragment> content;
        private Bundle contentArgs;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setContent(Class<? extends Fragment> content, Bundle contentArgs) {
            this.content = content;
            this.contentArgs = contentArgs;
            return this;
        }

        /**
         * Both setTitle and setContent must have been called: the title id is resolved to text
         * here, and a null content class fails on getName.
         */
        public FullScreenDialogFragment build() {
            Bundle args = new Bundle();
            args.putString(KEY_TITLE, context.getString(title));
            args.putString(KEY_CONTENT, content.getName());
            args.putBundle(KEY_CONTENT_ARGS, contentArgs);
            FullScreenDialogFragment fragment = new FullScreenDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before onCreateDialog reads getTheme, so the dialog uses the app theme
        // with no title of its own.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Wallet);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back takes the same path as the close button, but only while dismissable is true.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (dismissable) {
                    onDiscardButtonClick();
                }
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FullScreenDialogBinding.inflate(inflater, container, false);
        binding.toolbar.setTitle(requireArguments().getString(KEY_TITLE));
        binding.toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        binding.toolbar.setNavigationOnClickListener(v -> onDiscardButtonClick());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            // This runs only on first creation, since afterwards the child manager restores the
            // content. commitNow makes the content findable right below.
            Fragment content = getChildFragmentManager().getFragmentFactory()
                    .instantiate(requireContext().getClassLoader(), requireArguments().getString(KEY_CONTENT));
            content.setArguments(requireArguments().getBundle(KEY_CONTENT_ARGS));
            getChildFragmentManager().beginTransaction().add(R.id.content, content).commitNow();
        }
        // The content is looked up again rather than taken from the branch above, so restored
        // content also receives the controller.
        Fragment content = getChildFragmentManager().findFragmentById(R.id.content);
        if (content instanceof FullScreenDialogContent) {
            ((FullScreenDialogContent) content).onDialogCreated(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is stretched to fill the screen each time the fragment starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The close button and back: the content decides, or the dialog simply closes. */
    public void onDiscardButtonClick() {
        Fragment content = getChildFragmentManager().findFragmentById(R.id.content);
        if (!(content instanceof FullScreenDialogContent)
                || !((FullScreenDialogContent) content).onDiscardClick(this)) {
            discard();
        }
    }

    /**
     * This needs the view, because binding is set only in onCreateView.
     */
    public void showLoadingOverlay() {
        binding.fullscreenOverlay.setVisibility(View.VISIBLE);
    }

    public void hideLoadingOverlay() {
        binding.fullscreenOverlay.setVisibility(View.GONE);
    }

    /** A dialog that is not dismissable ignores back; its close button still works. */
    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    @Override
    public void confirm(Bundle result) {
        dismiss();
    }

    @Override
    public void discard() {
        dismiss();
    }
}
