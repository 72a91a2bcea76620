/*
 * Shows a dialog that back presses and outside touches cannot close. Its text is the privacy
 * content followed by two tappable links, to the agreement and the privacy policy, each opening
 * BaseWebActivity with that URL in the "url" extra. Agree stores ACCEPTED_KEY as true through
 * PreferenceHelper, dismisses and calls onDismiss. Refuse dismisses and calls finishPage without
 * storing anything. The listener is set through the chaining setDismissDialogs before show, and
 * both buttons skip the call when none was set.
 */
package com.library;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.api2.UrlConfig;
import com.lorsanex.android_fr.base.BaseWebActivity;
import com.lorsanex.android_fr.utils.PreferenceHelper;

/**
 * First-start privacy dialog: accepting stores "isFirst" so it is not shown again; refusing
 * closes the page.
 */
public class PrivacyPolicyDialogs extends DialogFragment {
    /**
     * Preference key written as true on acceptance; code that decides whether to show this dialog
     * must read the same key.
     */
    public static final String ACCEPTED_KEY = "isFirst";
    private DismissDialogs dismissDialogs;

    /**
     * Returns this so the listener can be set and show called in one chain.
     */
    public PrivacyPolicyDialogs setDismissDialogs(DismissDialogs dismissDialogs) {
        this.dismissDialogs = dismissDialogs;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "PrivacyPolicyDialogs");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the dialog only closes through the agree or refuse button.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy_policy, container, false);
        TextView content = view.findViewById(R.id.tv_privacy_content);
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.privacy_content));
        appendLink(text, getString(R.string.privacy_agreement), UrlConfig.agreementUrl);
        text.append(" · ");
        appendLink(text, getString(R.string.privacy_policy), UrlConfig.privacyUrl);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> {
            // The flag is saved before dismissing and before onDismiss runs, so the callback
            // already sees the acceptance stored.
            PreferenceHelper.getInstance(requireContext()).putBoolean(ACCEPTED_KEY, true);
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host's
            // state has been saved.
            dismissAllowingStateLoss();
            if (dismissDialogs != null) {
                dismissDialogs.onDismiss();
            }
        });
        view.findViewById(R.id.tv_privacy_refuse).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (dismissDialogs != null) {
                dismissDialogs.finishPage();
            }
        });
        return view;
    }

    private void appendLink(SpannableStringBuilder text, String label, String url) {
        // The span covers exactly the appended label: with 30 characters already present and a
        // 4-character label, it runs from 30 to 34.
        int start = text.length();
        text.append(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends, such as the separator, out of the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(widget.getContext(), BaseWebActivity.class).putExtra("url", url));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface DismissDialogs {
        /** 不同意：关闭页面 */
        void finishPage();

        /** 同意后关闭 */
        void onDismiss();
    }
}
