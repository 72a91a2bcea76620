/*
 * Shows a bottom-anchored menu dialog whose root view is rendered in grayscale and whose taps are
 * reported to an optional GuideClickListener. onCreateView builds the binding, wires every
 * tappable view and returns the root. Each menu view sends its own fixed integer to onItemClick,
 * and tapping the outer root dismisses the dialog. Every dismissal is then forwarded to the
 * listener's onDismiss. The setters return the dialog so they can be chained before it is shown.
 */
package com.lorsanex.android_fr.ui.home.guide;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsanex.android_fr.BaseDialogFragment;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.DebouncedClickListener;
import com.lorsanex.android_fr.bean.home.ArticleBean;
import com.lorsanex.android_fr.binding.DialogGuildLayoutBinding;
import com.lorsanex.android_fr.utils.DecorViewUtils;

public class GuideDialog extends BaseDialogFragment {

    /**
     * Holds the inflated views from onCreateView until onDestroyView clears it, so it is null
     * outside that window.
     */
    DialogGuildLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base helper receives the bottom gravity and the layout resource, and the cast
        // requires it to return this layout's binding type.
        binding = (DialogGuildLayoutBinding) getBinding(inflater,container,Gravity.BOTTOM,R.layout.dialog_guild_layout);
        // Listeners are attached before the root is returned, so the views are already wired when
        // the dialog first appears.
        bindClickListeners();
        DecorViewUtils.setGrayscale(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * bind on click listeners
     */
    private void bindClickListeners() {
        // Guards against running after onDestroyView has nulled the binding.
        if (binding != null) {
            // dismissAllowingStateLoss lets the dismissal go through even if the host has already
            // saved its instance state.
            binding.rootRelative.setOnClickListener(v -> dismissAllowingStateLoss());
            binding.linearPortada.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    // Each item reports a fixed code, this one 1 and the following items 2 through
                    // 9 in order, and the listener tells them apart only by that number. With no
                    // listener set, the tap is ignored.
                    if (listener != null)
                        listener.onItemClick(1);
                }
            });
            binding.linearChina.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    if (listener != null)
                        listener.onItemClick(2);
                }
            });
            binding.linearIberoamerica.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    if (listener != null)
                        listener.onItemClick(3);
                }
            });
            binding.linearEconomy.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    if (listener != null)
                        listener.onItemClick(4);
                }
            });
            binding.linearPhotos.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    if (listener != null)
                        listener.onItemClick(5);
                }
            });
            binding.linearVideos.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    if (listener != null)
                        listener.onItemClick(6);
                }
            });
            binding.collectIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    if (listener != null)
                        listener.onItemClick(7);
                }
            });
            binding.settingIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    if (listener != null)
                        listener.onItemClick(8);
                }
            });
            binding.dismissIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(@NonNull View v) {
                    if (listener != null)
                        listener.onItemClick(9);
                }
            });
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here means the fragment keeps no references to views that have been
        // destroyed.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * set article data
     */
    ArticleBean article;
    /**
     * Stores the article and returns this dialog, so calls can be chained.
     */
    public GuideDialog setArticle(ArticleBean article) {
        this.article = article;
        return this;
    }

    @Override
    protected boolean isFull() {
        return false;
    }

    @Override
    protected int setAnim() {
        // Passes this animation style to the base class for the dialog window.
        return R.style.anim_pop_bottombar;
    }

    /**
     * Callback for the host: item taps arrive with codes 1 to 9, and onDismiss fires once the
     * dialog is gone.
     */
    public interface  GuideClickListener {
        /**
         * set on item click event
         */
        void onItemClick(int position);

        /**
         * on dialog dismissed
         */
        void onDismiss();
    }

    GuideClickListener listener;
    /**
     * The field is read only at tap or dismiss time, so the listener may be set before or after
     * the view is created.
     */
    public GuideDialog setGuideClickListener(GuideClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for every dismissal, including the root-tap path above, after the base class
        // has handled it.
        if (listener != null)
            listener.onDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
