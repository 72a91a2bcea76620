/*
 * A feedback form with six option check boxes, a text field, a horizontal photo strip and a device
 * info line, sent in one call to UserApi.submitFeedback. Views are bound from
 * R.layout.activity_feed_back through @BindView fields. Photos arrive in two ways:
 * onActivityResult with request code 21 and an "image_Path" extra, or an EventBus message of type
 * PHOTO_EVENT_TYPE carrying an Intent whose "result" list supplies the path. Both routes go
 * through addPhoto, which updates the list that is sent and the list that is shown together. A
 * successful send shows a toast and closes the screen.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.EventBusMessage;
import com.lorsanex.android_fr.api.UserApi;
import com.lorsanex.android_fr.feature.glide.GlideImageLoader;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.utils.AppInfoUtils;
import com.lorsanex.android_fr.utils.DeviceInfo;
import com.lorsanex.android_fr.utils.ListDividerDecoration;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.PhotoPickerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;//返回
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.tv_send)
    TextView tv_send;//发送
    @BindView(R.id.tv_bug)
    TextView tv_bug;
    @BindView(R.id.tv_other)
    TextView tv_other;//其他问题
    @BindView(R.id.rl_check_one)
    RelativeLayout rl_check_one;//第一个选项
    @BindView(R.id.cb_one)
    CheckBox cb_one;
    @BindView(R.id.rl_check_two)
    RelativeLayout rl_check_two;//第二个选项
    @BindView(R.id.cb_two)
    CheckBox cb_two;
    @BindView(R.id.rl_check_three)
    RelativeLayout rl_check_three;//第三个选项
    @BindView(R.id.cb_three)
    CheckBox cb_three;
    @BindView(R.id.rl_check_four)
    RelativeLayout rl_check_four;//第四个选项
    @BindView(R.id.cb_four)
    CheckBox cb_four;
    @BindView(R.id.rl_check_five)
    RelativeLayout rl_check_five;//第五个选项
    @BindView(R.id.cb_five)
    CheckBox cb_five;
    @BindView(R.id.rl_check_six)
    RelativeLayout rl_check_six;//第六个选项
    @BindView(R.id.cb_six)
    CheckBox cb_six;
    @BindView(R.id.ed_feedback)
    EditText ed_feedback;//反馈内容输入框
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_binding)
    TextView tv_binding;
    @BindView(R.id.tv_shebei)
    TextView tv_shebei;//设备信息
    /**
     * The order items are added in initView fixes each option's number: cb_one is 1 and cb_six is
     * 6.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private static int columnCount = 2;

    private UserApi userApi = new UserApi();
    /**
     * photoPaths is the adapter's data, with the empty picker tile at index 0. selectedPhotos
     * holds only real paths, so selectedPhotos index i matches photoPaths index i + 1.
     */
    List<String> photoPaths = new ArrayList<>();
    List<String> selectedPhotos = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> photoAdapter;
    /**
     * The EventBusMessage type that onEvent treats as a picked photo.
     */
    public static final int PHOTO_EVENT_TYPE = 1001;

    @Override
    protected void initView() {
        super.initView();
        iv_back.setOnClickListener(view -> finish());
        tv_send.setOnClickListener(view -> sendFeedback());
        tv_title.setText("意见反馈");
        tv_other.setText(getText(R.string.text_other));
        tv_bug.setText(getText(R.string.text_bug));
        // This text is only displayed. sendFeedback passes the model and version name separately
        // rather than sending this string.
        String deviceText = "设备:" + DeviceInfo.getModel() + "\t\t系统" + DeviceInfo.getAndroidInfo() + "\t\t客户端：" + AppInfoUtils.getVersionName(this);
        tv_shebei.setText(deviceText);
        checkBoxes.add(cb_one);
        checkBoxes.add(cb_two);
        checkBoxes.add(cb_three);
        checkBoxes.add(cb_four);
        checkBoxes.add(cb_five);
        checkBoxes.add(cb_six);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.addItemDecoration(new ListDividerDecoration(this,R.drawable.line_w));
        rv_photo.setLayoutManager(layoutManager);
        // An empty path is added as the first entry of photoPaths: the tile that opens the picker.
        photoPaths.add("");
        photoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_photo, photoPaths) {
            @Override
            protected void convert(BaseViewHolder helper, String path) {
                // An empty path shows the add label and loads no image. Any other path hides the
                // label and loads the file into iv_photo with Glide.
                helper.getView(R.id.tv_add_photo).setVisibility(path.isEmpty() ? View.VISIBLE : View.GONE);
                if (!path.isEmpty()) {
                    GlideImageLoader.getInstance().loadSafely(mContext, path, helper.getView(R.id.iv_photo));
                }
            }
        };
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the empty tile opens the crop picker. Tapping a photo already chosen does
            // nothing.
            if (photoPaths.get(position).isEmpty()) {
                PhotoPickerHelper.getInstance().openCropPicker(this);
            }
        });
        rv_photo.setAdapter(photoAdapter);
        ed_feedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Lifting the finger hands touch interception back to the parent, so the page
                // scrolls normally again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returns false, so the EditText still gets the event for its own scrolling and
                // cursor placement.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 21:
                // A result with no data Intent adds nothing. Otherwise the "image_Path" extra is
                // appended through addPhoto.
                if (data != null) {
                    String photoPath = data.getStringExtra("image_Path");
                    addPhoto(photoPath);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy. The subscriber runs on the main
        // thread (ThreadMode.MAIN), where notifyDataSetChanged is called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageBean) {
        // Messages of any other type are ignored.
        if (messageBean.getType() == PHOTO_EVENT_TYPE) {
            addPhoto(extractPhotoPath(messageBean));
        }

    }

    /**
     * A chosen photo goes with the form and shows at the end of the photo row.
     */
    private void addPhoto(String photoPath) {
        selectedPhotos.add(photoPath);
        // Appending to both lists keeps the index offset between them, and a full redraw then
        // shows the new tile at the end.
        photoPaths.add(photoPath);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the text, the device model and app version shown in tv_shebei, the checked options
     * (their positions from 1, comma separated) and the chosen photos.
     */
    private void sendFeedback() {
        List<String> feedbackTypes = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            // Each checked box adds its position from 1. For example, cb_two and cb_five give
            // "2,5", and no checked box gives an empty string.
            if (checkBoxes.get(i).isChecked()) {
                feedbackTypes.add(String.valueOf(i + 1));
            }
        }
        userApi.submitFeedback(ed_feedback.getText().toString(), DeviceInfo.getModel(), AppInfoUtils.getVersionName(this),
                TextUtils.join(",", feedbackTypes), selectedPhotos, new ResponseHandler(new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.show(getString(R.string.feedback_sent));
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failed send only shows a toast. The screen stays open with the text,
                        // checks and photos kept.
                        ToastUtils.show(getString(R.string.feedback_failed));
                    }
                }));
    }

    public String extractPhotoPath(EventBusMessage messageBean) {
        // Returns the first entry of the Intent's "result" list. If the message carries no Intent,
        // it returns "", which addPhoto appends and convert draws as another add tile.
        String photoPath = "";
        Intent data = (Intent) messageBean.getObject();
        if (null != data) {
            List<String> photoPaths = data.getStringArrayListExtra("result");
            LogUtils2.logInfo("photo",photoPaths.toString());
            photoPath = photoPaths.get(0);
        }
        return photoPath;
    }
}
