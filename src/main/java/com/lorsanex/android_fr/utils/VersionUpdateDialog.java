/*
 * Shows an app-update prompt as a dialog fragment. newInstance packs the update bean into the
 * fragment arguments, onCreate pulls its change notes back out, and onCreateView styles the
 * window, inflates the layout and fills in the content text. The cancel button just closes the
 * dialog; the update button opens the app's store page and then closes it. On dismissal the
 * listener is notified once and then released.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.VersionUpdateBean;
import com.lorsanex.android_fr.BaseDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VersionUpdateDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView closeButton;
    private TextView titleView;
    private TextView contentView;
    private Button updateButton;
    private UpdateDialogListener listener;
    private List<String> items = new ArrayList<>();

    private static final String VERSION_UPDATE_KEY = "versionUpdate";
    private String modifyContent;

    /**
     * Passing the bean through the arguments rather than a field lets it survive the system
     * recreating the fragment.
     */
    public static VersionUpdateDialog newInstance(VersionUpdateBean.DataBean dataBean) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VERSION_UPDATE_KEY, dataBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_update:
                // The package id is a fixed literal, so the store page opened is always this app's
                // own listing.
                openMarket(getContext(), "com.lorsanex.android_fr");
                dismiss();
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable(VERSION_UPDATE_KEY);
            // The instanceof check leaves modifyContent null when the argument is absent or of
            // another type, and initViews then keeps the layout's own text.
            if (serializable instanceof VersionUpdateBean.DataBean) {
                VersionUpdateBean.DataBean dataBean = (VersionUpdateBean.DataBean) serializable;
                modifyContent = dataBean.getModifyContent();
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which is why it
        // comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //为了background和padding失效
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width and wrapped height, centred, with the BottomToTopAnim style for entry and
        // exit.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //对齐方式为：居中
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());

        View parent = inflater.inflate(R.layout.layout_list_dialog, container, false);
        ButterKnife.bind(this, parent);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initViews(parent);
        DecorViewUtils.setGrayscale(parent);
        return parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        dismissAllowingStateLoss();
        // Clearing the listener after the call means it fires at most once, even if onDismiss runs
        // again; the root view is always passed as null.
        if (listener != null) {
            listener.onDialogDismiss(null, this);
            listener = null;
        }
    }

    public VersionUpdateDialog addItems(String... clickItems) {
        items.addAll(Arrays.asList(clickItems));
        return this;
    }

    /**
     * Returns this so the setup can be chained after newInstance.
     */
    public VersionUpdateDialog setListener(UpdateDialogListener listener) {
        this.listener = listener;
        return this;
    }

    private void initViews(View view) {
        closeButton = view.findViewById(R.id.btn_cancel);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        updateButton = view.findViewById(R.id.btn_update);

        if (!TextUtils.isEmpty(modifyContent)) {
            contentView.setText(modifyContent);
        }

        closeButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    private void openMarket(Context context, String packageName) {
        try {
            // A blank package name, or any failure to launch such as no matching store app being
            // installed, shows the same failure toast instead of crashing.
            if (TextUtils.isEmpty(packageName)) {
                ToastUtils.show("échec");
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to the Play Store package means other apps that handle market
            // links are not offered.
            intent.setPackage("com.android.vending"); //期望执行此次Intent动作的包名
            // NEW_TASK lets the launch succeed even when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("échec");
        }
    }

    public interface UpdateDialogListener {

        void onDialogResult(String content);

        void onDialogDismiss(View root, VersionUpdateDialog dialog);
    }
}
